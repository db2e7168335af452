/*
 * Shows the biofuel generator's menu with a vertical energy bar. The bar is 18 pixels wide, sits
 * 20 pixels left of the panel, matches the panel's height and fills from the generator's energy
 * producer.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.menus.BiofuelGeneratorMenu;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.DynamicColor;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class BiofuelGeneratorScreen extends MenuScreen<BiofuelGeneratorMenu> {
    public BiofuelGeneratorScreen(BiofuelGeneratorMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        // Fill is stored over maximum with a float cast first, so 750 of 3000 fills a quarter.
        // Colour and fill are suppliers, so hue or energy changes show without running init again.
        var energy = new Rectangle(this.getGuiLeft() - 20, this.getGuiTop(), 18, getYSize(),
                (DynamicColor) () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1, 0.5f).getRGB()),
                null,
                (Rectangle.FillPercent) () -> (float) menu.biofuelBasedGenerator.getEnergyProducer().getEnergyStored() / menu.biofuelBasedGenerator.getEnergyProducer().getMaxEnergyStored(),
                true);
        this.addTooltip(energy, () -> Component.translatable("f_tech.energy",
                menu.biofuelBasedGenerator.getEnergyProducer().getEnergyStored(),
                menu.biofuelBasedGenerator.getEnergyProducer().getMaxEnergyStored()));
        // Render-only, so the bar is drawn but receives no input; the tooltip re-reads the
        // producer each time it is shown.
        this.addRenderableOnly(energy);
    }
}
