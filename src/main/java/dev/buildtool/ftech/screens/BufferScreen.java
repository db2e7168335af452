/*
 * Screen for the buffer menu that adds nothing beyond MenuScreen, passing menu, inventory and
 * title straight through.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.menus.BufferMenu;
import dev.buildtool.satako.client.gui.MenuScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class BufferScreen extends MenuScreen<BufferMenu> {

    public BufferScreen(BufferMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name);
    }
}
