/*
 * Holds a teleporter's name, owner, public flag and energy. The name, owner, public flag and
 * energy are saved to NBT. Energy is also carried into the dropped item through a data component
 * and restored when the block is placed. Energy changes are sent to nearby players through the
 * container's callback.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.TeleporterInfo;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

public class TeleporterBlockEntity extends BlockEntity2 implements ISynchronizeEnergy {
	/**
	 * Static, so one map is shared by every teleporter instance in every level. It is neither
	 * saved nor changed in this class.
	 */
	public static HashMap<String, BlockPos> publicTeleporters = new HashMap<>();
	/**
	 * Static and shared like publicTeleporters, keyed by UUID.
	 */
	public static HashMap<UUID, TeleporterInfo> privateTeleporters = new HashMap<>();
	/**
	 * Null until set. It is saved only when set, and loading leaves the current value when the key
	 * is missing.
	 */
	public UUID owner;
	public String name = "";
	
	/**
	 * Defaults to true, but loading reads false when the key is missing.
	 */
	public boolean isPublic = true;
	/**
	 * Capacity is 150,000, with the configured cable1TransferRate as the second argument. On the
	 * server only, the callback sends the stored energy to nearby players.
	 */
	public EnergyContainer energyStorage = new EnergyContainer(150_000, FTech.cable1TransferRate.get(), (
			energyContainer) -> {
		if (!this.level.isClientSide) {
			PacketDistributor.sendToPlayersNear((ServerLevel) this.level, null,
					this.getX(), this.getY(), this.getZ(),
					Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE,
					new SynchronizeEnergy(
							this.getBlockPos(),
							energyContainer.getEnergyStored()));
		}
	}
	);
	
	public TeleporterBlockEntity(BlockPos position, BlockState blockState) {
		super(FBlockEntities.TELEPORTER.get(), position, blockState);
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putString("Name", this.name);
		tag.put("Energy", this.energyStorage.serializeNBT(registries));
		if (owner != null) {
			tag.putUUID("Owner", this.owner);
		}
		tag.putBoolean("Public", this.isPublic);
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		this.name = tag.getString("Name");
		this.energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
		if (tag.contains("Owner")) {
			this.owner = tag.getUUID("Owner");
		}
		this.isPublic = tag.getBoolean("Public");
	}
	
	@Override
	public void setEnergy(int value) {
		this.energyStorage.setEnergy(value);
	}
	
	@Override
	protected void applyImplicitComponents(DataComponentInput componentInput) {
		super.applyImplicitComponents(componentInput);
		// Without the component, energy is set to 0.
		this.energyStorage.setEnergy(componentInput
				.getOrDefault(FDataComponents.ATTACHED_ENERGY.get(), new FDataComponents.AttachedEnergy(0))
				.energy());
	}
	
	@Override
	protected void collectImplicitComponents(DataComponentMap.Builder components) {
		super.collectImplicitComponents(components);
		components.set(FDataComponents.ATTACHED_ENERGY.get(),
				new FDataComponents.AttachedEnergy(this.energyStorage.getEnergyStored()));
	}
}
