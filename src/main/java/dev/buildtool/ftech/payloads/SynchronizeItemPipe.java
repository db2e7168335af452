/*
 * A payload that carries a map from Direction to Boolean together with a block position, under the
 * path item_pipe. CODEC encodes the map first and the position second, and decodes them in the
 * same order into the constructor. type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeItemPipe(HashMap<Direction, Boolean> permissions,
        BlockPos position) implements CustomPacketPayload {

    public static final Type<SynchronizeItemPipe> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "item_pipe"));

    /**
     * The map codec writes an entry count, then each direction and flag pair. Its limit of 6
     * matches the six Direction values, so a map covering every side fits, and a larger count
     * fails on decoding. HashMap::new supplies the HashMap type the record component requires.
     */
    public static final StreamCodec<ByteBuf, SynchronizeItemPipe> CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new, Direction.STREAM_CODEC, ByteBufCodecs.BOOL, 6),
            SynchronizeItemPipe::permissions,
            BlockPos.STREAM_CODEC,
            SynchronizeItemPipe::position,
            SynchronizeItemPipe::new);

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
