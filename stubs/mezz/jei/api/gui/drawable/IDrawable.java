// Stand-in for JEI's IDrawable: something of a size that can be drawn at an offset.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
    void draw(GuiGraphics guiGraphics, int xOffset, int yOffset);
}
