/*
 * Builds the container menu for a box: 54 slots over the box's items come first, then the player
 * inventory, and quickMoveStack moves shift-clicked stacks from one range into the other.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.Box1BlockEntity;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Box1Menu extends Menu {

    public Box1Menu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.BOX1_TYPE, containerId, playerInventory, byteBuf);
        // The position read here must hold a Box1BlockEntity in the player's level, because both
        // the cast and the box1.items lookups below depend on it.
        Box1BlockEntity box1 = (Box1BlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        int index = 0;
        // 6 rows of 9 give 54 box slots (0-53), so the player inventory starts at 54.
        for (int j = 0; j < 6; j++) {
            for (int k = 0; k < 9; k++) {
                // Slots sit on an 18 px grid, so slot 10 (row 1, column 1) lands at x 18, y 18.
                addSlot(new ItemHandlerSlot(box1.items, index++, k * 18, j * 18));
            }
        }
        addPlayerInventory(126, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // A box slot sends its stack to the player slots only, and a player slot sends its stack
        // to box slots 0 to 53 only; for example, index 60 takes the second branch.
        if (index < 54) {
            // If moveItemStackTo moves nothing, EMPTY is returned and Menu's quickMoveStack is
            // never reached.
            if (!moveItemStackTo(stack, 54, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (index < slots.size()) {
            if (!moveItemStackTo(stack, 0, 54, false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
