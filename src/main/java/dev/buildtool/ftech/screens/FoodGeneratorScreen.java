/*
 * Adds an energy bar to the food generator menu's screen, with a tooltip giving stored and maximum
 * energy. Both read the block entity's energy producer through suppliers, so they follow the
 * current values.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.blockentities.FoodGeneratorBlockEntity;
import dev.buildtool.ftech.menus.FoodGeneratorMenu;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.MenuScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import static dev.buildtool.satako.client.gui.Rectangle.vertical;
import static java.awt.Color.getHSBColor;
import static net.minecraft.network.chat.Component.translatable;

public class FoodGeneratorScreen extends MenuScreen<FoodGeneratorMenu> {
    private final FoodGeneratorBlockEntity foodGeneratorBlockEntity;

    public FoodGeneratorScreen(
            FoodGeneratorMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name, true);
        // The block entity is taken from the menu once, in the constructor, so init can build
        // suppliers over it.
        this.foodGeneratorBlockEntity = menu.foodGeneratorBlockEntity;
    }

    @Override
    public void init() {
        super.init();
        // Placed 20 pixels left of the GUI and 18 wide, leaving a 2-pixel gap, and as tall as the
        // GUI; the colour follows the shared ClientEvents.hue, and the fill is cast to float
        // before dividing so a partial charge is not truncated to 0.
        var energy =
                vertical(
                        getGuiLeft() - 20,
                        getGuiTop(),
                        18,
                        getYSize(),
                        () -> new IntegerColor(getHSBColor(ClientEvents.hue, 1, 0.5f).getRGB()),
                        () ->
                                (float) foodGeneratorBlockEntity.getEnergyProducer().getEnergyStored()
                                        / foodGeneratorBlockEntity.getEnergyProducer().getMaxEnergyStored());
        addRenderableWidget(energy);
        addTooltip(
                energy,
                () ->
                        translatable(
                                "f_tech.energy",
                                foodGeneratorBlockEntity.getEnergyProducer().getEnergyStored(),
                                foodGeneratorBlockEntity.getEnergyProducer().getMaxEnergyStored()));
    }
}
