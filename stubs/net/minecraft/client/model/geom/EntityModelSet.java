// Stand-in for Minecraft's EntityModelSet: bakes the model parts of registered layer definitions.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /** Layer definitions by layer, as registered in EntityRenderersEvent.RegisterLayerDefinitions. */
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYER_DEFINITIONS = new LinkedHashMap<>();

    public ModelPart bakeLayer(ModelLayerLocation modelLayerLocation) {
        Supplier<LayerDefinition> definition = LAYER_DEFINITIONS.get(modelLayerLocation);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + modelLayerLocation);
        }
        return definition.get().bakeRoot();
    }
}
