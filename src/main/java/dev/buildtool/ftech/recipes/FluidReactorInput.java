/*
 * Holds what a fluid reactor offers to recipe matching: two item stacks and a fluid stack. Through
 * the RecipeInput interface only the two items are visible, and the fluid is reached through its
 * public field.
 */
package dev.buildtool.ftech.recipes;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;
import net.neoforged.neoforge.fluids.FluidStack;

public class FluidReactorInput implements RecipeInput {
    public ItemStack input;
    public ItemStack input2;
    public FluidStack inputFluid;

    public FluidReactorInput(ItemStack input, ItemStack input2, FluidStack inputFluid) {
        this.input = input;
        this.input2 = input2;
        this.inputFluid = inputFluid;
    }

    @Override
    public ItemStack getItem(int index) {
        // Index 0 yields the first stack. Every other index, including out-of-range ones, yields
        // the second.
        if(index == 0) return input;
        else return input2;
    }

    @Override
    public int size() {
        return 2;
    }
}
