/*
 * Extends the multiblock renderer base and only sets culling bounds that cover the fine blast
 * furnace.
 */
package dev.buildtool.ftech.renderers;

import dev.buildtool.ftech.blockentities.FineBlastFurnace;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.world.phys.AABB;

public class FineBlastFurnaceRenderer extends MultiblockBERenderer<FineBlastFurnace> {
    
    @Override
    public AABB getRenderBoundingBox(FineBlastFurnace blockEntity) {
        // The box is centred one block behind the facing and inflated by 2 to 5x5x5. Stretching it
        // 6 upward gives 5 wide, 11 tall and 5 deep.
        return new AABB(blockEntity.getBlockPos()
                                .relative(blockEntity.getBlockState()
                                        .getValue(BlockHorizontal.FACING)
                                        .getOpposite()))
                       .inflate(2)
                       .expandTowards(0, 6, 0);
    }
}
