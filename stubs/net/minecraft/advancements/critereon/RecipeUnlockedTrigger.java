// Stand-in for Minecraft's RecipeUnlockedTrigger: "has unlocked this recipe" criteria (plain data).
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public class RecipeUnlockedTrigger {
    public static Criterion<TriggerInstance> unlocked(ResourceLocation recipe) {
        // Unlike Minecraft's, this holds no player condition, only the recipe.
        return new Criterion<>("minecraft:recipe_unlocked", new TriggerInstance(recipe));
    }

    public record TriggerInstance(ResourceLocation recipe) implements CriterionTriggerInstance {
    }
}
