/*
 * Screen for StorageInterfaceMenu; it adds nothing to MenuScreen and passes the menu, inventory
 * and title straight through.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.menus.StorageInterfaceMenu;
import dev.buildtool.satako.client.gui.MenuScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class StorageInterfaceScreen extends MenuScreen<StorageInterfaceMenu> {

    public StorageInterfaceScreen(StorageInterfaceMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name);
    }
}
