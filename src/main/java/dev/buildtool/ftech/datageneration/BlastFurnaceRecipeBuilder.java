/*
 * Builds data-generated recipes for the fine blast furnace, each with up to three ingredients, one
 * output item and a time in seconds. Each addInput method fills one fixed slot, by item or by tag,
 * and save writes a FineBlastFurnaceRecipe holding whatever slots were set.
 */
package dev.buildtool.ftech.datageneration;

import dev.buildtool.ftech.recipes.FineBlastFurnaceRecipe;

import net.minecraft.advancements.Criterion;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public class BlastFurnaceRecipeBuilder implements RecipeBuilder {
    /**
     * Slot index 0 to 2 belongs to addInput1 to addInput3. A slot that was never set stays null
     * and reaches the recipe as null, and setting a slot twice keeps the later value.
     */
    Ingredient[] inputs = new Ingredient[3];
    ItemStack output;
    int seconds;

    public BlastFurnaceRecipeBuilder(ItemLike output, int seconds){
        // The output is always a stack of one item.
        this.output = new ItemStack(output);
        this.seconds = seconds;
    }

    public BlastFurnaceRecipeBuilder addInput1(ItemLike itemLike) {
        inputs[0] = Ingredient.of(itemLike);
        return this;
    }
    public BlastFurnaceRecipeBuilder addInput2(ItemLike itemLike) {
        inputs[1] = Ingredient.of(itemLike);
        return this;
    }
    public BlastFurnaceRecipeBuilder addInput3(ItemLike itemLike) {
        inputs[2] = Ingredient.of(itemLike);
        return this;
    }

    public BlastFurnaceRecipeBuilder addInput1(TagKey<Item> itemLike) {
        inputs[0] = Ingredient.of(itemLike);
        return this;
    }

    public BlastFurnaceRecipeBuilder addInput2(TagKey<Item> itemLike) {
        inputs[1] = Ingredient.of(itemLike);
        return this;
    }

    public BlastFurnaceRecipeBuilder addInput3(TagKey<Item> itemLike) {
        inputs[2] = Ingredient.of(itemLike);
        return this;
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

        FineBlastFurnaceRecipe recipe = new FineBlastFurnaceRecipe(
                inputs[0],
                inputs[1],
                inputs[2],
                output,
                seconds
        );
        // The given namespace is kept and the path is prefixed, so f_tech:iron_ingot becomes
        // f_tech:fine_blast_furnace/iron_ingot; passing null writes no unlock advancement.
        recipeOutput.accept(resourceLocation.withPrefix("fine_blast_furnace/"), recipe, null);
    }
}
