/*
 * Builds the pump's menu: one slot over the pump's pipes handler, with a translated tooltip,
 * followed by the player inventory. Shift-clicks move the pipe slot's contents out, and only pump
 * pipes move in.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.PumpBlockEntity;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Slot 0 holds the pump pipes, and the player inventory starts at index 1.
 */
public class PumpMenu extends Menu {
    public PumpBlockEntity pumpBlockEntity;

    public PumpMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.PUMP_MENU_TYPE, containerId, playerInventory, byteBuf);
        // The position read here must hold a PumpBlockEntity, because the cast and
        // pumpBlockEntity.pipes need it.
        pumpBlockEntity = (PumpBlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        // The screen puts its range slider 20 px below this slot.
        addSlot(new ItemHandlerSlot(pumpBlockEntity.pipes, 0, 72, 0)
                .setTooltip(Component.translatable("f_tech.pipe.slot")));
        addPlayerInventory(60, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // Slot 0 goes to the player slots. A player stack that is not a pump pipe, such as dirt,
        // skips both moves and goes straight to Menu's quickMoveStack.
        if (index == 0) {
            if (!moveItemStackTo(stack, 1, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (stack.is(FItems.PUMP_PIPE.get())) {
            // When no pipe fits in slot 0, EMPTY ends the click.
            if (!moveItemStackTo(stack, 0, 1, false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
