// Stand-in for NeoForge's IPayloadContext: what a payload handler knows about the packet it handles.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The receiving side's player: the client player for client-bound payloads, the sender for server-bound ones. */
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);

    <T> CompletableFuture<T> enqueueWork(Supplier<T> task);

    /** Sends a payload back the way this one came. */
    void reply(CustomPacketPayload payload);

    void disconnect(Component reason);
}
