/*
 * Draws the bottle filler's contents. One glass bottle is shown when empty bottles are present,
 * and the water-bottle slots are laid out as four grids of two rows by three. A single counter
 * walks slots 0 through 23 across all four grids, so the water handler must hold at least 24
 * slots. The first two grids each get their own push/pop from a shared corner origin. The last two
 * share one push and are rotated a quarter turn.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.buildtool.ftech.blockentities.BottleFillerBE;
import dev.buildtool.satako.Functions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class BottleFillerRenderer implements BlockEntityRenderer<BottleFillerBE> {
    
    @Override
    public void render(BottleFillerBE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // This centres the origin and halves item size. Every later offset is in this half-scale
        // space, so a step of 0.3 covers 0.15 of a block.
        poseStack.translate(0.49, 0.55, 0.5);
        poseStack.scale(0.5f, 0.5f, 0.5f);
        
        Level level = blockEntity.getLevel();
        ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();
        
        assert level != null;
        // Light is sampled once at the filler's position and reused for every item drawn.
        int light = LevelRenderer.getLightColor(level, blockEntity.getBlockState(), blockEntity.getBlockPos());
        if (!blockEntity.emptyBottles.isEmpty()) {
            itemRenderer.renderStatic(Functions.getCachedStack(Items.GLASS_BOTTLE), ItemDisplayContext.GROUND, light, OverlayTexture.NO_OVERLAY, poseStack, bufferSource, level, 0);
        }
        // Moves the origin to a corner; each grid below is placed relative to this point.
        poseStack.translate(-0.5, 0.0, -0.5);
        int next = 0;
        poseStack.pushPose();
        poseStack.translate(0.2, 0.0, -0.4);
        // Each item steps 0.3 in x. After three items the row moves back 0.9 in x and forward 0.3
        // in z, so a finished grid has a net z shift of 0.6.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                // next keeps counting across grids: slots 0-5 fill this grid, then 6-11, 12-17 and
                // 18-23.
                ItemStack nextBottle = blockEntity.waterBottles.getStackInSlot(next);
                itemRenderer.renderStatic(nextBottle, ItemDisplayContext.GROUND, light, OverlayTexture.NO_OVERLAY, poseStack, bufferSource, level, 0);
                next++;
                poseStack.translate(0.3, 0.0, 0.0);
            }
            poseStack.translate(-0.9, 0.0, 0.3);
        }
        // Popping returns to the corner origin, so the second grid's offsets start from the same
        // point as the first.
        poseStack.popPose();
        poseStack.pushPose();
        // The second grid sits 1.3 further along z than the first.
        poseStack.translate(0.0, 0.0, 1.3);
        poseStack.translate(0.2, 0.0, -0.4);
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                ItemStack nextBottle = blockEntity.waterBottles.getStackInSlot(next);
                itemRenderer.renderStatic(nextBottle, ItemDisplayContext.GROUND, light, OverlayTexture.NO_OVERLAY, poseStack, bufferSource, level, 0);
                next++;
                poseStack.translate(0.3, 0.0, 0.0);
            }
            poseStack.translate(-0.9, 0.0, 0.3);
        }
        poseStack.popPose();
        poseStack.pushPose();
        poseStack.translate(1.0, 0.0, 0.725);
        // The last two grids are turned 90 degrees about y, so their x steps run along a different
        // world axis.
        poseStack.mulPose(Axis.YP.rotationDegrees(90));
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                ItemStack nextBottle = blockEntity.waterBottles.getStackInSlot(next);
                itemRenderer.renderStatic(nextBottle, ItemDisplayContext.GROUND, light, OverlayTexture.NO_OVERLAY, poseStack, bufferSource, level, 0);
                next++;
                poseStack.translate(0.3, 0.0, 0.0);
            }
            poseStack.translate(-0.9, 0.0, 0.3);
        }
        // There is no pop here. The third grid left z at +0.6, so -1.9 puts this grid 1.3 back
        // along local z from the third grid's start.
        poseStack.translate(0.0, 0.0, -1.9);
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                ItemStack nextBottle = blockEntity.waterBottles.getStackInSlot(next);
                itemRenderer.renderStatic(nextBottle, ItemDisplayContext.GROUND, light, OverlayTexture.NO_OVERLAY, poseStack, bufferSource, level, 0);
                next++;
                poseStack.translate(0.3, 0.0, 0.0);
            }
            poseStack.translate(-0.9, 0.0, 0.3);
        }
        // This single pop matches the push made before the third grid.
        poseStack.popPose();
    }
}
