// Stand-in for the author's library (satako): a container screen sized to its menu's slots that draws the slots itself, with tooltips and pop-ups.
package dev.buildtool.satako.client.gui;

import dev.buildtool.satako.ItemHandlerSlot;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class MenuScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    public int centerX, centerY;
    public Font fontRenderer;
    /** Whether the title is drawn above the slots. */
    protected final boolean drawTitle;
    protected final Map<AbstractWidget, Supplier<Component>> tooltips = new LinkedHashMap<>();
    /** Messages shown over the screen until it closes, newest last. */
    public final List<Component> popups = new ArrayList<>();

    public MenuScreen(T menu, Inventory inventory, Component title) {
        this(menu, inventory, title, false);
    }

    public MenuScreen(T menu, Inventory inventory, Component title, boolean drawTitle) {
        super(menu, inventory, title);
        this.drawTitle = drawTitle;
        int right = 0, bottom = 0;
        for (Slot slot : menu.slots) {
            right = Math.max(right, slot.x + 18);
            bottom = Math.max(bottom, slot.y + 18);
        }
        if (!menu.slots.isEmpty()) {
            imageWidth = right;
            imageHeight = bottom;
        }
    }

    @Override
    public void init() {
        super.init();
        centerX = width / 2;
        centerY = height / 2;
        fontRenderer = font;
    }

    public List<Slot> getSlots() {
        return menu.slots;
    }

    /** Shows the supplied text while the mouse is over the widget. */
    public void addTooltip(AbstractWidget widget, Supplier<Component> tooltip) {
        tooltips.put(widget, tooltip);
    }

    /** Draws each slot: its colour (or grey) under its item. */
    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        for (Slot slot : menu.slots) {
            if (!slot.isActive()) {
                continue;
            }
            int x = leftPos + slot.x, y = topPos + slot.y;
            int color = 0xFF8B8B8B;
            if (slot instanceof ItemHandlerSlot handlerSlot && handlerSlot.color != null) {
                color = handlerSlot.color.getIntColor();
            }
            guiGraphics.fill(x - 1, y - 1, x + 17, y + 17, color);
            guiGraphics.renderItem(slot.getItem(), x, y);
            guiGraphics.renderItemDecorations(font, slot.getItem(), x, y);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (drawTitle) {
            guiGraphics.drawString(font, title, imageWidth / 2 - font.width(title) / 2, -font.lineHeight - 2, 0xFF404040, false);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        tooltips.forEach((widget, text) -> {
            if (widget.visible && widget.isMouseOver(mouseX, mouseY)) {
                guiGraphics.renderTooltip(font, text.get(), mouseX, mouseY);
            }
        });
        if (hoveredSlot instanceof ItemHandlerSlot handlerSlot && !handlerSlot.hasItem() && handlerSlot.tooltip != null) {
            guiGraphics.renderTooltip(font, handlerSlot.tooltip, mouseX, mouseY);
        } else {
            renderTooltip(guiGraphics, mouseX, mouseY);
        }
        int y = height / 2 - popups.size() * font.lineHeight / 2;
        for (Component popup : popups) {
            guiGraphics.drawCenteredString(font, popup, width / 2, y, 0xFFFFFFFF);
            y += font.lineHeight;
        }
    }
}
