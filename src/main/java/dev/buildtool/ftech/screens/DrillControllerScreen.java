/*
 * Builds the drill controller's GUI: turn on and turn off buttons, a retract button and an energy
 * gauge. These three buttons act as a small state machine over the controller's on and retracting
 * flags. Each press changes the client block entity's flags and the buttons' active state
 * together, then sends both flags to the server.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.blockentities.DrillControllerBE;
import dev.buildtool.ftech.menus.DrillControllerMenu;
import dev.buildtool.ftech.payloads.SynchronizeDrillController;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.BetterButton;
import dev.buildtool.satako.client.gui.DynamicColor;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class DrillControllerScreen extends MenuScreen<DrillControllerMenu> {

    public DrillControllerScreen(DrillControllerMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        BetterButton turnOn = new BetterButton(getGuiLeft(), topPos + 80, Component.translatable("f_tech.turn.on"));
        addRenderableWidget(turnOn);
        DrillControllerBE drillController = menu.drillController;
        // The starting state comes from the block entity: on is allowed only when stopped and not
        // retracting, and off only when running and not retracting.
        turnOn.active = !drillController.on && !drillController.retracting;
        BetterButton turnOff = new BetterButton(turnOn.getX() + turnOn.getWidth(), turnOn.getY(), Component.translatable("f_tech.turn.off"));
        addRenderableWidget(turnOff);
        turnOff.active = drillController.on && !drillController.retracting;
        // The handlers are attached after both buttons exist because each one enables the other,
        // and a lambda cannot use a local declared after it.
        turnOn.setPressHandler(button -> {
            button.active = false;
            turnOff.active = true;
            drillController.on = true;
            // Passes the current retracting flag unchanged; within this screen it is false here,
            // since this button is enabled only when not retracting.
            PacketDistributor.sendToServer(new SynchronizeDrillController(drillController.getBlockPos(), true, drillController.retracting));
        });
        turnOff.setPressHandler(button -> {
            button.active = false;
            turnOn.active = true;
            drillController.on = false;
            PacketDistributor.sendToServer(new SynchronizeDrillController(drillController.getBlockPos(), false, drillController.retracting));
        });
        // Retracting stops the drill and disables all three buttons. Nothing in this screen
        // enables them again, so they only change when init runs again, for example on reopening.
        BetterButton retractBits = new BetterButton(getGuiLeft(), turnOn.getY() + turnOn.getHeight(),
                Component.translatable("f_tech.retract.drill.bits"), button -> {
            PacketDistributor.sendToServer(new SynchronizeDrillController(drillController.getBlockPos(), false, true));
            button.active = false;
            drillController.retracting = true;
            drillController.on = false;
            turnOff.active = false;
            turnOn.active = false;
        });
        addRenderableWidget(retractBits);
        retractBits.active = !drillController.retracting;
        // Fill fraction is stored over maximum energy with a float cast, drawn with the shared hue
        // at half brightness.
        Rectangle energy = new Rectangle(getGuiLeft() - 20, getGuiTop(), 18, getYSize(),
                (DynamicColor) () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1, 0.5f).getRGB()),
                null, (Rectangle.FillPercent) () ->
                (float) drillController.energyStorage.getEnergyStored() / drillController.energyStorage.getMaxEnergyStored(), true);
        addTooltip(energy, () -> Component.translatable("f_tech.energy", drillController.energyStorage.getEnergyStored(),
                drillController.energyStorage.getMaxEnergyStored()));
        addRenderableOnly(energy);
    }
}
