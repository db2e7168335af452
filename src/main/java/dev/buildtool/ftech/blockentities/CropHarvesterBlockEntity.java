/*
 * Holds a crop harvester's state: a 27-slot item handler, an energy container, a work delay and an
 * eject flag, all saved to and loaded from NBT. It also opens a menu that is built from the block
 * position. Whenever the energy container invokes its callback, the stored amount is sent to
 * nearby players. setEnergy and setEject are the ISynchronizeEnergy and ItemEjector hooks that
 * write into these fields.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.menus.CropHarvesterMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class CropHarvesterBlockEntity extends BlockEntity2 implements MenuProvider, ISynchronizeEnergy,
															  ItemEjector {
	/**
	 * Neither this nor showWorkArea is written by saveAdditional, so both start at their defaults
	 * whenever the block entity is loaded.
	 */
	public int nextPosition;
	public int delay = 15;
	public ItemHandler items = new ItemHandler(27, this);
	public boolean ejectItems;
	/**
	 * 10e3 is a double literal, so the cast yields 10000. The callback receives the container
	 * itself and reports its stored energy.
	 */
	public EnergyContainer energyStorage2 = new EnergyContainer((int) 10e3,
																FTech.cropHarvesterConsumption.get(),
																thisStorage -> {
																	// Only the server sends. On the client the cast to
																	// ServerLevel would fail. The payload goes to
																	// players within 7 blocks of this block's
																	// coordinates, with no player excluded.
																	if (!level.isClientSide)
																		PacketDistributor.sendToPlayersNear(
																				(ServerLevel) level,
																				null,
																				getX(), getY(), getZ(), 7,
																				new SynchronizeEnergy(
																						getBlockPos(),
																						thisStorage.getEnergyStored()));
																});
	public boolean showWorkArea;

	public CropHarvesterBlockEntity(BlockPos pos, BlockState blockState)
	{
		super(FBlockEntities.CROP_HARVESTER.get(), pos, blockState);
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries)
	{
		super.saveAdditional(tag, registries);
		tag.put("Energy", energyStorage2.serializeNBT(registries));
		tag.putInt("Delay", delay);
		tag.put("Items", items.serializeNBT(registries));
		tag.putBoolean("Eject", ejectItems);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries)
	{
		super.loadAdditional(tag, registries);
		energyStorage2.deserializeNBT(registries, tag.getCompound("Energy"));
		// getInt returns 0 for a missing key, so a tag without "Delay" leaves delay at 0, not the
		// field's default of 15.
		delay = tag.getInt("Delay");
		items.deserializeNBT(registries, tag.getCompound("Items"));
		ejectItems = tag.getBoolean("Eject");
	}


	@Override
	public Component getDisplayName()
	{
		return Component.translatable("f_tech.crop.harvester");
	}

	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerID, Inventory inventory, Player player)
	{
		// The menu is constructed from a buffer holding only the block position, which is the same
		// data shape it reads when built from network data.
		var buf = Functions.<RegistryFriendlyByteBuf>emptyBuffer();
		buf.writeBlockPos(getBlockPos());
		return new CropHarvesterMenu(containerID, inventory, buf);
	}

	@Override
	public void setEnergy(int energy)
	{
		energyStorage2.setEnergy(energy);
	}

	@Override
	public void setEject(boolean eject)
	{
		this.ejectItems = eject;
	}
}
