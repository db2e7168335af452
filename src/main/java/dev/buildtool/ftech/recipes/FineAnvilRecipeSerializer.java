/*
 * Reads and writes fine anvil recipes, with MAP_CODEC for recipe data and STREAM_CODEC for the
 * network. Both codecs handle strikes, then pattern, then result. A lambda reorders these values
 * for the constructor, which takes result, pattern and strike count.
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
import net.minecraft.world.item.crafting.ShapedRecipePattern;

public class FineAnvilRecipeSerializer implements RecipeSerializer<FineAnvilRecipe> {
    /**
     * ShapedRecipePattern.MAP_CODEC is merged into the same object, so its keys, such as key and
     * pattern, sit beside strikes and result rather than under a nested field. An entry therefore
     * looks like strikes: 5 alongside key, pattern and result. STRICT_CODEC applies ItemStack's
     * stricter validation to the result.
     */
    public static final MapCodec<FineAnvilRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(fineAnvilRecipeInstance ->
            fineAnvilRecipeInstance
                    .group(
                            Codec.INT
                                    .fieldOf("strikes")
                                    .forGetter(fineAnvilRecipe -> fineAnvilRecipe.hitCount),
                            ShapedRecipePattern.MAP_CODEC
                                    .forGetter(fineAnvilRecipe -> fineAnvilRecipe.pattern),
                            ItemStack.STRICT_CODEC
                                    .fieldOf("result")
                                    .forGetter(fineAnvilRecipe -> fineAnvilRecipe.result)
                    ).apply(
                            fineAnvilRecipeInstance,
                            (strikes, shapedPattern, itemResult) -> new FineAnvilRecipe(itemResult, shapedPattern, strikes)
                    )
    );
    /**
     * The strike count goes first as a VAR_INT. ItemStack.STREAM_CODEC, unlike the optional
     * variant, does not accept an empty result stack.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FineAnvilRecipe> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            fineAnvilRecipe -> fineAnvilRecipe.hitCount,
            ShapedRecipePattern.STREAM_CODEC,
            fineAnvilRecipe -> fineAnvilRecipe.pattern,
            ItemStack.STREAM_CODEC,
            fineAnvilRecipe -> fineAnvilRecipe.result,
            (strikes, shapedPattern, itemResult) -> new FineAnvilRecipe(itemResult, shapedPattern, strikes)
    );

    @Override
    public MapCodec<FineAnvilRecipe> codec() {
        return MAP_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, FineAnvilRecipe> streamCodec() {
        return STREAM_CODEC;
    }
}
