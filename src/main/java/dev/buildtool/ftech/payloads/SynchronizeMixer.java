/*
 * A payload that pairs a block position with a fluid stack under the path mixer. STREAM_CODEC
 * writes the position and then the fluid, and rebuilds the record from them in that order. type()
 * returns TYPE.
 */
package dev.buildtool.ftech.payloads;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidStack;
import org.jetbrains.annotations.NotNull;

public record SynchronizeMixer(BlockPos blockPos,
        FluidStack fluid) implements CustomPacketPayload {

    public static final Type<SynchronizeMixer> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "mixer"));
    /**
     * OPTIONAL_STREAM_CODEC allows an empty fluid stack to be sent. Because fluid encoding needs
     * registries, the codec is bound to RegistryFriendlyByteBuf and cannot serve a plain ByteBuf
     * pipeline.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SynchronizeMixer> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeMixer::blockPos,
            FluidStack.OPTIONAL_STREAM_CODEC,
            SynchronizeMixer::fluid,
            SynchronizeMixer::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
