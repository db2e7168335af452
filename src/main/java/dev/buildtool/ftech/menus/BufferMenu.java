/*
 * Builds the buffer's menu around one orange slot over the buffer's item handler, followed by the
 * player inventory. quickMoveStack moves stacks between that slot and the player slots.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.BufferBlockEntity;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Slot 0 is the buffer's item slot, and the player inventory starts at index 1.
 */
public class BufferMenu extends Menu {
    public BufferBlockEntity buffer;

    public BufferMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.BUFFER_TYPE, containerId, playerInventory, byteBuf);
        // The position read here must hold a BufferBlockEntity, since the cast and buffer.item
        // depend on it.
        buffer = (BufferBlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        // At x 72 the slot sits at the fifth column of the 18 px grid (4 × 18).
        addSlot(new ItemHandlerSlot(buffer.item, 0, 72, 0).setColor(Constants.ORANGE));
        addPlayerInventory(40, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        if (index == 0) {
            if (!moveItemStackTo(stack, 1, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, 1, false)) {
            return ItemStack.EMPTY;
        }
        return super.quickMoveStack(playerIn, index);
    }
}
