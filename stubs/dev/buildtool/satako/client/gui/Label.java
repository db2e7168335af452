// Stand-in for the author's library (satako): a line of coloured text as a widget.
package dev.buildtool.satako.client.gui;

import dev.buildtool.satako.IntegerColor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Label extends AbstractWidget {
    protected IntegerColor color;
    /** Run when the label is clicked; null for a label that takes no clicks. */
    protected final Button.OnPress onClick;
    private final boolean fixedWidth;

    public Label(int x, int y, Component message, IntegerColor color) {
        super(x, y, Minecraft.getInstance().font.width(message), Minecraft.getInstance().font.lineHeight, message);
        this.color = color;
        this.onClick = null;
        this.fixedWidth = false;
    }

    public Label(int x, int y, Component message, int width, Button.OnPress onClick, IntegerColor color) {
        super(x, y, width, Minecraft.getInstance().font.lineHeight, message);
        this.color = color;
        this.onClick = onClick;
        this.fixedWidth = true;
    }

    /** A label whose middle is at centerX. */
    public static Label centered(int centerX, int y, Component message, IntegerColor color) {
        return new Label(centerX - Minecraft.getInstance().font.width(message) / 2, y, message, color);
    }

    @Override
    public void setMessage(Component message) {
        super.setMessage(message);
        if (!fixedWidth) {
            setWidth(Minecraft.getInstance().font.width(message));
        }
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.drawString(Minecraft.getInstance().font, getMessage(), getX(), getY(),
                color == null ? 0xFF000000 : color.getIntColor(), false);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return onClick != null && super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        if (onClick != null) {
            onClick.onPress(null);
        }
    }
}
