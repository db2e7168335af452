/*
 * Holds exactly three item stacks for recipe matching. getItem indexes a fixed array directly, and
 * size is always 3.
 */
package dev.buildtool.ftech.recipes;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class FineBlastFurnaceInput implements RecipeInput {
    /**
     * The constructor stores the three stacks by reference in slots 0, 1 and 2 and does not check
     * them.
     */
    public ItemStack[] inputs = new ItemStack[3];

    public FineBlastFurnaceInput(ItemStack input1, ItemStack input2, ItemStack input3) {
        inputs[0] = input1;
        inputs[1] = input2;
        inputs[2] = input3;
    }

    @Override
    public ItemStack getItem(int i) {
        return inputs[i];
    }

    @Override
    public int size() {
        return 3;
    }
}
