/*
 * A payload that carries a float hue together with a block position, under the path hue.
 * STREAM_CODEC encodes the hue first and the position second, and the decoder rebuilds the record
 * from that order. type() returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public record SynchronizeHue(float hue, BlockPos blockEntityPosition) implements CustomPacketPayload {

    public static Type<SynchronizeHue> TYPE = new Type<>(
                    ResourceLocation.fromNamespaceAndPath("f_tech", "hue"));
    /**
     * FLOAT writes the hue as four IEEE 754 bytes, so fractional values such as 0.25 pass through
     * unchanged. Here the position comes after the value, the reverse of most other payloads; the
     * codec order, not the names, defines the layout.
     */
    public static  StreamCodec<FriendlyByteBuf, SynchronizeHue> STREAM_CODEC = StreamCodec.composite(
                    ByteBufCodecs.FLOAT,
                    SynchronizeHue::hue,
                    BlockPos.STREAM_CODEC,
                    SynchronizeHue::blockEntityPosition,
                    SynchronizeHue::new
            );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
