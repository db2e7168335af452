/*
 * Pairs a block position with a name string for network transfer. The position is encoded first
 * and the name after it as UTF-8.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeTeleporter(BlockPos target, String name) implements CustomPacketPayload {
    public static final Type<SynchronizeTeleporter> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "teleporter"));
    /**
     * STRING_UTF8 writes a length prefix before the bytes, so the decoder knows where the name
     * ends. The two decoded values then go to the canonical constructor in order.
     */
    public static final StreamCodec<ByteBuf, SynchronizeTeleporter> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeTeleporter::target,
            ByteBufCodecs.STRING_UTF8,
            SynchronizeTeleporter::name,
            SynchronizeTeleporter::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
