/*
 * Turns fine blast furnace recipes to and from two forms: data-file form through MAP_CODEC and
 * network bytes through STREAM_CODEC. Both codecs read the three ingredients from the recipe's
 * inputs array at indices 0 to 2, then its result and seconds. Both rebuild the recipe with the
 * same five-argument constructor in that order. The two serializer methods hand back these shared
 * static codecs.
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

public class FineBlastFurnaceSerializer implements RecipeSerializer<FineBlastFurnaceRecipe> {
    /**
     * Fields are written and read strictly in the listed order: three ingredients, the result
     * stack, then the time as a VarInt. The decoder passes them to the constructor in that order,
     * so moving one entry breaks agreement between the two sides. A VarInt of 100 fits in one
     * byte, while 200 needs two. The plain ItemStack stream codec refuses an empty result.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FineBlastFurnaceRecipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC,
            fineBlastFurnaceRecipe -> fineBlastFurnaceRecipe.inputs[0],
            Ingredient.CONTENTS_STREAM_CODEC,
            fineBlastFurnaceRecipe -> fineBlastFurnaceRecipe.inputs[1],
            Ingredient.CONTENTS_STREAM_CODEC,
            fineBlastFurnaceRecipe -> fineBlastFurnaceRecipe.inputs[2],
            ItemStack.STREAM_CODEC,
            fineBlastFurnaceRecipe -> fineBlastFurnaceRecipe.result,
            ByteBufCodecs.VAR_INT,
            fineBlastFurnaceRecipe -> fineBlastFurnaceRecipe.seconds,
            FineBlastFurnaceRecipe::new
    );
    /**
     * The data key for the time is duration, although its value fills the seconds field. Keys
     * input1 to input3 map to inputs[0] to inputs[2]. STRICT_CODEC refuses an empty result stack
     * and applies ItemStack's stricter validation to it.
     */
    public static final MapCodec<FineBlastFurnaceRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(fineBlastFurnaceRecipeInstance ->
            fineBlastFurnaceRecipeInstance.group(
                    Ingredient.CODEC.fieldOf("input1").forGetter(fineBlastFurnaceRecipe -> fineBlastFurnaceRecipe.inputs[0]),
                    Ingredient.CODEC.fieldOf("input2").forGetter(fineBlastFurnaceRecipe -> fineBlastFurnaceRecipe.inputs[1]),
                    Ingredient.CODEC.fieldOf("input3").forGetter(fineBlastFurnaceRecipe -> fineBlastFurnaceRecipe.inputs[2]),
                    ItemStack.STRICT_CODEC.fieldOf("result").forGetter(fineBlastFurnaceRecipe -> fineBlastFurnaceRecipe.result),
                    Codec.INT.fieldOf("duration").forGetter(fineBlastFurnaceRecipe -> fineBlastFurnaceRecipe.seconds)
            ).apply(fineBlastFurnaceRecipeInstance, FineBlastFurnaceRecipe::new
    ));

    @Override
    public MapCodec<FineBlastFurnaceRecipe> codec() {
        return MAP_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, FineBlastFurnaceRecipe> streamCodec() {
        return STREAM_CODEC;
    }
}
