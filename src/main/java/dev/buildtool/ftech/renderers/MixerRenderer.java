/*
 * Draws the mixer's stored liquid as a tinted cuboid that rises with the fill level; nothing is
 * drawn while the liquid tank is empty.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.buildtool.ftech.blockentities.MixerBE;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.ClientMethods;
import dev.buildtool.satako.platform.Services;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;

public class MixerRenderer implements BlockEntityRenderer<MixerBE> {

  @Override
  public void render(MixerBE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    FluidStack fluid = blockEntity.liquidTank.getFluid();
    if (!fluid.isEmpty()) {
      TextureAtlasSprite atlasSprite = Services.PLATFORM.getFluidTexture(fluid.getFluid(), true);
      VertexConsumer consumer = bufferSource.getBuffer(Sheets.translucentCullBlockSheet());
      // The texture comes from the platform service, while the tint, alpha included, comes from
      // NeoForge's client fluid extensions.
      IClientFluidTypeExtensions fluidExtensions = IClientFluidTypeExtensions.of(blockEntity.liquidTank.getFluid().getFluid());
      IntegerColor tint = new IntegerColor(fluidExtensions.getTintColor());
      // Multiplying the float constant by the amount before dividing keeps the math in float. For
      // example, 500 of 1000 gives 0.9375 * 500 / 1000 = 0.46875 as the top, with x from 0.125 to
      // 0.9375 and z from 0.125 to 0.875.
      ClientMethods.renderCuboid(consumer, poseStack, 0.125f, 0.9375f, 0.125f,
        0.9375f * blockEntity.liquidTank.getFluidAmount() / blockEntity.liquidTank.getCapacity(), 0.125f,
        0.875f, atlasSprite, tint.getRed(), tint.getGreen(), tint.getBlue(), tint.getAlpha(), packedLight);
    }
  }

}
