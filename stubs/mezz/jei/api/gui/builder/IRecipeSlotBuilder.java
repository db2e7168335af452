// Stand-in for JEI's IRecipeSlotBuilder: fills one recipe slot with ingredients.
package mezz.jei.api.gui.builder;

import java.util.List;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.material.Fluid;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addIngredients(Ingredient ingredient);

    IRecipeSlotBuilder addItemStack(ItemStack stack);

    IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks);

    IRecipeSlotBuilder addFluidStack(Fluid fluid, long amount);

    default IRecipeSlotBuilder addFluidStack(Fluid fluid) {
        return addFluidStack(fluid, 1000L);
    }

    IRecipeSlotBuilder setBackground(IDrawable background, int xOffset, int yOffset);

    IRecipeSlotBuilder setFluidRenderer(long capacity, boolean showCapacity, int width, int height);

    IRecipeSlotBuilder setSlotName(String slotName);
}
