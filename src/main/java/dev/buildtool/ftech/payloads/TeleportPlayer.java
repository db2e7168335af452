/*
 * Describes a teleport request: destination coordinates as doubles, the position of the teleporter
 * being used, and an amount of energy to extract. STREAM_CODEC serializes the five components in
 * declaration order, and type() exposes TYPE under the path destinations.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record TeleportPlayer(double toX, double toY, double toZ, BlockPos teleporterPos, int energyToExtract)
        implements CustomPacketPayload {
    public static final Type<TeleportPlayer> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "destinations"));
    /**
     * Coordinates are full 8-byte doubles, so fractional destinations survive the trip.
     * energyToExtract is a VAR_INT, which is compact for small non-negative amounts.
     */
    public static final StreamCodec<ByteBuf, TeleportPlayer> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE,
            TeleportPlayer::toX,
            ByteBufCodecs.DOUBLE,
            TeleportPlayer::toY,
            ByteBufCodecs.DOUBLE,
            TeleportPlayer::toZ,
            BlockPos.STREAM_CODEC,
            TeleportPlayer::teleporterPos,
            ByteBufCodecs.VAR_INT,
            TeleportPlayer::energyToExtract,
            TeleportPlayer::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
