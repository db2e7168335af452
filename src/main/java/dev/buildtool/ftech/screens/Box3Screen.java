/*
 * Displays Box3Menu with no widgets of its own, so all layout and drawing come from MenuScreen's
 * three-argument constructor.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.menus.Box3Menu;
import dev.buildtool.satako.client.gui.MenuScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class Box3Screen extends MenuScreen<Box3Menu> {

    public Box3Screen(Box3Menu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name);
    }
}
