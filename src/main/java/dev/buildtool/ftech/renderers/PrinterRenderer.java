/*
 * Adds a printer multiblock's extra visuals on top of the shared multiblock rendering: four thin,
 * tilted, coloured bars while the two operation-time fields differ, the output item above the
 * centre, and the input items in rows of three. Every part is placed by moving the one pose stack,
 * so the order of its translations, rotations, pushes and pops decides each position.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import dev.buildtool.ftech.blockentities.PrinterBlockEntity;
import dev.buildtool.satako.client.ClientMethods;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

public class PrinterRenderer extends MultiblockBERenderer<PrinterBlockEntity> {
    @Override
    public void render(PrinterBlockEntity pBlockEntity, float pPartialTick, PoseStack poseStack, MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay) {
        super.render(pBlockEntity, pPartialTick, poseStack, pBuffer, pPackedLight, pPackedOverlay);
        // When the two operation-time fields are equal, no bars are drawn and only the items show.
        if (pBlockEntity.previousOperationTime != pBlockEntity.operationTime) {
            VertexConsumer bld = pBuffer.getBuffer(RenderType.gui());
            // Full saturation and brightness let the hue alone pick the colour: hue 0 gives (255,
            // 0, 0) and hue 0.5 gives (0, 255, 255), each divided by 255 into 0..1, with alpha
            // always 1.
            Color c = Color.getHSBColor(pBlockEntity.c1, 1f, 1f);
            // Each bar sits inside its own push and pop so its tilt and offset do not leak into
            // the next bar or the items.
            poseStack.pushPose();
            poseStack.mulPose(Axis.ZN.rotationDegrees(15));
            poseStack.translate(0, -.1d, 0);
            ClientMethods.addBox(
                    bld,
                    poseStack.last().pose(),
                    .0625f,
                    .3f,
                    0,
                    .03f,
                    .9f,
                    .03f,
                    c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f, c.getAlpha() / 255f,
                    false,
                    0);
            poseStack.popPose();

            c = Color.getHSBColor(pBlockEntity.c2, 1f, 1f);
            poseStack.pushPose();
            poseStack.mulPose(Axis.ZP.rotationDegrees(15));
            poseStack.translate(0, -.1d, 0);
            ClientMethods.addBox(
                    bld,
                    poseStack.last().pose(),
                    -.1f,
                    0,
                    0,
                    .03f,
                    .9f,
                    .03f,
                    c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f, c.getAlpha() / 255f,
                    false,
                    0);
            poseStack.popPose();

            c = Color.getHSBColor(pBlockEntity.c3, 1f, 1f);
            poseStack.pushPose();
            // The third and fourth bars first move to the far X or far Z edge and turn about Y,
            // putting them on other sides than the first two, then tilt 15 degrees like them.
            poseStack.translate(1, 0f, 0);
            poseStack.mulPose(Axis.YP.rotationDegrees(270));
            poseStack.mulPose(Axis.ZP.rotationDegrees(15));
            ClientMethods.addBox(
                    bld,
                    poseStack.last().pose(),
                    -.1f,
                    -.1f,
                    0,
                    .03f,
                    .9f,
                    .03f,
                    c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f, c.getAlpha() / 255f,
                    false,
                    0);
            poseStack.popPose();

            c = Color.getHSBColor(pBlockEntity.c4, 1f, 1f);
            poseStack.pushPose();
            poseStack.translate(0, 0f, 1);
            poseStack.mulPose(Axis.YP.rotationDegrees(90));
            poseStack.mulPose(Axis.ZP.rotationDegrees(15));
            ClientMethods.addBox(
                    bld,
                    poseStack.last().pose(),
                    -.1f,
                    -.1f,
                    0,
                    .03f,
                    .9f,
                    .03f,
                    c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f, c.getAlpha() / 255f,
                    false,
                    0);
            poseStack.popPose();
        }

        ItemRenderer renderer = Minecraft.getInstance().getItemRenderer();

        ItemStack out = pBlockEntity.output.getStackInSlot(0);
        // The output item sits at the block centre, 0.6 up; this translation is undone by hand
        // after it rather than popped.
        poseStack.translate(0.5, .6, 0.5);
        if (!out.isEmpty())
            renderer.renderStatic(null, out, ItemDisplayContext.GROUND, false, poseStack, pBuffer, pBlockEntity.getLevel(),
                    0x00FFFFFF, OverlayTexture.NO_OVERLAY, 0);

        poseStack.translate(-0.5, -.6, -.5);
        poseStack.translate(0.8, 0.05, 0.2);
        poseStack.pushPose();
        poseStack.scale(0.5f, 0.5f, 0.5f);
        // Every third slot moves back 0.9 and forward 0.3 in half-scale units, undoing the
        // previous row's three 0.3 steps: from the starting pose, slots 0, 1, 2 land near x 0.35,
        // 0.5, 0.65 at z 0.35, and slot 3 starts the next row at x 0.35, z 0.5.
        for (int i = 0; i < pBlockEntity.inputs.getItems().size(); i++) {
            if (i % 3 == 0) {
                poseStack.translate(-0.9, 0, 0.3);
            }
            var in = pBlockEntity.inputs.getStackInSlot(i);
            if (!in.isEmpty()) {
                // Non-block items are turned 1 degree about Y and lifted 0.2; a Y rotation and a Y
                // translation commute, so the reverse steps below restore the pose exactly.
                if (!(in.getItem() instanceof BlockItem)) {
                    poseStack.mulPose(Axis.YP.rotationDegrees(1));
                    poseStack.translate(0, 0.2f, 0);
                }
                renderer.renderStatic(null, in, ItemDisplayContext.GROUND, false, poseStack, pBuffer, pBlockEntity.getLevel(),
                        0x00FFFFFF, OverlayTexture.NO_OVERLAY, 0);
                if (!(in.getItem() instanceof BlockItem)) {
                    poseStack.mulPose(Axis.YP.rotationDegrees(-1));
                    poseStack.translate(0, -0.2f, 0);
                }
            }
            // Empty slots still advance a column, so they keep their place in the grid.
            poseStack.translate(0.3, 0, 0);
        }
        poseStack.popPose();
    }

    @Override
    public AABB getRenderBoundingBox(PrinterBlockEntity blockEntity) {
        // Culls against a 3 by 3 column from two blocks below the block up to its top.
        return new AABB(blockEntity.getBlockPos())
                .inflate(1, 0, 1)
                .expandTowards(0, -2, 0);
    }
}
