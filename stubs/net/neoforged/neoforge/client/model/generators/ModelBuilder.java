// Stand-in for NeoForge's ModelBuilder: a generated model; it accepts settings and writes nothing.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    protected final Map<String, String> textures = new LinkedHashMap<>();

    protected ModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        super(location);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * The parent is ignored in this stub, unlike NeoForge, which records it for the model JSON.
     */
    public T parent(ModelFile parent) {
        return self();
    }

    public T texture(String key, String texture) {
        textures.put(key, texture);
        return self();
    }

    public T texture(String key, ResourceLocation texture) {
        return texture(key, texture.toString());
    }

    public T renderType(String renderType) {
        return renderType(ResourceLocation.parse(renderType));
    }

    /**
     * The render type is dropped here, unlike NeoForge, which keeps it.
     */
    public T renderType(ResourceLocation renderType) {
        return self();
    }
}
