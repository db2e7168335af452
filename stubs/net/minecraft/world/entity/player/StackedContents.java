// Stand-in for Minecraft's StackedContents: counts available items and checks whether a recipe's ingredients can be covered.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;

import org.jetbrains.annotations.Nullable;

public class StackedContents {
    private final Map<Item, Integer> contents = new LinkedHashMap<>();

    /** Counts the stack unless it is damaged, enchanted or renamed (as the game does). */
    public void accountStack(ItemStack stack) {
        if (!stack.isDamaged() && !stack.isEnchanted() && !stack.has(DataComponents.CUSTOM_NAME)) {
            accountSimpleStack(stack);
        }
    }

    public void accountSimpleStack(ItemStack stack) {
        accountStack(stack, stack.getMaxStackSize());
    }

    public void accountStack(ItemStack stack, int maxCount) {
        if (!stack.isEmpty()) {
            contents.merge(stack.getItem(), Math.min(maxCount, stack.getCount()), Integer::sum);
        }
    }

    public void clear() {
        contents.clear();
    }

    /**
     * The output list is ignored in this stub, unlike Minecraft, which fills it with the items it
     * picked for each ingredient when the list is given.
     */
    public boolean canCraft(Recipe<?> recipe, @Nullable List<Integer> output) {
        return canCraft(recipe, output, 1);
    }

    /** Whether the counted items cover every non-empty ingredient of the recipe the given number of times. */
    public boolean canCraft(Recipe<?> recipe, @Nullable List<Integer> output, int amount) {
        List<Ingredient> needed = new ArrayList<>();
        for (Ingredient ingredient : recipe.getIngredients()) {
            if (!ingredient.isEmpty()) {
                needed.add(ingredient);
            }
        }
        if (needed.isEmpty()) {
            return false;
        }
        Map<Item, Integer> available = new LinkedHashMap<>(contents);
        for (int time = 0; time < amount; time++) {
            if (!assign(needed, 0, available)) {
                return false;
            }
        }
        return true;
    }

    private static boolean assign(List<Ingredient> needed, int index, Map<Item, Integer> available) {
        if (index == needed.size()) {
            return true;
        }
        Ingredient ingredient = needed.get(index);
        for (Map.Entry<Item, Integer> entry : available.entrySet()) {
            if (entry.getValue() > 0 && ingredient.test(new ItemStack(entry.getKey()))) {
                entry.setValue(entry.getValue() - 1);
                if (assign(needed, index + 1, available)) {
                    return true;
                }
                entry.setValue(entry.getValue() + 1);
            }
        }
        return false;
    }

}
