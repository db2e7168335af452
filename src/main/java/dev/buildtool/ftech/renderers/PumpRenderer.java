/*
 * Outlines, while the pump's area display is on, the horizontal region around the first non-pipe
 * block below the pump as a translucent orange slab one block high. Both methods find that block
 * the same way, stepping down while the state equals the pump pipe's default state, and the
 * culling box is grown vertically so it reaches from the slab up to the pump.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.blockentities.PumpBlockEntity;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.ClientMethods;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class PumpRenderer implements BlockEntityRenderer<PumpBlockEntity> {
    @Override
    public void render(PumpBlockEntity pBlockEntity, float pPartialTick, PoseStack poseStack, MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay) {
        if (pBlockEntity.showArea) {
            var l = pBlockEntity.getLevel();
            assert l != null;
            var blockBellow = pBlockEntity.getBlockPos().relative(Direction.DOWN);
            var bellow = pBlockEntity.getBlockPos().relative(Direction.DOWN);
            var belowBlockState = l.getBlockState(bellow);
            // follow the pump pipe down to the first non-pipe block
            while (belowBlockState == FBlocks.PUMP_PIPE.get().defaultBlockState()) {
                belowBlockState = l.getBlockState(bellow.below());
                bellow = bellow.below();
            }
            // The area spans 1 + 2 × operationRange blocks on X and Z, so a range of 3 draws a 7
            // by 7 slab; its Y offset is negative, e.g. -3 when two pipe blocks sit below the
            // pump.
            var area = new AABB(bellow).inflate(pBlockEntity.operationRange, 0, pBlockEntity.operationRange);
            IntegerColor cl = Constants.ORANGE;
            ClientMethods.addBox(
                    pBuffer.getBuffer(RenderType.debugStructureQuads()),
                    poseStack.last().pose(),
                    0, (float) bellow.subtract(pBlockEntity.getBlockPos()).getY(), 0,
                    (float) area.getXsize(), 1f, (float) area.getZsize(),
                    cl.getRed(), cl.getGreen(), cl.getBlue(), 0.4f, true, .001f);
        }

    }

    @Override
    public AABB getRenderBoundingBox(PumpBlockEntity blockEntity) {
        var l = blockEntity.getLevel();
        assert l != null;
        var blockBellow = blockEntity.getBlockPos().relative(Direction.DOWN);
        var bellow = blockEntity.getBlockPos().relative(Direction.DOWN);
        var belowBlockState = l.getBlockState(bellow);
        while (belowBlockState == FBlocks.PUMP_PIPE.get().defaultBlockState()) {
            belowBlockState = l.getBlockState(bellow.below());
            bellow = bellow.below();
        }
        // Inflating vertically by the pump-to-slab height makes the box cover both; with the slab
        // 3 below, it runs from 6 below the pump to the top of the pump block.
        var area = new AABB(bellow).inflate(blockEntity.operationRange, blockEntity.getBlockPos().subtract(bellow).getY(), blockEntity.operationRange);
        return area;
    }
}
