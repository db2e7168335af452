// Stand-in for Minecraft's ShapedRecipePattern: a grid of ingredients made from a key and pattern rows.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public final class ShapedRecipePattern {
    /**
     * Encoding a pattern that has no Data, such as one read from STREAM_CODEC, writes an empty key
     * and pattern here, where Minecraft fails with an error. Longer key strings keep only their
     * first character.
     */
    public static final MapCodec<ShapedRecipePattern> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.unboundedMap(Codec.STRING, Ingredient.CODEC).fieldOf("key").forGetter(p -> p.data.map(Data::stringKey).orElse(Map.of())),
            Codec.STRING.listOf().fieldOf("pattern").forGetter(p -> p.data.map(Data::pattern).orElse(List.of()))
    ).apply(instance, (key, pattern) -> {
        Map<Character, Ingredient> charKey = new HashMap<>();
        key.forEach((k, v) -> charKey.put(k.charAt(0), v));
        return of(charKey, pattern);
    }));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ShapedRecipePattern decode(RegistryFriendlyByteBuf buf) {
            int width = buf.readVarInt();
            int height = buf.readVarInt();
            NonNullList<Ingredient> ingredients = NonNullList.withSize(width * height, Ingredient.EMPTY);
            for (int i = 0; i < ingredients.size(); i++) {
                ingredients.set(i, Ingredient.CONTENTS_STREAM_CODEC.decode(buf));
            }
            return new ShapedRecipePattern(width, height, ingredients, Optional.empty());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ShapedRecipePattern pattern) {
            buf.writeVarInt(pattern.width);
            buf.writeVarInt(pattern.height);
            for (Ingredient ingredient : pattern.ingredients) {
                Ingredient.CONTENTS_STREAM_CODEC.encode(buf, ingredient);
            }
        }
    };

    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final Optional<Data> data;
    private final int ingredientCount;
    private final boolean symmetrical;

    public ShapedRecipePattern(int width, int height, NonNullList<Ingredient> ingredients, Optional<Data> data) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.data = data;
        int count = 0;
        for (Ingredient ingredient : ingredients) {
            if (!ingredient.isEmpty()) {
                count++;
            }
        }
        this.ingredientCount = count;
        boolean sym = true;
        for (int y = 0; y < height && sym; y++) {
            for (int x = 0; x < width / 2; x++) {
                if (!ingredients.get(x + y * width).equals(ingredients.get(width - 1 - x + y * width))) {
                    sym = false;
                    break;
                }
            }
        }
        this.symmetrical = sym;
    }

    /** Builds the grid; rows and columns that are blank at the edges are dropped. */
    public static ShapedRecipePattern of(Map<Character, Ingredient> key, List<String> pattern) {
        // Unlike Minecraft, there is no grid size limit here, uneven rows are padded with blanks,
        // and key symbols the rows never use are accepted.
        int first = Integer.MAX_VALUE, last = -1, top = -1, bottom = -1;
        for (int row = 0; row < pattern.size(); row++) {
            String line = pattern.get(row);
            for (int col = 0; col < line.length(); col++) {
                if (line.charAt(col) != ' ') {
                    first = Math.min(first, col);
                    last = Math.max(last, col);
                    if (top < 0) {
                        top = row;
                    }
                    bottom = row;
                }
            }
        }
        if (last < 0) {
            throw new IllegalArgumentException("Empty pattern");
        }
        int width = last - first + 1;
        int height = bottom - top + 1;
        NonNullList<Ingredient> ingredients = NonNullList.withSize(width * height, Ingredient.EMPTY);
        for (int y = 0; y < height; y++) {
            String line = pattern.get(top + y);
            for (int x = 0; x < width; x++) {
                int col = first + x;
                char c = col < line.length() ? line.charAt(col) : ' ';
                if (c == ' ') {
                    continue;
                }
                Ingredient ingredient = key.get(c);
                if (ingredient == null) {
                    throw new IllegalArgumentException("Pattern references symbol '" + c + "' but it's not defined in the key");
                }
                ingredients.set(x + y * width, ingredient);
            }
        }
        Map<String, Ingredient> stringKey = new HashMap<>();
        key.forEach((k, v) -> stringKey.put(String.valueOf(k), v));
        return new ShapedRecipePattern(width, height, ingredients, Optional.of(new Data(stringKey, new ArrayList<>(pattern))));
    }

    public boolean matches(CraftingInput input) {
        if (input.ingredientCount() != ingredientCount) {
            return false;
        }
        if (input.width() == width && input.height() == height) {
            if (!symmetrical && matches(input, true)) {
                return true;
            }
            return matches(input, false);
        }
        return false;
    }

    private boolean matches(CraftingInput input, boolean mirrored) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Ingredient ingredient = mirrored ? ingredients.get(width - x - 1 + y * width) : ingredients.get(x + y * width);
                ItemStack stack = input.getItem(x, y);
                if (!ingredient.test(stack)) {
                    return false;
                }
            }
        }
        return true;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public NonNullList<Ingredient> ingredients() {
        return ingredients;
    }

    public record Data(Map<String, Ingredient> stringKey, List<String> pattern) {
    }
}
