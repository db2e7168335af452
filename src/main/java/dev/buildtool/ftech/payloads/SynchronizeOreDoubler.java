/*
 * A payload that carries a block position with the current and previous processing times, under
 * the path ore_doubler. STREAM_CODEC encodes the position and then both integers in declaration
 * order, and decodes them in the same order into the constructor. type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeOreDoubler(BlockPos blockPos, int processingTime,
        int previousProcessingTime) implements CustomPacketPayload {

    public static final Type<SynchronizeOreDoubler> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "ore_doubler"));
    /**
     * Both times are VAR_INT, so a processing time of 200 takes two bytes and one of 100 takes a
     * single byte. The two integers share one codec type, so swapping their entries would silently
     * swap their values on decoding.
     */
    public static final StreamCodec<ByteBuf, SynchronizeOreDoubler> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeOreDoubler::blockPos,
            ByteBufCodecs.VAR_INT,
            SynchronizeOreDoubler::processingTime,
            ByteBufCodecs.VAR_INT,
            SynchronizeOreDoubler::previousProcessingTime,
            SynchronizeOreDoubler::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
