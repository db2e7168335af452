/*
 * Generator fuelled by fluid rather than items. It registers FuelType.FLUID, returns no item fuel
 * handler, and gives every item zero burn time. Fuel amount and maximum are read straight from a
 * 32000-unit tank. The production rate comes from configuration. Only fluids in the lava tag burn,
 * for the configured lavaFuelValue. createMenu returns null, so no menu is opened.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.Nullable;

public class LavaGeneratorBlockEntity extends GeneratorBlockEntity {
	/**
	 * The filter accepts every fluid. A non-lava fluid can fill the tank but has a burn duration
	 * of 0.
	 */
	private final FluidTank tank = new FluidTank(32000, fluidStack -> true);
	
	public LavaGeneratorBlockEntity(BlockPos position, BlockState blockState) {
		super(FBlockEntities.LAVA_GENERATOR.get(), position, blockState, FuelType.FLUID);
	}
	
	@Override
	public ItemHandler getFuelHandler() {
		return null;
	}
	
	@Override
	public int getEnergyProductionRate() {
		return FTech.lavaGeneratorRate.get();
	}
	
	@Override
	public int getItemBurnDuration(ItemStack itemStack) {
		return 0;
	}
	
	@Override
	public FluidTank getFuelTank() {
		return tank;
	}
	
	@Override
	public int getFuelAmount() {
		return tank.getFluidAmount();
	}
	
	@Override
	public int getMaximumFuel() {
		return tank.getCapacity();
	}
	
	@Override
	int getFluidBurnDuration(FluidStack fluidStack) {
		// For example, a water stack returns 0, while any lava-tagged stack returns lavaFuelValue
		// whatever its amount.
		return fluidStack.is(Tags.Fluids.LAVA) ? FTech.lavaFuelValue.get() : 0;
	}
	
	@Override
	public Component getDisplayName() {
		return Component.translatable("f_tech.lava.generator");
	}
	
	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		return null;
	}
}
