/*
 * Reports whether the tree harvester at a block position is working. The payload is encoded as the
 * position followed by a single boolean.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeTreeHarvester(BlockPos target, boolean working) implements CustomPacketPayload {
    public static final Type<SynchronizeTreeHarvester> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "tree_harvester"));
    /**
     * BOOL is written as one byte, so each packet costs the encoded position plus one byte.
     * Decoding rebuilds the record from the two values in order.
     */
    public static final StreamCodec<ByteBuf, SynchronizeTreeHarvester> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeTreeHarvester::target,
            ByteBufCodecs.BOOL,
            SynchronizeTreeHarvester::working,
            SynchronizeTreeHarvester::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
