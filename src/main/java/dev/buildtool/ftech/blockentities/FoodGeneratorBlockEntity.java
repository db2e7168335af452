/*
 * Generator that burns food items for energy. Its single fuel slot accepts any stack that has food
 * properties, and it is handed to the base generator class through getFuelHandler. Each item's
 * burn duration comes from its nutrition and saturation scaled by a config multiplier, and the
 * energy production rate also comes from config.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.menus.FoodGeneratorMenu;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FoodGeneratorBlockEntity extends GeneratorBlockEntity {
	public ItemHandler fuel = new ItemHandler(1) {
		@Override
		public boolean isItemValid(int slot, ItemStack stack) {
			// Food properties are read with no entity given.
			return stack.getFoodProperties(null) != null;
		}
	};
	
	public FoodGeneratorBlockEntity(BlockPos position, BlockState blockState) {
		super(FBlockEntities.FOOD_GENERATOR.get(), position, blockState, FuelType.ITEM);
	}
	
	public Component getDisplayName() {
		return Component.translatable("f_tech.food.generator");
	}
	
	@Nullable @Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		FriendlyByteBuf byteBuf = Functions.emptyBuffer();
		byteBuf.writeBlockPos(getBlockPos());
		return new FoodGeneratorMenu(containerId, inventory, byteBuf);
	}
	
	@Override
	public ItemHandler getFuelHandler() {
		return fuel;
	}
	
	@Override
	public int getEnergyProductionRate() {
		return FTech.foodGeneratorRate.get();
	}
	
	@Override
	public int getItemBurnDuration(ItemStack itemStack) {
		FoodProperties foodProperties = itemStack.getFoodProperties(null);
		assert foodProperties != null;
		// The product is truncated to an int: saturation 1.2, nutrition 2 and a multiplier of 10
		// give 24.
		return (int) (foodProperties.saturation() * foodProperties.nutrition() * FTech.foodValueMultiplier.get());
	}
}
