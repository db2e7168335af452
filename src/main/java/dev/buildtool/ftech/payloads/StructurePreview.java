/*
 * Sends a preview of block states keyed by position, plus a target position. States are not
 * written directly. On encode each state is swapped for its numeric id from Block.getId and the
 * position-to-id map is written. On decode each id is turned back into a state with
 * Block.stateById.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record StructurePreview(HashMap<BlockPos, BlockState> blockStateHashMap, BlockPos target) implements CustomPacketPayload {
    /**
     * The map codec writes the entry count as a var-int, then each position followed by its
     * var-int id.
     */
    private static final StreamCodec<ByteBuf, HashMap<BlockPos, Integer>> MAP_STREAM_CODEC = ByteBufCodecs.map(HashMap::new,
            BlockPos.STREAM_CODEC,
            ByteBufCodecs.VAR_INT);

    public static final StreamCodec<ByteBuf, StructurePreview> STREAM_CODEC = StreamCodec.composite(
            MAP_STREAM_CODEC, structurePreview -> {
                HashMap<BlockPos, Integer> converted = new HashMap<>(structurePreview.blockStateHashMap.size());
                // These ids only mean something because both ends resolve them against the same
                // block state id mapping.
                structurePreview.blockStateHashMap.forEach((blockPos, blockState) -> converted.put(blockPos, Block.getId(blockState)));
                return converted;
            },
            BlockPos.STREAM_CODEC, StructurePreview::target,
            (blockPosIntegerHashMap, blockPos) -> {
                // Decoding fills a fresh HashMap, so the record's map is separate from the
                // intermediate id map.
                HashMap<BlockPos, BlockState> converted = new HashMap<>(blockPosIntegerHashMap.size());
                blockPosIntegerHashMap.forEach((blockPos1, integer) -> converted.put(blockPos1, Block.stateById(integer)));
                return new StructurePreview(converted, blockPos);
            }
    );

    public static final Type<StructurePreview> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "structure_preview"));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
