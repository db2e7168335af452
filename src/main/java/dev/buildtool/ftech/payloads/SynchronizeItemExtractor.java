/*
 * A payload that carries a block position and a Direction named extractionTarget under the path
 * item_extractor. CODEC encodes the position and then the direction, and the decoder reads them in
 * that order to rebuild the record. type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeItemExtractor(BlockPos position, Direction extractionTarget) implements CustomPacketPayload {

    public static Type<SynchronizeItemExtractor> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "item_extractor"));
    /**
     * Direction.STREAM_CODEC writes the direction as its index from zero to five. The layout
     * matches the exporter payload, but the distinct TYPE id keeps the two apart.
     */
    public static StreamCodec<ByteBuf, SynchronizeItemExtractor> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeItemExtractor::position,
            Direction.STREAM_CODEC,
            SynchronizeItemExtractor::extractionTarget,
            SynchronizeItemExtractor::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
