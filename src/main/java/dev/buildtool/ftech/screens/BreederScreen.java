/*
 * Shows the breeder's menu with a full-brightness energy bar left of the panel, a cost label and a
 * switch that flips the breeder's showWorkArea flag. The switch is positioned from slot 26, so the
 * menu must hold at least 27 slots.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.menus.BreederMenu;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.DynamicColor;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.SwitchButton;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class BreederScreen extends MenuScreen<BreederMenu> {

    public BreederScreen(BreederMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        // Uses leftPos, topPos and imageHeight directly. Brightness 1 makes this bar brighter than
        // the half-brightness bars of the other machine screens.
        var energy = new Rectangle(this.leftPos - 20, this.topPos, 18, this.imageHeight,
                (DynamicColor) () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1, 1).getRGB()),
                null,
                (Rectangle.FillPercent) () -> (float) menu.breeder.energyStorage.getEnergyStored() / menu.breeder.energyStorage.getMaxEnergyStored(),
                true);
        this.addTooltip(energy, () -> Component.translatable("f_tech.energy", menu.breeder.energyStorage.getEnergyStored(), menu.breeder.energyStorage.getMaxEnergyStored()));
        this.addRenderableOnly(energy);
        var info = Component.translatable("f_tech.operation_cost", FTech.breederConsumption.get());
        // Centred on the window minus 11 pixels, 52 below the panel's top; added render-only
        // because it takes no input.
        Label cost = new Label(this.width / 2 - this.font.width(info) / 2 - 11, this.getGuiTop() + 52, info, Constants.BLACK);
        this.addRenderableOnly(cost);
        var showArea = Component.translatable("f_tech.show.area");
        // The y is slot 26's menu-relative y plus topPos, giving a screen coordinate, then 35
        // lower: slot y 84 and topPos 40 give 159.
        SwitchButton switchButton = new SwitchButton(centerX - this.font.width(showArea) / 2,
                this.getSlots().get(26).y + topPos + 35,
                showArea,
                Component.translatable("f_tech.hide.area"),
                menu.breeder.showWorkArea, button -> menu.breeder.showWorkArea = !menu.breeder.showWorkArea);
        // Pressing inverts menu.breeder.showWorkArea on this client's block entity; nothing is
        // sent from this screen.
        this.addRenderableWidget(switchButton);
    }
}
