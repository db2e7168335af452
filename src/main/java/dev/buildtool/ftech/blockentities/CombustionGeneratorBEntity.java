/*
 * Item-fuelled generator with one fuel slot. It accepts only items with a positive burn time and
 * no crafting remainder, so a lava bucket, which leaves an empty bucket, is rejected. Burn time
 * comes from NeoForge's ItemStack.getBurnTime with no recipe type. The energy rate comes from the
 * solidFuelGeneratorRate config value and is handed to the GeneratorBlockEntity base along with
 * the ITEM fuel type.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.menus.CombustionGeneratorMenu;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CombustionGeneratorBEntity extends GeneratorBlockEntity {
    /**
     * The same burn-time check the generator uses for fuel also decides what the slot accepts.
     */
    ItemHandler fuel = new ItemHandler(1, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return getItemBurnDuration(stack) > 0 && stack.getCraftingRemainingItem().isEmpty();
        }
    };

    public CombustionGeneratorBEntity(BlockPos position, BlockState blockState) {
        // FuelType.ITEM marks this generator as item-fuelled for the base class.
        super(FBlockEntities.SOLID_FUEL_GENERATOR.get(), position, blockState, FuelType.ITEM);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.f_tech.solid_fuel_generator");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory,
                                                      Player player) {
        var byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(this.getBlockPos());
        return new CombustionGeneratorMenu(containerId, playerInventory, byteBuf);
    }

    @Override
    public ItemHandler getFuelHandler() {
        return fuel;
    }

    @Override
    public int getEnergyProductionRate() {
        return FTech.solidFuelGeneratorRate.get();
    }

    @Override
    public int getItemBurnDuration(ItemStack itemStack) {
        // Passing null as the recipe type asks for the item's general burn time rather than one
        // tied to a specific furnace recipe.
        return itemStack.getBurnTime(null);
    }
}
