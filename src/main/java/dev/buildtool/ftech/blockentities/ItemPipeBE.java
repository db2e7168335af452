/*
 * Item pipe that holds one stack and, every configured number of ticks, tries to push it into
 * inventories next to the pipes listed in connectedPipes. insertionMap switches each of the six
 * sides on or off, and ignoredInsertionDirections excludes further sides. Both checks are applied
 * to this pipe's sides and to each connected pipe's sides. work counts operationDelay down, runs
 * distributeItems at zero, clears checked and resets the delay. onLoad calls
 * ItemPipeBlock.cachePipePositions for this position. Saving covers side flags, delay, the held
 * item and ignored directions, but not connectedPipes or itemHandlerCache.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blocks.ItemPipeBlock;
import dev.buildtool.ftech.menus.ItemPipeMenu;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

import oshi.util.tuples.Pair;

public class ItemPipeBE extends BlockEntity2 implements MenuProvider {
	/**
	 * The constructor enables all six sides. loadAdditional overwrites every side, and a missing
	 * key reads as false.
	 */
	public HashMap<Direction, Boolean> insertionMap = new HashMap<>(6);
	public final ItemHandler item = new ItemHandler(1, this);
	/**
	 * Saved under "Delay", so a partly run countdown carries over a reload.
	 */
	int operationDelay;
	public boolean checked;
	public EnumSet<Direction> ignoredInsertionDirections = EnumSet.noneOf(Direction.class);
	/**
	 * Positions searched for target inventories. An entry that no longer holds an ItemPipeBE is
	 * logged and skipped.
	 */
	public HashSet<BlockPos> connectedPipes = new HashSet<>(30);
	public HashMap<BlockPos, Pair<Direction, IItemHandler>> itemHandlerCache = new HashMap<>(100);
	
	public ItemPipeBE(BlockPos pos, BlockState blockState) {
		super(FBlockEntities.ITEM_PIPE.get(), pos, blockState);
		insertionMap.put(Direction.UP, true);
		insertionMap.put(Direction.DOWN, true);
		insertionMap.put(Direction.EAST, true);
		insertionMap.put(Direction.WEST, true);
		insertionMap.put(Direction.NORTH, true);
		insertionMap.put(Direction.SOUTH, true);
	}
	
	public static void work(Level level, BlockPos pos, BlockState blockState, BlockEntity blockEntity) {
		ItemPipeBE pipeBE = (ItemPipeBE) blockEntity;
		if (pipeBE.operationDelay == 0) {
			pipeBE.distributeItems();
			pipeBE.checked = false;
			pipeBE.operationDelay = FTech.itemPipeDelay.get();
		} else pipeBE.operationDelay--;
	}
	
	/**
	 * This pipe's own enabled sides only gate the search: the same connected pipes are scanned
	 * again for each such side. The method returns as soon as one handler takes the whole stack.
	 */
	private void distributeItems() {
		ItemStack containedItems = item.getStackInSlot(0);
		if (!containedItems.isEmpty())
			for (Direction direction : Direction.values())
				if (insertionMap.get(direction) && !ignoredInsertionDirections.contains(direction))
					for (BlockPos connectedPipePos : connectedPipes) {
						BlockEntity blockEntity = level.getBlockEntity(connectedPipePos);
						if (blockEntity instanceof ItemPipeBE connectedPipe) {
							for (Direction d : Direction.values())
								if (connectedPipe.insertionMap.get(d) && !connectedPipe.ignoredInsertionDirections.contains(d)) {
									// The neighbour in direction d is queried on its face that
									// points back at the connected pipe.
									IItemHandler handlerOnSide = level.getCapability(Capabilities.ItemHandler.BLOCK, connectedPipePos.relative(d), d.getOpposite());
									if (handlerOnSide != null) if (insertItems(handlerOnSide, containedItems)) return;
								}
						} else FTech.debug("Not an item pipe at {} {} {}", connectedPipePos.getX(), connectedPipePos.getY(), connectedPipePos.getZ());
					}
	}
	
	/**
	 * Slots are tried in order. If a simulated insert leaves nothing, the whole stack fits: a copy
	 * is inserted, the held stack is emptied, and the method returns true. Otherwise the real
	 * insert still runs and the held count drops to the remainder. For example, 64 items offered
	 * to a slot with room for 10 leave 54 for the next slot. The method returns false if items
	 * remain after the last slot; the items already placed stay placed.
	 */
	private static boolean insertItems(IItemHandler handlerOnSide, ItemStack containedItems) {
		for (int i = 0; i < handlerOnSide.getSlots(); i++) {
			ItemStack inserted = handlerOnSide.insertItem(i, containedItems, true);
			if (inserted.isEmpty()) {
				handlerOnSide.insertItem(i, containedItems.copy(), false);
				// Shrinking by the full count leaves the held stack empty.
				containedItems.shrink(containedItems.getCount());
				return true;
			} else containedItems.setCount(handlerOnSide.insertItem(i, containedItems.copy(), false).getCount());
		}
		return false;
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		// One boolean per side, keyed by the side's ordinal.
		insertionMap.forEach((direction, aBoolean) -> tag.putBoolean("Insertion state #" + direction.ordinal(), aBoolean));
		tag.putInt("Delay", operationDelay);
		tag.put("Items", item.serializeNBT(registries));
		// Ignored sides are written as numbered keys plus a count. loadAdditional reads the count
		// to know how many numbered keys to read back.
		var i = 0;
		for (Direction ignoredInsertionDirection : ignoredInsertionDirections)
			tag.putInt("Ignored insertion dir #" + i++, ignoredInsertionDirection.ordinal());
		tag.putInt("Ignored directions", ignoredInsertionDirections.size());
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		for (Direction direction : Direction.values())
			insertionMap.put(direction, tag.getBoolean("Insertion state #" + direction.ordinal()));
		item.deserializeNBT(registries, tag.getCompound("Items"));
		operationDelay = tag.getInt("Delay");
		for (var i = 0; i < tag.getInt("Ignored directions"); i++)
			ignoredInsertionDirections.add(Direction.values()[tag.getInt("Ignored insertion dir #" + i)]);
	}
	
	@Override
	public Component getDisplayName() {
		return Component.translatable("f_tech.item.pipe");
	}
	
	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// Here the empty buffer is wrapped in a FriendlyByteBuf before the block position is
		// written. The menu receives only that position.
		var byteBuf = new FriendlyByteBuf(Functions.emptyBuffer());
		byteBuf.writeBlockPos(getBlockPos());
		return new ItemPipeMenu(containerId, playerInventory, byteBuf);
	}
	
	@Override
	public void onLoad() {
		super.onLoad();
		ItemPipeBlock.cachePipePositions(level, getBlockPos());
	}
}
