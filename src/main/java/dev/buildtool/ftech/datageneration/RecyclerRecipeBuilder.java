package dev.buildtool.ftech.datageneration;

import dev.buildtool.ftech.recipes.RecyclerRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Criterion;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

/**
 * Data-generation builder for RecyclerRecipe: one input item taken apart into the given outputs,
 * one stack of one item per output argument.
 */
public class RecyclerRecipeBuilder implements RecipeBuilder {
    private final ItemStack input;
    private final int duration;
    private final List<ItemStack> outputs;

    public RecyclerRecipeBuilder(ItemLike input, int duration, ItemLike... outputs) {
        this.input = new ItemStack(input);
        this.duration = duration;
        this.outputs = new ArrayList<>(outputs.length);
        for (ItemLike output : outputs) {
            this.outputs.add(new ItemStack(output));
        }
    }

    /**
     * unlockedBy and group ignore their arguments and return this builder.
     */
    @Override
    public RecipeBuilder unlockedBy(String s, Criterion<?> criterion) {
        return this;
    }

    @Override
    public RecipeBuilder group(@Nullable String s) {
        return this;
    }

    /**
     * Several recipes give the same outputs, so the default id is taken from the input.
     */
    @Override
    public Item getResult() {
        return input.getItem();
    }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation resourceLocation) {
        RecyclerRecipe recipe = new RecyclerRecipe(duration, outputs, input);
        // For example, minecraft:clock gives f_tech:recycling/clock.
        recipeOutput.accept(ResourceLocation.fromNamespaceAndPath("f_tech", "recycling/" + resourceLocation.getPath()), recipe, null);
    }
}
