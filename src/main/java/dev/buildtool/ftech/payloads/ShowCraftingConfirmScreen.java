/*
 * Matches RequestItemCrafting field for field, with the count named craftSoMany, but under the
 * show_crafting_confirmation id. Both share one wire layout: position, size-prefixed ingredient
 * list, item stack, then a var-int count.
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

public record ShowCraftingConfirmScreen(
        BlockPos crafterPos,
        List<Ingredient> ingredients,
        ItemStack toCraft,
        int craftSoMany
) implements CustomPacketPayload {

    public static final Type TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "show_crafting_confirmation"));

    /**
     * The ingredient and stack codecs read registry data, so this payload can only be encoded or
     * decoded on a RegistryFriendlyByteBuf. The list is rebuilt as a new ArrayList on read.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShowCraftingConfirmScreen> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ShowCraftingConfirmScreen::crafterPos,
            ByteBufCodecs.collection(ArrayList::new, Ingredient.CONTENTS_STREAM_CODEC), ShowCraftingConfirmScreen::ingredients,
            ItemStack.STREAM_CODEC, ShowCraftingConfirmScreen::toCraft,
            ByteBufCodecs.VAR_INT, ShowCraftingConfirmScreen::craftSoMany,
            ShowCraftingConfirmScreen::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
