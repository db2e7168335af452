// Stand-in for NeoForge's NeoForgeRegistries: the registries NeoForge adds to the game (fluid types).
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;

public class NeoForgeRegistries {
    /**
     * NeoForge builds this registry with RegistryBuilder during NewRegistryEvent. This stub adds a
     * plain MappedRegistry to BuiltInRegistries.REGISTRY when the class loads.
     */
    public static final Registry<FluidType> FLUID_TYPES = addRegistry(Keys.FLUID_TYPES);

    /** Makes sure this class has added its registries to BuiltInRegistries.REGISTRY. */
    public static void bootstrap() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Registry<T> addRegistry(ResourceKey<Registry<T>> key) {
        Registry<?> existing = BuiltInRegistries.REGISTRY.get(key.location());
        if (existing != null) {
            return (Registry<T>) existing;
        }
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        Registry.register((Registry) BuiltInRegistries.REGISTRY, key.location(), registry);
        return registry;
    }

    public static final class Keys {
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = key("fluid_type");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", name));
        }
    }
}
