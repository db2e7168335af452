// Stand-in for Minecraft's ImageButton: a button drawn with sprites (nothing drawn here).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class ImageButton extends Button {
    protected final WidgetSprites sprites;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress) {
        this(x, y, width, height, sprites, onPress, Component.empty());
    }

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress, Component message) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.sprites = sprites;
    }
}
