/*
 * Draws the fine anvil's result item lying flat on its top and turned to match the block's facing.
 * Non-block items get up to three extra copies as the count passes 16, 32 and 48, each shifted
 * slightly so they read as a pile.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.buildtool.ftech.blockentities.FineAnvilBE;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class FineAnvilRenderer implements BlockEntityRenderer<FineAnvilBE> {

    @Override
    public void render(FineAnvilBE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ItemStack stackInSlot = blockEntity.result.getStackInSlot(0);
        if (!stackInSlot.isEmpty()) {
            Minecraft m = Minecraft.getInstance();
            // Light is taken from the client's current level at this position, not from the block
            // entity's own level.
            int light = LevelRenderer.getLightColor(m.level, blockEntity.getBlockPos());
            Direction direction = blockEntity.getBlockState().getValue(BlockHorizontal.FACING);
            float rotation = direction.toYRot();
            // Moves to the centre of the top surface; block items are raised a further 0.125.
            poseStack.translate(0.5, 0.6875, 0.5);
            if (stackInSlot.getItem() instanceof BlockItem) {
                poseStack.translate(0, 0.125f, 0);
            }
            // The yaw follows the facing, and the item is then tipped 90 degrees about negative x
            // to lie flat. The -0.1875 after that runs along the rotated axes.
            poseStack.mulPose(Axis.YP.rotationDegrees(rotation));
            poseStack.mulPose(Axis.XN.rotationDegrees(90));
            poseStack.translate(0, -0.1875, 0);
            m.getItemRenderer().renderStatic(stackInSlot, ItemDisplayContext.GROUND, light,
                    OverlayTexture.NO_OVERLAY, poseStack, bufferSource, m.level, 0);
            
            // Block items always get just the single copy.
            if (!(stackInSlot.getItem() instanceof BlockItem)) {

                // The checks are cumulative. A stack of 40 passes the first two and is drawn three
                // times, with each copy 0.0625 further along -x and 0.03125 further along z in the
                // rotated frame.
                if (stackInSlot.getCount() > 16) {
                    poseStack.translate(-0.0625, 0, 0.03125);
                    m.getItemRenderer().renderStatic(stackInSlot, ItemDisplayContext.GROUND, light,
                            OverlayTexture.NO_OVERLAY, poseStack, bufferSource, m.level, 0);
                }
                
                if (stackInSlot.getCount() > 32) {
                    poseStack.translate(-0.0625, 0, 0.03125);
                    m.getItemRenderer().renderStatic(stackInSlot, ItemDisplayContext.GROUND, light,
                            OverlayTexture.NO_OVERLAY, poseStack, bufferSource, m.level, 0);
                }
                
                if (stackInSlot.getCount() > 48) {
                    poseStack.translate(-0.0625, 0, 0.03125);
                    m.getItemRenderer().renderStatic(stackInSlot, ItemDisplayContext.GROUND, light,
                            OverlayTexture.NO_OVERLAY, poseStack, bufferSource, m.level, 0);
                }
            }
        }
    }
}
