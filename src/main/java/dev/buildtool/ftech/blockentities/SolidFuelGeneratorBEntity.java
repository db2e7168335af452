/*
 * Burns solid item fuel to fill an energy store with a capacity of 40000, using its parent's
 * generator logic with FuelType.ITEM. It gives the parent its energy store, a one-slot fuel
 * inventory, a burn time per item taken from the library fuel value, and a production rate read
 * from config. It has no fluid tank. Stored energy is also written into the ATTACHED_ENERGY data
 * component and read back from it, so the amount can follow the block through its item form.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.EnergySource;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.menus.SolidFuelGeneratorMenu;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

import org.jetbrains.annotations.Nullable;

public class SolidFuelGeneratorBEntity extends GeneratorBlockEntity {
    /**
     * The capacity is 40000, and the rate argument is the config value as read when this field is
     * initialised.
     */
    EnergySource energyProducer = new EnergySource(40000, getEnergyProductionRate());
    /**
     * One fuel slot; the validity check below decides what may be inserted.
     */
    ItemHandler fuel = new ItemHandler(1, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // only burnable items that leave nothing behind (e.g. no lava buckets)
            return getItemBurnDuration(stack) > 0 && stack.getCraftingRemainingItem().isEmpty();
        }
    };

    public SolidFuelGeneratorBEntity(BlockPos position, BlockState blockState) {
        // The fuel kind is ITEM, matching the item slot and the null fuel tank in this class.
        super(FBlockEntities.SOLID_FUEL_GENERATOR.get(), position, blockState, FuelType.ITEM);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.solid.fuel.generator");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        FriendlyByteBuf byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(getBlockPos());
        return new SolidFuelGeneratorMenu(containerId, playerInventory, byteBuf);
    }

    @Override
    public EnergySource getEnergyProducer() {
        return energyProducer;
    }

    @Override
    public ItemHandler getFuel() {
        return fuel;
    }

    @Override
    public int getEnergyProductionRate() {
        return FTech.solidFuelGeneratorRate.get();
    }

    @Override
    public int getItemBurnDuration(ItemStack itemStack) {
        // A fuel value of zero or less makes isItemValid reject the stack.
        return Functions.getFuelValue(itemStack);
    }

    @Override
    public FluidTank getFuelTank() {
        // No tank, because this generator only takes item fuel.
        return null;
    }

    @Override
    public void setEnergy(int energy) {
        energyProducer.setEnergy(energy);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Puts the current stored energy into the component map collected from this block entity.
        components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(energyProducer.getEnergyStored()));
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // A missing component defaults to 0, so a block built from an item without stored energy
        // starts empty.
        energyProducer.setEnergy(componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(0)).energy());
    }
}
