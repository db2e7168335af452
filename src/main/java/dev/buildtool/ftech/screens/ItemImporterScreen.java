/*
 * Lets the player choose which side the item importer extracts from and shows a whitelist heading
 * over the menu. It follows the same pattern as the exporter screen: drop-down choices edit the
 * client's block entity, and the side is sent to the server only when the screen closes.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.blockentities.ItemImporterBE;
import dev.buildtool.ftech.menus.ItemExtractorMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemExtractor;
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

public class ItemImporterScreen extends MenuScreen<ItemExtractorMenu> {
    /**
     * Cached from the menu in the constructor, so init and onClose read and write the same block
     * entity instance.
     */
    private final ItemImporterBE extractorBE;

    public ItemImporterScreen(ItemExtractorMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
        this.extractorBE = container.extractor;
    }

    @Override
    public void init() {
        super.init();
        Component side = Component.translatable("f_tech.extraction.side");
        Label extractionSide = new Label(leftPos - font.width(side) - 30, topPos, side, Constants.BLACK);
        addRenderableWidget(extractionSide);
        // The drop-down is centred under the label and placed directly below it, using the label's
        // height rather than a fixed offset.
        DropDownButton choice = new DropDownButton(extractionSide.getX() + extractionSide.getWidth() / 2, extractionSide.getY() + extractionSide.getHeight(), this);
        // The entries are inserted in Direction.values() order, so the list index matches
        // ordinal(), which setChoices uses to preselect the current extraction side.
        LinkedHashMap<Component, Button.OnPress> map = new LinkedHashMap<>();
        for (Direction direction : Direction.values()) {
            map.put(Component.literal(Functions.getFriendlyDirectionName(direction)), b -> extractorBE.extractionSide = direction);
        }
        choice.setChoices(map, extractorBE.extractionSide.ordinal());
        addRenderableWidget(choice);
        Component text = Component.translatable("f_tech.whitelist");
        // The heading is centred horizontally on centerX by subtracting half its text width.
        Label filters = new Label(centerX - font.width(text) / 2, topPos, text, Constants.DARK);
        addRenderableOnly(filters);
    }

    @Override
    public void onClose() {
        super.onClose();
        // This is the only place the extraction side is sent to the server. Any selection made
        // while the screen is open takes effect there after it closes.
        PacketDistributor.sendToServer(new SynchronizeItemExtractor(extractorBE.getBlockPos(), extractorBE.extractionSide));
    }
}
