// Stand-in for Minecraft's LocalPlayer: the client's own player, sharing the server player's inventory and experience.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    private final ServerPlayer serverPlayer;

    /**
     * Made by the host with the client level and the server's player of the same person: the inventory slots are
     * shared, and the server player pushes every experience change to this player (client changes are predictions).
     */
    public LocalPlayer(ClientLevel clientLevel, ServerPlayer serverPlayer) {
        super(clientLevel, serverPlayer);
        this.serverPlayer = serverPlayer;
    }

    /** The server's player of the same person. */
    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    /** Tells the server the menu is closed (its menu's removed() runs there), then closes it here with the screen. */
    @Override
    public void closeContainer() {
        if (serverPlayer != null) {
            serverPlayer.doCloseContainer();
        }
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        super.closeContainer();
        Minecraft.getInstance().setScreen(null);
    }
}
