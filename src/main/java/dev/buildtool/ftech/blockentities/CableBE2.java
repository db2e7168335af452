/*
 * Same as CableBE1, but of type CABLE2 with double the configured cable1 rate, so 100 becomes 200.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CableBE2 extends CableBlockEntity {
    public CableBE2(BlockPos position, BlockState blockState) {
        super(position, blockState, FBlockEntities.CABLE2.get(), FTech.cable1TransferRate.get() * 2);
    }
}
