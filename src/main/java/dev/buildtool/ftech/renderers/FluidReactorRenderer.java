/*
 * Extends the multiblock renderer base and only sets culling bounds that cover the fluid reactor.
 */
package dev.buildtool.ftech.renderers;

import dev.buildtool.ftech.blockentities.FluidReactorBE;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.world.phys.AABB;

public class FluidReactorRenderer extends MultiblockBERenderer<FluidReactorBE> {
    @Override
    public AABB getRenderBoundingBox(FluidReactorBE blockEntity) {
        // The box is centred one block in front of the facing and inflated by 1 to 3x3x3.
        // Extending it 4 upward makes it 3 by 7 by 3.
        return new AABB(blockEntity.getBlockPos().relative(blockEntity.getBlockState().getValue(BlockHorizontal.FACING)))
                       .inflate(1, 1, 1)
                       .expandTowards(0, 4, 0);
    }
}
