/*
 * Builds the recycler's menu: a blue input slot, a row of orange output slots and then the player
 * inventory. Shift-clicks take stacks out of any recycler slot, and they put stacks only into the
 * input.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.RecyclerBlockEntity;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class RecyclerMenu extends Menu {
    public RecyclerBlockEntity recycler;

    public RecyclerMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.RECYCLER_TYPE, containerId, playerInventory, byteBuf);
        // The position read here must hold a RecyclerBlockEntity, since the cast and the input and
        // outputs handlers depend on it.
        recycler = (RecyclerBlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        // Slot 0 is the input; the nine outputs follow at 1-9, so the player inventory starts at
        // 10.
        addSlot(new ItemHandlerSlot(recycler.input, 0, 72, 0)
                .setTooltip(Component.translatable("f_tech.input.slot")).setColor(Constants.BLUE));
        // The output count comes from outputs.getSlots(), but quickMoveStack hardcodes 10 as the
        // first player slot, which is right only while outputs has nine slots.
        for (int j = 0; j < recycler.outputs.getSlots(); j++)
            addSlot(new ItemHandlerSlot(recycler.outputs, j, j * 18, 20).setColor(Constants.ORANGE));
        addPlayerInventory(0, 80, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // Both the input and every output, indices 0 to 9, send their stack to the player slots.
        if (index < 10) {
            if (!moveItemStackTo(stack, 10, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, 1, false)) {
            return ItemStack.EMPTY;
        }
        return super.quickMoveStack(playerIn, index);
    }
}
