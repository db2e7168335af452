/*
 * Shows fluid reactor recipes in JEI on a single 140 by 20 row. The row holds two item inputs and
 * an input fluid, an arrow, then an item output and an output fluid. Each slot reads one fixed
 * field of the recipe, and the icon and arrow come from FTechJEI.helpers.
 */
package dev.buildtool.ftech.integrations.jei;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.recipes.FluidReactorRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class FluidReactorCategory implements IRecipeCategory<FluidReactorRecipe> {
    @Override
    public RecipeType<FluidReactorRecipe> getRecipeType() {
        return FTechJEI.FLUID_REACTOR_RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("block.f_tech.fluid_reactor");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return FTechJEI.helpers.getGuiHelper()
                .createDrawableItemLike(FBlocks.FLUID_REACTOR.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FluidReactorRecipe recipe, IFocusGroup focuses) {
        // The slots step by 18 pixels, so the items at 0 and 18 and the fluid at 36 sit side by
        // side.
        builder.addInputSlot(0, 0).addItemStack(recipe.input1);
        builder.addInputSlot(18, 0).addItemStack(recipe.input2);
        // The input and output fluid slots show the fluid and amount of each recipe fluid stack.
        builder.addInputSlot(36, 0).addFluidStack(recipe.fluidStack.getFluid(), recipe.fluidStack.getAmount());

        // The outputs start at x 76, past the arrow drawn at x 53, and the output fluid is 20
        // pixels further right.
        builder.addOutputSlot(76, 0).addItemStack(recipe.output);
        builder.addOutputSlot(96, 0).addFluidStack(recipe.outputFluid.getFluid(), recipe.outputFluid.getAmount());
    }

    @Override
    public int getWidth() {
        return 140;
    }

    @Override
    public int getHeight() {
        return 20;
    }

    @Override
    public void draw(FluidReactorRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        IDrawable arrow = FTechJEI.helpers.getGuiHelper().getRecipeArrow();
        // No time or count text is drawn here; the arrow is the only addition beyond the slots.
        arrow.draw(guiGraphics, 53, 0);
    }
}
