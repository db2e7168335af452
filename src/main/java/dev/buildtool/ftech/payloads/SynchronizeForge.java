/*
 * A payload that carries a block position with two integers, temperature and progress.
 * STREAM_CODEC serialises them in that order and the decoder rebuilds the record from the same
 * sequence. type() hands back TYPE under the path forge.
 */
package dev.buildtool.ftech.payloads;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeForge(BlockPos blockPos, int temperature,
        int progress) implements CustomPacketPayload {

    public static final Type<SynchronizeForge> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "forge"));
    /**
     * Both integers are VAR_INT, so a progress of 100 fits in one byte (values up to 127), while
     * 300 needs two. Reordering the composite entries changes the byte layout on both the encoding
     * and the decoding side.
     */
    public static final StreamCodec<FriendlyByteBuf, SynchronizeForge> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    SynchronizeForge::blockPos,
                    ByteBufCodecs.VAR_INT,
                    SynchronizeForge::temperature,
                    ByteBufCodecs.VAR_INT,
                    SynchronizeForge::progress,
                    SynchronizeForge::new
            );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
