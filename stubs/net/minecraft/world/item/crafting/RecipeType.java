// Stand-in for Minecraft's RecipeType: a key grouping recipes of one kind.
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Only these three types exist here; Minecraft also has smoking, campfire cooking,
     * stonecutting and smithing.
     */
    RecipeType<CraftingRecipe> CRAFTING = register("crafting");
    RecipeType<SmeltingRecipe> SMELTING = register("smelting");
    RecipeType<BlastingRecipe> BLASTING = register("blasting");

    static <T extends Recipe<?>> RecipeType<T> register(final String identifier) {
        return Registry.register(BuiltInRegistries.RECIPE_TYPE, ResourceLocation.withDefaultNamespace(identifier), simple(ResourceLocation.withDefaultNamespace(identifier)));
    }

    /** NeoForge's helper: a type whose toString is its id. */
    static <T extends Recipe<?>> RecipeType<T> simple(final ResourceLocation name) {
        final String id = name.toString();
        return new RecipeType<T>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
