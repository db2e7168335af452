// Stand-in for the author's library (satako): a button that opens a list of choices; choosing one runs its handler and shows it.
package dev.buildtool.satako.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DropDownButton extends BetterButton {
    protected final List<Component> labels = new ArrayList<>();
    protected final List<OnPress> handlers = new ArrayList<>();
    protected int selected = -1;
    /** Whether the list of choices is shown below the button. */
    public boolean open;

    public DropDownButton(int x, int y, Screen parent) {
        super(x, y, 20, 20, Component.empty(), null);
    }

    /** The choices in order, and the one shown first (nothing is run for it). */
    public void setChoices(LinkedHashMap<Component, OnPress> choices, int selectedIndex) {
        labels.clear();
        handlers.clear();
        int widest = 0;
        for (var entry : choices.entrySet()) {
            labels.add(entry.getKey());
            handlers.add(entry.getValue());
            widest = Math.max(widest, Minecraft.getInstance().font.width(entry.getKey()));
        }
        setWidth(widest + 8);
        selected = selectedIndex >= 0 && selectedIndex < labels.size() ? selectedIndex : -1;
        setMessage(selected >= 0 ? labels.get(selected) : Component.empty());
        open = false;
    }

    public int getSelected() {
        return selected;
    }

    /** Opens or closes the list. */
    @Override
    public void onPress() {
        open = !open;
    }

    /** Picks the choice at index: shows it, closes the list and runs its handler. */
    public void choose(int index) {
        selected = index;
        setMessage(labels.get(index));
        open = false;
        OnPress handler = handlers.get(index);
        if (handler != null) {
            handler.onPress(this);
        }
    }

    private int choiceAt(double mouseX, double mouseY) {
        if (!open || mouseX < getX() || mouseX >= getX() + getWidth()) {
            return -1;
        }
        int row = (int) Math.floor((mouseY - (getY() + getHeight())) / getHeight());
        return mouseY >= getY() + getHeight() && row < labels.size() ? row : -1;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (active && visible && button == 0) {
            int choice = choiceAt(mouseX, mouseY);
            if (choice >= 0) {
                choose(choice);
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return super.isMouseOver(mouseX, mouseY) || active && visible && choiceAt(mouseX, mouseY) >= 0;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
        if (open) {
            for (int i = 0; i < labels.size(); i++) {
                int top = getY() + getHeight() * (i + 1);
                guiGraphics.fill(getX(), top, getX() + getWidth(), top + getHeight(), i == selected ? 0xFF505050 : 0xFF2F2F2F);
                guiGraphics.drawCenteredString(Minecraft.getInstance().font, labels.get(i), getX() + getWidth() / 2,
                        top + (getHeight() - 8) / 2, 0xFFFFFFFF);
            }
        }
    }
}
