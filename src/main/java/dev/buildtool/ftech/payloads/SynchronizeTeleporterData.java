/*
 * Ships two maps in one payload: names to block positions, and UUIDs to TeleporterInfo entries.
 * Each map has its own codec that writes an entry count followed by the key/value pairs. SC chains
 * the two codecs, so the name map always precedes the UUID map on the wire.
 */
package dev.buildtool.ftech.payloads;

import dev.buildtool.ftech.TeleporterInfo;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeTeleporterData(HashMap<String, BlockPos> data, HashMap<UUID, TeleporterInfo> teleporterInfo) implements CustomPacketPayload {
    /**
     * Keys are UTF-8 strings and values are block positions. The decoder fills a fresh HashMap,
     * and a count above 256 entries makes the codec fail rather than send or read the map.
     */
    private static final StreamCodec<ByteBuf, HashMap<String, BlockPos>> MAP_CODEC =
            ByteBufCodecs.map(
                    HashMap::new,
                    ByteBufCodecs.STRING_UTF8, BlockPos.STREAM_CODEC,
                    256
                    );

    public static final Type<SynchronizeTeleporterData> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "teleporters"));
    /**
     * Keys use UUIDUtil.STREAM_CODEC. The same 256-entry ceiling applies here, so at most 256
     * teleporter records fit in one payload.
     */
    private static final StreamCodec<FriendlyByteBuf, HashMap<UUID, TeleporterInfo>> MAP_STREAM_CODEC =
            ByteBufCodecs.map(
                    HashMap::new,
                    UUIDUtil.STREAM_CODEC, TeleporterInfo.STREAM_CODEC,
                    256
            );
    /**
     * The name map is decoded first, then the UUID map, and both results go to the canonical
     * constructor in that order.
     */
    public static final StreamCodec<FriendlyByteBuf, SynchronizeTeleporterData> SC = StreamCodec.composite(
            MAP_CODEC,
            SynchronizeTeleporterData::data,
            MAP_STREAM_CODEC,
            SynchronizeTeleporterData::teleporterInfo,
            SynchronizeTeleporterData::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
