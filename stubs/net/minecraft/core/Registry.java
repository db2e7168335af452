// Stand-in for Minecraft's Registry: id -> value lookup of one kind of game content (see MappedRegistry).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface Registry<T> extends IdMap<T> {
    ResourceLocation ROOT_REGISTRY_NAME = ResourceLocation.withDefaultNamespace("root");

    ResourceKey<? extends Registry<T>> key();

    T get(ResourceLocation location);

    T get(ResourceKey<T> key);

    ResourceLocation getKey(T value);

    Optional<ResourceKey<T>> getResourceKey(T value);

    boolean containsKey(ResourceLocation location);

    boolean containsKey(ResourceKey<T> key);

    Set<ResourceLocation> keySet();

    Set<Map.Entry<ResourceKey<T>, T>> entrySet();

    Stream<T> stream();

    Holder<T> wrapAsHolder(T value);

    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    Optional<HolderSet.Named<T>> getTag(TagKey<T> tag);

    /** Stand-in: puts the values into the tag (added to what it holds). */
    void bindTag(TagKey<T> tag, Collection<T> values);

    /** Stand-in: puts the entries with these ids into the tag (added to what it holds). */
    void bindTagIds(TagKey<T> tag, Collection<ResourceLocation> ids);

    /** Stand-in: whether the entry is in the tag. */
    boolean isInTag(TagKey<T> tag, Holder<T> holder);

    /** Stand-in: the tags the entry is in. */
    Set<TagKey<T>> tagsOf(Holder<T> holder);

    <A> A getData(DataMapType<T, A> type, ResourceKey<T> key);

    /** Stand-in: attaches a data map value to an entry. */
    <A> void setData(DataMapType<T, A> type, ResourceKey<T> key, A value);

    HolderLookup.RegistryLookup<T> asLookup();

    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
    }

    default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return getTag(tag).<Iterable<Holder<T>>>map(s -> s).orElse(java.util.List.of());
    }

    default Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.xmap(this::get, this::getKey);
    }

    static <T> T register(Registry<? super T> registry, String name, T value) {
        return register(registry, ResourceLocation.parse(name), value);
    }

    @SuppressWarnings("unchecked")
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation location, T value) {
        ((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), location), value);
        return value;
    }
}
