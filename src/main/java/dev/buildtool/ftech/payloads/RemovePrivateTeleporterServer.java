/*
 * Holds the same UUID and name fields as RemovePrivateTeleporter but under its own
 * remove_private_teleporter_server id, so the network layer treats it as a separate message type
 * that is registered and handled on its own.
 */
package dev.buildtool.ftech.payloads;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RemovePrivateTeleporterServer(UUID playersUUID, String name) implements CustomPacketPayload {

    public static final Type<RemovePrivateTeleporterServer> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "remove_private_teleporter_server"));
    /**
     * Writes the UUID with the vanilla UUID codec and then the name as a length-prefixed UTF-8
     * string; decoding reads them back in that order into the constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, RemovePrivateTeleporterServer> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, RemovePrivateTeleporterServer::playersUUID,
            ByteBufCodecs.STRING_UTF8, RemovePrivateTeleporterServer::name,
            RemovePrivateTeleporterServer::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
