// Stand-in for the author's library (satako): a screen with its centre, widget tooltips and pop-up messages.
package dev.buildtool.satako.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class Screen2 extends Screen {
    public int centerX, centerY;
    protected final Map<AbstractWidget, Supplier<Component>> tooltips = new LinkedHashMap<>();
    /** Messages shown over the screen until it closes, newest last. */
    public final List<Component> popups = new ArrayList<>();

    public Screen2(Component title) {
        super(title);
    }

    @Override
    public void init() {
        super.init();
        centerX = width / 2;
        centerY = height / 2;
    }

    /** Shows the supplied text while the mouse is over the widget. */
    public void addTooltip(AbstractWidget widget, Supplier<Component> tooltip) {
        tooltips.put(widget, tooltip);
    }

    /** Shows a message over the screen. */
    public void addPopup(Component message) {
        popups.add(message);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        renderTooltips(guiGraphics, mouseX, mouseY);
        renderPopups(guiGraphics);
    }

    protected void renderTooltips(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        tooltips.forEach((widget, text) -> {
            if (widget.visible && widget.isMouseOver(mouseX, mouseY)) {
                guiGraphics.renderTooltip(font, text.get(), mouseX, mouseY);
            }
        });
    }

    protected void renderPopups(GuiGraphics guiGraphics) {
        int y = height / 2 - popups.size() * font.lineHeight / 2;
        for (Component popup : popups) {
            guiGraphics.drawCenteredString(font, popup, width / 2, y, 0xFFFFFFFF);
            y += font.lineHeight;
        }
    }
}
