/*
 * A record wrapping one player's name-to-position teleporter map, with a stream codec that sends
 * the map as UTF-8 names and block positions. TYPE is the payload type for
 * SynchronizeTeleporterData under the id f_tech:teleporters.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.payloads.SynchronizeTeleporterData;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record TeleporterInfo(HashMap<String, BlockPos> teleporters) {
    /**
     * The codec rejects maps with more than 256 entries, so a player can have at most 256 private
     * teleporters sent in one payload.
     */
    private static final StreamCodec<ByteBuf, HashMap<String, BlockPos>> MAP_STREAM_CODEC = ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, BlockPos.STREAM_CODEC, 256);
    public static final CustomPacketPayload.Type<SynchronizeTeleporterData> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "teleporters"));
    public static final StreamCodec<FriendlyByteBuf, TeleporterInfo> STREAM_CODEC = StreamCodec.composite(
            MAP_STREAM_CODEC, TeleporterInfo::teleporters,
            TeleporterInfo::new
    );
}
