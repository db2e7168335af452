/*
 * Carries progress, the total time needed, a block position and an energy value under the
 * disenchanter id, so a receiver gets how far a job has got, how long it takes and the energy at
 * that position in one message.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeDisenchanter(int progress, int totalTimeNeeded, BlockPos position,
                                      int energy) implements CustomPacketPayload {

    public static Type<SynchronizeDisenchanter> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "disenchanter"));
    /**
     * The wire order is progress, total time, position, energy, matching the record components.
     * Both timings stay as ints, so a ratio like 30 of 120 arrives intact for the receiver to
     * compute.
     */
    public static StreamCodec<ByteBuf, SynchronizeDisenchanter> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SynchronizeDisenchanter::progress,
            ByteBufCodecs.VAR_INT, SynchronizeDisenchanter::totalTimeNeeded,
            BlockPos.STREAM_CODEC, SynchronizeDisenchanter::position,
            ByteBufCodecs.VAR_INT, SynchronizeDisenchanter::energy,
            SynchronizeDisenchanter::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
