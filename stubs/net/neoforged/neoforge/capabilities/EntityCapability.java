// Stand-in for NeoForge's EntityCapability: a capability looked up on entities, with the providers registered for it.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.items.wrapper.PlayerInvWrapper;
import org.jetbrains.annotations.Nullable;

public final class EntityCapability<T, C> extends BaseCapability<T, C> {
    private static final Map<ResourceLocation, EntityCapability<?, ?>> BY_NAME = new HashMap<>();

    final Map<EntityType<?>, List<ICapabilityProvider<Entity, C, T>>> providers = new HashMap<>();

    private EntityCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        super(name, typeClass, contextClass);
    }

    @SuppressWarnings("unchecked")
    public static <T, C> EntityCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return (EntityCapability<T, C>) BY_NAME.computeIfAbsent(name, n -> new EntityCapability<>(n, typeClass, contextClass));
    }

    public static <T> EntityCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, void.class);
    }

    /** Asks the providers registered for the entity's type; a player's inventory is offered as the game offers it. */
    @Nullable
    @SuppressWarnings("unchecked")
    public T getCapability(Entity entity, C context) {
        for (ICapabilityProvider<Entity, C, T> provider : providers.getOrDefault(entity.getType(), List.of())) {
            T result = provider.getCapability(entity, context);
            if (result != null) {
                return result;
            }
        }
        // Here the player wrapper is a built-in fallback after the registered providers, so a
        // registered player provider wins over it. In NeoForge it is an ordinary provider
        // registered for the player type.
        if (this == (Object) Capabilities.ItemHandler.ENTITY && entity instanceof Player player) {
            return (T) new PlayerInvWrapper(player.getInventory());
        }
        return null;
    }
}
