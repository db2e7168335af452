/*
 * Pairs a non-empty ingredient with a required count. It supplies codecs for data files and for
 * network transfer, each also in list form.
 */
package dev.buildtool.ftech;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.Ingredient;

public record CountableIngredient(Ingredient ingredient, int count) {

    /**
     * In data files the count field may be omitted, and it then reads as 1. On encode it is always
     * written.
     */
    public static final Codec<CountableIngredient> CODEC = RecordCodecBuilder.create(countedIngredientInstance -> countedIngredientInstance
            .group(Ingredient.CODEC_NONEMPTY.fieldOf("ing")
                            .forGetter(CountableIngredient::ingredient),
                    Codec.INT.optionalFieldOf("count")
                            .forGetter(countedIngredient -> Optional.of(countedIngredient.count))
            ).apply(countedIngredientInstance,
                    (ingredient, count) -> new CountableIngredient(ingredient, count.orElse(1))));

    public static Codec<List<CountableIngredient>> LIST_CODEC = CODEC.listOf();

    public static final StreamCodec<RegistryFriendlyByteBuf, CountableIngredient> STREAM_CODEC = StreamCodec.of(
            (buffer, value) -> {
                Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, value.ingredient);
                // The stream form always writes the count as a varint after the ingredient, and
                // decoding reads them back in the same order.
                buffer.writeVarInt(value.count);
            },
            buffer -> new CountableIngredient(
                    Ingredient.CONTENTS_STREAM_CODEC.decode(buffer),
                    buffer.readVarInt()
            )
    );

    /**
     * Decodes into a mutable ArrayList.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<CountableIngredient>> LIST_STREAM_CODEC = ByteBufCodecs.collection(
        ArrayList::new, CountableIngredient.STREAM_CODEC
    );
}
