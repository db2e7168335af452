// Stand-in for JEI's DrawableBuilder: a textured drawable of a region of a texture (nothing is drawn here).
package mezz.jei.library.gui.elements;

import mezz.jei.api.gui.drawable.IDrawableStatic;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class DrawableBuilder {
    private final ResourceLocation resourceLocation;
    private final int u;
    private final int v;
    private int width;
    private int height;
    private int textureWidth = 256;
    private int textureHeight = 256;

    public DrawableBuilder(ResourceLocation resourceLocation, int u, int v, int width, int height) {
        this.resourceLocation = resourceLocation;
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
    }

    public DrawableBuilder setTextureSize(int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
        return this;
    }

    public IDrawableStatic build() {
        return new Textured(resourceLocation, u, v, width, height);
    }

    /** A texture region; drawing is left to the engine. */
    public record Textured(ResourceLocation texture, int u, int v, int width, int height) implements IDrawableStatic {
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset, int maskTop, int maskBottom, int maskLeft, int maskRight) {
        }
    }
}
