/*
 * Opens a storage interface menu for the player. createMenu writes this block's position into a
 * fresh buffer and builds StorageInterfaceMenu from it, the same way the other machine block
 * entities build their menus. No other state is kept.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.menus.StorageInterfaceMenu;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class StorageInterfaceBE extends BlockEntity2 implements MenuProvider {
	public StorageInterfaceBE(BlockPos position, BlockState blockState) {
		super(FBlockEntities.STORAGE_INTERFACE.get(), position, blockState);
	}
	
	@Override
	public Component getDisplayName() {
		return Component.translatable("");
	}
	
	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		FriendlyByteBuf friendlyByteBuf = Functions.emptyBuffer();
		// The position is the only data written, so the menu has to find anything else it needs
		// from that position.
		friendlyByteBuf.writeBlockPos(this.getBlockPos());
		return new StorageInterfaceMenu(containerId, playerInventory, friendlyByteBuf);
	}
}
