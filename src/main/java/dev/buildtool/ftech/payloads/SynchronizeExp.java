/*
 * A network payload that carries a block position and two integers, amount and expDiff. CODEC
 * writes the three values in that order and reads them back in the same order into the record
 * constructor. type() returns the shared TYPE id, so every instance is identified by the same key.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeExp(BlockPos target,int amount,int expDiff) implements CustomPacketPayload {

    public static final Type<SynchronizeExp> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech","exp_tank"));
    /**
     * Both integers use VAR_INT: a small non-negative amount such as 50 takes one byte, while any
     * negative expDiff takes five bytes, because the value is encoded as an unsigned 32-bit
     * number.
     */
    public static final StreamCodec<ByteBuf, SynchronizeExp> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeExp::target,
            ByteBufCodecs.VAR_INT,
            SynchronizeExp::amount,
            ByteBufCodecs.VAR_INT,
            SynchronizeExp::expDiff,
            SynchronizeExp::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
