// Stand-in for Minecraft's Holder: a reference to a registry entry (or a direct value), with its key, tags and data.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface Holder<T> {
    T value();

    boolean isBound();

    Optional<ResourceKey<T>> unwrapKey();

    default boolean is(ResourceLocation location) {
        return unwrapKey().map(k -> k.location().equals(location)).orElse(false);
    }

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(k -> k == key || k.equals(key)).orElse(false);
    }

    default boolean is(TagKey<T> tag) {
        return false;
    }

    default Stream<TagKey<T>> tags() {
        return Stream.empty();
    }

    /** NeoForge's extension: the key, or null for a direct holder. */
    default ResourceKey<T> getKey() {
        return unwrapKey().orElse(null);
    }

    /** NeoForge's extension: the data map value attached to this entry, or null. */
    default <A> A getData(DataMapType<T, A> type) {
        return null;
    }

    default Holder<T> getDelegate() {
        return this;
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        @Override
        public boolean isBound() {
            return true;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.empty();
        }
    }

    /** A registry entry: key, value (once bound) and the registry that knows its tags and data. */
    class Reference<T> implements Holder<T> {
        private ResourceKey<T> key;
        private T value;
        private final Registry<T> owner;

        public Reference(Registry<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        /** A holder made by the value itself before it is registered; its key is found in the registry when asked. */
        public static <T> Reference<T> createIntrusive(Registry<T> owner, T value) {
            return new Reference<>(owner, null, value);
        }

        public ResourceKey<T> key() {
            ResourceKey<T> k = resolveKey();
            if (k == null) {
                throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + owner);
            }
            return k;
        }

        private ResourceKey<T> resolveKey() {
            if (key == null && owner != null && value != null) {
                key = owner.getResourceKey(value).orElse(null);
            }
            return key;
        }

        @Override
        public T value() {
            // With no value held, this stub looks it up in the owning registry by key and caches
            // it; Minecraft's Reference throws at once until bindValue has been called.
            if (value == null) {
                if (owner != null && key != null) {
                    value = owner.get(key);
                }
                if (value == null) {
                    throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry " + owner);
                }
            }
            return value;
        }

        public void bindValue(T value) {
            this.value = value;
        }

        @Override
        public boolean isBound() {
            // Here a value alone, or a key the owner contains, counts as bound; Minecraft's
            // Reference is bound only once both key and value are set, so an intrusive holder for
            // an unregistered value reports true here but false there.
            return value != null || owner != null && key != null && owner.containsKey(key);
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.ofNullable(resolveKey());
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return owner != null && owner.isInTag(tag, this);
        }

        @Override
        public Stream<TagKey<T>> tags() {
            if (owner == null) {
                return Stream.empty();
            }
            Set<TagKey<T>> tags = owner.tagsOf(this);
            return tags.stream();
        }

        @Override
        public <A> A getData(DataMapType<T, A> type) {
            ResourceKey<T> k = resolveKey();
            return owner == null || k == null ? null : owner.getData(type, k);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Holder<?> h)) {
                return false;
            }
            ResourceKey<T> k = resolveKey();
            return k != null ? h.unwrapKey().map(k::equals).orElse(false) : value != null && h.isBound() && h.value() == value;
        }

        @Override
        public int hashCode() {
            ResourceKey<T> k = resolveKey();
            return k != null ? k.hashCode() : System.identityHashCode(value);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
