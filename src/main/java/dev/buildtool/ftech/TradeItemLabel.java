package dev.buildtool.ftech;

import net.minecraft.world.item.ItemStack;

/**
 * Shows one item of a trade offer (a cost or the result) on the trading station screen. It draws
 * the item as ItemLabel does; the screen adds the counts, the discount mark and the tooltips.
 */
public class TradeItemLabel extends ItemLabel {
    public TradeItemLabel(int x, int y, ItemStack itemStack) {
        super(x, y, itemStack);
    }
}
