// Stand-in for the author's library (satako): moving items between NeoForge item handlers.
package dev.buildtool.satako;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class NeoforgeMethods {
    /**
     * Moves up to max items from one handler to the other, slot by slot, taking from a slot only
     * what the target accepts.
     */
    public static void transferItems(IItemHandler from, IItemHandler to, int max) {
        int left = max;
        for (int i = 0; i < from.getSlots() && left > 0; i++) {
            ItemStack offered = from.extractItem(i, left, true);
            if (offered.isEmpty()) {
                continue;
            }
            ItemStack remainder = Functions.insertItemStacked(to, offered, true);
            int accepted = offered.getCount() - remainder.getCount();
            if (accepted <= 0) {
                continue;
            }
            ItemStack taken = from.extractItem(i, accepted, false);
            ItemStack notInserted = Functions.insertItemStacked(to, taken, false);
            if (!notInserted.isEmpty()) {
                // The target took less than it said it would: put the rest back.
                from.insertItem(i, notInserted, false);
            }
            left -= taken.getCount() - notInserted.getCount();
        }
    }
}
