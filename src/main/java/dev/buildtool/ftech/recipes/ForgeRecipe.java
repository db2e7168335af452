/*
 * Defines a one-to-one forge recipe: one input item, one output item and a time in seconds, all
 * fixed at construction. A ForgeInput matches when its stack agrees with the stored input
 * according to the satako Functions helper.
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

public class ForgeRecipe implements Recipe<ForgeInput> {
    public final ItemStack input;
    public final ItemStack output;
    public final int seconds;

    public ForgeRecipe(ItemStack input, ItemStack output, int seconds) {
        this.input = input;
        this.output = output;
        this.seconds = seconds;
    }

    @Override
    public boolean matches(ForgeInput input, Level level) {
        return Functions.areItemTypesEqual(this.input, input.input);
    }

    @Override
    public ItemStack assemble(ForgeInput input, HolderLookup.Provider registries) {
        // The copy keeps the stored output unchanged when the caller edits the result.
        // getResultItem below returns the stored stack itself instead.
        return output.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return output;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return FRecipeSerializers.FORGE_RECIPE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return FRecipes.FORGE_RECIPE_TYPE.get();
    }
}
