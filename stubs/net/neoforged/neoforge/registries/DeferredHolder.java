// Stand-in for NeoForge's DeferredHolder: a named registry entry that is filled in once registration has run.
package net.neoforged.neoforge.registries;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private T value;
    /** Creates and registers the entry on demand while registration runs (set by the owning DeferredRegister). */
    Runnable creator;

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation valueName) {
        return create(ResourceKey.create(registryKey, valueName));
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = Objects.requireNonNull(key);
    }

    void bind(T registered) {
        this.value = registered;
        this.creator = null;
    }

    @SuppressWarnings("unchecked")
    private Registry<R> registry() {
        NeoForgeRegistries.bootstrap();
        return (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) {
            // On-demand creation is stub behaviour: once registration has started, the first get()
            // creates and registers the entry through the creator its DeferredRegister set.
            // NeoForge's holder only looks its value up in the registry and throws if the entry is
            // not registered yet.
            if (creator != null && DeferredRegister.registrationStarted()) {
                creator.run();
            }
            if (value == null) {
                Registry<R> registry = registry();
                R found = registry == null ? null : registry.get(key);
                if (found == null) {
                    throw new NullPointerException("Trying to access unbound value: " + key);
                }
                value = (T) found;
            }
        }
        return value;
    }

    @Override
    public R value() {
        return get();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    /** The registry's own holder for this entry, which knows its tags and data. */
    @Override
    public Holder<R> getDelegate() {
        return registry().wrapAsHolder(get());
    }

    @Override
    public boolean isBound() {
        if (value != null) {
            return true;
        }
        Registry<R> registry = registry();
        return registry != null && registry.containsKey(key.location());
    }

    public boolean is(ResourceLocation id) {
        return key.location().equals(id);
    }

    @Override
    public boolean is(ResourceKey<R> resourceKey) {
        return key.equals(resourceKey);
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return isBound() && getDelegate().is(tag);
    }

    @Override
    public Stream<TagKey<R>> tags() {
        return isBound() ? getDelegate().tags() : Stream.empty();
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public <A> A getData(DataMapType<R, A> type) {
        Registry<R> registry = registry();
        return registry == null ? null : registry.getData(type, key);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof Holder<?> h && h.unwrapKey().map(key::equals).orElse(false);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
