/*
 * Stores energy in a block, pushes it into the six neighbouring blocks each tick and keeps clients
 * in step. The constructor builds the EnergyContainer with a callback that, on the server, sends
 * the stored amount to every player tracking the chunk. The static work ticker advances hue and
 * broadcasts it to nearby players. Then, on the server only, it moves energy into cables' cached
 * acceptors or into any neighbour exposing the energy capability. Stored energy and hue are
 * written to NBT, and energy also travels with the item through a data component.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.menus.AccumulatorMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeHue;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public abstract class EnergyAccumulatorBE extends BlockEntity2 implements MenuProvider, ISynchronizeEnergy {
	/**
	 * Colour phase used for display; work raises it by 0.003 every tick on both sides, so after
	 * 1000 ticks it has risen by 3, and the server also broadcasts it with SynchronizeHue.
	 */
	public float hue;
	public static final int BASE_CAPACITY = 300_000;
	
	public EnergyAccumulatorBE(BlockPos position, BlockState blockState,
							   int energyCapacity,
							   BlockEntityType<?> blockEntityType) {
		super(blockEntityType, position, blockState);
		// The transfer limit is twice the first-tier cable rate. The lambda is the storage's
		// change callback, and only the server sends SynchronizeEnergy; clients skip it.
		this.energyStorage = new EnergyContainer(energyCapacity,
												 FTech.cable1TransferRate.get() * 2,
												 thisStorage -> {
													 if (!level.isClientSide)
														 PacketDistributor.sendToPlayersTrackingChunk(
																 (ServerLevel)level,
																 new ChunkPos(this.getBlockPos()),
																 new SynchronizeEnergy(this.getBlockPos(), thisStorage.getEnergyStored()));
												 });
	}
	
	public EnergyContainer energyStorage;
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.put("Energy", energyStorage.serializeNBT(registries));
		tag.putFloat("Hue", hue);
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
		hue = tag.getFloat("Hue");
	}
	
	/**
	 * Ticker shared by both accumulator tiers; the cast assumes it is only attached to
	 * EnergyAccumulatorBE instances.
	 */
	public static void work(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity) {
		EnergyAccumulatorBE accumulator = (EnergyAccumulatorBE)blockEntity;
		accumulator.hue += 0.003f;
		// Clients return right after the hue step, so energy is only moved on the server.
		if (!level.isClientSide) {
			PacketDistributor.sendToPlayersNear((ServerLevel)level, null,
												   accumulator.getX(), accumulator.getY(), accumulator.getZ(),
												   Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE,
												   new SynchronizeHue(accumulator.hue, pos));
		} else
			return;
		
		for (Direction direction : Direction.values()) {
			// Rechecked for each side, so once the store is empty the remaining sides are skipped.
			if (accumulator.energyStorage.getEnergyStored() > 0) {
				BlockEntity sideBE = level.getBlockEntity(pos.relative(direction));
				if (sideBE instanceof CableBlockEntity cable) {
					for (IEnergyStorage energyStorage : cable.cachedEnergyAcceptors.values()) {
						// Only acceptors holding fewer units than the accumulator receive energy;
						// raw amounts are compared, not fill ratios.
						if (energyStorage != null && energyStorage.getEnergyStored() < accumulator.energyStorage.getEnergyStored()) {
							// Simulate first, then commit only what the neighbour accepted. If the
							// simulated extraction is 1000 and the neighbour takes 250, only 250
							// is extracted and received for real.
							int extracted = accumulator.energyStorage.extractEnergy(FTech.energyAccumulator1Rate.get(), true);
							int inserted  = energyStorage.receiveEnergy(extracted, true);
							if (inserted > 0) {
								accumulator.energyStorage.extractEnergy(inserted, false);
								energyStorage.receiveEnergy(inserted, false);
							}
						}
					}
				} else {
					// The neighbour is asked for its capability on the face that points back at
					// the accumulator.
					IEnergyStorage sideStorage = level.getCapability(Capabilities.EnergyStorage.BLOCK,
																	 pos.relative(direction), direction.getOpposite());
					if (sideStorage != null) {
						int extracted = accumulator.energyStorage.extractEnergy(FTech.energyAccumulator1Rate.get(), true);
						int inserted  = sideStorage.receiveEnergy(extracted, true);
						if (inserted > 0) {
							accumulator.energyStorage.extractEnergy(inserted, false);
							sideStorage.receiveEnergy(inserted, false);
						}
					}
				}
			}
		}
	}
	
	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// The menu receives this block's position through the buffer.
		FriendlyByteBuf buf = Functions.emptyBuffer();
		buf.writeBlockPos(this.getBlockPos());
		return new AccumulatorMenu(containerId, playerInventory, buf);
	}
	
	@Override
	public void setEnergy(int energy) {
		energyStorage.setEnergy(energy);
	}
	
	@Override
	protected void collectImplicitComponents(DataComponentMap.Builder components) {
		super.collectImplicitComponents(components);
		// The stored energy is copied onto the item, so a broken accumulator keeps its charge.
		// applyImplicitComponents restores it and uses 0 when the item has no such component.
		components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(energyStorage.getEnergyStored()));
	}
	
	@Override
	protected void applyImplicitComponents(DataComponentInput componentInput) {
		super.applyImplicitComponents(componentInput);
		energyStorage.setEnergy(
				componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY.get(), new FDataComponents.AttachedEnergy(0))
				.energy()
								);
	}
}
