/*
 * Carries a recycler's state over the network: the block position it refers to, whether it is
 * working, the input stack and the remaining time. STREAM_CODEC writes and reads these four
 * components in declaration order, and the decoder rebuilds the record through its canonical
 * constructor.
 */
package dev.buildtool.ftech.payloads;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record SynchronizeRecycler(BlockPos target, boolean working, ItemStack input, int remainingTime)
        implements CustomPacketPayload {
    public static final Type<SynchronizeRecycler> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "recycler"));
    /**
     * ItemStack.OPTIONAL_STREAM_CODEC accepts an empty input stack and needs registry access,
     * which is why this codec is bound to RegistryFriendlyByteBuf rather than a plain ByteBuf.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SynchronizeRecycler> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            SynchronizeRecycler::target,
            ByteBufCodecs.BOOL,
            SynchronizeRecycler::working,
            ItemStack.OPTIONAL_STREAM_CODEC,
            SynchronizeRecycler::input,
            ByteBufCodecs.VAR_INT,
            SynchronizeRecycler::remainingTime,
            SynchronizeRecycler::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
