/*
 * Lets the player set a TNT gun's fuse time in ticks. A slider is created in init from the gun's
 * TNT_GUN_DELAY data component. Its integer value is sent to the server as a SynchronizeTNTFuse
 * payload when the screen closes, so changes take effect only on close.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.menus.TNTGunMenu;
import dev.buildtool.ftech.payloads.SynchronizeTNTFuse;
import dev.buildtool.satako.client.gui.MenuScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import net.neoforged.neoforge.network.PacketDistributor;

public class TNTGunScreen extends MenuScreen<TNTGunMenu> {
    /**
     * Created in init and read in onClose.
     */
    ExtendedSlider fuse;

    public TNTGunScreen(TNTGunMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name);
    }

    @Override
    public void init() {
        super.init();
        // Placed 20 pixels below slot index 25, so the menu must have at least 26 slots. It ranges
        // from 1 to 200 ticks and starts at the fuse stored in the gun's data component.
        fuse = new ExtendedSlider(getGuiLeft(), this.menu.slots.get(25).y + 20 + getGuiTop(), getXSize(), 20, Component.translatable("f_tech.fuse"), Component.translatable("f_tech.ticks"), 1D, 200D, menu.tntGun.get(FDataComponents.TNT_GUN_DELAY).fuse(), true);
        addRenderableWidget(fuse);
    }

    @Override
    public void onClose() {
        super.onClose();
        // Sends the slider's rounded integer value together with the constant 10.
        PacketDistributor.sendToServer(new SynchronizeTNTFuse(fuse.getValueInt(), 10));
    }
}
