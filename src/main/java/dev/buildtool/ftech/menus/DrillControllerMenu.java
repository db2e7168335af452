/*
 * Builds the drill controller screen: a 4x9 grid of drill bit slots over drill_bits, with the
 * player inventory at y 126. Shift-clicks send grid stacks to the player. From the player side,
 * only items matching FItems.DRILL_BIT are moved into the grid, before the base Menu handling
 * runs.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.DrillControllerBE;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class DrillControllerMenu extends Menu {
    public DrillControllerBE drillController;

    public DrillControllerMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.DRILL_C_MENU, containerId, playerInventory, byteBuf);
        drillController = (DrillControllerBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        int index = 0;
        // Grid slots take indices 0-35 in row order. For example, row 2, column 5 is index 23,
        // drawn at x 90, y 36.
        for (int j = 0; j < 4; j++)
            for (int k = 0; k < 9; k++)
                addSlot(new ItemHandlerSlot(drillController.drill_bits, index++, k * 18, j * 18));
        addPlayerInventory(126, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack itemStack = getSlot(index).getItem();
        // Indices above 35 are player slots. Non-drill-bit items are not moved here.
        if (index > 35) {
            if (itemStack.is(FItems.DRILL_BIT)) {
                if (!moveItemStackTo(itemStack, 0, 36, false)) {
                    return ItemStack.EMPTY;
                }
            }
        } else {
            if (!moveItemStackTo(itemStack, 36, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
