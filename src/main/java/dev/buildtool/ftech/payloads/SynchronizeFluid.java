/*
 * A payload that pairs a block position and a fluid stack with an integer named handlerNumber.
 * CODEC writes the position, then the fluid, then the integer, and reads them back in the same
 * order into the constructor. type() returns TYPE, whose path is fluid_amount.
 */
package dev.buildtool.ftech.payloads;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidStack;
import org.jetbrains.annotations.NotNull;

public record SynchronizeFluid(BlockPos pos, FluidStack fluid,
        int handlerNumber) implements CustomPacketPayload {

    public static final Type<SynchronizeFluid> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "fluid_amount"));
    /**
     * The fluid goes through OPTIONAL_STREAM_CODEC, so an empty stack encodes as well. Fluid
     * encoding uses registries, which is why this codec needs a RegistryFriendlyByteBuf and cannot
     * work on a plain ByteBuf.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SynchronizeFluid> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeFluid::pos,
            FluidStack.OPTIONAL_STREAM_CODEC,
            SynchronizeFluid::fluid,
            ByteBufCodecs.VAR_INT,
            SynchronizeFluid::handlerNumber,
            SynchronizeFluid::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
