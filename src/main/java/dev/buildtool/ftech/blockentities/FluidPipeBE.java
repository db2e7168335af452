/*
 * Pushes fluid through networks of connected pipes. On each tick, work starts a depth-first walk
 * from this pipe. distributeFluids visits neighbouring pipes, guided by their checked flags, and
 * empties this pipe's tank into non-pipe fluid handlers next to any visited pipe. It also moves
 * fluid from the gathered sources into cached neighbour handlers. A pipe's checked flag is true
 * only while the walk is inside that pipe, and a configured recursion limit bounds the walk.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blocks.FluidPipe;
import dev.buildtool.satako.BlockEntity2;

import java.util.HashMap;
import java.util.HashSet;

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
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class FluidPipeBE extends BlockEntity2 {
	/**
	 * Visited marker for the recursive walks: it is set on entry and cleared on exit, so each tick
	 * starts with unmarked pipes.
	 */
	public boolean checked;
	/**
	 * Holds up to 1000 of any fluid and is saved under "Fluid tank".
	 */
	public FluidTank fluidTank = new FluidTank(1000, fluidStack -> true);
	/**
	 * Per-side neighbour handlers. When a side has no entry, distributeFluids looks that neighbour
	 * up directly each time instead.
	 */
	public HashMap<Direction, IFluidHandler> cachedFluidHandlers = new HashMap<>(6);

	public FluidPipeBE(BlockPos position, BlockState blockState) {
		super(FBlockEntities.FLUID_PIPE.get(), position, blockState);
	}
	
	public static void work(Level level, BlockPos blockPos, BlockState state, BlockEntity blockEntity) {
		FluidPipeBE fluidPipeBE = (FluidPipeBE) blockEntity;
		fluidPipeBE.checked = false;
		// The cached handlers seed the source set, and distributeFluids adds this pipe's own tank
		// to it.
		fluidPipeBE.distributeFluids(fluidPipeBE, fluidPipeBE, new HashSet<>(fluidPipeBE.cachedFluidHandlers.values()), 0);
		fluidPipeBE.checked = false;
	}

	/**
	 * Collects, depth-first, the fluid handlers on non-pipe blocks around a pipe and around every
	 * pipe reachable from it, skipping pipes already marked. The counter rises for each unmarked
	 * neighbouring pipe, and the walk stops descending once the counter reaches the configured
	 * limit.
	 */
	private static HashSet<IFluidHandler> findFluidHandlers(HashSet<IFluidHandler> fluidHandlers, FluidPipeBE fluidPipe, int recursionCount, Level level) {
		fluidPipe.checked = true;
		for (Direction direction: Direction.values()) {
			BlockPos side = fluidPipe.getBlockPos().relative(direction);
			assert level != null;
			BlockEntity blockEntity = level.getBlockEntity(side);
			if (blockEntity instanceof FluidPipeBE fluidPipeBE) {
				if (!fluidPipeBE.checked) {
					recursionCount++;
					if (recursionCount < FTech.recursionLimit.get())
						findFluidHandlers(fluidHandlers, fluidPipeBE, recursionCount, level);
				}
			} else {
				IFluidHandler potentialSource = level.getCapability(Capabilities.FluidHandler.BLOCK, side, direction.getOpposite());
				if (potentialSource != null) fluidHandlers.add(potentialSource);
			}
		}
		fluidPipe.checked = false;
		return fluidHandlers;
	}
	
	/**
	 * Recursion always calls this method on the same instance, so the fields used here belong to
	 * the pipe whose tick began the walk. proxy is the pipe currently being visited. The loop does
	 * work only while source's tank still holds fluid.
	 */
	private void distributeFluids(FluidPipeBE source, FluidPipeBE proxy, HashSet<IFluidHandler> fluidSources, int recursionCount) {
		proxy.checked = true;
		fluidSources.add(fluidTank);
		for (Direction direction: Direction.values()) {
			if (source.fluidTank.getFluidAmount() > 0) {
				IFluidHandler cachedFluidHandler = proxy.cachedFluidHandlers.get(direction);
				if (cachedFluidHandler == null) {
					assert level != null;
					BlockPos blockPos = proxy.getBlockPos().relative(direction);
					BlockEntity sideBE = level.getBlockEntity(blockPos);
					if (sideBE instanceof FluidPipeBE fluidPipeBE) {
						if (!fluidPipeBE.checked) {
							recursionCount++;
							// Reaching the limit abandons this proxy's remaining sides. checked is
							// cleared first so the pipe is not left marked.
							if (recursionCount >= FTech.recursionLimit.get()) {
								FTech.warning("Reached recursion limit in fluid distribution");
								proxy.checked = false;
								return;
							}
							distributeFluids(source, fluidPipeBE, fluidSources, recursionCount);
						}
					} else {
						IFluidHandler sideHandler = level.getCapability(Capabilities.FluidHandler.BLOCK, blockPos, direction.getOpposite());
						if (sideHandler != null) {
							// A simulated drain and then a simulated fill size the transfer, and
							// the executed drain takes only what was really inserted. For example,
							// with a rate of 50 and a neighbour with room for 20, 20 moves.
							FluidStack extracted = fluidTank.drain(FTech.fluidPipeTransferRate.get(), IFluidHandler.FluidAction.SIMULATE);
							int inserted = sideHandler.fill(extracted, IFluidHandler.FluidAction.SIMULATE);
							FluidStack actualInserted = new FluidStack(extracted.getFluid(), inserted);
							inserted = sideHandler.fill(actualInserted, IFluidHandler.FluidAction.EXECUTE);
							fluidTank.drain(new FluidStack(actualInserted.getFluid(), inserted), IFluidHandler.FluidAction.EXECUTE);
						}
					}
				} else fluidSources.forEach(fluidSource -> {
					// Skipping the handler itself keeps a handler from being drained into itself.
					if (fluidSource != cachedFluidHandler) {
						FluidStack extracted = fluidSource.drain(FTech.fluidPipeTransferRate.get(), IFluidHandler.FluidAction.SIMULATE);
						int inserted = cachedFluidHandler.fill(extracted, IFluidHandler.FluidAction.SIMULATE);
						FluidStack actualInserted = new FluidStack(extracted.getFluid(), inserted);
						inserted = cachedFluidHandler.fill(actualInserted, IFluidHandler.FluidAction.EXECUTE);
						fluidSource.drain(new FluidStack(actualInserted.getFluid(), inserted), IFluidHandler.FluidAction.EXECUTE);
					}
				});
			}
		}
		proxy.checked = false;
	}
	
	@Override
	public void onLoad() {
		super.onLoad();
		// Calls the block class's cacheFluidHandlers for this position once the entity is loaded.
		FluidPipe.cacheFluidHandlers(level, worldPosition);
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.put("Fluid tank", fluidTank.writeToNBT(registries, new CompoundTag()));
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		fluidTank.readFromNBT(registries, tag.getCompound("Fluid tank"));
	}
	
	@Override
	public void invalidateCapabilities() {
		super.invalidateCapabilities();
		// With the cached entries dropped, distributeFluids looks each side up directly.
		cachedFluidHandlers.clear();
	}
}
