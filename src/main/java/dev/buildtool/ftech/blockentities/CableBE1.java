/*
 * Cable block entity of type CABLE1 whose per-source transfer limit and storage capacity come from
 * the cable1TransferRate config value.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CableBE1 extends CableBlockEntity {
    public CableBE1(BlockPos position, BlockState blockState) {
        super(position, blockState, FBlockEntities.CABLE1.get(), FTech.cable1TransferRate.get());
    }
}
