/*
 * Converts ore doubler recipes to data form through MAP_CODEC, and to network bytes through a
 * hand-written encode and decode pair wrapped in STREAM_CODEC. Both forms carry the input stack,
 * the output stack and the required gravel count.
 */
package dev.buildtool.ftech.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class OreDoublerRecipeSerializer implements RecipeSerializer<OreDoublerRecipe> {
    /**
     * Keys in, out and gravel_count come in the constructor's order, so OreDoublerRecipe::new is
     * applied directly. STRICT_CODEC refuses empty stacks and runs ItemStack's stricter
     * validation.
     */
    public static final MapCodec<OreDoublerRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(oreDoublerRecipeInstance ->
            oreDoublerRecipeInstance.group(
                    ItemStack.STRICT_CODEC.fieldOf("in").forGetter(oreDoublerRecipe -> oreDoublerRecipe.in),
                    ItemStack.STRICT_CODEC.fieldOf("out").forGetter(oreDoublerRecipe -> oreDoublerRecipe.out),
                    Codec.INT.fieldOf("gravel_count").forGetter(recipe -> recipe.gravelCount)
            ).apply(oreDoublerRecipeInstance, OreDoublerRecipe::new)
    );

    /**
     * Wraps the private encode and decode methods below, whose field orders must stay in step with
     * each other.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OreDoublerRecipe> STREAM_CODEC = StreamCodec.of(
            (byteBuf, recipe) -> encode((RegistryFriendlyByteBuf) byteBuf, (OreDoublerRecipe) recipe),
            byteBuf -> decode((RegistryFriendlyByteBuf) byteBuf)
    );

    @Override
    public MapCodec<OreDoublerRecipe> codec() {
        return MAP_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, OreDoublerRecipe> streamCodec() {
        return STREAM_CODEC;
    }

    /**
     * Writes the input, then the output, then the gravel count as a VarInt. The plain ItemStack
     * stream codec throws on an empty stack.
     */
    private static void encode(RegistryFriendlyByteBuf byteBuf, OreDoublerRecipe recipe) {
        ItemStack.STREAM_CODEC.encode(byteBuf, recipe.in);
        ItemStack.STREAM_CODEC.encode(byteBuf, recipe.out);
        ByteBufCodecs.VAR_INT.encode(byteBuf, recipe.gravelCount);
    }

    /**
     * Reads the three values in the exact order encode wrote them. Swapping two reads would
     * misread the bytes.
     */
    private static OreDoublerRecipe decode(RegistryFriendlyByteBuf byteBuf) {
        ItemStack in = ItemStack.STREAM_CODEC.decode(byteBuf);
        ItemStack out = ItemStack.STREAM_CODEC.decode(byteBuf);
        int gravelCount = ByteBufCodecs.VAR_INT.decode(byteBuf);

        return new OreDoublerRecipe(in, out, gravelCount);
    }
}
