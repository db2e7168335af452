// Stand-in for the author's library (satako): a two-state button; its state flips before its handler runs.
package dev.buildtool.satako.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class SwitchButton extends BetterButton {
    public boolean state;
    protected final Component whenTrue;
    protected final Component whenFalse;

    public SwitchButton(int x, int y, Component whenTrue, Component whenFalse, boolean state, OnPress onPress) {
        super(x, y, Math.max(Minecraft.getInstance().font.width(whenTrue), Minecraft.getInstance().font.width(whenFalse)) + 8,
                20, state ? whenTrue : whenFalse, onPress);
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
        this.state = state;
    }

    @Override
    public void onPress() {
        state = !state;
        setMessage(state ? whenTrue : whenFalse);
        super.onPress();
    }
}
