/*
 * Spins the buffer's stored item above the block whenever its slot is not empty.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.buildtool.ftech.blockentities.BufferBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;

public class BufferRenderer implements BlockEntityRenderer<BufferBlockEntity> {
    /**
     * Degrees of rotation, kept on the renderer instance. The angle advances once per rendered
     * call, not per game tick, and is shared by every buffer this instance draws.
     */
    private float angle;
    
    @Override
    public void render(BufferBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (!blockEntity.item.isEmpty()) {
            poseStack.translate(0.5, 0.32, 0.5);
            poseStack.mulPose(Axis.YP.rotationDegrees(angle));
            // The item is drawn with the fixed light value 0xffffff instead of the light at the
            // block.
            Minecraft.getInstance().getItemRenderer().renderStatic(blockEntity.item.getStackInSlot(0), ItemDisplayContext.GROUND, 0xffffff, OverlayTexture.NO_OVERLAY, poseStack, bufferSource, blockEntity.getLevel(), 0);
            // Each draw adds 0.3 degrees to the angle.
            angle += 0.3f;
        }
    }
}
