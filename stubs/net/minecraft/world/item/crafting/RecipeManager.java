// Stand-in for Minecraft's RecipeManager: every loaded recipe, looked up by type, input and id.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byName = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new LinkedHashMap<>();

    /**
     * The registries argument is ignored here, while Minecraft's manager keeps it to decode recipe
     * JSON on reload.
     */
    public RecipeManager(HolderLookup.Provider registries) {
    }

    /** Replaces every recipe (the host loads data generation output here). */
    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        byName.clear();
        byType.clear();
        for (RecipeHolder<?> holder : recipes) {
            addRecipe(holder);
        }
    }

    /** Adds one recipe, replacing one with the same id. */
    public void addRecipe(RecipeHolder<?> holder) {
        RecipeHolder<?> old = byName.put(holder.id(), holder);
        if (old != null) {
            List<RecipeHolder<?>> list = byType.get(old.value().getType());
            if (list != null) {
                list.remove(old);
            }
        }
        byType.computeIfAbsent(holder.value().getType(), t -> new ArrayList<>()).add(holder);
    }

    @SuppressWarnings("unchecked")
    private <T extends Recipe<?>> List<RecipeHolder<T>> byType(RecipeType<T> type) {
        List<RecipeHolder<?>> list = byType.get(type);
        return list == null ? List.of() : (List<RecipeHolder<T>>) (List<?>) list;
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getRecipeFor(type, input, level, (RecipeHolder<T>) null);
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level, @Nullable RecipeHolder<T> lastRecipe) {
        if (input.isEmpty()) {
            return Optional.empty();
        }
        if (lastRecipe != null && lastRecipe.value().matches(input, level)) {
            return Optional.of(lastRecipe);
        }
        for (RecipeHolder<T> holder : byType(type)) {
            if (holder.value().matches(input, level)) {
                return Optional.of(holder);
            }
        }
        return Optional.empty();
    }

    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return List.copyOf(byType(type));
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return Collections.unmodifiableCollection(byName.values());
    }

}
