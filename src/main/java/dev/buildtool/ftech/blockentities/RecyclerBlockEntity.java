/*
 * Runs a recycler machine that breaks one input item into several output stacks chosen by a
 * recipe, driven each tick by the static work method. Each tick work copies the input slot into
 * the recipe input and looks up a matching recipe, then counts remainingTime down. At zero it puts
 * all results into the nine output slots and takes energy only if everything fits, otherwise it
 * takes back what was already inserted. State is sent to nearby players, the block's ACTIVE
 * property follows the working flag, and outputs can be pushed into a neighbour. Inventories,
 * energy, per-face access and the eject flag are saved in NBT.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.blocks.RecyclerBlock;
import dev.buildtool.ftech.menus.RecyclerMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeRecycler;
import dev.buildtool.ftech.recipes.RecyclerRecipeInput;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class RecyclerBlockEntity extends BlockEntity2 implements MenuProvider, ConfigurableItemHandlerAccess,
		ItemEjector, ISynchronizeEnergy {
	/**
	 * One slot. Its stack is the only thing matched against recipes, and one item is taken from it
	 * per successful recycling.
	 */
	public ItemHandler input = new ItemHandler(1, this);
	/**
	 * Nine slots that take all results of one recycling. A recycling goes ahead only if every
	 * result stack fits here.
	 */
	public ItemHandler outputs = new ItemHandler(9, this);
	/**
	 * When true, work pushes output contents to the first neighbour that has an item handler,
	 * looking only at faces mapped to outputs.
	 */
	public boolean ejectItems;
	public boolean working;
	/**
	 * Value of working at the end of the previous tick, so work can send a sync packet when the
	 * flag changes.
	 */
	public boolean prevWorking;
	/**
	 * Per-face choice between input and outputs. The constructor maps DOWN to outputs and the
	 * other five faces to input. setAccess and loadAdditional can change this.
	 */
	public HashMap<Direction, ItemHandler> handlerMap = new HashMap<>(6);
	/**
	 * The callback receives this container and, on the server only, sends its stored energy to
	 * players near the block.
	 */
	public EnergyContainer energyStorage =
			new EnergyContainer(10000, 100, FTech.recyclerConsumption.get(),
					thisStorage -> {
						if (!level.isClientSide) {
							PacketDistributor.sendToPlayersNear((ServerLevel) level, null, getX(), getY(), getZ(),
									Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE,
									new SynchronizeEnergy(this.getBlockPos(), thisStorage.getEnergyStored()));
						}
					}
			);
	/**
	 * Ticks left before the next recycling. It drops by one each tick while a recipe matches and
	 * goes back to 80 after a successful recycling.
	 */
	public int remainingTime = 80;
	/**
	 * Reused every tick; work only ever sets slot 0, from the input slot.
	 */
	public RecyclerRecipeInput recipeInput = new RecyclerRecipeInput(new ArrayList<>(9));

	public RecyclerBlockEntity(BlockPos position, BlockState blockState) {
		super(FBlockEntities.RECYCLER.get(), position, blockState);
		handlerMap.put(Direction.UP, input);
		handlerMap.put(Direction.EAST, input);
		handlerMap.put(Direction.WEST, input);
		handlerMap.put(Direction.SOUTH, input);
		handlerMap.put(Direction.NORTH, input);
		handlerMap.put(Direction.DOWN, outputs);
	}

	/**
	 * Casts level to ServerLevel without checking, so it must only run on the server. The sync
	 * packets use a radius of 50.
	 */
	public static void work(Level level, BlockPos pos, BlockState blockState, BlockEntity blockEntity) {
		RecyclerBlockEntity recycler = (RecyclerBlockEntity) blockEntity;
		recycler.recipeInput.setItem(0,
				recycler.input.getStackInSlot(0));
		level.getRecipeManager().getRecipeFor(FRecipes.RECYCLER_RECIPE_TYPE.get(),
				recycler.recipeInput,
				level).ifPresentOrElse(recipeHolder -> {
			// Starting from 80, eighty ticks bring the timer to 0, and the next tick attempts the
			// recycling. If the attempt fails, the timer stays at 0 and it is tried again every
			// tick.
			if (recycler.remainingTime == 0) {
				// Fresh stacks built from item and count alone, so inserting them cannot change
				// the recipe's own output stacks.
				List<ItemStack> results = recipeHolder.value().outputs.stream()
						.map(stack -> new ItemStack(stack.getItem(), stack.getCount())).toList();
				List<ItemStack> inserted = new ArrayList<>(9);
				// A simulated draw. Recycling goes ahead only if the full consumption is
				// available. For example, if 20 is needed and 15 is stored, extracted is 15 and
				// the tick does nothing.
				int extracted = recycler.energyStorage.extractEnergy(FTech.recyclerConsumption.get(), true);
				if (extracted == FTech.recyclerConsumption.get()) {
					recycler.working = true;
					boolean canPut = true;
					for (ItemStack result : results) {
						// A real insert. If a result only partly fits, for example 5 items with 2
						// left over, the 3 that went in are recorded so they can be taken back.
						ItemStack remainder = Functions.insertItemStacked(recycler.outputs, result, false);
						if (!remainder.isEmpty()) {
							if (remainder.getCount() < result.getCount())
								inserted.add(result.copyWithCount(result.getCount() - remainder.getCount()));
							canPut = false;
							break;
						} else {
							inserted.add(result.copy());
						}
					}
					// Undo every recorded insert, so outputs are left as they were before this
					// attempt.
					if (!canPut) {
						// take back the results already inserted
						inserted.forEach(itemStack ->
								Functions.extractItems(recycler.outputs, itemStack, false));
						recycler.working = false;
					} else {
						// Every result fit, so consume one input item and the energy, then restart
						// the 80-tick countdown.
						recycler.input.extractItem(0, 1, false);
						recycler.energyStorage.extractEnergy(extracted, false);
						recycler.remainingTime = 80;
					}
				}
			} else {
				recycler.remainingTime--;
				recycler.working = true;
				// UPDATE_CLIENTS sends the state change to clients without notifying neighbours.
				level.setBlock(pos, blockState.setValue(RecyclerBlock.ACTIVE, true), Block.UPDATE_CLIENTS);
			}
			// Sent every tick while a recipe matches, keeping the client's timer and input display
			// current.
			PacketDistributor.sendToPlayersNear((ServerLevel) level, null,
					pos.getX(),
					pos.getY(),
					pos.getZ(), 50,
					new SynchronizeRecycler(pos, recycler.working,
							recycler.input.getStackInSlot(0),
							recycler.remainingTime)
			);
		}, () -> {
			// No matching recipe: the machine stops, but remainingTime keeps its value.
			recycler.working = false;
			level.setBlock(pos, blockState.setValue(RecyclerBlock.ACTIVE, false), Block.UPDATE_CLIENTS);
		});
		if (recycler.ejectItems) {
			for (Direction direction : Direction.values()) {
				ItemHandler handler = recycler.handlerMap.get(direction);
				// Only faces mapped to outputs are tried, in Direction.values() order. The first
				// neighbour with a handler gets the transfer, with a limit of 64, and the search
				// stops.
				if (handler == recycler.outputs) {
					// The neighbour is asked for its handler on the side facing the recycler.
					IItemHandler to = level.getCapability(Capabilities.ItemHandler.BLOCK,
							recycler.getBlockPos().relative(direction),
							direction.getOpposite());
					if (to != null) {
						NeoforgeMethods.transferItems(recycler.outputs, to, 64);
						break;
					}

				}
			}
		}
		// Covers the no-recipe path, which sends nothing itself, so clients learn when working
		// turns off.
		if (recycler.prevWorking != recycler.working) {
			PacketDistributor.sendToPlayersNear((ServerLevel) level, null,
					pos.getX(),
					pos.getY(),
					pos.getZ(), 50,
					new SynchronizeRecycler(pos, recycler.working,
							recycler.input.getStackInSlot(0),
							recycler.remainingTime)
			);
		}
		// This runs after the countdown branch, which marks the recycler working. A recycler that
		// is not marked working ends the tick with ACTIVE false.
		if (!recycler.working) level.setBlock(pos, blockState.setValue(RecyclerBlock.ACTIVE, false), Block.UPDATE_CLIENTS);
		// Must come last so the next tick compares against this tick's final state.
		recycler.prevWorking = recycler.working;
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.put("Input", input.serializeNBT(registries));
		tag.put("Output", outputs.serializeNBT(registries));
		tag.put("Energy", energyStorage.serializeNBT(registries));
		// Stores each face as 0 for input and 1 for outputs, keyed by the direction ordinal.
		handlerMap.forEach((direction, handler) ->
				tag.putInt("Access " + direction.ordinal(), handler == input ? 0 : 1)
		);
		tag.putBoolean("Eject", ejectItems);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		input.deserializeNBT(registries, tag.getCompound("Input"));
		outputs.deserializeNBT(registries, tag.getCompound("Output"));
		energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
		for (Direction direction : Direction.values()) {
			// A missing key reads as 0, so that face maps to input.
			int access = tag.getInt("Access " + direction.ordinal());
			handlerMap.put(direction, access == 0 ? input : outputs);
		}
		ejectItems = tag.getBoolean("Eject");
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable("f_tech.recycler");
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		// The menu is built from a buffer holding only this block's position.
		FriendlyByteBuf byteBuf = Functions.emptyBuffer();
		byteBuf.writeBlockPos(getBlockPos());
		return new RecyclerMenu(containerId, playerInventory, byteBuf);
	}

	@Override
	protected void collectImplicitComponents(DataComponentMap.Builder components) {
		super.collectImplicitComponents(components);
		// Stores the current energy as a component; applyImplicitComponents reads it back and
		// defaults to 0 when it is absent.
		components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(energyStorage.getEnergyStored()));
	}

	@Override
	protected void applyImplicitComponents(DataComponentInput componentInput) {
		super.applyImplicitComponents(componentInput);
		energyStorage.setEnergy(componentInput
				.getOrDefault(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(0))
				.energy());
	}

	@Override
	public void setAccess(Direction direction, int handler) {
		// Only 0 selects input; every other value selects outputs.
		if (handler == 0) handlerMap.put(direction, input);
		else handlerMap.put(direction, outputs);
	}

	@Override
	public void setEject(boolean eject) {
		this.ejectItems = eject;
	}

	@Override
	public void setEnergy(int energy) {
		energyStorage.setEnergy(energy);
	}
}
