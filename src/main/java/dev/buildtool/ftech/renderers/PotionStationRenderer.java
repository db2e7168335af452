/*
 * Puffs smoke from four points above a brewing station while its progress differs from the
 * previous value, limited by game time.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.blockentities.BrewingStationBE;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;

public class PotionStationRenderer implements BlockEntityRenderer<BrewingStationBE> {

  @Override
  public void render(BrewingStationBE blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    if (blockEntity.prevProgress != blockEntity.progress) {
      Level level = blockEntity.getLevel();
      // Only ticks where the game time is a multiple of 4 emit smoke. Since render runs per frame,
      // each frame inside such a tick adds another set of four.
      if (level.getGameTime() % 4 == 0) {
        // The points form a square at 0.3125 and 0.6875 on x and z, 1.0625 above getY(), and each
        // starts with an upward speed of 0.05.
        level.addParticle(ParticleTypes.SMOKE, blockEntity.getX() + 0.3125f, blockEntity.getY() + 1.0625f, blockEntity.getZ() + 0.3125f, 0, 0.05, 0);
        level.addParticle(ParticleTypes.SMOKE, blockEntity.getX() + 0.3125f, blockEntity.getY() + 1.0625f, blockEntity.getZ() + 0.6875f, 0, 0.05, 0);
        level.addParticle(ParticleTypes.SMOKE, blockEntity.getX() + 0.6875f, blockEntity.getY() + 1.0625f, blockEntity.getZ() + 0.3125f, 0, 0.05, 0);
        level.addParticle(ParticleTypes.SMOKE, blockEntity.getX() + 0.6875f, blockEntity.getY() + 1.0625f, blockEntity.getZ() + 0.6875f, 0, 0.05, 0);
      }
    }
  }
}
