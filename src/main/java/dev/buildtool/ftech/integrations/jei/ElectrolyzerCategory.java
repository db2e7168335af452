/*
 * Describes to JEI how electrolyzer recipes are shown: a 60 by 20 panel with one fluid input slot
 * on the left and one fluid output slot to its right. FTechJEI registers an instance of this
 * category, owns the recipe type it returns and holds the shared helpers that its icon is built
 * from.
 */
package dev.buildtool.ftech.integrations.jei;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.recipes.ElectrolyzerRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class ElectrolyzerCategory implements IRecipeCategory<ElectrolyzerRecipe> {
    @Override
    public RecipeType<ElectrolyzerRecipe> getRecipeType() {
        return FTechJEI.ELECTROLYZER_RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("block.f_tech.electrolyzer");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        // FTechJEI.helpers is assigned in onRuntimeAvailable, so this call depends on that hook
        // having run before JEI asks for the icon; before then the field is null.
        return FTechJEI.helpers.getGuiHelper()
                .createDrawableItemLike(FBlocks.ELECTROLYZER.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ElectrolyzerRecipe recipe, IFocusGroup focuses) {
        // Each slot shows the fluid and the amount that the recipe stack holds.
        builder.addInputSlot(0, 0)
                .addFluidStack(recipe.input.getFluid(), recipe.input.getAmount());
        // The output sits 40 pixels right of the input, which keeps both slots inside the 60-pixel
        // width returned below.
        builder.addOutputSlot(40, 0)
                .addFluidStack(recipe.output.getFluid(), recipe.output.getAmount());
    }

    @Override
    public int getHeight() {
        return 20;
    }

    @Override
    public int getWidth() {
        return 60;
    }
}
