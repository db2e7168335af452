/*
 * Serializes forge recipes for data files through MAP_CODEC and for the network through
 * STREAM_CODEC. Both are built from seconds, input and output. Both rebuild the recipe through a
 * lambda that reorders these into the constructor's input, output, seconds order.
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

public class ForgeRecipeSerializer implements RecipeSerializer<ForgeRecipe> {
    /**
     * Bytes go seconds first as a VarInt, then input, then output, and the decoder must read them
     * in exactly that order. The plain ItemStack stream codec refuses empty stacks on both item
     * fields.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ForgeRecipe> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            forgeRecipe -> forgeRecipe.seconds,
            ItemStack.STREAM_CODEC,
            forgeRecipe -> forgeRecipe.input,
            ItemStack.STREAM_CODEC,
            forgeRecipe -> forgeRecipe.output,
            (seconds, input, output) -> new ForgeRecipe(input, output, seconds)
    );
    /**
     * Data keys are seconds, in and out. STRICT_CODEC refuses empty stacks and applies ItemStack's
     * stricter validation to both items.
     */
    public static final MapCodec<ForgeRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(forgeRecipeInstance ->
            forgeRecipeInstance.group(
                    Codec.INT.fieldOf("seconds").forGetter(forgeRecipe -> forgeRecipe.seconds),
                    ItemStack.STRICT_CODEC.fieldOf("in").forGetter(forgeRecipe -> forgeRecipe.input),
                    ItemStack.STRICT_CODEC.fieldOf("out").forGetter(forgeRecipe -> forgeRecipe.output)
            ).apply(forgeRecipeInstance, ((seconds, input, output) -> new ForgeRecipe(input, output, seconds)))
    );


    @Override
    public MapCodec<ForgeRecipe> codec() {
        return MAP_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, ForgeRecipe> streamCodec() {
        return STREAM_CODEC;
    }
}
