/*
 * Builds the screen of the third storage box: 8 rows of 12 slots over box3.items. The player
 * inventory is shifted 27 pixels right and placed at y 189. Shift-clicks move stacks between box
 * slots 0-95 and the player slots that follow, then defer to the base Menu.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.Box3BlockEntity;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Box3Menu extends Menu {

    public Box3Menu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.BOX3_TYPE, containerId, playerInventory, byteBuf);
        Box3BlockEntity box3 = (Box3BlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        int index = 0;
        for (int j = 0; j < 8; j++) {
            // The box slots fill indices 0-95 in row order. For example, row 1, column 11 is index
            // 23, drawn at x 198, y 18.
            for (int k = 0; k < 12; k++) {
                addSlot(new ItemHandlerSlot(box3.items, index++, k * 18, j * 18));
            }
        }
        addPlayerInventory(27, 189, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // The boundary 96 equals 8 rows times 12 columns. It must change if the grid does.
        if (index < 96) {
            if (!moveItemStackTo(stack, 96, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (index < slots.size()) {
            if (!moveItemStackTo(stack, 0, 96, false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
