/*
 * Defines a printer recipe: counted ingredients matched in order, one output stack and a duration.
 * The constructor normalises counts. matches lines the occupied slots of a PrinterRecipeInput up
 * against the ingredient list. assemble hands out a copy of the output, while getResultItem
 * returns the stored stack itself.
 */
package dev.buildtool.ftech.recipes;

import dev.buildtool.ftech.CountableIngredient;
import dev.buildtool.ftech.FRecipeSerializers;
import dev.buildtool.ftech.FRecipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class PrinterRecipe implements Recipe<PrinterRecipeInput> {
    public ItemStack output;
    public List<CountableIngredient> inputs;
    public int duration;
    private final NonNullList<Ingredient> ingredients;

    public PrinterRecipe(List<CountableIngredient> inputs, ItemStack output, int duration) {
        // Only the item and a count clamped to 1..64 are kept, so a count of 0 becomes 1 and 100
        // becomes 64; other data on the given stack is dropped.
        this.output = new ItemStack(output.getItem(), Math.clamp(output.getCount(), 1, 64));
        this.inputs = new ArrayList<>(inputs.size());
        inputs.forEach(countedIngredient -> this.inputs.add(new CountableIngredient(countedIngredient.ingredient(), Math.clamp(countedIngredient.count(), 1, 64))));
        this.duration = duration;

        ingredients = NonNullList.copyOf(inputs.stream().map(CountableIngredient::ingredient).toList());
    }

    @Override
    public boolean matches(PrinterRecipeInput input, Level level) {
        int count = 0;
        for (var stack : input.inputs) {
            if (!stack.isEmpty()) {
                count++;
            }
        }

        // Empty slots are ignored, so the number of occupied slots must equal the number of recipe
        // inputs exactly.
        if (count != inputs.size()) {
            return false;
        }

        int i = 0;

        // Finds the first occupied slot; recipe inputs are then compared with consecutive slots
        // from there. Example: slots [empty, A×3, B×1] with inputs [A×2, B×1] give count 2 and i
        // 1, comparing slot 1 with A and slot 2 with B.
        for (var stack : input.inputs) {
            if (!stack.isEmpty()) {
                break;
            }
            i++;
        }

        for (int j = 0; j < count; j++) {
            ItemStack inputItem = input.inputs.get(j + i);
            CountableIngredient recipeInput = inputs.get(j);
            // Each slot must pass the ingredient, hold at least the required count, and have a
            // damage value no lower than that of the ingredient's first listed item.
            if (!recipeInput.ingredient().test(inputItem) || inputItem.getCount() < recipeInput.count() || inputItem.getDamageValue() < recipeInput.ingredient().getItems()[0].getDamageValue()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ItemStack assemble(PrinterRecipeInput input, HolderLookup.Provider registries) {
        return output.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return width == 3 && height == 3;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return output;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return FRecipeSerializers.PRINTER_RECIPE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return FRecipes.PRINTER_RECIPE_TYPE.get();
    }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        return ingredients;
    }
}
