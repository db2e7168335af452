// Stand-in for the author's library (satako): a text box 20 high.
package dev.buildtool.satako.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class TextField extends EditBox {
    public TextField(int x, int y, int width) {
        super(Minecraft.getInstance().font, x, y, width, 20, Component.empty());
    }

    public TextField(int x, int y, String value, int width) {
        this(x, y, width);
        setValue(value);
    }
}
