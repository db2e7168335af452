/*
 * Builds the bottle filler screen: one gray slot for empty bottles, a 4x6 grid of water bottle
 * slots, and the player inventory at y 108. Shift-clicking any machine slot sends its stack to the
 * player. From the player side, only glass bottles are routed, and they go into the empty-bottle
 * slot.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.BottleFillerBE;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class BottleFillerMenu extends Menu {
    public BottleFillerBE filler;

    public BottleFillerMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.BOTTLE_FILLER_MT, containerId, playerInventory, byteBuf);
        filler = (BottleFillerBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        // Index 0 is the empty-bottle slot. The grid that follows takes indices 1-24, so the
        // player inventory starts at 25.
        addSlot(new ItemHandlerSlot(filler.emptyBottles, 0, 72, 0).setTooltip(Component.translatable("f_tech.empty.bottles")).setColor(Constants.GRAY));
        int index = 0;
        for (int j = 0; j < 4; j++)
            for (int k = 0; k < 6; k++)
                addSlot(new ItemHandlerSlot(filler.waterBottles, index++, k * 18 + 27, j * 18 +  18));
        addPlayerInventory(108, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        if (index < 25) {
            if (!moveItemStackTo(stack, 25, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (stack.is(Items.GLASS_BOTTLE)) {
            // The target range holds only slot 0, so the reverse flag makes no difference. Other
            // player items are not moved here.
            if (!moveItemStackTo(stack, 0, 1, true)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
