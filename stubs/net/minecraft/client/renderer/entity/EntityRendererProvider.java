// Stand-in for Minecraft's EntityRendererProvider: makes the renderer for an entity type.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final Minecraft minecraft;

        public Context() {
            this(Minecraft.getInstance());
        }

        public Context(Minecraft minecraft) {
            this.minecraft = minecraft;
        }

        public ItemRenderer getItemRenderer() {
            return minecraft.getItemRenderer();
        }

        public BlockRenderDispatcher getBlockRenderDispatcher() {
            return minecraft.getBlockRenderer();
        }

        public EntityModelSet getModelSet() {
            return minecraft.getEntityModels();
        }

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return getModelSet().bakeLayer(layer);
        }

        public Font getFont() {
            return minecraft.font;
        }
    }
}
