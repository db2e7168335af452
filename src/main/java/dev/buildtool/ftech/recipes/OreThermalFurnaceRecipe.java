/*
 * Describes an ore thermal furnace recipe as an Ingredient, an output stack and a time in seconds.
 * It matches through Ingredient.test, so one recipe can accept several items, and assemble returns
 * a copy of the output.
 */
package dev.buildtool.ftech.recipes;

import dev.buildtool.ftech.FRecipeSerializers;
import dev.buildtool.ftech.FRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class OreThermalFurnaceRecipe implements Recipe<OreThermalFurnaceInput> {
    public Ingredient in;
    public ItemStack out;
    public int seconds;

    public OreThermalFurnaceRecipe(Ingredient in, ItemStack out, int seconds) {
        this.in = in;
        this.out = out;
        this.seconds = seconds;
    }

    @Override
    public boolean matches(OreThermalFurnaceInput input, Level level) {
        // Ingredient.test accepts a stack whose item is among the ingredient's allowed items, so
        // one recipe can cover a whole tag.
        return in.test(input.in);
    }

    @Override
    public ItemStack assemble(OreThermalFurnaceInput input, HolderLookup.Provider registries) {
        return out.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // Returns the stored stack itself rather than a copy, so callers must leave it unchanged.
        return out;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return FRecipeSerializers.ORE_THERMAL_FURNACE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return FRecipes.ORE_THERMAL_FURNACE_RECIPE.get();
    }
}
