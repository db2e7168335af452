// Stand-in for Minecraft's EditBox: a one-line text field with cursor, selection, length limit and responder.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private boolean canLoseFocus = true;
    private boolean isEditable = true;
    /**
     * Stays 0 here because nothing scrolls the text, while Minecraft moves it to keep the cursor
     * in view.
     */
    private int displayPos;
    private int cursorPos;
    private int highlightPos;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this(font, x, y, width, height, null, message);
    }

    public EditBox(Font font, int x, int y, int width, int height, EditBox editBox, Component message) {
        super(x, y, width, height, message);
        if (editBox != null) {
            setValue(editBox.getValue());
        }
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        moveCursorToEnd(false);
        setHighlightPos(cursorPos);
        onValueChange(text);
    }

    public String getValue() {
        return value;
    }

    public void insertText(String textToWrite) {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        int room = maxLength - value.length() - (start - end);
        if (room <= 0) {
            return;
        }
        String text = filterText(textToWrite);
        if (room < text.length()) {
            text = text.substring(0, room);
        }
        // No filter predicate is checked here, unlike Minecraft, which drops an edit its filter
        // rejects.
        String newValue = new StringBuilder(value).replace(start, end, text).toString();
        value = newValue;
        setCursorPosition(start + text.length());
        setHighlightPos(cursorPos);
        onValueChange(value);
    }

    private static String filterText(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (isAllowedChatCharacter(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private static boolean isAllowedChatCharacter(char c) {
        return c != 167 && c >= ' ' && c != 127;
    }

    private void onValueChange(String newText) {
        if (responder != null) {
            responder.accept(newText);
        }
    }

    private void deleteText(int count) {
        if (InputConstants.isKeyDown(0L, InputConstants.KEY_LCONTROL)) {
            deleteWords(count);
        } else {
            deleteChars(count);
        }
    }

    public void deleteWords(int num) {
        // Deletes characters, not words, unlike Minecraft, which deletes to the next word
        // boundary.
        deleteChars(num);
    }

    public void deleteChars(int num) {
        deleteCharsToPos(cursorPos + num);
    }

    public void deleteCharsToPos(int num) {
        if (value.isEmpty()) {
            return;
        }
        if (highlightPos != cursorPos) {
            insertText("");
            return;
        }
        int pos = Math.max(0, Math.min(value.length(), num));
        int start = Math.min(pos, cursorPos);
        int end = Math.max(pos, cursorPos);
        if (start != end) {
            String newValue = new StringBuilder(value).delete(start, end).toString();
            value = newValue;
            moveCursorTo(start, false);
            onValueChange(value);
        }
    }

    public void moveCursor(int delta, boolean select) {
        moveCursorTo(cursorPos + delta, select);
    }

    public void moveCursorTo(int delta, boolean select) {
        setCursorPosition(delta);
        if (!select) {
            setHighlightPos(cursorPos);
        }
    }

    public void setCursorPosition(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
    }

    public void moveCursorToStart(boolean select) {
        moveCursorTo(0, select);
    }

    public void moveCursorToEnd(boolean select) {
        moveCursorTo(value.length(), select);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        // Only these keys are handled; Minecraft also handles select-all, copy, paste, cut, Shift
        // selection and Ctrl word moves.
        switch (keyCode) {
            case InputConstants.KEY_BACKSPACE -> {
                if (isEditable) {
                    deleteText(-1);
                }
                return true;
            }
            case InputConstants.KEY_DELETE -> {
                if (isEditable) {
                    deleteText(1);
                }
                return true;
            }
            case InputConstants.KEY_RIGHT -> {
                moveCursor(1, false);
                return true;
            }
            case InputConstants.KEY_LEFT -> {
                moveCursor(-1, false);
                return true;
            }
            case InputConstants.KEY_HOME -> {
                moveCursorToStart(false);
                return true;
            }
            case InputConstants.KEY_END -> {
                moveCursorToEnd(false);
                return true;
            }
            default -> {
                return keyCode != InputConstants.KEY_ESCAPE;
            }
        }
    }

    public boolean canConsumeInput() {
        return isVisible() && isFocused() && isEditable();
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        if (isAllowedChatCharacter(codePoint)) {
            if (isEditable) {
                insertText(Character.toString(codePoint));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Maps the click by the fixed 6-pixel width, where Minecraft measures the real glyphs, and
        // never extends a selection with Shift as Minecraft does; a bordered box at x 10 clicked
        // at 27.5 gives 27 - 10 - 4 = 13, so 13 / 6 = 2 characters in.
        int offset = (int) Math.floor(mouseX) - getX() - (bordered ? 4 : 0);
        moveCursorTo(displayPos + Math.max(0, offset) / Font.CHAR_WIDTH, false);
    }

    @Override
    public void setFocused(boolean focused) {
        if (canLoseFocus || focused) {
            super.setFocused(focused);
        }
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setHighlightPos(int position) {
        highlightPos = Math.max(0, Math.min(value.length(), position));
    }

    public boolean isVisible() {
        return visible;
    }
}
