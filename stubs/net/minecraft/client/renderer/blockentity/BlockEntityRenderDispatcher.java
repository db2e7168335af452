// Stand-in for Minecraft's BlockEntityRenderDispatcher: finds and runs the renderer of a block entity.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    public BlockEntityRenderDispatcher() {
    }

    /** Builds the renderers from the registered providers (the game does this on resource reload). */
    public void reload() {
        renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        if (renderers == null || renderers.size() != BlockEntityRenderers.PROVIDERS.size()) {
            reload();
        }
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }

    /** Runs the block entity's renderer once, with full light and no overlay. */
    public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
        if (renderer != null && blockEntity.hasLevel()) {
            renderer.render(blockEntity, partialTick, poseStack, bufferSource, LevelRenderer.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
        }
    }
}
