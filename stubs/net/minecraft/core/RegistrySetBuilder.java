// Stand-in for the game's RegistrySetBuilder: data-driven registries filled by bootstrap functions.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<RegistryStub<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new RegistryStub<>(key, bootstrap));
        return this;
    }

    /**
     * Runs every bootstrap in the order added, each into its own fresh registry. Lookups of a
     * registry of this builder see what its bootstrap registered; other registries come from the
     * given provider. Returns the entries per registry, in registration order.
     */
    public Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> runBootstraps(HolderLookup.Provider lookup) {
        Map<ResourceKey<? extends Registry<?>>, MappedRegistry<?>> registries = new LinkedHashMap<>();
        for (RegistryStub<?> entry : entries) {
            registries.put(entry.key(), newRegistry(entry.key()));
        }
        for (RegistryStub<?> entry : entries) {
            entry.run(registries, lookup);
        }
        Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> out = new LinkedHashMap<>();
        registries.forEach((key, registry) -> {
            Map<ResourceKey<?>, Object> values = new LinkedHashMap<>();
            for (Map.Entry<? extends ResourceKey<?>, ?> e : registry.entrySet()) {
                values.put(e.getKey(), e.getValue());
            }
            out.put(key, values);
        });
        return out;
    }

    private static <T> MappedRegistry<T> newRegistry(ResourceKey<? extends Registry<T>> key) {
        return new MappedRegistry<>(key);
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record RegistryStub<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        @SuppressWarnings({"unchecked", "rawtypes"})
        void run(Map<ResourceKey<? extends Registry<?>>, MappedRegistry<?>> registries, HolderLookup.Provider lookup) {
            MappedRegistry<T> own = (MappedRegistry<T>) registries.get(key);
            bootstrap.run(new BootstrapContext<T>() {
                @Override
                public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
                    if (own.containsKey(entryKey)) {
                        throw new IllegalStateException("Duplicate registration for " + entryKey);
                    }
                    return own.register(entryKey, value);
                }

                @Override
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                    // Entry lookups in this builder's registries find only entries already
                    // registered, so a bootstrap that runs earlier sees none of a later
                    // bootstrap's entries; the game's builder hands out a holder for any key and
                    // binds it once registered.
                    MappedRegistry<?> registry = registries.get(registryKey);
                    if (registry != null) {
                        return (HolderGetter<S>) registry.asLookup();
                    }
                    return (HolderGetter<S>) lookup.lookupOrThrow((ResourceKey) registryKey);
                }
            });
        }
    }
}
