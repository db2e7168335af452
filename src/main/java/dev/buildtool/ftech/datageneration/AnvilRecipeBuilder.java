package dev.buildtool.ftech.datageneration;

import dev.buildtool.ftech.recipes.FineAnvilRecipe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Criterion;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

/**
 * Data-generation builder for FineAnvilRecipe: a shaped pattern of up to 3x3, the result and the
 * number of hammer strikes it takes.
 */
public class AnvilRecipeBuilder implements RecipeBuilder {
    private final int hitCount;
    private final ItemStack result;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();

    public AnvilRecipeBuilder(int hitCount, ItemStack result) {
        this.hitCount = hitCount;
        this.result = result;
    }

    /**
     * Adds one row of the pattern. A space is an empty cell.
     */
    public AnvilRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    public AnvilRecipeBuilder define(char symbol, ItemLike item) {
        key.put(symbol, Ingredient.of(item));
        return this;
    }

    /**
     * unlockedBy and group ignore their arguments and return this builder.
     */
    @Override
    public RecipeBuilder unlockedBy(String s, Criterion<?> criterion) {
        return this;
    }

    @Override
    public RecipeBuilder group(@Nullable String s) {
        return this;
    }

    @Override
    public Item getResult() {
        return result.getItem();
    }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation resourceLocation) {
        FineAnvilRecipe recipe = new FineAnvilRecipe(result, ShapedRecipePattern.of(key, rows), hitCount);
        // For example, the iron plate is written as f_tech:anvil/iron_plate, apart from the
        // crafting recipe f_tech:iron_plate.
        recipeOutput.accept(ResourceLocation.fromNamespaceAndPath("f_tech", "anvil/" + resourceLocation.getPath()), recipe, null);
    }
}
