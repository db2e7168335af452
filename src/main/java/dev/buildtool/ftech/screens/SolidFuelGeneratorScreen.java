/*
 * Shows a combustion generator's menu with one added widget: an energy gauge to the left of the
 * panel. The gauge reads the generator's energy producer through suppliers at each draw, so it
 * follows the stored and maximum energy. Its colour follows ClientEvents.hue. A tooltip shows both
 * numbers.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.blockentities.CombustionGeneratorBEntity;
import dev.buildtool.ftech.menus.CombustionGeneratorMenu;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SolidFuelGeneratorScreen extends MenuScreen<CombustionGeneratorMenu> {
    /**
     * Taken from the menu's fuelGeneratorBEntity, so the gauge and tooltip read the block entity
     * the menu is bound to.
     */
    private final CombustionGeneratorBEntity combustionGeneratorBEntity;

    public SolidFuelGeneratorScreen(CombustionGeneratorMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
        this.combustionGeneratorBEntity = container.fuelGeneratorBEntity;
    }

    @Override
    public void init() {
        super.init();
        // Fill is stored over maximum energy; for example, 2500 of 10000 fills a quarter of the
        // bar.
        Rectangle energy = Rectangle.vertical(getGuiLeft() - 20, getGuiTop(), 16, getYSize(), () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1F, 0.5F).getRGB()), () -> (float) combustionGeneratorBEntity.getEnergyProducer().getEnergyStored() / combustionGeneratorBEntity.getEnergyProducer().getMaxEnergyStored());
        addRenderableWidget(energy);
        addTooltip(energy, () -> Component.translatable("f_tech.energy", combustionGeneratorBEntity.getEnergyProducer().getEnergyStored(), combustionGeneratorBEntity.getEnergyProducer().getMaxEnergyStored()));
    }
}
