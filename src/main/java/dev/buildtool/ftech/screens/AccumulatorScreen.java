/*
 * Draws the accumulator's menu with one energy bar that spans the panel's full width across its
 * top 70 pixels. The bar fills by the stored-to-maximum ratio, is tinted from ClientEvents.hue,
 * and has a tooltip showing live numbers.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.menus.AccumulatorMenu;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.DynamicColor;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class AccumulatorScreen extends MenuScreen<AccumulatorMenu> {

    public AccumulatorScreen(AccumulatorMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        // The float cast applies before the division, so 2500 of 10000 stored gives 0.25 instead
        // of integer 0. The colour and fill lambdas are re-read whenever they are queried, so the
        // bar follows the current energy and hue.
        var energy = new Rectangle(this.getGuiLeft(), this.topPos, getXSize(), 70,
                (DynamicColor) () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1, 0.5f).getRGB()),
                null,
                (Rectangle.FillPercent) () -> (float) menu.energyAccumulator.energyStorage.getEnergyStored() / menu.energyAccumulator.energyStorage.getMaxEnergyStored(),
                true);
        this.addTooltip(energy, () -> Component.translatable("f_tech.energy",
                menu.energyAccumulator.energyStorage.getEnergyStored(),
                menu.energyAccumulator.energyStorage.getMaxEnergyStored()));
        // Added as render-only, so the bar is drawn but takes no clicks; its tooltip was attached
        // separately just above.
        this.addRenderableOnly(energy);
    }
}
