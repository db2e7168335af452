// Stand-in for JEI's IRecipeCatalystRegistration: where plugins name the blocks and items that make a recipe type.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.level.ItemLike;

public interface IRecipeCatalystRegistration {
    void addRecipeCatalyst(ItemLike ingredient, RecipeType<?>... recipeTypes);
}
