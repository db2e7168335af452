/*
 * Adds to the tree harvester's container screen an energy bar left of the panel, a toggle for
 * showing the working area, and a toggle for ejecting items. Both toggles start from the flags on
 * the menu's block entity. The area toggle only flips that client-side flag, while the eject
 * toggle sends the new state to the server for that block's position.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.menus.TreeHarvesterMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.SwitchButton;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class TreeHarvesterScreen extends MenuScreen<TreeHarvesterMenu> {
    public TreeHarvesterScreen(TreeHarvesterMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, true);
    }

    @Override
    public void init() {
        super.init();
        // Moves the title up 20 pixels, leaving room for the toggle drawn above the panel.
        titleLabelY -= 20;
        // Vertical bar filled by stored/max energy, using the shared hue at half brightness.
        Rectangle energy = Rectangle.vertical(leftPos - 20, getGuiTop(), 18, getYSize(),
                () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1, .5f).getRGB()),
                () -> (float) menu.harvesterBE.energyStorage.getEnergyStored() / menu.harvesterBE.energyStorage.getMaxEnergyStored());
        addTooltip(energy, () -> Component.translatable("f_tech.energy", menu.harvesterBE.energyStorage.getEnergyStored(), menu.harvesterBE.energyStorage.getMaxEnergyStored()));
        addRenderableWidget(energy);

        Component showArea = Component.translatable("f_tech.show.area");
        // Centred horizontally above the panel; clicking inverts showWorkingArea directly on the
        // block entity, with no packet.
        SwitchButton switchButton = new SwitchButton(centerX - font.width(showArea) / 2, getGuiTop() - 22,
                showArea,
                Component.translatable("f_tech.hide.area"),
                menu.harvesterBE.showWorkingArea,
                button -> menu.harvesterBE.showWorkingArea = !menu.harvesterBE.showWorkingArea);
        addRenderableWidget(switchButton);

        Component dont = Component.translatable("f_tech.dont.eject.items");
        // Placed left of the panel at mid height, offset by the width of the "don't eject" text.
        SwitchButton eject = new SwitchButton(leftPos - 30 - font.width(dont), centerY,
                Component.translatable("f_tech.eject.items"),
                dont,
                menu.harvesterBE.ejectItems,
                button -> {
                    SwitchButton sb = (SwitchButton) button;
                    // Only the switch's new state is sent, keyed by block position; the block
                    // entity's ejectItems field is not changed here.
                    PacketDistributor.sendToServer(new SynchronizeItemEjection(menu.harvesterBE.getBlockPos(), sb.state));
                });
        addRenderableWidget(eject);
    }
}
