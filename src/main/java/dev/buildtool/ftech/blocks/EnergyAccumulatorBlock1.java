/*
 * An energy accumulator tier whose only change from its parent is that each placed block gets a
 * block entity of the ACCUMULATOR1 type from FBlockEntities.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class EnergyAccumulatorBlock1 extends EnergyAccumulatorBlock {
    public EnergyAccumulatorBlock1(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.ACCUMULATOR1.get().create(pos, state);
    }
}
