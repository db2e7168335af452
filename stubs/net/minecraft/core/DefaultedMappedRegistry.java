// Stand-in for Minecraft's DefaultedMappedRegistry: a MappedRegistry whose unknown ids give the default entry (e.g. air).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = ResourceLocation.parse(defaultKey);
    }

    @Override
    public ResourceLocation getDefaultKey() {
        return defaultKey;
    }

    @Override
    public T get(ResourceLocation location) {
        T value = super.get(location);
        return value != null ? value : super.get(defaultKey);
    }

    @Override
    public ResourceLocation getKey(T value) {
        ResourceLocation key = super.getKey(value);
        return key != null ? key : defaultKey;
    }

    @Override
    public T byId(int id) {
        T value = super.byId(id);
        return value != null ? value : super.get(defaultKey);
    }

    @Override
    public int getId(T value) {
        int id = super.getId(value);
        return id == DEFAULT ? super.getId(super.get(defaultKey)) : id;
    }

    @Override
    public java.util.Optional<T> getOptional(ResourceLocation location) {
        return java.util.Optional.ofNullable(super.get(location));
    }

    @Override
    public java.util.Optional<T> getOptional(ResourceKey<T> key) {
        return java.util.Optional.ofNullable(super.get(key));
    }
}
