/*
 * Displays Box2Menu with no widgets of its own, so all layout and drawing come from MenuScreen's
 * three-argument constructor.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.menus.Box2Menu;
import dev.buildtool.satako.client.gui.MenuScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class Box2Screen extends MenuScreen<Box2Menu> {

    public Box2Screen(Box2Menu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name);
    }
}
