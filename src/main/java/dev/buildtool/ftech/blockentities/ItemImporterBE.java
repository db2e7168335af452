/*
 * Moves items from the inventory behind the block (opposite its FACING) to the inventory in front
 * of it. A 27-slot filter handler can limit the move to item types that appear in it. The static
 * work method is the ticker: it counts delay down and acts only on the tick it reaches zero, then
 * resets it from the configured delay. The extraction side and the filters are saved and loaded
 * together. On the server, setLevel broadcasts the block's facing to all players.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blocks.ItemImporterBlock;
import dev.buildtool.ftech.menus.ItemExtractorMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemExtractor;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeFunctions;
import dev.buildtool.satako.NeoforgeMethods;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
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
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class ItemImporterBE extends BlockEntity2 implements MenuProvider {
	/**
	 * Face of the input block whose item capability is queried. saveAdditional calls ordinal() on
	 * it, so it must be set before the entity is first saved.
	 */
	public Direction extractionSide;
	/**
	 * Ticks left before the next transfer attempt. With a configured delay of 5 the countdown goes
	 * 5, 4, 3, 2, 1, 0, so an attempt happens every sixth tick.
	 */
	private int delay;
	/**
	 * When every filter slot is empty, items of any type are moved in bulk. Otherwise only item
	 * types matching a filter stack are moved.
	 */
	public ItemHandler filters = new ItemHandler(27, this);
	
	public ItemImporterBE(BlockPos position, BlockState blockState) {
		super(FBlockEntities.ITEM_EXTRACTOR.get(), position, blockState);
	}
	
	public static void work(Level level, BlockPos pos, BlockState blockState, BlockEntity blockEntity) {
		ItemImporterBE extractor = (ItemImporterBE) blockEntity;
		// Both the input and output capabilities must exist. If either is missing nothing moves,
		// but the delay is still reset below.
		if (extractor.delay == 0) {
			Direction faces = blockState.getValue(ItemImporterBlock.FACING);
			BlockPos inputPos = pos.relative(faces.getOpposite());
			IItemHandler input = level.getCapability(Capabilities.ItemHandler.BLOCK, inputPos, extractor.extractionSide);
			if (input != null) {
				BlockPos outputPos = pos.relative(faces);
				IItemHandler output = level.getCapability(Capabilities.ItemHandler.BLOCK, outputPos, faces.getOpposite());
				if (output != null) {
					if (extractor.filters.isEmpty())
						NeoforgeMethods.transferItems(input, output, FTech.itemExtractorSpeed.get());
					else
						for (int i = 0; i < input.getSlots(); i++) {
							// Each input slot is compared with the filter stacks in order. The
							// break after the first match means a slot is handled at most once per
							// attempt, even if several filters match it.
							ItemStack next = input.getStackInSlot(i);
							for (ItemStack item : extractor.filters.getItems())
								if (Functions.areItemTypesEqual(next, item)) {
									// Up to itemExtractorSpeed items are only simulated out of the
									// slot first. The real extraction, using the simulated count,
									// runs only when insertItem reports success for a copy of
									// them.
									var extract = input.extractItem(i, FTech.itemExtractorSpeed.get(), true);
									if (!extract.isEmpty()) {
										boolean inserted = NeoforgeFunctions.insertItem(output, extract.copy());
										if (inserted) input.extractItem(i, extract.getCount(), false);
									}
									break;
								}
						}
				}
			}
			// Reset whether or not anything moved, so a blocked machine still waits the full delay
			// between tries.
			extractor.delay = FTech.itemExtractorDelay.get();
		} else extractor.delay--;
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("Extraction side", extractionSide.ordinal());
		tag.put("Filters", filters.serializeNBT(registries));
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// The side is stored as its Direction ordinal. A missing key reads as 0, the first
		// Direction constant.
		extractionSide = Direction.values()[tag.getInt("Extraction side")];
		filters.deserializeNBT(registries, tag.getCompound("Filters"));
	}
	
	@Override
	public Component getDisplayName() {
		return Component.translatable("f_tech.item.extractor");
	}
	
	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// The menu is built from a buffer that carries only this block's position.
		var byteBuf = Functions.emptyBuffer();
		byteBuf.writeBlockPos(getBlockPos());
		return new ItemExtractorMenu(containerId, playerInventory, byteBuf);
	}
	
	@Override
	public void setLevel(Level level) {
		super.setLevel(level);
		// Runs only on the server. Every player receives this position and the current FACING when
		// the level is assigned.
		if (!level.isClientSide) PacketDistributor.sendToAllPlayers(new SynchronizeItemExtractor(getBlockPos(),
				getBlockState().getValue(ItemImporterBlock.FACING)));
	}
}
