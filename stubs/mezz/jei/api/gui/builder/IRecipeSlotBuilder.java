// Stand-in for JEI's IRecipeSlotBuilder: fills one recipe slot with ingredients.
package mezz.jei.api.gui.builder;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addIngredients(Ingredient ingredient);

    IRecipeSlotBuilder addItemStack(ItemStack stack);

    IRecipeSlotBuilder addFluidStack(Fluid fluid, long amount);

    IRecipeSlotBuilder setBackground(IDrawable background, int xOffset, int yOffset);
}
