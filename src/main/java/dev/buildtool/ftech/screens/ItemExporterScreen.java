/*
 * Lets the player pick which side the item exporter inserts into. The choice is kept only in the
 * client's copy of the block entity while the screen is open, and one payload sends it to the
 * server when the screen closes.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.menus.ItemExporterMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemExporter;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.client.gui.DropDownButton;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;

import java.util.LinkedHashMap;

import net.minecraft.client.gui.components.Button;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class ItemExporterScreen extends MenuScreen<ItemExporterMenu> {
    public ItemExporterScreen(ItemExporterMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        Component side = Component.translatable("f_tech.insertion.side");
        // The label is offset left by its own width plus the width of "south", which leaves room
        // beside the panel for the drop-down below it.
        Label extractionSide = new Label(leftPos - font.width(side) - font.width("south"), topPos, side, Constants.BLACK);
        addRenderableWidget(extractionSide);
        DropDownButton choice = new DropDownButton(extractionSide.getX() + extractionSide.getWidth() / 2, extractionSide.getY() + 20, this);
        // A LinkedHashMap keeps the entries in Direction.values() order, so each entry's index
        // equals its direction's ordinal. This is what lets setChoices take the ordinal as the
        // selected index.
        LinkedHashMap<Component, Button.OnPress> map = new LinkedHashMap<>();
        for (Direction direction : Direction.values()) {
            // A choice only assigns the client-side field. Nothing reaches the server until
            // onClose runs.
            map.put(Component.literal(Functions.getFriendlyDirectionName(direction)), b -> menu.exporter.insertionSide = direction);
        }
        choice.setChoices(map, menu.exporter.insertionSide.ordinal());
        addRenderableWidget(choice);
    }

    @Override
    public void onClose() {
        super.onClose();
        // Sends the final side together with the block position, so the server can find the
        // exporter to update.
        PacketDistributor.sendToServer(new SynchronizeItemExporter(menu.exporter.getBlockPos(), menu.exporter.insertionSide));
    }
}
