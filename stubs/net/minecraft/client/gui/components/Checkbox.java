// Stand-in for Minecraft's Checkbox: a box that flips its selected state when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractButton {
    private static final int BOX_SIZE = 17;
    private boolean selected;
    private final OnValueChange onValueChange;

    protected Checkbox(int x, int y, int maxWidth, Component message, Font font, boolean selected, OnValueChange onValueChange) {
        super(x, y, Math.min(maxWidth, BOX_SIZE + 4 + font.width(message)), BOX_SIZE, message);
        this.selected = selected;
        this.onValueChange = onValueChange;
    }

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        super(x, y, width, height, message);
        this.selected = selected;
        this.onValueChange = OnValueChange.NOP;
    }

    public static Builder builder(Component message, Font font) {
        return new Builder(message, font);
    }

    public static int getBoxSize(Font font) {
        return BOX_SIZE;
    }

    @Override
    public void onPress() {
        selected = !selected;
        onValueChange.onValueChange(this, selected);
    }

    public boolean selected() {
        return selected;
    }

    public static class Builder {
        private final Component message;
        private final Font font;
        private int maxWidth;
        private int x;
        private int y;
        private OnValueChange onValueChange = OnValueChange.NOP;
        private boolean selected;
        private Tooltip tooltip;

        Builder(Component message, Font font) {
            this.message = message;
            this.font = font;
            this.maxWidth = BOX_SIZE + 4 + font.width(message);
        }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder onValueChange(OnValueChange onValueChange) {
            this.onValueChange = onValueChange;
            return this;
        }

        public Builder selected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder tooltip(Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Checkbox build() {
            Checkbox checkbox = new Checkbox(x, y, maxWidth, message, font == null ? Minecraft.getInstance().font : font, selected, onValueChange);
            checkbox.setTooltip(tooltip);
            return checkbox;
        }
    }

    public interface OnValueChange {
        OnValueChange NOP = (checkbox, value) -> {
        };

        void onValueChange(Checkbox checkbox, boolean value);
    }
}
