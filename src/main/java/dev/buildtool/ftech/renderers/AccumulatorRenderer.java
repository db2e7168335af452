/*
 * Draws the accumulator's charge as a coloured box that grows with stored energy. The colour is
 * taken from the block entity's hue, and nothing is drawn while the store is empty.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.blockentities.EnergyAccumulatorBE;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.ClientMethods;

import java.awt.Color;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

public class AccumulatorRenderer implements BlockEntityRenderer<EnergyAccumulatorBE> {
    @Override
    public void render(EnergyAccumulatorBE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (blockEntity.energyStorage.getEnergyStored() > 0) {
            // The hue comes from the block entity on every frame, with saturation fixed at 1 and
            // brightness at 0.5.
            Color color = Color.getHSBColor(blockEntity.hue, 1.0f, 0.5f);
            IntegerColor c = new IntegerColor(color.getRed(), color.getGreen(), color.getBlue());
            float percent = (float) blockEntity.energyStorage.getEnergyStored() / blockEntity.energyStorage.getMaxEnergyStored();
            // The height is percent * 0.99 and the y offset is percent / 2 - 0.5, so both grow
            // with the charge. At half charge the box is 0.495 high at offset -0.25.
            ClientMethods.addBox(bufferSource.getBuffer(RenderType.gui()), poseStack.last().pose(), 0, percent / 2 - 0.5f, 0, 0.75f, percent * 0.99f, 0.75f, c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha(), false, -0.001f);

        }
    }

}
