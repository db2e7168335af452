// Stand-in for Minecraft's Component: a piece of chat text (literal or translated) with style and siblings.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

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

    default String getString(int maxLength) {
        String s = getString();
        return s.length() > maxLength ? s.substring(0, maxLength) : s;
    }

    default MutableComponent plainCopy() {
        return MutableComponent.create(getContents());
    }

    default MutableComponent copy() {
        MutableComponent copy = MutableComponent.create(getContents()).setStyle(getStyle());
        for (Component sibling : getSiblings()) {
            copy.append(sibling.copy());
        }
        return copy;
    }

    default FormattedCharSequence getVisualOrderText() {
        return FormattedCharSequence.forward(getString(), getStyle());
    }

    default List<Component> toFlatList() {
        java.util.List<Component> list = new java.util.ArrayList<>();
        list.add(plainCopy().setStyle(getStyle()));
        for (Component sibling : getSiblings()) {
            list.addAll(sibling.toFlatList());
        }
        return list;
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

    static MutableComponent translatableEscape(String key, Object... args) {
        return translatable(key, args);
    }

    static MutableComponent translatableWithFallback(String key, String fallback) {
        return MutableComponent.create(new TranslatableContents(key, fallback, TranslatableContents.NO_ARGS));
    }

    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return MutableComponent.create(new TranslatableContents(key, fallback, args));
    }

    static MutableComponent empty() {
        return MutableComponent.create(PlainTextContents.EMPTY);
    }

    static MutableComponent keybind(String name) {
        return literal(name);
    }

    static Component nullToEmpty(String text) {
        return text != null ? literal(text) : CommonComponents.EMPTY;
    }
}
