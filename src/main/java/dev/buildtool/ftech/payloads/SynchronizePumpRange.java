/*
 * A payload that pairs a pump block position with an integer range under the path pump_range.
 * CODEC writes the position and then the range, and reads them in that order into the constructor.
 * type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizePumpRange(BlockPos pumpPos, int range) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SynchronizePumpRange> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "pump_range"));
    /**
     * The range uses fixed four-byte INT, so a range of 8 costs four bytes after the position, the
     * same as a range of 64.
     */
    public static final StreamCodec<ByteBuf, SynchronizePumpRange> CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    SynchronizePumpRange::pumpPos,
                    ByteBufCodecs.INT,
                    SynchronizePumpRange::range,
                    SynchronizePumpRange::new
            );
    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
