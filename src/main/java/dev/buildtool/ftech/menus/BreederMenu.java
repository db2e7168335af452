/*
 * Builds the breeder's menu: 27 slots over the breeder's items come first, then the player
 * inventory, and shift-clicks move stacks between the two ranges. The block entity stays reachable
 * through the public breeder field.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.BreederBlockEntity;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BreederMenu extends Menu {
    public BreederBlockEntity breeder;

    public BreederMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.BREEDER.get(), containerId, playerInventory, byteBuf);
        // The position read here must hold a BreederBlockEntity for the cast and for breeder.items
        // to work.
        breeder = (BreederBlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        int index = 0;
        // 3 rows of 9 give 27 slots (0-26); the screen places its area switch below slot 26.
        for (int j = 0; j < 3; j++)
            for (int k = 0; k < 9; k++)
                addSlot(new ItemHandlerSlot(breeder.items, index++, k * 18, j * 18));
        addPlayerInventory(100, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // Indices 0 to 26 send their stack to the player slots, and any higher index sends it to
        // breeder slots 0 to 26; for example, slot 30 tries the breeder range.
        if (index < 27) {
            // When nothing moves, EMPTY is returned without calling Menu's quickMoveStack.
            if (!moveItemStackTo(stack, 27, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (index < slots.size()) {
            if (!moveItemStackTo(stack, 0, 27, false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
