/*
 * Draws the stored experience as a translucent green column whose height follows the fill
 * fraction. Nothing is drawn when the tank is empty.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.blockentities.ExperienceTankBE;
import dev.buildtool.satako.client.ClientMethods;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

public class ExperienceTankRenderer implements BlockEntityRenderer<ExperienceTankBE> {
    
    @Override
    public void render(ExperienceTankBE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // A value of 1395 counts as full, and the clamp keeps the fraction between 0 and 1. For
        // example, 697.5 gives 0.5, which makes the box 0.3125 tall at y offset -0.34375.
        float percent = Math.clamp(blockEntity.experience / 1395f, 0, 1);
        if (percent > 0) {
            ClientMethods.addBox(bufferSource.getBuffer(RenderType.GUI), poseStack.last().pose(), 0, -0.5f + 0.3125f * percent, 0, 0.5f, 0.625f * percent, 0.5f, 0.0f, 0.3f, 0.0f, 0.8f, false, 0.f);
        }
    }
    
}
