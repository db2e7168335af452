/*
 * Wraps a single fluid stack as recipe input. The item view is always empty because getItem
 * returns ItemStack.EMPTY for every index, so emptiness is judged from the fluid alone.
 */
package dev.buildtool.ftech.recipes;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;
import net.neoforged.neoforge.fluids.FluidStack;

public class ElectrolyzerInput implements RecipeInput {
    public FluidStack input;

    public ElectrolyzerInput(FluidStack input) {
        this.input = input;
    }

    @Override
    public ItemStack getItem(int index) {
        return ItemStack.EMPTY;
    }

    /**
     * Reports one slot, even though that slot never yields an item.
     */
    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return input.isEmpty();
    }
}
