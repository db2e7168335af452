/*
 * Mixer state made of one soluble item slot, a 1000-unit tank limited to water or brine source,
 * and a 5000-unit energy store whose second argument is the configured mixerConsumption. Changes
 * to the tank and to the energy store send SynchronizeFluid and SynchronizeEnergy packets to
 * players within text-readable distance. setFluid, setEnergy and setProgress apply such received
 * values directly. Tank, item, progress and energy are saved under separate keys; previousProgress
 * is not saved.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FFluids;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.ISynchronizeFluid;
import dev.buildtool.ftech.ISynchronizeProgress;
import dev.buildtool.ftech.menus.MixerMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeFluid;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.FluidContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class MixerBE extends BlockEntity2 implements MenuProvider, ISynchronizeProgress, ISynchronizeFluid, ISynchronizeEnergy {
	public ItemHandler soluble = new ItemHandler(1, this);
	/**
	 * Accepts only water or brine source. The change callback marks the entity dirty and, on the
	 * server, sends the new fluid as handler number 0.
	 */
	public FluidTank liquidTank = new FluidContainer(1000,
			fluidStack -> fluidStack.is(Fluids.WATER) || fluidStack.is(FFluids.BRINE_SOURCE), true, fluidContainer -> {
		setChanged();
		if (!level.isClientSide) PacketDistributor.sendToPlayersNear((ServerLevel) level, null, getX(), getY(), getZ(),
				Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE, new SynchronizeFluid(getBlockPos(), fluidContainer.getFluid(), 0));
	}) {
		@Override
		public FluidStack drain(int maxDrain, FluidAction action) {
			// Draining returns nothing while the tank holds water, so only brine can be pulled
			// out.
			if (liquidTank.getFluid().is(Fluids.WATER)) return FluidStack.EMPTY;
			return super.drain(maxDrain, action);
		}
	};
	/**
	 * progress is saved and loaded, while previousProgress is only set through setProgress.
	 */
	public int progress, previousProgress;
	/**
	 * The callback checks for ServerLevel, which also skips sending while the level is still null.
	 */
	public EnergyContainer energyStorage2 = new EnergyContainer(5000, FTech.mixerConsumption.get(), thisStorage -> {
		if (level instanceof ServerLevel serverLevel) PacketDistributor.sendToPlayersNear(serverLevel, null, getX(), getY(), getZ(),
				Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE, new SynchronizeEnergy(getBlockPos(), thisStorage.getEnergyStored()));
	});
	
	public MixerBE(BlockPos position, BlockState blockState) {
		super(FBlockEntities.MIXER.get(), position, blockState);
	}
	
	@Override
	public Component getDisplayName() {
		return Component.translatable("block.f_tech.mixer");
	}
	
	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		var byteBuf = Functions.emptyBuffer();
		byteBuf.writeBlockPos(getBlockPos());
		return new MixerMenu(containerId, playerInventory, byteBuf);
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.put("Tank", liquidTank.writeToNBT(registries, new CompoundTag()));
		tag.put("Item", soluble.serializeNBT(registries));
		tag.putInt("Progress", progress);
		tag.put("Energy", energyStorage2.serializeNBT(registries));
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		liquidTank.readFromNBT(registries, tag.getCompound("Tank"));
		soluble.deserializeNBT(registries, tag.getCompound("Item"));
		progress = tag.getInt("Progress");
		energyStorage2.deserializeNBT(registries, tag.getCompound("Energy"));
	}
	
	@Override
	public void setProgress(int progress, int previousProgress) {
		this.progress = progress;
		this.previousProgress = previousProgress;
	}
	
	@Override
	public void setFluid(FluidStack fluidStack, int handlerNumber) {
		liquidTank.setFluid(fluidStack);
	}
	
	@Override
	public void setEnergy(int energy) {
		energyStorage2.setEnergy(energy);
	}
}
