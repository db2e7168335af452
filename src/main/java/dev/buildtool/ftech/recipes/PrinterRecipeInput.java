/*
 * Wraps the printer's slot list for recipe matching; setItem writes into the very list given to
 * the constructor, so its holder sees each change.
 */
package dev.buildtool.ftech.recipes;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class PrinterRecipeInput implements RecipeInput {
    NonNullList<ItemStack> inputs;

    public PrinterRecipeInput(NonNullList<ItemStack> inputs) {
        this.inputs = inputs;
    }

    @Override
    public ItemStack getItem(int index) {
        return inputs.get(index);
    }

    @Override
    public int size() {
        return inputs.size();
    }

    public void setItem(int slot, ItemStack stack) {
        inputs.set(slot, stack);
    }
}
