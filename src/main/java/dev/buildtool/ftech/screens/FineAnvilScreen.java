/*
 * Shows the fine anvil menu through the library's MenuScreen and adds no widgets of its own.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.menus.AnvilMenu;
import dev.buildtool.satako.client.gui.MenuScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FineAnvilScreen extends MenuScreen<AnvilMenu> {
    public FineAnvilScreen(AnvilMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }
}
