/*
 * Describes one fluid reactor recipe: an input fluid, two input items, a time in seconds, and both
 * an item output and a fluid output. Matching looks at the two item slots of a FluidReactorInput,
 * and assemble hands out a copy of the output item.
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
import net.neoforged.neoforge.fluids.FluidStack;

public class FluidReactorRecipe implements Recipe<FluidReactorInput> {
    public int seconds;

    public FluidStack fluidStack;
    public FluidStack outputFluid;
    public ItemStack input1;
    public ItemStack input2;
    public ItemStack output;

    /**
     * The argument order matches the network codec in FluidReactorRecipeSerializer, which uses
     * this constructor directly. The data codec reorders its values through a lambda instead.
     */
    public FluidReactorRecipe(int seconds, FluidStack fluidType, ItemStack input1, ItemStack input2, ItemStack output, FluidStack outputFluid) {
        this.seconds = seconds;
        this.fluidStack = fluidType;
        this.input1 = input1;
        this.input2 = input2;
        this.output = output;
        this.outputFluid = outputFluid;
    }

    @Override
    public boolean matches(FluidReactorInput input, Level level) {
        // The first slot is compared through the satako Functions helper. The second uses
        // ItemStack.isSameItem, which compares only the item and ignores count and components.
        // Both conditions must hold.
        return Functions.areItemTypesEqual(input.input, input1) && ItemStack.isSameItem(input.input2, input2);
    }

    @Override
    public ItemStack assemble(FluidReactorInput input, HolderLookup.Provider registries) {
        // Returns a copy, so the caller can change or consume the stack without altering the
        // recipe's stored output.
        return output.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // Unlike assemble, this returns the stored stack itself, so callers must not modify it.
        return output;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return FRecipeSerializers.FLUID_REACTOR_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return FRecipes.FLUID_REACTOR_RECIPE.get();
    }
}
