/*
 * Turns electrolyzer recipes into data and back. MAP_CODEC reads recipe data with fluid stacks
 * under the keys in and out, and STREAM_CODEC sends the same two stacks over the network. codec()
 * and streamCodec() hand these codecs to the recipe system.
 */
package dev.buildtool.ftech.recipes;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.fluids.FluidStack;

public class ElectrolyzerRecipeSerializer implements RecipeSerializer<ElectrolyzerRecipe> {
    /**
     * Both keys are required, so recipe data missing either in or out fails to decode. Each value
     * uses FluidStack's own codec format.
     */
    public static final MapCodec<ElectrolyzerRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(electrolyzerRecipeInstance ->
            electrolyzerRecipeInstance
                    .group(
                            FluidStack.CODEC.fieldOf("in").forGetter(o -> o.input),
                            FluidStack.CODEC.fieldOf("out").forGetter(o -> o.output)
                    ).apply(electrolyzerRecipeInstance, ElectrolyzerRecipe::new)
    );
    /**
     * Input is written before output, which matches the order of the ElectrolyzerRecipe
     * constructor parameters.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ElectrolyzerRecipe> STREAM_CODEC = StreamCodec.composite(
            FluidStack.STREAM_CODEC,
            electrolyzerRecipe -> electrolyzerRecipe.input,
            FluidStack.STREAM_CODEC,
            electrolyzerRecipe -> electrolyzerRecipe.output,
            ElectrolyzerRecipe::new
    );

    @Override
    public MapCodec<ElectrolyzerRecipe> codec() {
        return MAP_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, ElectrolyzerRecipe> streamCodec() {
        return STREAM_CODEC;
    }
}
