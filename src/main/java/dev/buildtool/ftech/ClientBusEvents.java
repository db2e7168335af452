/*
 * Listens for key events on the client. When the TNT gun key binding is pressed and no screen is
 * open, it sends an OpenTNTGunGui payload to the server.
 */
package dev.buildtool.ftech;

import com.mojang.blaze3d.platform.InputConstants;

import dev.buildtool.ftech.payloads.OpenTNTGunGui;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Registered on the client side only; it sends a packet to the server from client input.
 */
@EventBusSubscriber(value = Dist.CLIENT)
public class ClientBusEvents {
    @SubscribeEvent
    public static void openTNTGunGui(InputEvent.Key keyEvent) {
        // Only the first press counts, not repeats or releases. The null screen check keeps the
        // key from firing while chat or another menu is open.
        if(keyEvent.getAction() == InputConstants.PRESS && Minecraft.getInstance().screen == null && FTechClient.openTNTGui.isActiveAndMatches(InputConstants.getKey(keyEvent.getKey(), keyEvent.getScanCode()))) {
            PacketDistributor.sendToServer(new OpenTNTGunGui());
        }
    }
}
