// Stand-in for Minecraft's BlockEntityRendererProvider: makes the renderer for a block entity type.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final Minecraft minecraft;

        public Context() {
            this(Minecraft.getInstance());
        }

        public Context(Minecraft minecraft) {
            this.minecraft = minecraft;
        }

        public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
            return minecraft.getBlockEntityRenderDispatcher();
        }

        public BlockRenderDispatcher getBlockRenderDispatcher() {
            return minecraft.getBlockRenderer();
        }

        public ItemRenderer getItemRenderer() {
            return minecraft.getItemRenderer();
        }

        public EntityModelSet getModelSet() {
            return minecraft.getEntityModels();
        }

        public ModelPart bakeLayer(ModelLayerLocation layerLocation) {
            return getModelSet().bakeLayer(layerLocation);
        }

        public Font getFont() {
            return minecraft.font;
        }
    }
}
