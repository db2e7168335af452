/*
 * Lays out a forge block entity's input, output and fuel slots as menu slots 0, 1 and 2, with the
 * player inventory from slot 3, and routes shift-clicked stacks between them. A stack in any of
 * the three forge slots goes back to the player inventory. A stack in the player inventory goes to
 * the fuel slot when it is coal or coke and to the input slot otherwise, and the inherited
 * quick-move runs afterwards.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.ForgeBE;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ForgeMenu extends Menu {

    public ForgeBE forge;

    public ForgeMenu(int i, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.FORGE.get(), i, playerInventory, byteBuf);
        // The block position is the next value read from the buffer, and the cast assumes a
        // ForgeBE stands there.
        forge = (ForgeBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        addSlot(new ItemHandlerSlot(forge.input,0,54,0).setColor(Constants.BLUE).setTooltip(
                Component.translatable("f_tech.input.slot")));
        addSlot(new ItemHandlerSlot(forge.output,0,91,0).setColor(Constants.ORANGE).setTooltip(
                Component.translatable("f_tech.output")));
        addSlot(new ItemHandlerSlot(forge.fuel,0,72,18).setColor(Constants.GRAY).setTooltip(
                Component.translatable("f_tech.fuel")));
        addPlayerInventory(60, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // The three forge slot indices are tested before the item checks, so coal sitting in the
        // input slot returns to the player inventory rather than moving to the fuel slot.
        if (index == 0) {
            if (!moveItemStackTo(stack, 3, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (index == 1) {
            if (!moveItemStackTo(stack, 3, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (index == 2) {
            if (!moveItemStackTo(stack, 3, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        //coal and coke go to the fuel slot
        else if (stack.is(ItemTags.COALS) || stack.is(FItems.COKE)) {
            if (!moveItemStackTo(stack, 2, 3, false)) {
                return ItemStack.EMPTY;
            }
        }
        //everything else
        else {
            // The end index is exclusive, so this range covers slot 0 only.
            if (!moveItemStackTo(stack, 0, 1, false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }

}
