/*
 * Draws the tree harvester's working area as a translucent orange slab one block high in front of
 * the block, following its FACING property, when the area display is on. The culling box is
 * widened to that same region only while the area is shown and otherwise falls back to the
 * default.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.blockentities.TreeHarvesterBE;
import dev.buildtool.ftech.blocks.TreeHarvesterBlock;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.ClientMethods;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

public class TreeHarvesterRenderer implements BlockEntityRenderer<TreeHarvesterBE> {
    private static final ItemStack axe = new ItemStack(Items.DIAMOND_AXE);

    @Override
    public void render(TreeHarvesterBE pBlockEntity, float pPartialTick, PoseStack poseStack, MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay) {
        if (pBlockEntity.showWorkingArea) {
            BlockPos toHarvest = pBlockEntity.getBlockPos();
            Direction facing = pBlockEntity.getBlockState().getValue(TreeHarvesterBlock.FACING);
            int distance = pBlockEntity.width;
            // The area is width + 1 blocks on each horizontal side, e.g. width 4 gives a 5 by 5
            // slab.
            var area = new AABB(toHarvest).inflate(distance / 2d, 0, distance / 2d);
            // The slab is shifted width / 2 + 1 blocks along the facing; facing east with width 4
            // moves it 3 blocks on +X, and the other axis has step 0 so it stays put there.
            poseStack.translate(facing.getStepX() * distance / 2f + facing.getStepX(), 0, (float) (facing.getStepZ() * distance / 2) + facing.getStepZ());
            IntegerColor cl = Constants.ORANGE;
            ClientMethods.addBox(
                    pBuffer.getBuffer(RenderType.debugStructureQuads()),
                    poseStack.last().pose(),
                    0,
                    0,
                    0,
                    (float) area.getXsize(), 1f, (float) area.getZsize(),
                    cl.getRed(), cl.getGreen(), cl.getBlue(), 0.4f, true, .01f);
        }
    }

    @Override
    public AABB getRenderBoundingBox(TreeHarvesterBE blockEntity) {
        if (blockEntity.showWorkingArea) {
            BlockPos toHarvest = blockEntity.getBlockPos();
            Direction facing = blockEntity.getBlockState().getValue(TreeHarvesterBlock.FACING);
            // The culling box is centred width / 2 + 1 blocks ahead, like the drawn slab, and
            // inflated like the drawn area.
            BlockPos center = toHarvest.relative(facing, blockEntity.width / 2 + 1);
            return new AABB(center).inflate(blockEntity.width / 2d, 0, blockEntity.width / 2d);
        }
        // A hidden area needs no wider culling than the block's own default.
        return BlockEntityRenderer.super.getRenderBoundingBox(blockEntity);
    }
}
