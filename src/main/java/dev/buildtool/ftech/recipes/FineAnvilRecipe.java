/*
 * Describes a shaped recipe with an item result and a required strike count. Matching and
 * grid-size checks are delegated to a ShapedRecipePattern over a CraftingInput, and assemble hands
 * out a copy of the result.
 */
package dev.buildtool.ftech.recipes;

import dev.buildtool.ftech.FRecipeSerializers;
import dev.buildtool.ftech.FRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.Level;

public class FineAnvilRecipe implements Recipe<CraftingInput> {
    public final ItemStack result;
    public final ShapedRecipePattern pattern;
    public final int hitCount;

    public FineAnvilRecipe(ItemStack result, ShapedRecipePattern pattern, int hitCount) {
        this.result = result;
        this.pattern = pattern;
        this.hitCount = hitCount;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // The decision rests entirely on the pattern, so hitCount has no effect on whether a
        // recipe matches.
        return pattern.matches(input);
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // Returning a copy means a caller that changes the produced stack leaves the stored result
        // intact.
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // For example, a 3x2 pattern fits a 3x3 grid because 3 >= 3 and 3 >= 2, but it does not
        // fit a 2x3 grid.
        return width >= pattern.width() && height >= pattern.height();
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // Returns the stored stack itself, not a copy, so a caller that modifies it changes this
        // recipe's result.
        return result;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return FRecipeSerializers.FINE_ANVIL_RECIPE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return FRecipes.FINE_ANVIL_RECIPE_TYPE.get();
    }
}
