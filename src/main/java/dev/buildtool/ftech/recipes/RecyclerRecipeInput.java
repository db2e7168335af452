/*
 * Holds the recycler's stacks for recipe matching over an ArrayList supplied by its creator.
 */
package dev.buildtool.ftech.recipes;

import java.util.ArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class RecyclerRecipeInput implements RecipeInput {
    ArrayList<ItemStack> stacks;

    public RecyclerRecipeInput(ArrayList<ItemStack> stacks) {
        this.stacks = stacks;
    }

    @Override
    public ItemStack getItem(int index) {
        return stacks.get(index);
    }

    @Override
    public int size() {
        return stacks.size();
    }

    public void setItem(int slot, ItemStack stack) {
        // On an empty list the stack is appended whatever slot is given, so setItem(3, s) puts s
        // at index 0; otherwise the slot must already exist.
        if (stacks.isEmpty()) {
            stacks.add(stack);
        } else {
            stacks.set(slot, stack);
        }
    }
}
