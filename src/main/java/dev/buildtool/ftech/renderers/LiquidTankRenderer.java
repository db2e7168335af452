/*
 * Draws a liquid tank's contents as a textured, fluid-colored cuboid whose height follows the fill
 * level; an empty tank draws nothing.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.buildtool.ftech.blockentities.LiquidTankBlockEntity;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.ClientMethods;
import dev.buildtool.satako.platform.Services;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class LiquidTankRenderer implements BlockEntityRenderer<LiquidTankBlockEntity> {

  @Override
  public void render(LiquidTankBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    if (!blockEntity.fluidTank.isEmpty()) {
      poseStack.pushPose();
      TextureAtlasSprite atlasSprite = Services.PLATFORM.getFluidTexture(blockEntity.fluidTank.getFluid().getFluid(), true);
      VertexConsumer consumer = bufferSource.getBuffer(Sheets.translucentCullBlockSheet());
      IntegerColor integerColor = Services.PLATFORM.getFluidColor(blockEntity.fluidTank.getFluid().getFluid());
      // The cuboid is inset by 1/16 on x and z and starts 1/64 above the floor.
      float xMax = 0.9375f, zMax=0.9375f, xMin=0.0625f, zMin=0.0625f, yMin=0.015625f;
      // Dividing the float constant by capacity first keeps the math in float, with no integer
      // truncation. For example, capacity 16000 with 8000 stored gives 0.96875 / 16000 * 8000 =
      // 0.484375.
      float height = 0.96875f/ blockEntity.fluidTank.getCapacity()* blockEntity.fluidTank.getFluidAmount();
      // Alpha is fixed at 1 here, whatever alpha the fluid color carries.
      ClientMethods.renderCuboid(consumer, poseStack, xMin, xMax, yMin, height, zMin, zMax, atlasSprite,
          integerColor.getRed(),integerColor.getGreen(),integerColor.getBlue(),1f,packedLight);
      poseStack.popPose();
    }
  }
}
