/*
 * Tells the other side of the connection that one face of a cable block at a given position is
 * active or inactive. The three components travel through STREAM_CODEC in the order pos, side,
 * active, and decoding rebuilds the record from them in that order.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeRedstoneCable(BlockPos pos, Direction side, boolean active) implements CustomPacketPayload {
    public static final Type<SynchronizeRedstoneCable> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "redstone_cable_side"));
    /**
     * No registry access is needed, so a plain ByteBuf suffices. Reordering the entries changes
     * the wire format, and both ends must agree on it.
     */
    public static final StreamCodec<ByteBuf, SynchronizeRedstoneCable> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, SynchronizeRedstoneCable::pos,
                    Direction.STREAM_CODEC, SynchronizeRedstoneCable::side,
                    ByteBufCodecs.BOOL, SynchronizeRedstoneCable::active,
                    SynchronizeRedstoneCable::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
