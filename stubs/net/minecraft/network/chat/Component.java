// Stand-in for Minecraft's Component: a piece of chat text (literal or translated) with style and siblings.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

import java.util.List;

public interface Component extends FormattedText {
    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    /** The whole text, translations resolved through Language.getInstance(). */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(getContents().resolve());
        for (Component sibling : getSiblings()) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    default MutableComponent plainCopy() {
        return MutableComponent.create(getContents());
    }

    default MutableComponent copy() {
        // Siblings are copied in depth here, while Minecraft's copy puts the same sibling objects
        // into a new list.
        MutableComponent copy = MutableComponent.create(getContents()).setStyle(getStyle());
        for (Component sibling : getSiblings()) {
            copy.append(sibling.copy());
        }
        return copy;
    }

    static MutableComponent literal(String text) {
        return MutableComponent.create(PlainTextContents.create(text));
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.create(new TranslatableContents(key, null, TranslatableContents.NO_ARGS));
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.create(new TranslatableContents(key, null, args));
    }

    static MutableComponent empty() {
        return MutableComponent.create(PlainTextContents.EMPTY);
    }
}
