/*
 * Multiblock blast furnace block entity with three item handlers: a three-slot recipe input, a
 * one-slot output and a one-slot fuel store. handlerHashMap records which handler each side
 * exposes, and handlerIds gives every handler a fixed number so side assignments can be saved,
 * loaded and changed through setAccess. Progress, fuel buffer, the eject flag and the previous
 * completion state are kept in NBT. The structure layout arrives through provideStructure and is
 * anchored at getStructureStart. Input validation reads the level's recipe manager, so it needs
 * the block entity to be in a level.
 */
package dev.buildtool.ftech.blockentities;

import com.google.common.collect.HashBiMap;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.ISynchronizeProgress;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.blocks.FineBlastFurnaceBlock;
import dev.buildtool.ftech.menus.FineBlastFurnaceMenu;
import dev.buildtool.ftech.recipes.FineBlastFurnaceRecipe;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.blocks.BlockHorizontal;

import java.util.HashMap;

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
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FineBlastFurnace extends MultiBlockBlockEntity implements MenuProvider, ISynchronizeProgress, ConfigurableItemHandlerAccess, ItemEjector {
	public boolean isComplete;
	/**
	 * prevComplete is saved to NBT, but isComplete is not.
	 */
	public boolean prevComplete;
	/**
	 * Defaults to true; setEject and the "Eject" key override it.
	 */
	public boolean ejectItems = true;
	public int progress;
	public int fuelBuffer;
	public int prevProgress;
	/**
	 * Side-to-handler table; a side absent from the map exposes no handler.
	 */
	public HashMap<Direction, ItemHandler> handlerHashMap = new HashMap<>(5);
	/**
	 * Ids are 0 for output, 1 for input and 2 for fuel; the bimap lets saving turn a handler back
	 * into its id through inverse().
	 */
	public HashBiMap<Integer, ItemHandler> handlerIds = HashBiMap.create(5);
	public HashMap<BlockPos, BlockState> structure;
	/**
	 * Slot n accepts a stack when any blast furnace recipe's n-th ingredient matches it, so slot 1
	 * is checked only against inputs[1]. With no recipes every stack is rejected.
	 */
	public final ItemHandler input1 = new ItemHandler(3, this) {
		@Override
		public boolean isItemValid(int slot, ItemStack stack) {
			for (RecipeHolder<FineBlastFurnaceRecipe> fineBlastFurnaceRecipeRecipeHolder : level.getRecipeManager().getAllRecipesFor(FRecipes.BLAST_FURNACE_TYPE.get())) {
				Ingredient input1 = fineBlastFurnaceRecipeRecipeHolder.value().inputs[0];
				if (slot == 0 && input1.test(stack))
					return true;
				Ingredient input2 = fineBlastFurnaceRecipeRecipeHolder.value().inputs[1];
				if (slot == 1 && input2.test(stack))
					return true;
				Ingredient input3 = fineBlastFurnaceRecipeRecipeHolder.value().inputs[2];
				if (slot == 2 && input3.test(stack))
					return true;
			}
			return false;
		}
	};
	public final ItemHandler output = new ItemHandler(1, this);
	public ItemHandler fuel = new ItemHandler(1, this) {
		@Override
		public boolean isItemValid(int slot, ItemStack stack) {
			// Anything with a positive burn time counts as fuel.
			return stack.getBurnTime(null) > 0;
		}
	};
	
	public FineBlastFurnace(BlockPos position, BlockState blockState) {
		super(FBlockEntities.BLAST_FURNACE.get(), position, blockState);
		// Default layout relative to the facing: input on the clockwise side, output on the
		// counter-clockwise side, fuel opposite the facing. The facing side, top and bottom start
		// with no handler.
		Direction direction = blockState.getValue(BlockHorizontal.FACING);
		handlerHashMap.put(direction.getClockWise(), input1);
		handlerHashMap.put(direction.getCounterClockWise(), output);
		handlerHashMap.put(direction.getOpposite(), fuel);
		handlerIds.put(0, output);
		handlerIds.put(1, input1);
		handlerIds.put(2, fuel);
	}
	
	@Override
	public Component getDisplayName() {
		return Component.translatable("block.f_tech.blast_furnace");
	}
	
	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		FriendlyByteBuf byteBuf = Functions.emptyBuffer();
		byteBuf.writeBlockPos(getBlockPos());
		return new FineBlastFurnaceMenu(containerId, playerInventory, byteBuf);
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.put("Coke", input1.serializeNBT(registries));
		tag.put("Steel", output.serializeNBT(registries));
		tag.putInt("Fuel buffer", fuelBuffer);
		tag.put("Fuel", fuel.serializeNBT(registries));
		tag.putInt("Progress", progress);
		tag.putInt("Previous progress", prevProgress);
		tag.putBoolean("Eject", ejectItems);
		tag.putBoolean("Previous complete", prevComplete);
		// Only mapped sides get an "Access <ordinal>" key, holding the handler's id.
		handlerHashMap.forEach((direction, handler) -> tag.putInt("Access " + direction.ordinal(), handlerIds.inverse().get(handler)));
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		input1.deserializeNBT(registries, tag.getCompound("Coke"));
		input1.setSize(3); // deserializeNBT resets allowed slot amount to previously serialized size
		output.deserializeNBT(registries, tag.getCompound("Steel"));
		fuelBuffer = tag.getInt("Fuel buffer");
		fuel.deserializeNBT(registries, tag.getCompound("Fuel"));
		progress = tag.getInt("Progress");
		prevProgress = tag.getInt("Previous progress");
		ejectItems = tag.getBoolean("Eject");
		prevComplete = tag.getBoolean("Previous complete");
		// All six sides are read back. A side with no saved key was unmapped when saved and
		// stays unmapped after loading.
		for (Direction direction : Direction.values()) {
			if (!tag.contains("Access " + direction.ordinal())) {
				handlerHashMap.remove(direction);
				continue;
			}
			int handlerId = tag.getInt("Access " + direction.ordinal());
			// An id that is not in handlerIds maps the side to null.
			handlerHashMap.put(direction, handlerIds.get(handlerId));
		}
	}
	
	@Override
	public void setProgress(int progress, int previousProgress) {
		this.progress     = progress;
		this.prevProgress = previousProgress;
	}
	
	@Override
	public void setAccess(Direction direction, int handler) {
		// Uses the same ids as handlerIds: 0 output, 1 input, 2 fuel.
		handlerHashMap.put(direction, handlerIds.get(handler));
	}
	
	@Override
	public void setEject(boolean e) {
		ejectItems = e;
	}
	
	@Override
	protected String getStructureName() {
		return "fine_blast_furnace";
	}
	
	@Override
	protected void provideStructure(HashMap<BlockPos, BlockState> map) {
		// The map reference is stored as given.
		structure = map;
	}
	
	@Override
	protected BlockPos getStructureStart(BlockPos blockEntityPos) {
		Direction direction = getBlockState().getValue(FineBlastFurnaceBlock.FACING);
		// The structure origin is two blocks toward the counter-clockwise side of the facing; for
		// a furnace facing north, that is two blocks west.
		return blockEntityPos.relative(direction.getCounterClockWise(), 2);
	}
	
}
