// Stand-in for Minecraft's NarrationElementOutput: takes narration text.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    default void add(NarratedElementType type, String text) {
    }

    void add(NarratedElementType type, Component text);

    default void add(NarratedElementType type, Component... texts) {
        for (Component text : texts) {
            add(type, text);
        }
    }

    default NarrationElementOutput nest() {
        return this;
    }
}
