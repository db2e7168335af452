/*
 * Holds a connection flag for each of the six faces of a redstone cable. Every face starts
 * connected, and the flags are saved under "Connection #" plus the direction ordinal.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.satako.BlockEntity2;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class RedstoneCableBE extends BlockEntity2 {
	
	/**
	 * One entry per Direction, filled by the constructor and by loadAdditional.
	 */
	public HashMap<Direction, Boolean> connections = new HashMap<>();
	public boolean checked;
	
	public RedstoneCableBE(BlockPos position, BlockState blockState) {
		super(FBlockEntities.REDSTONE_CABLE.get(), position, blockState);
		for(Direction direction : Direction.values()) {
			this.connections.put(direction, true);
		}
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		this.connections.forEach((direction, integer) -> {
			tag.putBoolean("Connection #" + direction.ordinal(), integer);
		});
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		for(Direction direction : Direction.values()) {
			// A missing key reads as false, so a face absent from saved data loads as disconnected
			// rather than keeping the constructor's default of true.
			boolean connection = tag.getBoolean("Connection #" + direction.ordinal());
			this.connections.put(direction, connection);
		}
	}
}
