/*
 * Moves fluid from the block behind the extractor into the block it faces. work is called on each
 * tick and tries a transfer once every 16 ticks. Only the amount both sides accept is moved, and
 * the countdown is saved so the timing carries over a reload.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blocks.FluidExtractor;
import dev.buildtool.satako.BlockEntity2;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class FluidExtractorBE extends BlockEntity2 {
	private int delay;
	
	public FluidExtractorBE(BlockPos position, BlockState blockState) {
		super(FBlockEntities.FLUID_EXTRACTOR.get(), position, blockState);
	}
	
	public static void work(Level level, BlockPos blockPos, BlockState state, BlockEntity blockEntity) {
		FluidExtractorBE extractor = (FluidExtractorBE) blockEntity;
		// Countdown: after each attempt delay becomes 15 and then drops by one per tick, so an
		// attempt happens every 16th tick.
		if (extractor.delay == 0) {
			Direction direction = state.getValue(FluidExtractor.FACING);
			BlockPos side = blockPos.relative(direction.getOpposite());
			// The source lies opposite the facing, and the face it turns toward the extractor is
			// direction itself.
			IFluidHandler fluidHandler = level.getCapability(Capabilities.FluidHandler.BLOCK, side, direction);
			if (fluidHandler != null) {
				BlockPos opposite = blockPos.relative(direction);
				IFluidHandler target = level.getCapability(Capabilities.FluidHandler.BLOCK, opposite, direction.getOpposite());
				if (target != null) {
					// Simulating both sides first limits the real drain to what the target takes.
					// With a transfer rate of 100 and a target that accepts 40, only 40 is drained
					// and filled.
					FluidStack extracted = fluidHandler.drain(FTech.fluidExtractorTransferRate.get(), IFluidHandler.FluidAction.SIMULATE);
					int inserted = target.fill(extracted, IFluidHandler.FluidAction.SIMULATE);
					if (inserted > 0) {
						extracted = fluidHandler.drain(inserted, IFluidHandler.FluidAction.EXECUTE);
						target.fill(extracted, IFluidHandler.FluidAction.EXECUTE);
					}
				}
			}
			// The delay is reset even when no handler was found, so a missing neighbour is checked
			// again only 16 ticks later.
			extractor.delay = 15;
		} else extractor.delay--;
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("Delay", delay);
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		delay = tag.getInt("Delay");
	}
}
