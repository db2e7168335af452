/*
 * Builds the disenchanter screen: an orange input slot at index 0, a dark book slot at index 1, a
 * row of output slots from index 2, and the player inventory at x 0, y 80. Shift-clicking any
 * machine slot sends its stack to the player slots from index 11. Player items are routed by type:
 * plain books to the book slot, enchanted items or enchanted books to the input slot.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.DisenchanterBE;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class DisenchanterMenu extends Menu {
    public DisenchanterBE disenchanter;

    public DisenchanterMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.DISENCHANTER.get(), containerId, playerInventory, byteBuf);
        disenchanter = (DisenchanterBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        addSlot(new ItemHandlerSlot(disenchanter.input, 0,54, 0)
                .setTooltip(Component.translatable("f_tech.input.slot")).setColor(Constants.ORANGE));
        addSlot(new ItemHandlerSlot(disenchanter.books, 0, 90, 0)
                .setTooltip(Component.translatable("f_tech.books")).setColor(Constants.DARK));
        // quickMoveStack treats indices 2-10 as output and 11 onward as the player's, which
        // matches a nine-slot output handler.
        for (int j = 0; j < disenchanter.output.getSlots(); j++)
            addSlot(new ItemHandlerSlot(disenchanter.output, j, j * 18, 20));
        addPlayerInventory(0, 80, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // All three machine-side branches perform the same move into the player inventory.
        if (index == 0) {
            if (!moveItemStackTo(stack, 11, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (index == 1) {
            if (!moveItemStackTo(stack, 11, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (index > 1 && index < 11) {
            if (!moveItemStackTo(stack, 11, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else {
            // A book that cannot be placed ends the shift-click here, before the enchantment check
            // runs.
            if (stack.is(Items.BOOK)) {
                if (!moveItemStackTo(stack, 1, 2, true)) {
                    return ItemStack.EMPTY;
                }
            }
            // Enchanted items go to input slot 0. Player items that are neither books nor
            // enchanted fall to the base handling.
            if (stack.isEnchanted() || stack.is(Items.ENCHANTED_BOOK)) {
                if (!moveItemStackTo(stack, 0, 1, true)) {
                    return ItemStack.EMPTY;
                }
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
