/*
 * A payload that pairs a block position with a boolean eject flag under the path item_ejection.
 * STREAM_CODEC writes the position and then the flag, and reads them back in the same order to
 * construct the record. type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeItemEjection(BlockPos target,
        boolean eject) implements CustomPacketPayload {

    public static final Type<SynchronizeItemEjection> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "item_ejection"));
    /**
     * BOOL occupies one byte, so after the position the payload costs a single extra byte whether
     * eject is true or false.
     */
    public static final StreamCodec<ByteBuf, SynchronizeItemEjection> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeItemEjection::target,
            ByteBufCodecs.BOOL,
            SynchronizeItemEjection::eject,
            SynchronizeItemEjection::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
