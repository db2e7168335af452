/*
 * A payload that carries an integer amount and a block position under the path fluid_fuel. CODEC
 * writes the amount first and the position second, and decodes them in that same order to build
 * the record. type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeLavaAmount(int amount, BlockPos target) implements CustomPacketPayload {

    public static CustomPacketPayload.Type<SynchronizeLavaAmount> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(
            "f_tech", "fluid_fuel"));
    /**
     * The amount uses fixed four-byte INT rather than VAR_INT, so every value, whether 0 or 10000,
     * costs exactly four bytes. Unlike most of these payloads, it comes before the position.
     */
    public static StreamCodec<ByteBuf, SynchronizeLavaAmount> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            SynchronizeLavaAmount::amount,
            BlockPos.STREAM_CODEC,
            SynchronizeLavaAmount::target,
            SynchronizeLavaAmount::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
