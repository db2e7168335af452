/*
 * An energy accumulator tier that creates ACCUMULATOR2 block entities and reports three times the
 * parent's energy capacity.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class EnergyAccumulatorBlock2 extends EnergyAccumulatorBlock {
    public EnergyAccumulatorBlock2(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.ACCUMULATOR2.get().create(pos, state);
    }

    @Override
    protected int getEnergyCapacity() {
        // Scales whatever the parent returns, so a parent value of 100000 would give 300000 here.
        return super.getEnergyCapacity() * 3;
    }
}
