/*
 * Builds data-generated ore doubling recipes that take one item and a gravel count and give an
 * output stack. Each recipe is written together with an advancement that fires when the recipe
 * itself is unlocked. An optional id suffix lets several recipes share one base location.
 */
package dev.buildtool.ftech.datageneration;

import dev.buildtool.ftech.recipes.OreDoublerRecipe;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class OreDoublerRecipeBuilder implements RecipeBuilder {
    private final ItemStack in, out;
    /**
     * The suffix is appended to the recipe path as is: with the path iron and id _2, the recipe
     * becomes f_tech:ore_doubling/iron_2.
     */
    private String id = "";
    private final int gravelCount;

    public OreDoublerRecipeBuilder(Item in, ItemStack out, String id, int gravelCount){
        this(in, out, gravelCount);
        this.id = id;
    }

    public OreDoublerRecipeBuilder(Item in, ItemStack out, int gravelCount){
        this.in = new ItemStack(in);
        this.out = out;
        this.gravelCount = gravelCount;
    }

    @Override
    public RecipeBuilder unlockedBy(String s, Criterion<?> criterion) {
        // The passed criterion and group are ignored, since save builds its own criterion.
        return this;
    }

    @Override
    public RecipeBuilder group(@Nullable String s) {
        return this;
    }

    @Override
    public Item getResult() {
        return out.getItem();
    }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation resourceLocation) {
        OreDoublerRecipe recipe = new OreDoublerRecipe(in, out, gravelCount);
        // The criterion checks the id the recipe is written under.
        Advancement.Builder advBuilder = recipeOutput.advancement().addCriterion(
                "has_the_recipe",
                RecipeUnlockedTrigger.unlocked(
                        ResourceLocation.fromNamespaceAndPath("f_tech", "ore_doubling/" + resourceLocation.getPath()).withSuffix(id)
                )
        );

        // The recipe always goes into the f_tech namespace, while the advancement keeps the given
        // namespace: minecraft:iron gives the advancement minecraft:recipes/ore_doubling/iron.
        recipeOutput.accept(ResourceLocation.fromNamespaceAndPath("f_tech", "ore_doubling/" + resourceLocation.getPath()).withSuffix(id),
                recipe,
                advBuilder.build(resourceLocation.withPrefix("recipes/ore_doubling/")));
    }
}
