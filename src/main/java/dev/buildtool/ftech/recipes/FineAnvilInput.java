/*
 * Exposes a list of item stacks as recipe input. Size and index lookups go straight to that list,
 * which is held by reference.
 */
package dev.buildtool.ftech.recipes;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class FineAnvilInput implements RecipeInput {
    private final List<ItemStack> inputs;

    public FineAnvilInput(List<ItemStack> inputs) {
        this.inputs = inputs;
    }

    @Override
    public ItemStack getItem(int index) {
        // An index outside 0 to size()-1 throws from the list.
        return this.inputs.get(index);
    }

    @Override
    public int size() {
        return this.inputs.size();
    }

}
