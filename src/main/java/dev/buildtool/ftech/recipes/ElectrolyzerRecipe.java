/*
 * Defines a fluid-to-fluid electrolyzer recipe that holds an input FluidStack and an output
 * FluidStack. The item result methods return empty stacks, so the product has to be read from the
 * output field.
 */
package dev.buildtool.ftech.recipes;

import dev.buildtool.ftech.FRecipeSerializers;
import dev.buildtool.ftech.FRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

public class ElectrolyzerRecipe implements Recipe<ElectrolyzerInput> {
    public FluidStack input;
    public FluidStack output;

    public ElectrolyzerRecipe(FluidStack input, FluidStack output) {
        this.input = input;
        this.output = output;
    }

    /**
     * Only the fluid type is compared, not the amount. For example, 1 mB of the right fluid
     * matches a recipe whose input lists 1000 mB.
     */
    @Override
    public boolean matches(ElectrolyzerInput input, Level level) {
        return input.input.is(this.input.getFluidType());
    }

    @Override
    public ItemStack assemble(ElectrolyzerInput input, HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    /**
     * Shape plays no part in a fluid recipe, so any grid size is accepted.
     */
    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return FRecipeSerializers.ELECTROLYZER_RECIPE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return FRecipes.ELECTROLYZER_RECIPE.get();
    }
}
