/*
 * Displays Box1Menu with no widgets of its own, so all layout and drawing come from MenuScreen's
 * three-argument constructor.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.menus.Box1Menu;
import dev.buildtool.satako.client.gui.MenuScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class Box1Screen extends MenuScreen<Box1Menu> {

    public Box1Screen(Box1Menu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name);
    }
}
