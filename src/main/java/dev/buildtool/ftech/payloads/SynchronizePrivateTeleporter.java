/*
 * A payload that carries a player UUID, a block position and a name string under the path
 * private_teleporter. STREAM_CODEC writes the three in that order and rebuilds the record from
 * them in the same order. type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizePrivateTeleporter(UUID player,BlockPos pos, String name) implements CustomPacketPayload {

    public static final Type<SynchronizePrivateTeleporter> TYPE=new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "private_teleporter"));
    /**
     * UUIDUtil.STREAM_CODEC writes the UUID as two longs (16 bytes). STRING_UTF8 writes a length
     * prefix followed by UTF-8 bytes, and encoding or decoding a name longer than 32767 characters
     * fails with an exception.
     */
    public static final StreamCodec<FriendlyByteBuf, SynchronizePrivateTeleporter> STREAM_CODEC=StreamCodec.composite(
            UUIDUtil.STREAM_CODEC,
            SynchronizePrivateTeleporter::player,
            BlockPos.STREAM_CODEC,
            SynchronizePrivateTeleporter::pos,
            ByteBufCodecs.STRING_UTF8,
            SynchronizePrivateTeleporter::name,
            SynchronizePrivateTeleporter::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
