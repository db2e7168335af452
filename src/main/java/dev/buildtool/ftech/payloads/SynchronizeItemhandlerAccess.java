/*
 * A payload that combines a block position, a Direction and an integer named handler, under the
 * path item_handler_access. CODEC writes the three in that order and reads them back in the same
 * sequence into the record constructor. type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeItemhandlerAccess(BlockPos target, Direction direction,
        int handler) implements CustomPacketPayload {

    public static final Type<SynchronizeItemhandlerAccess> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "item_handler_access"));
    /**
     * The direction is encoded by its index from zero to five and the handler as a VAR_INT. For
     * example, a handler of 2 adds one byte after the position and direction, while a negative
     * handler adds five.
     */
    public static final StreamCodec<ByteBuf, SynchronizeItemhandlerAccess> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeItemhandlerAccess::target,
            Direction.STREAM_CODEC,
            SynchronizeItemhandlerAccess::direction,
            ByteBufCodecs.VAR_INT,
            SynchronizeItemhandlerAccess::handler,
            SynchronizeItemhandlerAccess::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
