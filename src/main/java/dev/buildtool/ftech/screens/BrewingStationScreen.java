/*
 * Client screen for a brewing station menu that adds two live bars to the standard menu layout.
 * The first is an energy bar left of the panel whose fill and tooltip read the station's energy
 * container. The second is a green progress bar across the panel, filled from the station's
 * progress counter.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.menus.BrewingStationMenu;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class BrewingStationScreen extends MenuScreen<BrewingStationMenu> {
    public BrewingStationScreen(BrewingStationMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name);
    }

    @Override
    public void init() {
        super.init();

        // Fill is stored over maximum energy, so 500 of 1000 draws half the bar. The colour
        // supplier reads the shared ClientEvents.hue when called. The bar sits 20 px left of the
        // panel at full panel height.
        Rectangle energy = Rectangle.vertical(
                getGuiLeft() - 20, getGuiTop(), 18, getYSize(),
                () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1f, 0.5f).getRGB()),
                () -> (float) menu.brewingStation.energyContainer.getEnergyStored() / menu.brewingStation.energyContainer.getMaxEnergyStored());
        addRenderableWidget(energy);
        addTooltip(energy, () -> Component.translatable("f_tech.energy", menu.brewingStation.energyContainer.getEnergyStored(), menu.brewingStation.energyContainer.getMaxEnergyStored()));

        // Progress is divided by a fixed 400, so a progress of 200 fills half the panel width.
        Rectangle progress = Rectangle.horizontal(getGuiLeft(), getGuiTop() + 60, getXSize(), 10, () -> Constants.GREEN, () -> menu.brewingStation.progress / 400f);
        addRenderableWidget(progress);
        addTooltip(progress, () -> Component.translatable("f_tech.progress"));
    }
}
