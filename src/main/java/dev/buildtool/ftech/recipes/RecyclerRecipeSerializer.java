/*
 * Converts recycler recipes to and from data files through MAP_CODEC and network buffers through
 * STREAM_CODEC. Both build RecyclerRecipe through its constructor, whose parameter order
 * (duration, outputs, input) is the reverse of the field order in MAP_CODEC.
 */
package dev.buildtool.ftech.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class RecyclerRecipeSerializer implements RecipeSerializer<RecyclerRecipe> {
    /**
     * In data files the outputs field must hold between one and nine entries. The network codecs
     * below do not restate this bound, and their optional list form allows empty stacks among the
     * outputs.
     */
    private static final MapCodec<RecyclerRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(recyclerRecipeInstance ->
            recyclerRecipeInstance.group(
                    ItemStack.STRICT_CODEC.fieldOf("input").forGetter(recyclerRecipe -> recyclerRecipe.input),
                    ItemStack.SINGLE_ITEM_CODEC.listOf(1, 9).fieldOf("outputs").forGetter(recyclerRecipe -> recyclerRecipe.outputs),
                    Codec.INT.fieldOf("duration").forGetter(recyclerRecipe -> recyclerRecipe.duration)
            ).apply(recyclerRecipeInstance, (input, outputs, duration) -> new RecyclerRecipe(duration, outputs, input))
    );

    private static final StreamCodec<RegistryFriendlyByteBuf, RecyclerRecipe> STREAM_CODEC = StreamCodec.of(
            (buffer, value) -> encode(value, buffer),
            RecyclerRecipeSerializer::decode
    );

    /**
     * Writes duration, then input, then outputs; decode reads them back in the same order, so the
     * two methods must change together.
     */
    private static void encode(RecyclerRecipe recipe, RegistryFriendlyByteBuf byteBuf) {
        byteBuf.writeInt(recipe.duration);
        ItemStack.STREAM_CODEC.encode(byteBuf, recipe.input);
        ItemStack.OPTIONAL_LIST_STREAM_CODEC.encode(byteBuf, recipe.outputs);
    }

    private static RecyclerRecipe decode(RegistryFriendlyByteBuf buf) {
        int duration = buf.readInt();
        ItemStack input = ItemStack.STREAM_CODEC.decode(buf);
        List<ItemStack> outputs = ItemStack.OPTIONAL_LIST_STREAM_CODEC.decode(buf);
        return new RecyclerRecipe(duration, outputs, input);
    }

    @Override
    public MapCodec<RecyclerRecipe> codec() {
        return MAP_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, RecyclerRecipe> streamCodec() {
        return STREAM_CODEC;
    }
}
