// Stand-in for Minecraft's WidgetSprites: the sprite ids of a widget per enabled/focused state.
package net.minecraft.client.gui.components;

import net.minecraft.resources.ResourceLocation;

public record WidgetSprites(ResourceLocation enabled, ResourceLocation disabled, ResourceLocation enabledFocused,
                            ResourceLocation disabledFocused) {
    public WidgetSprites(ResourceLocation sprite) {
        this(sprite, sprite, sprite, sprite);
    }

    public WidgetSprites(ResourceLocation sprite, ResourceLocation focusedSprite) {
        this(sprite, sprite, focusedSprite, focusedSprite);
    }

    public WidgetSprites(ResourceLocation enabled, ResourceLocation disabled, ResourceLocation focused) {
        this(enabled, disabled, focused, disabled);
    }

    public ResourceLocation get(boolean enabled, boolean focused) {
        if (enabled) {
            return focused ? enabledFocused : this.enabled;
        }
        return focused ? disabledFocused : disabled;
    }
}
