/*
 * Lays out a recycler recipe in a 100 by 90 area: one input slot on the left, an arrow, up to nine
 * outputs in a 3 by 3 grid, and the duration near the bottom. It keys itself to
 * FTechJEI.recyclerRecipeType and relies on FTechJEI.helpers for its icon and arrow.
 */
package dev.buildtool.ftech.integrations;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.recipes.RecyclerRecipe;
import dev.buildtool.satako.Constants;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

public class RecyclingCategory implements IRecipeCategory<RecyclerRecipe> {
    @Override
    public RecipeType<RecyclerRecipe> getRecipeType() {
        return FTechJEI.recyclerRecipeType;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("f_tech.recycling");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return FTechJEI.helpers.getGuiHelper().createDrawableItemLike(FBlocks.RECYCLER.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, RecyclerRecipe recipe, IFocusGroup focuses) {
        // The input sits at x 3, y 90 / 2 - 9 = 36, centred vertically.
        builder.addInputSlot(3, getHeight() / 2 - 9).addIngredients(Ingredient.of(recipe.input));
        // outputs are laid out in a 3x3 grid
        int index = 0;
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                if (index < recipe.outputs.size())
                    builder.addOutputSlot(50 + 18 * j, 18 * i + getHeight() / 2 - 27)
                            .addIngredients(Ingredient.of(recipe.outputs.get(index++)));
    }

    @Override
    public void draw(RecyclerRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        IDrawableStatic arrow = FTechJEI.helpers.getGuiHelper().getRecipeArrow();
        // The arrow sits at x 25, between the input (3 to 21) and the grid at 50, level with the
        // input at y 36.
        arrow.draw(guiGraphics, 25, getHeight() / 2 - 9, 0, 0, 0, 0);
        MutableComponent text = Component.translatable("f_tech.time", recipe.duration);
        Font font = Minecraft.getInstance().font;
        // The duration is centred horizontally at y 70, twenty pixels above the bottom.
        guiGraphics.drawString(font, text, getWidth() / 2 - font.width(text) / 2, getHeight() - 20,
                Constants.BLUE.getIntColor(), false);
    }

    @Override
    public int getWidth() {
        return 100;
    }

    @Override
    public int getHeight() {
        return 90;
    }
}
