// Stand-in for NeoForge's ItemCapability: a capability looked up on item stacks, with the providers registered for it.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.capability.wrappers.FluidBucketWrapper;
import org.jetbrains.annotations.Nullable;

public final class ItemCapability<T, C> extends BaseCapability<T, C> {
    private static final Map<ResourceLocation, ItemCapability<?, ?>> BY_NAME = new HashMap<>();

    final Map<Item, List<ICapabilityProvider<ItemStack, C, T>>> providers = new HashMap<>();

    private ItemCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        super(name, typeClass, contextClass);
    }

    @SuppressWarnings("unchecked")
    public static <T, C> ItemCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return (ItemCapability<T, C>) BY_NAME.computeIfAbsent(name, n -> new ItemCapability<>(n, typeClass, contextClass));
    }

    public static <T> ItemCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, void.class);
    }

    /** Asks the providers registered for the stack's item; buckets get a fluid handler as the game gives them. */
    @Nullable
    @SuppressWarnings("unchecked")
    public T getCapability(ItemStack stack, C context) {
        if (stack.isEmpty()) {
            return null;
        }
        for (ICapabilityProvider<ItemStack, C, T> provider : providers.getOrDefault(stack.getItem(), List.of())) {
            T result = provider.getCapability(stack, context);
            if (result != null) {
                return result;
            }
        }
        // Buckets get this wrapper as a built-in fallback after the registered providers, so a
        // registered provider wins over it. NeoForge registers it as an ordinary provider for
        // bucket items.
        if (this == (Object) Capabilities.FluidHandler.ITEM && FluidBucketWrapper.isBucket(stack)) {
            return (T) new FluidBucketWrapper(stack);
        }
        return null;
    }

    void addProvider(Item item, ICapabilityProvider<ItemStack, C, T> provider) {
        providers.computeIfAbsent(item, i -> new ArrayList<>()).add(provider);
    }
}
