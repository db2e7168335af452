package dev.buildtool.ftech.integrations.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Lays a shaped pattern into a 3x3 grid of input slots 18 px apart, starting at (0, 0). The
 * pattern fills the top-left corner and the cells it does not cover stay empty.
 */
public class CraftingPatternHelper {

    /**
     * The ingredients are listed row by row, width to a row, as a shaped pattern keeps them.
     */
    public void createAndSetIngredients(IRecipeLayoutBuilder builder, NonNullList<Ingredient> ingredients, int width, int height) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                var slot = builder.addInputSlot(column * 18, row * 18);
                if (row < height && column < width) {
                    Ingredient ingredient = ingredients.get(row * width + column);
                    if (!ingredient.isEmpty())
                        slot.addIngredients(ingredient);
                }
            }
        }
    }
}
