// Stand-in for the author's library (satako): a button sized to its text whose press handler may be set later.
package dev.buildtool.satako.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class BetterButton extends Button {
    /** Run when pressed; may be null. */
    protected OnPress pressHandler;

    public BetterButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, null, DEFAULT_NARRATION);
        this.pressHandler = onPress;
    }

    /** A button 20 high and as wide as its text plus 8. */
    public BetterButton(int x, int y, Component message, OnPress onPress) {
        this(x, y, Minecraft.getInstance().font.width(message) + 8, 20, message, onPress);
    }

    public BetterButton(int x, int y, Component message) {
        this(x, y, message, null);
    }

    /** A button whose middle is at centerX. */
    public static BetterButton centered(int centerX, int y, Component message, OnPress onPress) {
        BetterButton button = new BetterButton(0, y, message, onPress);
        button.setX(centerX - button.getWidth() / 2);
        return button;
    }

    public void setPressHandler(OnPress onPress) {
        this.pressHandler = onPress;
    }

    @Override
    public void onPress() {
        if (pressHandler != null) {
            pressHandler.onPress(this);
        }
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), active ? 0xFF6F6F6F : 0xFF3F3F3F);
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + getWidth() / 2,
                getY() + (getHeight() - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
