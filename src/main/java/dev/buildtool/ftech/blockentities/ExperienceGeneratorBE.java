/*
 * Generator that burns stored experience points as fuel through the GeneratorBlockEntity hooks.
 * produceEnergy consumes the points one at a time, and the fuel getters and setter expose the
 * count to the base class. The count is saved in NBT under "Fuel" and carried on the item as the
 * ATTACHED_EXPERIENCE component, so it survives both a reload and being picked up.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ExperienceGeneratorBE extends GeneratorBlockEntity {
	
	/**
	 * maxExperience is only reported through getMaximumFuel and is not written to NBT, so it
	 * always starts at 4185.
	 */
	public int storedExperience, maxExperience = 4185;
	
	public ExperienceGeneratorBE(BlockPos position, BlockState blockState) {
		super(FBlockEntities.EXPERIENCE_GENERATOR.get(), position, blockState, FuelType.SPECIAL);
	}
	
	@Override
	public int getEnergyProductionRate() {
		return FTech.experienceGeneratorRate.get();
	}
	
	@Override
	public Component getDisplayName() {
		return Component.translatable("block.f_tech.experience_generator");
	}
	
	@Override
	public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
		return null;
	}
	
	@Override
	protected int produceEnergy() {
		// Each call spends one point for a fixed 146 units. With 10 stored points there are 10
		// productive calls giving 1460 units, and later calls return 0.
		if (storedExperience > 0) {
			storedExperience--;
			return 146;
		}
		return 0;
	}
	
	@Override
	public int getFuelAmount() {
		return storedExperience;
	}
	
	@Override
	public int getMaximumFuel() {
		return maxExperience;
	}
	
	@Override
	public void setFuelAmount(int amount) {
		// Sets the point count directly, replacing any previous value.
		storedExperience = amount;
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("Fuel", storedExperience);
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		storedExperience = tag.getInt("Fuel");
	}
	
	@Override
	protected void collectImplicitComponents(DataComponentMap.Builder components) {
		super.collectImplicitComponents(components);
		components.set(FDataComponents.ATTACHED_EXPERIENCE, new FDataComponents.AttachedExperience(storedExperience));
	}
	
	@Override
	protected void applyImplicitComponents(DataComponentInput componentInput) {
		super.applyImplicitComponents(componentInput);
		// An item without the component restores 0 experience.
		this.storedExperience = componentInput.getOrDefault(FDataComponents.ATTACHED_EXPERIENCE, new FDataComponents.AttachedExperience(0)).exp();
	}
}
