/*
 * Sends two integers, fuse and delay, as one payload. CODEC writes fuse first, then delay, each as
 * a variable-length int.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizeTNTFuse(int fuse, int delay) implements CustomPacketPayload {
    public static Type<SynchronizeTNTFuse> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "fuse"));
    /**
     * VAR_INT takes one byte for values 0 to 127, so small counts stay compact. A negative value
     * takes five bytes.
     */
    public static StreamCodec<ByteBuf, SynchronizeTNTFuse> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            SynchronizeTNTFuse::fuse,
            ByteBufCodecs.VAR_INT,
            SynchronizeTNTFuse::delay,
            SynchronizeTNTFuse::new
    );

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
