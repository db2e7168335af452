/*
 * Carries a destination name like RemoveTeleportationDestination but under its own
 * remove_teleporter_server id, so it can be registered and handled separately.
 */
package dev.buildtool.ftech.payloads;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RemoveTeleportationDestinationServer(String destination) implements CustomPacketPayload {

    public static final Type<RemoveTeleportationDestinationServer> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "remove_teleporter_server"));
    /**
     * The single string field is the whole wire format: a var-int length prefix followed by the
     * UTF-8 bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, RemoveTeleportationDestinationServer> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, RemoveTeleportationDestinationServer::destination,
            RemoveTeleportationDestinationServer::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
