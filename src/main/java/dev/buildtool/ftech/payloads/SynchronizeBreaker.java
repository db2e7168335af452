/*
 * Pairs a block position with an energy amount under the breaker id, writing the position and then
 * the energy as a var-int.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeBreaker(BlockPos target, int energy) implements CustomPacketPayload {

    public static Type<SynchronizeBreaker> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "breaker"));
    /**
     * Var-int encoding keeps small energy values short; for example, 100 fits in one byte, while
     * 1000 needs two.
     */
    public static StreamCodec<ByteBuf, SynchronizeBreaker> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SynchronizeBreaker::target,
            ByteBufCodecs.VAR_INT, SynchronizeBreaker::energy,
            SynchronizeBreaker::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
