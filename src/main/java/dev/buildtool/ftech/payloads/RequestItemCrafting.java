/*
 * Bundles what a craft request needs: the crafter's position, the ingredient list, the stack to
 * produce and how many are wanted. The codec writes these four fields in declaration order, and
 * the record constructor rebuilds them in that same order on read.
 */
package dev.buildtool.ftech.payloads;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public record RequestItemCrafting(
        BlockPos crafterPos,
        List<Ingredient> ingredients,
        ItemStack toCraft,
        int requestedAmount
) implements CustomPacketPayload {

    public static final Type TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "request_ingredients"));
    /**
     * A RegistryFriendlyByteBuf is needed because the ingredient and item stack codecs resolve
     * registry entries. The ingredient list is written with a var-int size first and is decoded
     * into a new ArrayList.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestItemCrafting> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RequestItemCrafting::crafterPos,
            ByteBufCodecs.collection(ArrayList::new, Ingredient.CONTENTS_STREAM_CODEC), RequestItemCrafting::ingredients,
            ItemStack.STREAM_CODEC, RequestItemCrafting::toCraft,
            ByteBufCodecs.VAR_INT, RequestItemCrafting::requestedAmount,
            RequestItemCrafting::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
