/*
 * Builds the crop harvester's GUI on the shared menu screen. It adds an energy gauge left of the
 * panel, an item ejection switch synced to the server, a label with the configured cost per
 * operation and a switch for showing the work area. Gauges and tooltips read the harvester block
 * entity held by the menu through lambdas, so they show live values on each draw.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.menus.CropHarvesterMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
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
import net.neoforged.neoforge.network.PacketDistributor;

public class CropHarvesterScreen extends MenuScreen<CropHarvesterMenu> {
    public CropHarvesterScreen(CropHarvesterMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        // The fill fraction is stored energy over capacity, cast to float first so 500 of 2000
        // gives 0.25 instead of integer 0. The colour cycles with the shared client hue at full
        // brightness.
        Rectangle energy = new Rectangle(leftPos - 20, topPos, 18, imageHeight,
                (DynamicColor) () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1, 1).getRGB()),
                null, (Rectangle.FillPercent) () ->
                (float) menu.cropHarvester.energyStorage2.getEnergyStored() / menu.cropHarvester.energyStorage2.getMaxEnergyStored(), true);
        addTooltip(energy, () -> Component.translatable("f_tech.energy", menu.cropHarvester.energyStorage2.getEnergyStored(),
                menu.cropHarvester.energyStorage2.getMaxEnergyStored()));
        addRenderableOnly(energy);
        Component dont = Component.translatable("f_tech.dont.eject.items");
        // Placed 30 pixels plus the width of the don't-eject caption left of the panel. The
        // handler casts the generic button back to SwitchButton and sends its state with the block
        // position, so the server can find this harvester.
        SwitchButton eject = new SwitchButton(leftPos - 30 - font.width(dont), centerY,
                Component.translatable("f_tech.eject.items"), dont, menu.cropHarvester.ejectItems,
                button -> {
                    SwitchButton switchButton1 = (SwitchButton) (Object) button;
                    PacketDistributor.sendToServer(new SynchronizeItemEjection(menu.cropHarvester.getBlockPos(), switchButton1.state));

                });
        addRenderableWidget(eject);
        Component cost = Component.translatable("f_tech.operation_cost", FTech.cropHarvesterConsumption.get());
        Label label = new Label(width / 2 - font.width(cost) / 2 - 11, getGuiTop() + 52, cost, Constants.BLACK);
        addRenderableOnly(label);
        Component showArea = Component.translatable("f_tech.show.area");
        // Anchored 35 pixels under slot index 26, so the menu must hold at least 27 slots. This
        // switch only flips the client copy of showWorkArea and sends no packet.
        SwitchButton switchButton = new SwitchButton(centerX - font.width(showArea) / 2,
                getSlots().get(26).y + topPos + 35,
                showArea, Component.translatable("f_tech.hide.area"), menu.cropHarvester.showWorkArea,
                button -> menu.cropHarvester.showWorkArea = !menu.cropHarvester.showWorkArea);
        addRenderableWidget(switchButton);
    }
}
