/*
 * Shows one Yes/No switch per entry in the pipe's insertionMap, to allow or block insertion on
 * that side. Toggles edit the client-side map directly, and the whole map is sent to the server
 * with the block position when the screen closes.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.blockentities.ItemPipeBE;
import dev.buildtool.ftech.menus.ItemPipeMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemPipe;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.SwitchButton;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class ItemPipeScreen extends MenuScreen<ItemPipeMenu> {
    /**
     * Taken from the menu in the constructor. The switches write into this object's insertionMap,
     * and onClose sends that same map.
     */
    private ItemPipeBE pipe;

    public ItemPipeScreen(ItemPipeMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
        this.pipe = container.pipe;
    }

    @Override
    public void init() {
        super.init();
        MutableComponent permissions = Component.translatable("f_tech.insertion.statuses");
        Label permissionsLabel = new Label(leftPos - font.width(permissions), topPos, permissions, Constants.BLACK);
        addRenderableOnly(permissionsLabel);
        pipe.insertionMap.forEach((direction, enabled) -> {
            // The row height comes from the direction's ordinal and not from the order the map is
            // iterated, so rows keep a fixed place. For example, ordinal 2 sits 40 pixels below
            // the heading. The row is placed left of the panel by the width of "South" plus 60
            // pixels.
            Label dir = new Label(leftPos - font.width("South") - 60, direction.ordinal() * 20 + permissionsLabel.getY() + permissionsLabel.getHeight(), Component.literal(Functions.getFriendlyDirectionName(direction)), 50, null, Constants.GRAY);
            addRenderableOnly(dir);
            // The switch sits 60 pixels right of its direction label and starts from the map's
            // current value for that side.
            SwitchButton state = new SwitchButton(dir.getX() + 60, dir.getY(), Component.literal("Yes"), Component.literal("No"), enabled, b -> {
                SwitchButton switchButton = (SwitchButton) b;
                // Captures this row's direction, so each switch only ever updates its own entry.
                pipe.insertionMap.put(direction, switchButton.state);
            });
            addRenderableWidget(state);
        });
    }

    @Override
    public void onClose() {
        super.onClose();
        PacketDistributor.sendToServer(new SynchronizeItemPipe(this.pipe.insertionMap, pipe.getBlockPos()));
    }
}
