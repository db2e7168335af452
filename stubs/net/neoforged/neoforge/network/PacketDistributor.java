// Stand-in for NeoForge's PacketDistributor: sends payloads, here handed in-process to the registered handler after a trip through its codec.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.jetbrains.annotations.Nullable;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(false, payload);
        for (CustomPacketPayload p : payloads) {
            deliver(false, p);
        }
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        sendToClientIf(p -> p == player, payload, payloads);
    }

    public static void sendToPlayersNear(ServerLevel level, @Nullable ServerPlayer excluded, double x, double y, double z, double radius, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        sendToClientIf(p -> p != excluded && p.level() == level && p.distanceToSqr(x, y, z) < radius * radius, payload, payloads);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        sendToClientIf(p -> true, payload, payloads);
    }

    public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunkPos, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        sendToClientIf(p -> p.level() == level, payload, payloads);
    }

    /** The one person's server player (the first on the server), or null when there is no server or no player. */
    @Nullable
    private static ServerPlayer clientServerPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return null;
        }
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        return players.isEmpty() ? null : players.get(0);
    }

    /** The one client receives the payloads when its player is among the targets (always when there is no server player). */
    private static void sendToClientIf(Predicate<ServerPlayer> target, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ServerPlayer person = clientServerPlayer();
        if (person != null && !target.test(person)) {
            return;
        }
        deliver(true, payload);
        for (CustomPacketPayload p : payloads) {
            deliver(true, p);
        }
    }

    @Nullable
    private static RegistryAccess registryAccess() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.registryAccess();
    }

    /**
     * True while a client-bound handler runs. The client view shares the server's block entities, so a
     * handler that sets a value there may make the server object send again; the game's client sends
     * nothing to players, so such sends are dropped.
     */
    private static boolean handlingOnClient;

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(boolean toClient, CustomPacketPayload payload) {
        if (toClient && handlingOnClient) {
            return;
        }
        NetworkRegistry.Registration<T> registration = (NetworkRegistry.Registration<T>) NetworkRegistry.get(payload.type().id());
        if (registration == null) {
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " is not registered");
        }
        if (toClient ? !registration.toClient() : !registration.toServer()) {
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent to the " + (toClient ? "client" : "server"));
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec = registration.codec();
        codec.encode(buf, (T) payload);
        T decoded = codec.decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " unread bytes");
        }
        buf.release();
        IPayloadHandler<T> handler = registration.handler();
        boolean wasOnClient = handlingOnClient;
        handlingOnClient = toClient;
        try {
            handler.handle(decoded, new Context(toClient));
        } finally {
            handlingOnClient = wasOnClient;
        }
    }

    /** The context a handler sees: the receiving side's player; queued work runs at once. */
    private record Context(boolean toClient) implements IPayloadContext {
        @Override
        public Player player() {
            if (toClient) {
                return Minecraft.getInstance().player;
            }
            return clientServerPlayer();
        }

        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
