/*
 * A payload that carries a block position and a Direction named insertionSide, identified by the
 * path item_exporter. CODEC writes the position first and the direction second, and decodes them
 * in the same order into the constructor. type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeItemExporter(BlockPos position,
        Direction insertionSide) implements CustomPacketPayload {

    public static Type<SynchronizeItemExporter> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "item_exporter"));
    /**
     * Direction.STREAM_CODEC encodes the direction by its index among the six directions, so only
     * those six values round-trip. Any other index fails to map back when decoding.
     */
    public static StreamCodec<ByteBuf, SynchronizeItemExporter> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeItemExporter::position,
            Direction.STREAM_CODEC,
            SynchronizeItemExporter::insertionSide,
            SynchronizeItemExporter::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
