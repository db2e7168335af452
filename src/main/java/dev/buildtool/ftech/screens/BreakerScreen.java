/*
 * Shows the breaker's menu with a vertical energy bar left of the panel and a centred label giving
 * the configured cost per operation. The bar is filled from energyStorage2 and tinted by
 * ClientEvents.hue.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.menus.BreakerMenu;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.DynamicColor;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class BreakerScreen extends MenuScreen<BreakerMenu> {

    public BreakerScreen(BreakerMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        // Stored over maximum as a float, so 1200 of 4800 fills a quarter. The colour and fill
        // lambdas are re-evaluated whenever they are queried, so they follow live values.
        var energy = new Rectangle(this.getGuiLeft() - 20, this.getGuiTop(), 18, getYSize(),
                (DynamicColor) () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1, 0.5f).getRGB()),
                null,
                (Rectangle.FillPercent) () -> (float) menu.breaker.energyStorage2.getEnergyStored() / menu.breaker.energyStorage2.getMaxEnergyStored(),
                true);
        this.addTooltip(energy, () -> Component.translatable("f_tech.energy",
                menu.breaker.energyStorage2.getEnergyStored(),
                menu.breaker.energyStorage2.getMaxEnergyStored()));
        this.addRenderableOnly(energy);
        // The breakerConsumption value is fetched once in init, so the label keeps the figure in
        // effect when the screen opened.
        var info = Component.translatable("f_tech.operation_cost", FTech.breakerConsumption.get());
        // Centred on the window, shifted 11 pixels left, and placed 37 pixels below the panel's
        // top.
        Label label = new Label(this.width / 2 - this.font.width(info) / 2 - 11,
                this.getGuiTop() + 37, info, Constants.BLACK);
        this.addRenderableWidget(label);
    }
}
