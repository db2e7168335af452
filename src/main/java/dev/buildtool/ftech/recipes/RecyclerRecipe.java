/*
 * Defines a recycler recipe: one input item, a list of output stacks and a duration. Matching
 * looks at slot 0 of a RecyclerRecipeInput by item only. The outputs are exposed through the
 * public outputs field, not through assemble or getResultItem, which both return an empty stack.
 */
package dev.buildtool.ftech.recipes;

import dev.buildtool.ftech.FRecipeSerializers;
import dev.buildtool.ftech.FRecipes;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class RecyclerRecipe implements Recipe<RecyclerRecipeInput> {
    public ItemStack input;
    public List<ItemStack> outputs;
    public final int duration;

    /**
     * The outputs list and input stack are kept as the given references, without copying.
     */
    public RecyclerRecipe(int duration, List<ItemStack> outputs, ItemStack input) {
        this.duration = duration;
        this.outputs = outputs;
        this.input = input;
    }

    @Override
    public boolean matches(RecyclerRecipeInput input, Level level) {
        // Only slot 0 is checked, by item alone: damage, enchantments and count are ignored.
        return ItemStack.isSameItem(this.input, input.getItem(0));
    }

    @Override
    public ItemStack assemble(RecyclerRecipeInput input, HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Accepts any grid size, so dimensions never rule this recipe out.
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return FRecipeSerializers.RECYCLER_RECIPE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return FRecipes.RECYCLER_RECIPE_TYPE.get();
    }
}
