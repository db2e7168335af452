/*
 * When showWorkArea is on, the crop harvester's field is outlined as a translucent orange box in
 * front of the block. The culling bounds are enlarged to the same area so the box stays visible.
 * The direction comes from the tree harvester block's FACING property, so the harvester's block
 * state has to include it.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.blockentities.CropHarvesterBlockEntity;
import dev.buildtool.ftech.blocks.TreeHarvesterBlock;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.ClientMethods;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class CropHarvesterRenderer implements BlockEntityRenderer<CropHarvesterBlockEntity> {
    
    @Override
    public void render(CropHarvesterBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (blockEntity.showWorkArea) {
            BlockPos harvesterPos = blockEntity.getBlockPos();
            Direction direction = blockEntity.getBlockState().getValue(TreeHarvesterBlock.FACING);
            int distance = 8;
            // This box supplies only the dimensions: a unit box grown by 4 on x and z spans 9 by 1
            // by 9.
            AABB aabb = new AABB(harvesterPos).inflate(distance / 2.0D, 0.0D, distance / 2.0D);
            // The offset equals step * 8 / 2 + step per axis. Facing north, for example, moves z
            // by -4 - 1 = -5. The z term uses integer division, which still gives 4 here.
            poseStack.translate(direction.getStepX() * distance / 2.0F + direction.getStepX(), 0, direction.getStepZ() * distance / 2 + direction.getStepZ());
            IntegerColor color = Constants.ORANGE;
            // The box is drawn one block tall with alpha 0.4 from the translated origin.
            ClientMethods.addBox(bufferSource.getBuffer(RenderType.debugStructureQuads()), poseStack.last().pose(), 0, 0, 0, (float) aabb.getXsize(), 1.0f, (float) aabb.getZsize(), color.getRed(), color.getGreen(), color.getBlue(), 0.4f, true, 0.01f);
        }
    }
    
    @Override
    public AABB getRenderBoundingBox(CropHarvesterBlockEntity blockEntity) {
        if (blockEntity.showWorkArea) {
            BlockPos harvesterPos = blockEntity.getBlockPos();
            Direction facing = blockEntity.getBlockState().getValue(TreeHarvesterBlock.FACING);
            
            // Culling bounds are centred 5 blocks ahead, like the drawn box, and span 9 x 1 x 9.
            BlockPos center = harvesterPos.relative(facing, 5);
            return (new AABB(center)).inflate(4, 0, 4);
        }
        
        return BlockEntityRenderer.super.getRenderBoundingBox(blockEntity);
    }
}
