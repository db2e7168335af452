/*
 * Wraps the single item stack that a forge recipe is matched against. getItem returns that stack
 * for any index, and size reports one slot.
 */
package dev.buildtool.ftech.recipes;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class ForgeInput implements RecipeInput {
    public ItemStack input;

    public ForgeInput(ItemStack input) {
        this.input = input;
    }

    @Override
    public ItemStack getItem(int index) {
        return input;
    }

    @Override
    public int size() {
        return 1;
    }
}
