/*
 * Pairs a block position with an energy amount, encoding the position and then the energy as a
 * var-int.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeEnergy(BlockPos target, int energy) implements CustomPacketPayload {

    public static final StreamCodec<ByteBuf, SynchronizeEnergy> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SynchronizeEnergy::target,
            ByteBufCodecs.VAR_INT, SynchronizeEnergy::energy, SynchronizeEnergy::new);
    /**
     * Receivers match on this id, which reads harvester, so both ends must register the same
     * string for the payload to be recognised.
     */
    public static final CustomPacketPayload.Type<SynchronizeEnergy> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "harvester"));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
