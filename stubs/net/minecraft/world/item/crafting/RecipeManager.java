// Stand-in for Minecraft's RecipeManager: every loaded recipe, looked up by type, input and id.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byName = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new LinkedHashMap<>();

    public RecipeManager() {
    }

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

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level, @Nullable ResourceLocation lastRecipe) {
        RecipeHolder<T> last = null;
        if (lastRecipe != null) {
            RecipeHolder<?> found = byName.get(lastRecipe);
            if (found != null && found.value().getType() == type) {
                @SuppressWarnings("unchecked")
                RecipeHolder<T> cast = (RecipeHolder<T>) found;
                last = cast;
            }
        }
        return getRecipeFor(type, input, level, last);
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

    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getRecipesFor(RecipeType<T> type, I input, Level level) {
        if (input.isEmpty()) {
            return List.of();
        }
        List<RecipeHolder<T>> result = new ArrayList<>();
        for (RecipeHolder<T> holder : byType(type)) {
            if (holder.value().matches(input, level)) {
                result.add(holder);
            }
        }
        return result;
    }

    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return List.copyOf(byType(type));
    }

    public <I extends RecipeInput, T extends Recipe<I>> NonNullList<net.minecraft.world.item.ItemStack> getRemainingItemsFor(RecipeType<T> type, I input, Level level) {
        Optional<RecipeHolder<T>> recipe = getRecipeFor(type, input, level);
        if (recipe.isPresent()) {
            return recipe.get().value().getRemainingItems(input);
        }
        NonNullList<net.minecraft.world.item.ItemStack> list = NonNullList.withSize(input.size(), net.minecraft.world.item.ItemStack.EMPTY);
        for (int i = 0; i < list.size(); i++) {
            list.set(i, input.getItem(i));
        }
        return list;
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        return Optional.ofNullable(byName.get(id));
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return Collections.unmodifiableCollection(byName.values());
    }

    public Stream<ResourceLocation> getRecipeIds() {
        return byName.keySet().stream();
    }

    /** Recipe count per type (for the host's summary). */
    public Map<RecipeType<?>, Integer> countByType() {
        Map<RecipeType<?>, Integer> counts = new LinkedHashMap<>();
        byType.forEach((type, list) -> counts.put(type, list.size()));
        return counts;
    }
}
