/*
 * Emits smoke particles above an ore refiner on every render call while its processing time
 * differs from the previous value. The four emission points are laid out according to the axis of
 * the FACING property.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.blockentities.OreRefinerBlockEntity;
import dev.buildtool.ftech.blocks.OreRefinerBlock;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;

public class OreRefinerRenderer implements BlockEntityRenderer<OreRefinerBlockEntity> {

  @Override
  public void render(OreRefinerBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    // When both values match, no particles are added.
    if (blockEntity.previousProcessingTime != blockEntity.processingTime) {
      Level level = blockEntity.getLevel();
      BlockPos pos = blockEntity.getBlockPos();
      Direction direction = blockEntity.getBlockState().getValue(OreRefinerBlock.FACING);
      // For a Z-axis facing, the points sit at x,z (0.25, 0.1875), (0.75, 0.1875), (0.75, 0.75)
      // and (0.1875, 0.75), each 1.1 above the block's base. Each particle starts with an upward
      // speed of 0.05 and no sideways speed.
      if (direction.getAxis()== Direction.Axis.Z) {
        level.addParticle(ParticleTypes.SMOKE, pos.getX()+0.25, pos.getY()+1.1, pos.getZ()+0.1875, 0, 0.05, 0);
        level.addParticle(ParticleTypes.SMOKE, pos.getX()+0.75, pos.getY()+1.1, pos.getZ()+0.1875, 0, 0.05, 0);
        level.addParticle(ParticleTypes.SMOKE, pos.getX()+0.75, pos.getY()+1.1, pos.getZ()+0.75, 0, 0.05, 0);
        level.addParticle(ParticleTypes.SMOKE, pos.getX()+0.1875, pos.getY()+1.1, pos.getZ()+0.75, 0, 0.05, 0);
      } else if (direction.getAxis() == Direction.Axis.X) {
        level.addParticle(ParticleTypes.SMOKE, pos.getX()+0.1875, pos.getY()+1.1, pos.getZ()+0.1875, 0, 0.05, 0);
        level.addParticle(ParticleTypes.SMOKE, pos.getX()+0.8125, pos.getY()+1.1, pos.getZ()+0.1875, 0, 0.05, 0);
        level.addParticle(ParticleTypes.SMOKE, pos.getX()+0.8125, pos.getY()+1.1, pos.getZ()+0.75, 0, 0.05, 0);
        level.addParticle(ParticleTypes.SMOKE, pos.getX()+0.1875, pos.getY()+1.1, pos.getZ()+0.75, 0, 0.05, 0);
      }
    }
  }
}
