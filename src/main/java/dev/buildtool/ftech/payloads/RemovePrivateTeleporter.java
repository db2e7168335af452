/*
 * Pairs a player's UUID with a name string as a custom payload under the remove_private_teleporter
 * id; the codec writes the UUID first and then the name as UTF-8, and the constructor reference
 * rebuilds the record in that same order on read.
 */
package dev.buildtool.ftech.payloads;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RemovePrivateTeleporter(UUID playersUUID, String name) implements CustomPacketPayload {

    public static final Type<RemovePrivateTeleporter> TYPE = new Type<>(ResourceLocation
            .fromNamespaceAndPath("f_tech", "remove_private_teleporter"));
    /**
     * The pairs passed to composite fix the wire order, so swapping them would make the reader
     * take UUID bytes as the string.
     */
    public static final StreamCodec<FriendlyByteBuf, RemovePrivateTeleporter> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, RemovePrivateTeleporter::playersUUID,
            ByteBufCodecs.STRING_UTF8, RemovePrivateTeleporter::name,
            RemovePrivateTeleporter::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
