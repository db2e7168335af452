/*
 * Collects a printer recipe for data generation: the output and duration are fixed when the
 * builder is made, and each addInput call appends one counted ingredient. save then hands them to
 * PrinterRecipe.
 */
package dev.buildtool.ftech.datageneration;

import dev.buildtool.ftech.CountableIngredient;
import dev.buildtool.ftech.recipes.PrinterRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Criterion;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

/**
 * Data-generation builder for PrinterRecipe: counted inputs, in the order they are added, one
 * output stack and a duration.
 */
public class PrinterRecipeBuilder implements RecipeBuilder {
    private final ItemStack output;
    private final int duration;
    /**
     * Entries are never merged, so adding the same item twice gives two separate inputs.
     */
    private final List<CountableIngredient> inputs = new ArrayList<>();

    public PrinterRecipeBuilder(ItemLike output, int duration) {
        // An ItemLike becomes a stack of count 1.
        this(new ItemStack(output), duration);
    }

    public PrinterRecipeBuilder(ItemStack output, int duration) {
        this.output = output;
        this.duration = duration;
    }

    public PrinterRecipeBuilder addInput(ItemLike item) {
        // A count of 1, so addInput(item) equals addInput(item, 1).
        return addInput(item, 1);
    }

    public PrinterRecipeBuilder addInput(ItemLike item, int count) {
        inputs.add(new CountableIngredient(Ingredient.of(item), count));
        return this;
    }

    public PrinterRecipeBuilder addInput(TagKey<Item> tag, int count) {
        // The tag accepts any item in it, while the count applies to the whole input.
        inputs.add(new CountableIngredient(Ingredient.of(tag), count));
        return this;
    }

    @Override
    public RecipeBuilder unlockedBy(String s, Criterion<?> criterion) {
        // Unlock criteria are dropped; save passes null as the advancement, so no unlock
        // advancement is written.
        return this;
    }

    @Override
    public RecipeBuilder group(@Nullable String s) {
        return this;
    }

    @Override
    public Item getResult() {
        // The default recipe id is taken from this item, before save adds its prefix.
        return output.getItem();
    }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation resourceLocation) {
        PrinterRecipe recipe = new PrinterRecipe(inputs, output, duration);
        // For example, the accumulator's recipe is written as f_tech:printing/accumulator1, so it
        // never takes the id of a crafting recipe for the same item.
        recipeOutput.accept(ResourceLocation.fromNamespaceAndPath("f_tech", "printing/" + resourceLocation.getPath()), recipe, null);
    }
}
