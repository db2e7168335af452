/*
 * Reports a furnace position and a progress value under the coke_furnace id. The codec writes the
 * position, then progress as a var-int, and decodes them in that order.
 */
package dev.buildtool.ftech.payloads;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeCokeFurnace(BlockPos furnacePos, int progress) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SynchronizeCokeFurnace> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "coke_furnace"));
    /**
     * Progress crosses the wire as a plain int, so the receiver sees exactly the value the sender
     * stored, with no scaling or clamping.
     */
    public static final StreamCodec<FriendlyByteBuf, SynchronizeCokeFurnace> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SynchronizeCokeFurnace::furnacePos,
            ByteBufCodecs.VAR_INT, SynchronizeCokeFurnace::progress,
            SynchronizeCokeFurnace::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
