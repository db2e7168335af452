/*
 * A payload that pairs a block position with a fuelAmount integer. STREAM_CODEC writes and reads
 * the position first and the integer second. type() returns TYPE, whose id is built through
 * FTech.location rather than directly from a namespace and path.
 */
package dev.buildtool.ftech.payloads;

import dev.buildtool.ftech.FTech;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import org.jetbrains.annotations.NotNull;

public record SynchronizeFuelAmount(BlockPos generatorPos, int fuelAmount) implements CustomPacketPayload {

    /**
     * The id comes from FTech.location with the path fuel_amount. It must stay distinct from the
     * other payload ids, so that each type resolves to one codec.
     */
    public static final Type<SynchronizeFuelAmount> TYPE = new Type<>(FTech.location("fuel_amount"));
    /**
     * The fuel amount is a VAR_INT: 0 to 127 takes one byte, and negative values take five.
     */
    public static final StreamCodec<FriendlyByteBuf, SynchronizeFuelAmount> STREAM_CODEC= StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeFuelAmount::generatorPos,
            ByteBufCodecs.VAR_INT,
            SynchronizeFuelAmount::fuelAmount,
            SynchronizeFuelAmount::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
