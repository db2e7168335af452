/*
 * Shows the item handler capability of the TNT gun the player is holding as a 9 by 3 grid,
 * followed by the player inventory at y 90. When the gun and its handler are found, menu indices 0
 * to 26 are the gun's slots. Shift-clicking sends only TNT from the player into the gun, and sends
 * anything in the gun back to the player inventory.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FMenus;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

public class TNTGunMenu extends Menu {
    public ItemStack tntGun;

    public TNTGunMenu(int containerId, Inventory inventory) {
        // No buffer is passed. The gun is found from the player's held item instead.
        super(FMenus.TNT_GUN_MENU, containerId, inventory, null);
        this.tntGun = Functions.getHeldItem(inventory.player, FItems.TNTGUN.get());
        if (tntGun != null) {
            final IItemHandler itemHandler = tntGun.getCapability(Capabilities.ItemHandler.ITEM);
            if (itemHandler != null) {
                // in runs through handler indices 0 to 26 row by row, while j and k set the
                // 18-pixel grid position.
                for (int in = 0, j = 0; j < 3; j++) {
                    for (int k = 0; k < 9; k++) {
                        addSlot(new ItemHandlerSlot(itemHandler, in++, k * 18, j * 18));
                    }
                }
            }
        }
        addPlayerInventory(0, 90, inventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        final ItemStack stack = getSlot(index).getItem();
        // The split at 26 depends on the 27 gun slots having been added. Player stacks other than
        // TNT skip the move and go on to the base handling.
        if (index > 26) {
            if (stack.is(Items.TNT) && !moveItemStackTo(stack, 0, 27, false)) {
                return ItemStack.EMPTY;
            }
        } else {
            if (!moveItemStackTo(stack, 27, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
