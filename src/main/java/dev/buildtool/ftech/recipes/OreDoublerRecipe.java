/*
 * Defines an ore doubler recipe: an input item, an output item and the amount of gravel that must
 * be present. A match needs both the item check and enough gravel, and assemble hands out a copy
 * of the output.
 */
package dev.buildtool.ftech.recipes;

import dev.buildtool.ftech.FRecipeSerializers;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.satako.Functions;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class OreDoublerRecipe implements Recipe<OreDoublerInput> {
    public ItemStack in;
    public ItemStack out;
    public int gravelCount;

    public OreDoublerRecipe(ItemStack in, ItemStack out, int gravelCount) {
        this.in = in;
        this.out = out;
        this.gravelCount = gravelCount;
    }

    @Override
    public boolean matches(OreDoublerInput input, Level level) {
        // Gravel is checked by count alone. With gravelCount 4, a gravel stack of 3 fails and a
        // stack of 4 or more passes. With gravelCount 0, an empty gravel stack (count 0) still
        // passes.
        return Functions.areItemTypesEqual(in, input.in) && input.gravel.getCount() >= gravelCount;
    }

    @Override
    public ItemStack assemble(OreDoublerInput input, HolderLookup.Provider registries) {
        // Returns a copy so callers may change the result. getResultItem below returns the stored
        // stack itself.
        return out.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return out;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return FRecipeSerializers.ORE_DOUBLER_RECIPE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return FRecipes.ORE_DOUBLER_RECIPE_TYPE.get();
    }
}
