// Stand-in for Minecraft's HolderLookup: lists and finds the entries and tags of a registry; Provider gives the lookups of all registries.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface HolderLookup<T> extends HolderGetter<T> {
    Stream<Holder.Reference<T>> listElements();

    Stream<HolderSet.Named<T>> listTags();

    default Stream<ResourceKey<T>> listElementIds() {
        return listElements().map(Holder.Reference::key);
    }

    default Stream<TagKey<T>> listTagIds() {
        return listTags().map(HolderSet.Named::key);
    }

    interface RegistryLookup<T> extends HolderLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();

        default <A> A getData(DataMapType<T, A> type, ResourceKey<T> key) {
            return null;
        }

        default RegistryLookup<T> filterElements(Predicate<T> predicate) {
            return this;
        }
    }

    interface Provider {
        Stream<ResourceKey<? extends Registry<?>>> listRegistries();

        <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);

        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            return this.<T>lookup(registryKey).orElseThrow(() -> new IllegalStateException("Registry " + registryKey.location() + " not found"));
        }

        default <T> Optional<Holder.Reference<T>> holder(ResourceKey<T> key) {
            ResourceKey<? extends Registry<? extends T>> registryKey = key.registryKey();
            return this.<T>lookup(registryKey).flatMap(l -> l.get(key));
        }

        default <T> Holder.Reference<T> holderOrThrow(ResourceKey<T> key) {
            return this.<T>holder(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
        }

        default HolderGetter.Provider asGetterLookup() {
            Provider self = this;
            return new HolderGetter.Provider() {
                @Override
                public <T> Optional<HolderGetter<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                    return self.<T>lookup(registryKey).map(l -> l);
                }
            };
        }

        static Provider create(Stream<RegistryLookup<?>> lookups) {
            java.util.Map<ResourceKey<? extends Registry<?>>, RegistryLookup<?>> map = new java.util.LinkedHashMap<>();
            lookups.forEach(l -> map.put(l.key(), l));
            return new Provider() {
                @Override
                public Stream<ResourceKey<? extends Registry<?>>> listRegistries() {
                    return map.keySet().stream();
                }

                @Override
                @SuppressWarnings("unchecked")
                public <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                    return Optional.ofNullable((RegistryLookup<T>) map.get(registryKey));
                }
            };
        }
    }
}
