/*
 * A payload that carries a block position with two burn-time integers. CODEC writes the position,
 * then fuelBurnTime, then previousBurnTime, and decodes them in that same order into the
 * constructor. type() returns TYPE under the path fuel_burn_time.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeGenerator(BlockPos target,int fuelBurnTime,
        int previousBurnTime) implements CustomPacketPayload {

    public static final Type<SynchronizeGenerator> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "fuel_burn_time"));
    /**
     * fuelBurnTime uses fixed four-byte INT while previousBurnTime uses VAR_INT. Both accept any
     * int but differ in size, so switching either one alters the wire format read by the decoder.
     */
    public static StreamCodec<ByteBuf, SynchronizeGenerator> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeGenerator::target,
            ByteBufCodecs.INT,
            SynchronizeGenerator::fuelBurnTime,
            ByteBufCodecs.VAR_INT,
            SynchronizeGenerator::previousBurnTime,
            SynchronizeGenerator::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
