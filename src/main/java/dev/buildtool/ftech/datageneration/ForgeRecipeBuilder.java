/*
 * Builds a data-generated heating recipe that turns one item into another over a number of
 * seconds, and saves it as a ForgeRecipe.
 */
package dev.buildtool.ftech.datageneration;

import dev.buildtool.ftech.recipes.ForgeRecipe;

import net.minecraft.advancements.Criterion;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ForgeRecipeBuilder implements RecipeBuilder {
    private final int seconds;
    private final ItemStack input, output;

    /**
     * Both items become stacks of one, and minSeconds is stored as seconds and passed on
     * unchanged.
     */
    public ForgeRecipeBuilder(int minSeconds, Item input, Item output){
        seconds = minSeconds;
        this.input = new ItemStack(input);
        this.output = new ItemStack(output);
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
        ForgeRecipe forgeRecipe = new ForgeRecipe(input, output, seconds);
        // The given namespace is kept and heating/ is put before the path; no advancement is
        // written.
        recipeOutput.accept(resourceLocation.withPrefix("heating/"), forgeRecipe, null);
    }
}
