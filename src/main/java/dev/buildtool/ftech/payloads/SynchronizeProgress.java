/*
 * A payload that carries a block position with a progress value and the previous progress value,
 * under the path progress. STREAM_CODEC encodes the position and then both integers, and decodes
 * them in that order to build the record. type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeProgress(BlockPos blockEntityPos, int progress,
        int prevProgress) implements CustomPacketPayload {

    public static final Type<SynchronizeProgress> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "progress"));
    /**
     * Both progress values are VAR_INT: for example, progress 60 and prevProgress 59 each take one
     * byte after the position. Values of 128 or more take two bytes, and negative values take
     * five.
     */
    public static final StreamCodec<FriendlyByteBuf, SynchronizeProgress> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeProgress::blockEntityPos,
            ByteBufCodecs.VAR_INT,
            SynchronizeProgress::progress,
            ByteBufCodecs.VAR_INT,
            SynchronizeProgress::prevProgress,
            SynchronizeProgress::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
