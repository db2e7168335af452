/*
 * Wraps the single stack that an ore thermal furnace recipe tests. getItem returns it for any
 * index, and size reports one slot.
 */
package dev.buildtool.ftech.recipes;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class OreThermalFurnaceInput implements RecipeInput {
    public ItemStack in;

    @Override
    public ItemStack getItem(int index) {
        return in;
    }

    public OreThermalFurnaceInput(ItemStack in) {
        this.in = in;
    }

    @Override
    public int size() {
        return 1;
    }
}
