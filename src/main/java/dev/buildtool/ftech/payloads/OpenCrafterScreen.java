/*
 * Carries one block position over the network as a custom payload under the open_crafter_screen
 * id, so the receiver knows which crafter to act on; the codec writes and reads only that
 * position, and type() hands back the shared TYPE.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenCrafterScreen(BlockPos crafterPos) implements CustomPacketPayload {

    public static final Type<OpenCrafterScreen> TYPE = new Type<>(ResourceLocation
            .fromNamespaceAndPath("f_tech", "open_crafter_screen"));
    public static final StreamCodec<ByteBuf, OpenCrafterScreen> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, OpenCrafterScreen::crafterPos, OpenCrafterScreen::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
