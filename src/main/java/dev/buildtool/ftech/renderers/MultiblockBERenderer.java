/*
 * Renders a placement preview for a multiblock. FTechClient.previews is keyed by this block
 * entity's position and maps world positions to the block states the structure needs; without an
 * entry, nothing is drawn.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.FTechClient;
import dev.buildtool.ftech.blockentities.MultiBlockBlockEntity;

import java.util.HashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class MultiblockBERenderer<M extends MultiBlockBlockEntity> implements BlockEntityRenderer<M> {
  public MultiblockBERenderer() {

  }
  @Override
  public void render(M blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    BlockPos blockEntityPos = blockEntity.getBlockPos();
    HashMap<BlockPos, BlockState> previewBlocks = FTechClient.previews.get(blockEntityPos);
    if (previewBlocks != null) {
      poseStack.pushPose();
      // Subtracting the block entity's position makes the pose world-based, so each preview
      // position can be reached with a direct translation.
      poseStack.translate(-blockEntityPos.getX(), -blockEntityPos.getY(), -blockEntityPos.getZ());
      previewBlocks.forEach((blockPos, blockState) -> {
        poseStack.translate(blockPos.getX(), blockPos.getY(), blockPos.getZ());
        BlockState existing = blockEntity.getLevel().getBlockState(blockPos);
        // An empty position gets a ghost of the wanted state, and a different block in the way
        // gets the red marker. A matching block, or an empty preview state, draws nothing.
        if (existing.isEmpty()) {
          FTechClient.renderBlock(blockState, poseStack, bufferSource);
        } else if (!blockState.isEmpty() && !existing.is(blockState.getBlock())) {
          FTechClient.renderRed(poseStack, bufferSource);
        }
        // All entries share one pushed pose, so translating back restores the world-based pose
        // before the next entry.
        poseStack.translate(-blockPos.getX(), -blockPos.getY(), -blockPos.getZ());
      });

      poseStack.popPose();
    }
  }
}
