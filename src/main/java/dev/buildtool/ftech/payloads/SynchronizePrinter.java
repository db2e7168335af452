/*
 * A payload of five values: progress, a block position, a recipe duration, a result item stack and
 * a previous operation time, under the path printer_progress. STREAM_CODEC writes them in that
 * order and the decoder reads them back in the same order into the constructor. type() returns
 * TYPE.
 */
package dev.buildtool.ftech.payloads;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.NotNull;

public record SynchronizePrinter(int progress, BlockPos pos, int recipeDuration, ItemStack result, int previousOperationTime) implements CustomPacketPayload {

    /**
     * The three integers are VAR_INT. The result uses ItemStack.OPTIONAL_STREAM_CODEC, so an empty
     * stack encodes when there is no result, and that stack codec is why the buffer must be a
     * RegistryFriendlyByteBuf.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SynchronizePrinter> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            SynchronizePrinter::progress,
            BlockPos.STREAM_CODEC,
            SynchronizePrinter::pos,
            ByteBufCodecs.VAR_INT,
            SynchronizePrinter::recipeDuration,
            ItemStack.OPTIONAL_STREAM_CODEC,
            SynchronizePrinter::result,
            ByteBufCodecs.VAR_INT,
            SynchronizePrinter::previousOperationTime,
            SynchronizePrinter::new
    );

    /**
     * TYPE is declared after the codec. This does no harm, because the codec never reads TYPE
     * during static initialisation.
     */
    public static final Type<SynchronizePrinter> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("f_tech", "printer_progress"));

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
