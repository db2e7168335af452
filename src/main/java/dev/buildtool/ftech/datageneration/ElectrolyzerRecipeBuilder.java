/*
 * Builds data-generated electrolyzer recipes that turn one fluid stack into another. save names
 * each recipe from its two fluids and ignores the id it is handed.
 */
package dev.buildtool.ftech.datageneration;

import dev.buildtool.ftech.recipes.ElectrolyzerRecipe;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

public class ElectrolyzerRecipeBuilder implements RecipeBuilder {
    private final  FluidStack in, out;

    public ElectrolyzerRecipeBuilder(FluidStack in, FluidStack out){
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
        // The recipe has no item output, so AIR is reported as the result.
        return Items.AIR;
    }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation resourceLocation) {
        ElectrolyzerRecipe recipe = new ElectrolyzerRecipe(
                in,
                out
        );

        // Only the registry paths of the fluids are used: water in and lava out gives
        // f_tech:electrolyzer/lava_from_water, so two builders for the same fluid pair write the
        // same id.
        recipeOutput.accept(ResourceLocation.fromNamespaceAndPath(
                        "f_tech",
                        "electrolyzer/" + BuiltInRegistries.FLUID.getKey(out.getFluid()).getPath() +
                                "_from_" + BuiltInRegistries.FLUID.getKey(in.getFluid()).getPath()
                ), recipe, null);
    }
}
