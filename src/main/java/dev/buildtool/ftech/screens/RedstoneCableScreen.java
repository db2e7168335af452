/*
 * Shows one True/False switch per direction for a redstone cable's connections. Each switch starts
 * from the cable's connections map. On press it writes the new value into that map and sends a
 * SynchronizeRedstoneCable payload for the same position and direction.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.blockentities.RedstoneCableBE;
import dev.buildtool.ftech.payloads.SynchronizeRedstoneCable;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.Screen2;
import dev.buildtool.satako.client.gui.SwitchButton;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class RedstoneCableScreen extends Screen2 {
    /**
     * Given in the constructor and used by init and the switch callbacks.
     */
    private RedstoneCableBE redstoneCable;

    public RedstoneCableScreen(Component title, RedstoneCableBE redstoneCableBE) {
        super(title);
        this.redstoneCable = redstoneCableBE;
    }

    @Override
    public void init() {
        super.init();
        Component title = Component.translatable("f_tech.side.configuration");
        // The heading is centred on the screen at y = 40, above the first row at y = 60.
        addRenderableOnly(new Label(centerX - font.width(title) / 2, 40, title, new IntegerColor("bf2118")));
        // The width of "Bottom" sets how far left of centre the direction names start, so every
        // name label begins at the same x.
        int ox = font.width("Bottom");
        for (Direction direction : Direction.values()) {
            // Rows are 20 pixels apart by direction ordinal, so the six directions fill y = 60
            // through y = 160.
            Label l = new Label(centerX - ox - 20, 20 * direction.ordinal() + 60, Component.literal(Functions.getFriendlyDirectionName(direction)), Constants.BLACK);
            addRenderableOnly(l);
            SwitchButton state = new SwitchButton(centerX, 60 + 20 * direction.ordinal(), Component.literal("True"), Component.literal("False"), redstoneCable.connections.get(direction), button -> {
                SwitchButton switchButton = (SwitchButton) button;
                // The direction variable captured by the lambda is the one from its own loop pass,
                // so each switch only changes its own side.
                redstoneCable.connections.put(direction, switchButton.state);
                PacketDistributor.sendToServer(new SynchronizeRedstoneCable(redstoneCable.getBlockPos(), direction, switchButton.state));
            });
            addRenderableWidget(state);
        }
    }
}
