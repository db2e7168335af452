/*
 * A payload that bundles a block position, a fluid stack, an energy integer and a list of item
 * stacks under the id filler_fluid_amount. CODEC serialises the four components in declaration
 * order and rebuilds the record from them when decoding, and type() exposes TYPE.
 */
package dev.buildtool.ftech.payloads;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;
import org.jetbrains.annotations.NotNull;

public record SynchronizeFiller(BlockPos pos, FluidStack fluid,int energy, List<ItemStack> itemStacks) implements CustomPacketPayload {

    public static final Type<SynchronizeFiller> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech","filler_fluid_amount"));
    /**
     * The codec is typed on RegistryFriendlyByteBuf because the fluid and item stack codecs need
     * registry access. The OPTIONAL variants accept an empty fluid stack and empty entries inside
     * the list, which the non-optional stack codecs refuse to encode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SynchronizeFiller> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeFiller::pos,
            FluidStack.OPTIONAL_STREAM_CODEC,
            SynchronizeFiller::fluid,
            ByteBufCodecs.VAR_INT,
            SynchronizeFiller::energy,
            ItemStack.OPTIONAL_LIST_STREAM_CODEC,
            SynchronizeFiller::itemStacks,
            SynchronizeFiller::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
