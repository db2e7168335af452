/*
 * Sends a block position with two flags, state and retracting, under the switch_drill_controller
 * id. The codec writes the position and then each flag as one boolean byte, and decodes them back
 * in the same order.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeDrillController(BlockPos target, boolean state, boolean retracting)
        implements CustomPacketPayload {

    public static final Type<SynchronizeDrillController> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "switch_drill_controller"));
    /**
     * The two flags are encoded independently, so all four combinations of state and retracting
     * can be sent.
     */
    public static final StreamCodec<ByteBuf, SynchronizeDrillController> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SynchronizeDrillController::target,
            ByteBufCodecs.BOOL, SynchronizeDrillController::state,
            ByteBufCodecs.BOOL, SynchronizeDrillController::retracting,
            SynchronizeDrillController::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
