/*
 * A generator block entity whose nine fuel slots accept only items that have a biofuel data map
 * entry. Each item burns for that entry's value. The class fills in the hooks that
 * GeneratorBlockEntity declares: the fuel handler, the burn duration, and a production rate taken
 * from the biofuelGeneratorRate config. It also adds a display name and a menu.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.biofuel.FuelData;
import dev.buildtool.ftech.menus.BiofuelGeneratorMenu;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BiofuelBasedGeneratorBE extends GeneratorBlockEntity {
    public ItemHandler biofuel = new ItemHandler(9, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // This uses the same lookup as getItemBurnDuration, so any accepted item has an entry,
            // though its value may still be zero.
            return stack.getItemHolder().getData(FuelData.DATA_MAP_TYPE) != null;
        }
    };

    public BiofuelBasedGeneratorBE(BlockPos position, BlockState blockState, FuelType type) {
        super(FBlockEntities.BIOFUEL_GENERATOR.get(), position, blockState, type);
    }

    @Override
    public ItemHandler getFuelHandler() {
        return biofuel;
    }

    @Override
    public int getEnergyProductionRate() {
        // The cast assumes the config value holds an Integer.
        return (Integer) FTech.biofuelGeneratorRate.get();
    }

    @Override
    public @Nonnull Component getDisplayName() {
        return Component.translatable("f_tech.flower.generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, @Nonnull Inventory playerInventory, @Nonnull Player player) {
        // The menu gets a fresh buffer that carries only this block's position.
        var byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(getBlockPos());
        return new BiofuelGeneratorMenu(containerId, playerInventory, byteBuf);
    }

    @Override
    public int getItemBurnDuration(ItemStack itemStack) {
        Holder<Item> itemHolder = itemStack.getItemHolder();
        FuelData fuelData = itemHolder.getData(FuelData.DATA_MAP_TYPE);
        // Items without an entry burn for 0, and isItemValid already keeps such items out of the
        // fuel slots.
        if (fuelData != null) {
            return fuelData.fuelValue();
        }
        return 0;
    }
}
