/*
 * Builds data-generated fluid reactor recipes from two item inputs, one fluid input, an item
 * output, a fluid output and a time in seconds, and saves each as a FluidReactorRecipe.
 */
package dev.buildtool.ftech.datageneration;

import dev.buildtool.ftech.recipes.FluidReactorRecipe;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

public class FluidReactorRecipeBuilder implements RecipeBuilder {
    private int seconds;
    private ItemStack input1, input2, output;
    private FluidStack fluidInput, fluidOutput;

    public FluidReactorRecipeBuilder(int seconds, ItemStack input, ItemStack input2, ItemStack output, FluidStack fluidInput, FluidStack fluidOutput){
        this.seconds = seconds;
        input1 = input;
        this.input2 = input2;
        this.output = output;
        this.fluidInput = fluidInput;
        this.fluidOutput = fluidOutput;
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
        return output.getItem();
    }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation resourceLocation) {
        FluidReactorRecipe recipe = new FluidReactorRecipe(
                seconds, fluidInput, input1, input2, output, fluidOutput
        );
        // Only the path of the given id is kept, joined to the output fluid's path: the path
        // iron_ingot with water as the output fluid becomes
        // f_tech:fluid_reactor/iron_ingot_and_water.
        recipeOutput.accept(ResourceLocation.fromNamespaceAndPath(
                "f_tech",
                "fluid_reactor/" + resourceLocation.getPath() + "_and_" + BuiltInRegistries.FLUID.getKey(fluidOutput.getFluid()).getPath()), recipe, null);
    }
}
