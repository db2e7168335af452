/*
 * Shows an item exporter's 27-entry toExport handler as a 3 by 9 grid of marker slots above the
 * player inventory. Clicks on those slots never move real items: a left click stores a single-item
 * copy of the cursor stack, and any other button clears the slot. All other clicks use the normal
 * menu handling.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.ItemExporterBE;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ItemExporterMenu extends Menu {

    public ItemExporterBE exporter;

    public ItemExporterMenu(int i, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.ITEM_EXPORTER.get(), i, playerInventory, byteBuf);
        exporter = (ItemExporterBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        int index = 0;
        for (int j = 0; j < 3; j++) {
            for (int k = 0; k < 9; k++) {
                // Slots are filled row by row, so the handler index is row times 9 plus column;
                // row 1, column 2 is index 11 at x 36, y 18.
                addSlot(new ItemHandlerSlot(exporter.toExport, index++, k * 18, j * 18));
            }
        }
        addPlayerInventory(72, playerInventory);
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // The grid slots are added first, so menu ids 0 to 26 are the grid; negative ids, such as
        // clicks outside the window, go to the default handling.
        if (slotId < 27 && slotId >= 0) {
            ItemStack itemStack = getCarried();
            Slot clicked = getSlot(slotId);
            if (button == 0) {
                // The cursor stack keeps its full count: carrying 64 items and left-clicking
                // stores a copy with count 1.
                ItemStack copy = itemStack.copy();
                copy.setCount(1);
                clicked.set(copy);
            } else {
                clicked.set(ItemStack.EMPTY);
            }
        } else {
            super.clicked(slotId, button, clickType, player);
        }
    }
}
