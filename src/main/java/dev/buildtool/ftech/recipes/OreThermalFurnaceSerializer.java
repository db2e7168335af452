/*
 * Converts ore thermal furnace recipes between data-file form through MAP_CODEC and network bytes
 * through STREAM_CODEC. Both carry the ingredient, the output stack and the seconds. Only the
 * stream codec's order matches the constructor, so the data codec rebuilds the recipe through a
 * reordering lambda.
 */
package dev.buildtool.ftech.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class OreThermalFurnaceSerializer implements RecipeSerializer<OreThermalFurnaceRecipe> {
    /**
     * The network order is ingredient, output, then seconds, the same as the constructor, so
     * OreThermalFurnaceRecipe::new decodes directly. CONTENTS_STREAM_CODEC sends the ingredient's
     * contents, and the plain ItemStack stream codec refuses an empty output.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OreThermalFurnaceRecipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC,
            oreThermalFurnaceRecipe -> oreThermalFurnaceRecipe.in,
            ItemStack.STREAM_CODEC,
            oreThermalFurnaceRecipe -> oreThermalFurnaceRecipe.out,
            ByteBufCodecs.VAR_INT,
            oreThermalFurnaceRecipe -> oreThermalFurnaceRecipe.seconds,
            OreThermalFurnaceRecipe::new
    );
    /**
     * The data keys seconds, in and out come in a different order from the constructor, so the
     * lambda moves seconds last. out uses ItemStack.CODEC, which refuses an empty stack but does
     * not apply the STRICT_CODEC validation used by the other serializers.
     */
    public static final MapCodec<OreThermalFurnaceRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(oreThermalFurnaceRecipeInstance ->
            oreThermalFurnaceRecipeInstance.group(
                    Codec.INT.fieldOf("seconds").forGetter(oreThermalFurnaceRecipe -> oreThermalFurnaceRecipe.seconds),
                    Ingredient.CODEC.fieldOf("in").forGetter(oreThermalFurnaceRecipe -> oreThermalFurnaceRecipe.in),
                    ItemStack.CODEC.fieldOf("out").forGetter(oreThermalFurnaceRecipe -> oreThermalFurnaceRecipe.out)
            ).apply(oreThermalFurnaceRecipeInstance, ((seconds, in, out) -> new OreThermalFurnaceRecipe(in, out, seconds)))
    );


    @Override
    public MapCodec<OreThermalFurnaceRecipe> codec() {
        return MAP_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, OreThermalFurnaceRecipe> streamCodec() {
        return STREAM_CODEC;
    }
}
