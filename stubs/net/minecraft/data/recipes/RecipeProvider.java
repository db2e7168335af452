// Stand-in for the game's RecipeProvider: runs buildRecipes and collects the saved recipes.
package net.minecraft.data.recipes;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.GeneratedData;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public class RecipeProvider implements DataProvider {
    /**
     * The registries future is ignored, unlike in the game, which waits for it before building
     * recipes.
     */
    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
    }

    protected void buildRecipes(RecipeOutput recipeOutput) {
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        Set<ResourceLocation> ids = new HashSet<>();
        buildRecipes(new RecipeOutput() {
            @Override
            public void accept(ResourceLocation id, Recipe<?> recipe, @Nullable AdvancementHolder advancement) {
                if (!ids.add(id)) {
                    throw new IllegalStateException("Duplicate recipe " + id);
                }
                GeneratedData.recipes.add(new RecipeHolder<>(id, recipe));
                if (advancement != null) {
                    GeneratedData.advancements.add(advancement);
                }
            }

            @Override
            public Advancement.Builder advancement() {
                // The game returns a recipe advancement parented to its root recipe advancement,
                // which it also generates. This builder has neither.
                return Advancement.Builder.advancement();
            }
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Recipes";
    }

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(item);
    }
}
