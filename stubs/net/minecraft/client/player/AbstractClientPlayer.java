// Stand-in for Minecraft's AbstractClientPlayer: a player as the client sees it.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /** A client view of the given player: same inventory slots, experience, uuid, name and position. */
    protected AbstractClientPlayer(ClientLevel clientLevel, Player sameAs) {
        super(clientLevel, sameAs);
    }
}
