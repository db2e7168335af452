/*
 * Converts printer recipes to and from data files through MAP_CODEC and to and from network
 * buffers through STREAM_CODEC. Both paths end in the PrinterRecipe constructor, so its count
 * clamping applies to every decoded recipe.
 */
package dev.buildtool.ftech.recipes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.buildtool.ftech.CountableIngredient;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class PrinterRecipeSerializer implements RecipeSerializer<PrinterRecipe> {
    /**
     * The field order here differs from the constructor's, so the apply lambda passes inputs,
     * output and duration in constructor order.
     */
    private static final MapCodec<PrinterRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(printer3DRecipeInstance ->
            printer3DRecipeInstance.group(
                    ItemStack.STRICT_CODEC.fieldOf("output").forGetter(printerRecipe -> printerRecipe.output),
                    CountableIngredient.LIST_CODEC.fieldOf("inputs").forGetter(printerRecipe -> printerRecipe.inputs),
                    Codec.INT.fieldOf("duration").forGetter(printerRecipe -> printerRecipe.duration)
            ).apply(printer3DRecipeInstance, (output, inputs, duration) -> new PrinterRecipe(inputs, output, duration)));

    /**
     * The write lambda swaps its arguments because StreamCodec.of passes the buffer first while
     * toNetwork takes the recipe first.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, PrinterRecipe> STREAM_CODEC = StreamCodec.of(
            (buffer, value) -> toNetwork(value, buffer), PrinterRecipeSerializer::fromNetwork);

    @Override
    public MapCodec<PrinterRecipe> codec() {
        return MAP_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, PrinterRecipe> streamCodec() {
        return STREAM_CODEC;
    }

    /**
     * Writes duration, then output, then inputs; fromNetwork must read them in this same order or
     * each field is decoded from the wrong bytes.
     */
    private static void toNetwork(PrinterRecipe recipe, RegistryFriendlyByteBuf buf) {
        buf.writeInt(recipe.duration);
        ItemStack.STREAM_CODEC.encode(buf, recipe.output);
        CountableIngredient.LIST_STREAM_CODEC.encode(buf, recipe.inputs);
    }

    private static PrinterRecipe fromNetwork(RegistryFriendlyByteBuf buf) {
        int duration = buf.readInt();
        ItemStack output = ItemStack.STREAM_CODEC.decode(buf);
        List<CountableIngredient> inputs = CountableIngredient.LIST_STREAM_CODEC.decode(buf);
        return new PrinterRecipe(inputs, output, duration);
    }
}
