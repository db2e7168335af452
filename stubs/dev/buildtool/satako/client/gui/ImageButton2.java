// Stand-in for the author's library (satako): a button showing one of several sprites; a press moves to the next before its handler runs.
package dev.buildtool.satako.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import java.util.List;

public class ImageButton2 extends BetterButton {
    protected final List<ResourceLocation> sprites;
    public int activeSprite;

    public ImageButton2(int x, int y, int width, int height, List<ResourceLocation> sprites, int activeSprite,
                        OnPress onPress) {
        super(x, y, width, height, Component.empty(), onPress);
        this.sprites = sprites;
        this.activeSprite = activeSprite;
    }

    @Override
    public void onPress() {
        if (!sprites.isEmpty()) {
            activeSprite = (activeSprite + 1) % sprites.size();
        }
        super.onPress();
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (activeSprite >= 0 && activeSprite < sprites.size()) {
            guiGraphics.blitSprite(sprites.get(activeSprite), getX(), getY(), getWidth(), getHeight());
        }
    }
}
