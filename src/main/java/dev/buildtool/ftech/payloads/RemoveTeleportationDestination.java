/*
 * Sends one destination name as a custom payload under the remove_teleporter id; the codec writes
 * the string as UTF-8 and rebuilds the record from it.
 */
package dev.buildtool.ftech.payloads;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RemoveTeleportationDestination(String destination) implements CustomPacketPayload {

    public static final Type<RemoveTeleportationDestination> TYPE = new Type<>(ResourceLocation
            .fromNamespaceAndPath("f_tech", "remove_teleporter"));
    /**
     * STRING_UTF8 checks the decoded length against its default maximum, so an overlong name fails
     * to decode instead of arriving cut short.
     */
    public static final StreamCodec<FriendlyByteBuf, RemoveTeleportationDestination> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, RemoveTeleportationDestination::destination, RemoveTeleportationDestination::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
