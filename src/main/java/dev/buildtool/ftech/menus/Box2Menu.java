/*
 * Builds the screen of the second storage box: 8 rows of 9 slots over box2.items, with the player
 * inventory at y 162. Shift-clicks move stacks between the box slots (0-71) and the player slots
 * (72 onward) in both directions, then defer to the base Menu.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.Box2BlockEntity;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Box2Menu extends Menu {

    public Box2Menu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.BOX2_TYPE, containerId, playerInventory, byteBuf);
        Box2BlockEntity box2 = (Box2BlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        int index = 0;
        // The box slots fill indices 0-71 in row order. For example, row 3, column 4 is index 31,
        // drawn at x 72, y 54.
        for (int j = 0; j < 8; j++) {
            for (int k = 0; k < 9; k++) {
                addSlot(new ItemHandlerSlot(box2.items, index++, k * 18, j * 18));
            }
        }
        addPlayerInventory(162, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // The boundary 72 equals rows times columns above. Changing the grid size means updating
        // every 72 in this method.
        if (index < 72) {
            if (!moveItemStackTo(stack, 72, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (index < slots.size()) {
            if (!moveItemStackTo(stack, 0, 72, false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
