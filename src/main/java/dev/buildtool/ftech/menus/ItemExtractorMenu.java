/*
 * Presents an item importer block entity's filters handler as a 3 by 9 grid of filter slots
 * shifted 20 pixels down, with the player inventory below at offset 90. A left click stores a
 * one-item copy of the cursor stack in a filter slot, and any other button empties it; the cursor
 * is left unchanged either way. Clicks elsewhere use the default handling.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.ItemImporterBE;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ItemExtractorMenu extends Menu {

    public final ItemImporterBE extractor;

    public ItemExtractorMenu(int i, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.ITEM_EXTRACTOR.get(), i, playerInventory, byteBuf);
        extractor = (ItemImporterBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        int index = 0;
        for (int j = 0; j < 3; j++) {
            for (int k = 0; k < 9; k++) {
                assert extractor != null;
                // The index runs from 0 to 26 row by row, so menu slot ids 0 to 26 line up with
                // filter indices; the first slot of the third row is index 18, at y 56.
                addSlot(new ItemHandlerSlot(extractor.filters, index++, k * 18, j * 18 + 20));
            }
        }
        addPlayerInventory(90, playerInventory);
    }

    @Override
    public void clicked(int slot, int mouseButton, ClickType clickType, Player player) {
        if (slot < 27 && slot >= 0) {
            ItemStack itemStack = getCarried();
            Slot clicked = getSlot(slot);
            // Button 0 is the left mouse button, and every other button value takes the clearing
            // branch.
            if (mouseButton == 0) {
                ItemStack copy = itemStack.copy();
                copy.setCount(1);
                clicked.set(copy);
            } else {
                clicked.set(ItemStack.EMPTY);
            }
        } else {
            super.clicked(slot, mouseButton, clickType, player);
        }
    }
}
