/*
 * Stores the state of a forge: fuel, input and output slots, temperature, progress, a fuel buffer
 * and completion flags. It also keeps a map from block sides to the slot handlers for outside
 * access. The side map starts from the block's facing and is changed through setAccess, which
 * loadAdditional also uses to restore it from numeric codes, while setEject toggles the eject
 * flag. All listed fields are saved and loaded under fixed keys, and createMenu opens the forge
 * menu by passing the block position in a buffer.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.blocks.ForgeBlock;
import dev.buildtool.ftech.menus.ForgeMenu;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ForgeBE extends BlockEntity2 implements MenuProvider, ItemEjector, ConfigurableItemHandlerAccess {
	public boolean isComplete;
	public boolean prevIsComplete;
	/**
	 * Defaults set from the facing: the counter-clockwise side is input, the clockwise side is
	 * output and the back is fuel.
	 */
	public HashMap<Direction, ItemHandler> itemHandlerHashMap = new HashMap<>(3);
	public ItemHandler fuel = new ItemHandler(1, this) {
		@Override
		public boolean isItemValid(int slot, ItemStack stack) {
			// Fuel must be in the coals item tag or be coke.
			return stack.is(ItemTags.COALS) || stack.is(FItems.COKE);
		}
	};
	public ItemHandler input = new ItemHandler(1, this);
	public ItemHandler output = new ItemHandler(1, this);
	public boolean ejectItems = true;
	public int temperature;
	public int progress;
	public int prevProgress;
	public int fuelBuffer;
	
	public ForgeBE(BlockPos position, BlockState blockState) {
		super(FBlockEntities.FORGE.get(), position, blockState);
		Direction direction = blockState.getValue(ForgeBlock.FACING);
		itemHandlerHashMap.put(direction.getCounterClockWise(), input);
		itemHandlerHashMap.put(direction.getClockWise(), output);
		itemHandlerHashMap.put(direction.getOpposite(), fuel);
	}
	
	public Component getDisplayName() {
		return Component.translatable("block.f_tech.forge");
	}
	
	@Nullable @Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		FriendlyByteBuf byteBuf = Functions.emptyBuffer();
		byteBuf.writeBlockPos(getBlockPos());
		return new ForgeMenu(containerId, inventory, byteBuf);
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putBoolean("Complete", isComplete);
		tag.putBoolean("Eject", ejectItems);
		tag.putBoolean("Previous completeness", prevIsComplete);
		tag.put("Fuel", fuel.serializeNBT(registries));
		tag.put("Input", input.serializeNBT(registries));
		tag.put("Output", output.serializeNBT(registries));
		tag.putInt("Temperature", temperature);
		tag.putInt("Progress", progress);
		tag.putInt("Previous progress", prevProgress);
		tag.putInt("Remaining fuel", fuelBuffer);
		// The codes are 0 for fuel, 1 for input and 2 for output, the same codes setAccess reads.
		itemHandlerHashMap.forEach((direction, handler) -> tag.putInt("Access " + direction.ordinal(), handler == fuel ? 0 : handler == input ? 1 : 2));
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		isComplete = tag.getBoolean("Complete");
		// A tag without this key reads as false, which replaces the field's true default.
		ejectItems = tag.getBoolean("Eject");
		prevIsComplete = tag.getBoolean("Previous completeness");
		fuel.deserializeNBT(registries, tag.getCompound("Fuel"));
		input.deserializeNBT(registries, tag.getCompound("Input"));
		output.deserializeNBT(registries, tag.getCompound("Output"));
		temperature = tag.getInt("Temperature");
		progress = tag.getInt("Progress");
		prevProgress = tag.getInt("Previous progress");
		fuelBuffer = tag.getInt("Remaining fuel");
		// Sides without a saved code keep the facing-based defaults from the constructor.
		for (Direction direction : Direction.values()) {
			if (tag.contains("Access " + direction.ordinal()))
				setAccess(direction, tag.getInt("Access " + direction.ordinal()));
		}
	}

	@Override
	public void setEject(boolean e) {
		ejectItems = e;
	}

	@Override
	public void setAccess(Direction direction, int handler) {
		// Any code other than 0 or 1 selects output.
		itemHandlerHashMap.put(direction, handler == 0 ? fuel : handler == 1 ? input : output);
	}
}
