// Stand-in for Minecraft's FormattedCharSequence: text laid out for drawing (kept as its plain string).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = () -> "";

    /** Stand-in: the plain text. */
    String text();

    static FormattedCharSequence forward(String text, Style style) {
        return () -> text;
    }

    static FormattedCharSequence composite(FormattedCharSequence... parts) {
        return () -> {
            StringBuilder sb = new StringBuilder();
            for (FormattedCharSequence p : parts) {
                sb.append(p.text());
            }
            return sb.toString();
        };
    }
}
