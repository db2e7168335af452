/*
 * Backs the screen of an energy accumulator block. The constructor reads the block position from
 * the opening buffer and looks up the accumulator there. It adds no machine slots, only the
 * player's inventory at y 80.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.EnergyAccumulatorBE;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class AccumulatorMenu extends Menu {
    public EnergyAccumulatorBE energyAccumulator;

    public AccumulatorMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.ACCUMULATOR_TYPE, containerId, playerInventory, byteBuf);
        energyAccumulator = (EnergyAccumulatorBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        addPlayerInventory(80, playerInventory);
    }
}
