/*
 * Second accumulator tier: binds the shared accumulator logic to the ACCUMULATOR2 block entity
 * type and its translated name, with the capacity supplied by the caller.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

public class EnergyAccumulatorBE2 extends EnergyAccumulatorBE {
	public EnergyAccumulatorBE2(BlockPos position, BlockState blockState, int energyCapacity) {
		super(position, blockState, energyCapacity, FBlockEntities.ACCUMULATOR2.get());
	}
	
	@Override
	public Component getDisplayName() {
		return Component.translatable("block.f_tech.accumulator2");
	}
}
