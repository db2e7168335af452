/*
 * Item-fuelled generator with a single slot that burns honeycombs. Its production rate and its
 * burn time per honeycomb both come from the mod configuration. It plugs into the shared generator
 * tick by overriding the fuel-handler, rate and burn-duration hooks. It also opens a menu that
 * finds this block by its position.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.menus.HoneycombGeneratorMenu;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class HoneycombGeneratorBE extends GeneratorBlockEntity implements MenuProvider {
    /**
     * A single slot owned by this block entity; the base class also saves it under "Fuel".
     */
    public ItemHandler honeyCombs = new ItemHandler(1, this);

    public HoneycombGeneratorBE(BlockPos pos, BlockState blockState) {
        super(FBlockEntities.HONEYCOMB_GENERATOR.get(), pos, blockState, FuelType.ITEM);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.honey.generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The block position goes into a fresh buffer, so the menu can find this block entity from
        // the buffer alone.
        var byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(getBlockPos());
        return new HoneycombGeneratorMenu(containerId, playerInventory, byteBuf);
    }

    @Override
    public ItemHandler getFuelHandler() {
        return honeyCombs;
    }

    @Override
    public int getEnergyProductionRate() {
        return FTech.honeycombGeneratorRate.get();
    }

    @Override
    public int getItemBurnDuration(ItemStack itemStack) {
        // Any other item yields 0, so the burn timer stays at zero and the next tick tries to
        // refuel again.
        return itemStack.is(Items.HONEYCOMB) ? FTech.honeyCombValue.get() : 0;
    }
}
