/*
 * Converts fluid reactor recipes between data-file form through MAP_CODEC and network bytes
 * through STREAM_CODEC. Both forms carry the same six values: two input items, a result item, a
 * time, an input fluid and an output fluid. The two codecs list these values in different orders,
 * so only the stream codec can hand them straight to the constructor.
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
import net.neoforged.neoforge.fluids.FluidStack;

public class FluidReactorRecipeSerializer implements RecipeSerializer<FluidReactorRecipe> {
    /**
     * input1 uses the non-empty ItemStack codec and input_fluid the non-empty FluidStack codec.
     * input2, result and output_fluid use optional codecs and may hold empty stacks. The lambda
     * moves the decoded values into the constructor's seconds-first order.
     */
    public static final MapCodec<FluidReactorRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(fluidReactorRecipeInstance ->
            fluidReactorRecipeInstance.group(
                    ItemStack.CODEC.fieldOf("input1").forGetter(fluidReactorRecipe -> fluidReactorRecipe.input1),
                    ItemStack.OPTIONAL_CODEC.fieldOf("input2").forGetter(fluidReactorRecipe -> fluidReactorRecipe.input2),
                    ItemStack.OPTIONAL_CODEC.fieldOf("result").forGetter(fluidReactorRecipe -> fluidReactorRecipe.output),
                    Codec.INT.fieldOf("seconds").forGetter(fluidReactorRecipe -> fluidReactorRecipe.seconds),
                    FluidStack.CODEC.fieldOf("input_fluid").forGetter(fluidReactorRecipe -> fluidReactorRecipe.fluidStack),
                    FluidStack.OPTIONAL_CODEC.fieldOf("output_fluid").forGetter(fluidReactorRecipe -> fluidReactorRecipe.outputFluid)
            ).apply(fluidReactorRecipeInstance, ((input1, input2, output, seconds, fluidStack, outputFluid) -> new FluidReactorRecipe(seconds, fluidStack, input1, input2, output, outputFluid)))
    );
    /**
     * The network order is seconds, input fluid, input1, input2, output, output fluid, which is
     * the constructor's parameter order, so FluidReactorRecipe::new decodes directly. The
     * non-optional codecs for the input fluid and input1 fail on empty stacks, while the optional
     * ones carry empties.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FluidReactorRecipe> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, fluidReactorRecipe -> fluidReactorRecipe.seconds,
            FluidStack.STREAM_CODEC, fluidReactorRecipe -> fluidReactorRecipe.fluidStack,
            ItemStack.STREAM_CODEC, fluidReactorRecipe -> fluidReactorRecipe.input1,
            ItemStack.OPTIONAL_STREAM_CODEC, fluidReactorRecipe -> fluidReactorRecipe.input2,
            ItemStack.OPTIONAL_STREAM_CODEC, fluidReactorRecipe -> fluidReactorRecipe.output,
            FluidStack.OPTIONAL_STREAM_CODEC, fluidReactorRecipe -> fluidReactorRecipe.outputFluid,
            FluidReactorRecipe::new
    );


    @Override
    public MapCodec<FluidReactorRecipe> codec() {
        return MAP_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, FluidReactorRecipe> streamCodec() {
        return STREAM_CODEC;
    }
}
