/*
 * Has the same position-and-energy layout as SynchronizeEnergy but under the accumulator id, so it
 * is registered and dispatched as a separate message.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeEnergyAccumulator(BlockPos target, int energy) implements CustomPacketPayload {

    public static Type<SynchronizeEnergyAccumulator> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "accumulator"));
    /**
     * Energy is written as a var-int, so a negative value still decodes correctly but takes five
     * bytes.
     */
    public static StreamCodec<ByteBuf, SynchronizeEnergyAccumulator> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SynchronizeEnergyAccumulator::target,
            ByteBufCodecs.VAR_INT, SynchronizeEnergyAccumulator::energy,
            SynchronizeEnergyAccumulator::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
