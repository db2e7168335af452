/*
 * Holds the inventory and fluid state of a multiblock fluid reactor and maps block sides to its
 * item handlers. It has two input slots that accept only items matching a fluid reactor recipe,
 * one output slot and a fluid container holding 16000. Progress values arrive through setProgress.
 * The side map starts from the block's facing, can be changed through setAccess, and is saved and
 * restored as numeric codes. The multiblock base class receives the structure name and start
 * corner, and hands the structure map back through provideStructure.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.ISynchronizeProgress;
import dev.buildtool.ftech.blocks.FluidReactorBlock;
import dev.buildtool.ftech.menus.FluidReactorMenu;
import dev.buildtool.ftech.recipes.FluidReactorRecipe;
import dev.buildtool.satako.FluidContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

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
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FluidReactorBE extends MultiBlockBlockEntity implements MenuProvider, ISynchronizeProgress, ConfigurableItemHandlerAccess {
	public boolean isComplete;
	public boolean prevComplete;
	/**
	 * Slot 0 accepts an item whose type matches the first input of some recipe, and slot 1 one
	 * matching the second input of some recipe. Any other slot, or an item matching no recipe, is
	 * rejected.
	 */
	public ItemHandler input1 = new ItemHandler(2, this) {
		@Override
		public boolean isItemValid(int slot, ItemStack stack) {
			for (RecipeHolder<FluidReactorRecipe> fluidReactorRecipeRecipeHolder : level.getRecipeManager().getAllRecipesFor(FRecipes.FLUID_REACTOR_RECIPE.get())) {
				ItemStack input1 = fluidReactorRecipeRecipeHolder.value().input1;
				if (slot == 0 && Functions.areItemTypesEqual(input1, stack))
					return true;
				ItemStack input2 = fluidReactorRecipeRecipeHolder.value().input2;
				if (slot == 1 && Functions.areItemTypesEqual(input2, stack))
					return true;
			}
			return false;
		}
	};
	public ItemHandler output = new ItemHandler(1, this);
	public FluidContainer fluidContainer = new FluidContainer(16000, true);
	public int progress, prevProgress;
	/**
	 * Side-to-handler map for outside access. The facing sets the defaults: the counter-clockwise
	 * side gets output and the back gets input.
	 */
	public HashMap<Direction, ItemHandler> handlerHashMap = new HashMap<>(2);
	public HashMap<BlockPos, BlockState> structure = new HashMap<>();
	
	public FluidReactorBE(BlockPos blockPos, BlockState blockState) {
		super(FBlockEntities.FLUID_REACTOR.get(), blockPos, blockState);
		Direction direction = blockState.getValue(FluidReactorBlock.FACING);
		handlerHashMap.put(direction.getCounterClockWise(), output);
		handlerHashMap.put(direction.getOpposite(), input1);
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.put("Input 1", input1.serializeNBT(registries));
		tag.putBoolean("Prev complete", prevComplete);
		// Each side is stored as "Access <ordinal>", with 0 for the input handler and 2 for any
		// other.
		handlerHashMap.forEach((direction, handler) -> tag.putInt("Access " + direction.ordinal(), handler == input1 ? 0 : 2));
		tag.putInt("Progress", progress);
		tag.put("Output", output.serializeNBT(registries));
		tag.put("Fluid container", fluidContainer.writeToNBT(registries, new CompoundTag()));
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		input1.deserializeNBT(registries, tag.getCompound("Input 1"));
		input1.setSize(2);
		prevComplete = tag.getBoolean("Prev complete");
		// Only sides with a saved key are overwritten, so the rest keep the defaults the
		// constructor took from the facing. Any code other than 0 restores output.
		for (Direction direction : Direction.values()) {
			if (!tag.contains("Access " + direction.ordinal()))
				continue;
			int access = tag.getInt("Access " + direction.ordinal());
			handlerHashMap.put(direction, access == 0 ? input1 : output);
		}
		progress = tag.getInt("Progress");
		output.deserializeNBT(registries, tag.getCompound("Output"));
		fluidContainer.readFromNBT(registries, tag.getCompound("Fluid container"));
	}
	
	public Component getDisplayName() {
		return Component.translatable("block.f_tech.fluid_reactor");
	}
	
	@Nullable @Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		// The menu is built from a buffer that carries only the block position, the form its
		// constructor takes.
		FriendlyByteBuf byteBuf = Functions.emptyBuffer();
		byteBuf.writeBlockPos(getBlockPos());
		return new FluidReactorMenu(containerId, inventory, byteBuf);
	}
	
	@Override
	public void setProgress(int progress, int previousProgress) {
		this.progress = progress;
		this.prevProgress = previousProgress;
	}
	
	@Override
	public void setAccess(Direction direction, int handler) {
		// Code 0 selects the input handler and every other code selects output, matching the save
		// format.
		if (handler == 0) handlerHashMap.put(direction, input1);
		else handlerHashMap.put(direction, output);
	}
	
	@Override
	protected String getStructureName() {
		return "fluid_reactor";
	}
	
	@Override
	protected void provideStructure(HashMap<BlockPos, BlockState> map) {
		// Keeps the map given by the base class as this reactor's structure.
		structure = map;
	}
	
	@Override
	protected BlockPos getStructureStart(BlockPos blockEntityPos) {
		// The start corner is one block toward the counter-clockwise side of the facing and one
		// block down. With a north facing, that is the block west of this one and one lower.
		Direction direction = getBlockState().getValue(FluidReactorBlock.FACING);
		return blockEntityPos.relative(direction.getCounterClockWise()).below();
	}
}
