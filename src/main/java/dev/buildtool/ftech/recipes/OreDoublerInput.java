/*
 * Carries the ore stack and a separate gravel stack into ore doubler matching. Only the ore stack
 * is exposed as an item, for every index. OreDoublerRecipe reads the gravel from its field to
 * check the count.
 */
package dev.buildtool.ftech.recipes;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class OreDoublerInput implements RecipeInput {
    public ItemStack in;
    public ItemStack gravel;

    public OreDoublerInput(ItemStack in, ItemStack gravelCount) {
        this.in = in;
        this.gravel = gravelCount;
    }

    @Override
    public ItemStack getItem(int index) {
        return in;
    }

    @Override
    public int size() {
        return 1;
    }
}
