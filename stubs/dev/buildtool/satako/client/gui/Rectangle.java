// Stand-in for the author's library (satako): a bar filled to a fraction, in a colour or a texture.
package dev.buildtool.satako.client.gui;

import dev.buildtool.satako.IntegerColor;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;

public class Rectangle extends AbstractWidget {
    /** The filled fraction; any value is accepted and clamped to 0..1 (NaN counts as 0). */
    @FunctionalInterface
    public interface FillPercent {
        float get();
    }

    protected final DynamicColor color;
    protected final TextureAtlasSprite texture;
    protected final FillPercent fillPercent;
    /** True fills from the bottom up, false from left to right. */
    protected final boolean vertical;

    public Rectangle(int x, int y, int width, int height, DynamicColor color, TextureAtlasSprite texture,
                     FillPercent fillPercent, boolean vertical) {
        super(x, y, width, height, Component.empty());
        this.color = color;
        this.texture = texture;
        this.fillPercent = fillPercent;
        this.vertical = vertical;
    }

    public Rectangle(int x, int y, int width, int height, FillPercent fillPercent, TextureAtlasSprite texture,
                     DynamicColor color, boolean vertical) {
        this(x, y, width, height, color, texture, fillPercent, vertical);
    }

    /** A bar in a colour, filled from the bottom up. */
    public static Rectangle vertical(int x, int y, int width, int height, DynamicColor color, FillPercent fillPercent) {
        return new Rectangle(x, y, width, height, color, null, fillPercent, true);
    }

    /** A bar in a colour, filled from left to right. */
    public static Rectangle horizontal(int x, int y, int width, int height, DynamicColor color, FillPercent fillPercent) {
        return new Rectangle(x, y, width, height, color, null, fillPercent, false);
    }

    public float getFill() {
        float fill = fillPercent == null ? 0 : fillPercent.get();
        if (Float.isNaN(fill) || fill < 0) {
            return 0;
        }
        return Math.min(fill, 1);
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        float fill = getFill();
        int x1 = getX(), y1 = getY(), x2 = getX() + getWidth(), y2 = getY() + getHeight();
        if (vertical) {
            y1 = y2 - Math.round(getHeight() * fill);
        } else {
            x2 = x1 + Math.round(getWidth() * fill);
        }
        IntegerColor tint = color == null ? null : color.getColor();
        if (texture != null) {
            float r = 1, g = 1, b = 1, a = 1;
            if (tint != null) {
                r = tint.getRed() / 255f;
                g = tint.getGreen() / 255f;
                b = tint.getBlue() / 255f;
                a = tint.getAlpha() / 255f;
            }
            guiGraphics.blit(x1, y1, 0, x2 - x1, y2 - y1, texture, r, g, b, a);
        } else if (tint != null) {
            guiGraphics.fill(x1, y1, x2, y2, tint.getIntColor());
        }
    }

    /** A bar shows, it does not take clicks. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }
}
