/*
 * Builds the fine anvil screen: a 3x3 grid of input slots over inputItems, one orange result slot,
 * then the player inventory. Shift-clicking the result slot first tries to push its stack into the
 * player inventory. All other shift-clicks go straight to the base Menu handling.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.FineAnvilBE;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends Menu {
    public FineAnvilBE fineAnvil;

    public AnvilMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.ANVIL.get(), containerId, playerInventory, byteBuf);
        fineAnvil = (FineAnvilBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        int index = 0;
        // Grid slots 0-8 map row by row to inputItems 0-8. For example, row 1, column 2 is index
        // 5, drawn at x 72, y 18.
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 3; x++)
                addSlot(new ItemHandlerSlot(fineAnvil.inputItems, index++, x * 18 + 36, y * 18));
        addSlot(new ItemHandlerSlot(fineAnvil.result, 0, 96, 18).setColor(Constants.ORANGE));
        addPlayerInventory(80, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack itemStack = getSlot(index).getItem();
        // Index 9 is the result slot, added right after the nine inputs, so the player slots start
        // at 10.
        if (index == 9) {
            // When nothing can be moved, returning ItemStack.EMPTY ends the shift-click without
            // reaching the base handler.
            if (!moveItemStackTo(itemStack, 10, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
