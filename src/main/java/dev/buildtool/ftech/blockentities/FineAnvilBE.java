/*
 * Holds the state of a crafting anvil: nine input slots, one result slot and a strike counter,
 * each written to NBT under its own key and read back the same way. Opening it creates an
 * AnvilMenu from a buffer that carries the block position.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.menus.AnvilMenu;
import dev.buildtool.ftech.recipes.FineAnvilInput;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FineAnvilBE extends BlockEntity2 implements MenuProvider {
	/**
	 * Nine ingredient slots, saved under "Inputs".
	 */
	public ItemHandler inputItems = new ItemHandler(9, this);
	public ItemHandler result = new ItemHandler(1, this);
	/**
	 * Strike count, persisted under "Struck" so it survives an unload.
	 */
	public int struck;
	/**
	 * Kept only in memory: neither saveAdditional nor loadAdditional touches it.
	 */
	public FineAnvilInput fineAnvilInput;
	
	public FineAnvilBE(BlockPos position, BlockState blockState) {
		super(FBlockEntities.ANVIL.get(), position, blockState);
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.put("Inputs", inputItems.serializeNBT(registries));
		tag.put("Result", result.serializeNBT(registries));
		tag.putInt("Struck", struck);
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		inputItems.deserializeNBT(registries, tag.getCompound("Inputs"));
		result.deserializeNBT(registries, tag.getCompound("Result"));
		struck = tag.getInt("Struck");
	}
	
	@Override
	public Component getDisplayName() {
		return Component.translatable("block.f_tech.anvil");
	}
	
	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// The menu receives the anvil's position through this buffer.
		FriendlyByteBuf friendlyByteBuf = Functions.emptyBuffer();
		friendlyByteBuf.writeBlockPos(getBlockPos());
		return new AnvilMenu(containerId, playerInventory, friendlyByteBuf);
	}
}
