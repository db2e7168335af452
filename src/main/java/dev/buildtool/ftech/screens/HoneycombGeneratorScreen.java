/*
 * Shows the honeycomb generator's stored energy as a vertical bar left of the menu, with a tooltip
 * giving the stored and maximum amounts.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.menus.HoneycombGeneratorMenu;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class HoneycombGeneratorScreen extends MenuScreen<HoneycombGeneratorMenu> {
    public HoneycombGeneratorScreen(HoneycombGeneratorMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        // The colour is rebuilt from the shared ClientEvents.hue each time it is read, at full
        // saturation and half brightness, so the bar's hue shifts as that value changes. The fill
        // is the stored energy divided by the maximum.
        Rectangle energy = Rectangle.vertical(getGuiLeft() - 20, getGuiTop(), 18, getYSize(), () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1.0f, 0.5f).getRGB()), () -> (float) menu.honeycombGenerator.getEnergyProducer().getEnergyStored() / menu.honeycombGenerator.getEnergyProducer().getMaxEnergyStored());
        addTooltip(energy, () -> Component.translatable("f_tech.energy", menu.honeycombGenerator.getEnergyProducer().getEnergyStored(), menu.honeycombGenerator.getEnergyProducer().getMaxEnergyStored()));
        // The bar is added with addRenderableOnly because it only displays a value and takes no
        // clicks.
        addRenderableOnly(energy);
    }
}
