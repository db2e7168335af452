/*
 * A 16x16 button that shows a fixed item stack instead of text. It passes an empty message and a
 * null action to BetterButton. The stack is kept as given, without copying, and is returned by
 * getItem.
 */
package dev.buildtool.ftech;

import dev.buildtool.satako.client.gui.BetterButton;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemLabel extends BetterButton {
    protected final ItemStack item;

    public ItemLabel(int x, int y, ItemLike itemLike) {
        this(x, y, new ItemStack(itemLike));
    }

    public ItemLabel(int x, int y, ItemStack itemStack) {
        super(x, y, 16, 16, Component.empty(), null);
        item = itemStack;
    }

    @Override
    public void renderWidget(@Nonnull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Only the item is drawn, since super is not called, so no button background or hover
        // highlight appears.
        guiGraphics.renderFakeItem(item, getX(), getY());
    }

    public ItemStack getItem() {
        return item;
    }
}
