/*
 * Builds a data-generated ore thermal furnace recipe from one ingredient, an output stack and a
 * time in seconds, and saves it as an OreThermalFurnaceRecipe.
 */
package dev.buildtool.ftech.datageneration;

import dev.buildtool.ftech.recipes.OreThermalFurnaceRecipe;

import net.minecraft.advancements.Criterion;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

public class OreThermalRecipeBuilder implements RecipeBuilder {
    private int seconds;
    private Ingredient in;
    private ItemStack out;

    /**
     * The output stack is stored as passed, so its count carries into the recipe.
     */
    public OreThermalRecipeBuilder(int seconds, Ingredient in, ItemStack out){
        this.seconds = seconds;
        this.in = in;
        this.out = out;
    }

    @Override
    public RecipeBuilder unlockedBy(String s, Criterion<?> criterion) {
        return null;
    }

    @Override
    public RecipeBuilder group(@Nullable String s) {
        return null;
    }

    @Override
    public Item getResult() {
        return out.getItem();
    }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation resourceLocation) {
        OreThermalFurnaceRecipe recipe = new OreThermalFurnaceRecipe(
                in, out, seconds);
        // The given namespace is kept and ore_thermal_furnace/ is put before the path; no
        // advancement is written.
        recipeOutput.accept(resourceLocation.withPrefix("ore_thermal_furnace/"), recipe, null);
    }
}
