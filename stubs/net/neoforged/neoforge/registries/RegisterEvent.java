// Stand-in for NeoForge's RegisterEvent: posted once on the mod bus; every DeferredRegister then creates and registers its entries.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    public RegisterEvent() {
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) {
        NeoForgeRegistries.bootstrap();
        return (Registry<T>) BuiltInRegistries.REGISTRY.get(key.location());
    }

    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier) {
        Registry.register(getRegistry(registryKey), name, valueSupplier.get());
    }
}
