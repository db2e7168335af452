// Stand-in for JEI's DrawableBuilder: a textured drawable of a region of a texture (nothing is drawn here).
package mezz.jei.library.gui.elements;

import mezz.jei.api.gui.drawable.IDrawableStatic;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class DrawableBuilder {
    public DrawableBuilder(ResourceLocation resourceLocation, int u, int v, int width, int height) {
    }

    public IDrawableStatic build() {
        return new Textured();
    }

    /** A texture region; drawing is left to the engine. */
    private static class Textured implements IDrawableStatic {
        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset, int maskTop, int maskBottom, int maskLeft, int maskRight) {
        }
    }
}
