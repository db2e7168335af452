// Stand-in for NeoForge's IPayloadContext: what a payload handler knows about the packet it handles.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The receiving side's player: the client player for client-bound payloads, the sender for server-bound ones. */
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);
}
