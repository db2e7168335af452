// Stand-in for Minecraft's MappedRegistry: the one Registry implementation, insertion-ordered.
// Make one with `new MappedRegistry<>(registryKey)`; `register(key, value)` returns the entry's Holder.Reference.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Entries can be added at any time, because this stub has no frozen state; the game's
 * MappedRegistry throws on register once it has been frozen.
 */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    /** Tag contents: ids (ResourceLocation) of entries, or values bound before they were registered. */
    private final Map<TagKey<T>, Set<Object>> tags = new LinkedHashMap<>();
    private final Map<DataMapType<T, ?>, Map<ResourceKey<T>, Object>> dataMaps = new HashMap<>();
    private final Lookup lookup = new Lookup();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /** Adds an entry (replacing the value of an entry with the same key) and returns its holder. */
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        // A key that is already present keeps its holder and numeric id, and the holder is rebound
        // to the new value; the game's MappedRegistry instead throws when a duplicate key is
        // added.
        Holder.Reference<T> existing = byKey.get(entryKey);
        if (existing != null) {
            T old = existing.isBound() ? existing.value() : null;
            if (old != null) {
                byValue.remove(old);
                Integer id = toId.remove(old);
                if (id != null) {
                    toId.put(value, id);
                }
            }
            existing.bindValue(value);
            byValue.put(value, existing);
            return existing;
        }
        Holder.Reference<T> holder = new Holder.Reference<>(this, entryKey, value);
        toId.put(value, byId.size());
        byId.add(holder);
        byLocation.put(entryKey.location(), holder);
        byKey.put(entryKey, holder);
        byValue.put(value, holder);
        return holder;
    }

    @Override
    public T get(ResourceLocation location) {
        Holder.Reference<T> h = location == null ? null : byLocation.get(location);
        return h == null ? null : h.value();
    }

    @Override
    public T get(ResourceKey<T> entryKey) {
        Holder.Reference<T> h = entryKey == null ? null : byKey.get(entryKey);
        return h == null ? null : h.value();
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.key().location();
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? Optional.empty() : Optional.of(h.key());
    }

    @Override
    public int size() {
        return byKey.size();
    }

    @Override
    public boolean containsKey(ResourceLocation location) {
        return byLocation.containsKey(location);
    }

    @Override
    public boolean containsKey(ResourceKey<T> entryKey) {
        return byKey.containsKey(entryKey);
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byLocation.keySet());
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> map = new LinkedHashMap<>();
        byKey.forEach((k, h) -> map.put(k, h.value()));
        return Collections.unmodifiableSet(map.entrySet());
    }

    @Override
    public Stream<T> stream() {
        return byId.stream().map(Holder.Reference::value);
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h != null ? h : Holder.direct(value);
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
        return Optional.ofNullable(byKey.get(entryKey));
    }

    @Override
    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        return tags.containsKey(tag) ? Optional.of(new HolderSet.Named<>(this, tag)) : Optional.empty();
    }

    @Override
    public void bindTag(TagKey<T> tag, Collection<T> values) {
        Set<Object> set = tags.computeIfAbsent(tag, t -> new LinkedHashSet<>());
        for (T value : values) {
            ResourceLocation id = getKey(value);
            set.add(id != null ? id : value);
        }
    }

    @Override
    public void bindTagIds(TagKey<T> tag, Collection<ResourceLocation> ids) {
        tags.computeIfAbsent(tag, t -> new LinkedHashSet<>()).addAll(ids);
    }

    /** Stand-in: the entries of a tag, in the order they were put in. */
    public List<Holder<T>> tagContents(TagKey<T> tag) {
        List<Holder<T>> list = new ArrayList<>();
        Set<Object> set = tags.get(tag);
        if (set == null) {
            return list;
        }
        for (Object o : set) {
            Holder.Reference<T> h = o instanceof ResourceLocation id ? byLocation.get(id) : byValue.get(o);
            if (h != null && !list.contains(h)) {
                list.add(h);
            }
        }
        return list;
    }

    @Override
    public boolean isInTag(TagKey<T> tag, Holder<T> holder) {
        Set<Object> set = tags.get(tag);
        if (set == null) {
            return false;
        }
        Optional<ResourceKey<T>> k = holder.unwrapKey();
        if (k.isPresent() && set.contains(k.get().location())) {
            return true;
        }
        if (holder.isBound()) {
            T value = holder.value();
            for (Object o : set) {
                if (o == value) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Set<TagKey<T>> tagsOf(Holder<T> holder) {
        Set<TagKey<T>> result = new LinkedHashSet<>();
        for (TagKey<T> tag : tags.keySet()) {
            if (isInTag(tag, holder)) {
                result.add(tag);
            }
        }
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getData(DataMapType<T, A> type, ResourceKey<T> entryKey) {
        Map<ResourceKey<T>, Object> map = dataMaps.get(type);
        return map == null ? null : (A) map.get(entryKey);
    }

    @Override
    public <A> void setData(DataMapType<T, A> type, ResourceKey<T> entryKey, A value) {
        dataMaps.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(entryKey, value);
    }

    @Override
    public HolderLookup.RegistryLookup<T> asLookup() {
        return lookup;
    }

    @Override
    public String toString() {
        return "Registry[" + key + " (" + size() + ")]";
    }

    private final class Lookup implements HolderLookup.RegistryLookup<T> {
        @Override
        public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
            return getHolder(entryKey);
        }

        @Override
        public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
            // A tag asked for by data generation exists even when nothing is bound to it yet.
            return Optional.of(new HolderSet.Named<>(MappedRegistry.this, tag));
        }
    }
}
