/*
 * Defines a three-ingredient blast furnace recipe with a result stack and a duration in seconds.
 * matches tests each ingredient against the input slot with the same index, and assemble returns a
 * copy of the result.
 */
package dev.buildtool.ftech.recipes;

import dev.buildtool.ftech.FRecipeSerializers;
import dev.buildtool.ftech.FRecipes;

import java.util.Objects;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class FineBlastFurnaceRecipe implements Recipe<FineBlastFurnaceInput> {
    public Ingredient[] inputs = new Ingredient[3];
    public ItemStack result;
    public int seconds;

    public FineBlastFurnaceRecipe(Ingredient input1, Ingredient input2, Ingredient input3, ItemStack output, int seconds) {
        // A null ingredient is replaced by Ingredient.of() with no items, which matches only an
        // empty stack. An omitted input therefore requires that slot to be empty.
        inputs[0] = Objects.requireNonNullElseGet(input1, Ingredient::of);
        inputs[1] = Objects.requireNonNullElseGet(input2, Ingredient::of);
        inputs[2] = Objects.requireNonNullElseGet(input3, Ingredient::of);
        result = output;
        this.seconds = seconds;
    }

    @Override
    public boolean matches(FineBlastFurnaceInput fineBlastFurnaceInput, Level level) {
        // Slots are compared position by position, so the same three items in a different order do
        // not match. Evaluation stops at the first slot that fails.
        return inputs[0].test(fineBlastFurnaceInput.inputs[0])
                && inputs[1].test(fineBlastFurnaceInput.inputs[1])
                && inputs[2].test(fineBlastFurnaceInput.inputs[2]);
    }

    @Override
    public ItemStack assemble(FineBlastFurnaceInput fineBlastFurnaceInput, HolderLookup.Provider provider) {
        // Returning a copy keeps the stored result unchanged when the produced stack is altered.
        return result.copy();
    }

    /**
     * The input is a fixed set of three slots, so grid dimensions are ignored.
     */
    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider provider) {
        // Returns the stored stack itself, so a caller that modifies it changes this recipe's
        // result.
        return result;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return FRecipeSerializers.FINE_BLAST_FURNACE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return FRecipes.BLAST_FURNACE_TYPE.get();
    }
}
