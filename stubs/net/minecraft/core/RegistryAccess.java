// Stand-in for Minecraft's RegistryAccess: all registries by key (the built-in ones plus the data-driven ones).
// RegistryAccess.shared() is the one instance of the game: level.registryAccess(), the server and data generation use it.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }

    /** The shared instance (stand-in): the built-in registries plus data-driven registries created on first ask. */
    static Frozen shared() {
        return Shared.INSTANCE;
    }

    interface Frozen extends RegistryAccess {
    }

    class ImmutableRegistryAccess implements Frozen {
        private final Map<ResourceLocation, Registry<?>> registries = new LinkedHashMap<>();
        private final boolean createMissing;

        ImmutableRegistryAccess(List<? extends Registry<?>> registries, boolean createMissing) {
            for (Registry<?> r : registries) {
                this.registries.put(r.key().location(), r);
            }
            this.createMissing = createMissing;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public synchronized <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<?> r = registries.get(key.location());
            // With createMissing set, an unknown key first falls back to the built-in registry of
            // that name, and otherwise a new empty registry is made and kept; the game's
            // ImmutableRegistryAccess only returns registries it was given and is empty for any
            // other key.
            if (r == null && createMissing) {
                r = BuiltInRegistries.REGISTRY.get(key.location());
                if (r == null) {
                    r = new MappedRegistry(key);
                    registries.put(key.location(), r);
                }
            }
            return Optional.ofNullable((Registry<E>) r);
        }
    }

    final class Shared {
        static final Frozen INSTANCE = new ImmutableRegistryAccess(List.of(), true);

        private Shared() {
        }
    }
}
