/*
 * Lays out an ore thermal furnace recipe for JEI in a 100 by 40 panel. One input slot holds the
 * recipe's ingredient, the output sits at x=44, and the recipe arrow at x=20 sits between them. A
 * centred line under the slots shows the recipe's time. The recipe type and the drawable helpers
 * come from static fields on FTechJEI.
 */
package dev.buildtool.ftech.integrations.jei;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.recipes.OreThermalFurnaceRecipe;
import dev.buildtool.satako.Constants;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class OreThermalFurnaceCategory implements IRecipeCategory<OreThermalFurnaceRecipe> {
    @Override
    public RecipeType<OreThermalFurnaceRecipe> getRecipeType() {
        return FTechJEI.ORE_THERMAL_FURNACE_RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("block.f_tech.ore_thermal_furnace");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return FTechJEI.helpers.getGuiHelper().createDrawableItemLike(FBlocks.ORE_THERMAL_FURNACE.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, OreThermalFurnaceRecipe recipe, IFocusGroup focuses) {
        // addIngredients lets the slot cycle through every item the ingredient matches, not just
        // one stack.
        builder.addInputSlot(0, 0).addIngredients(recipe.in);
        builder.addOutputSlot(44, 0).addItemStack(recipe.out);
    }

    @Override
    public int getHeight() {
        return 40;
    }

    @Override
    public int getWidth() {
        return 100;
    }

    @Override
    public void draw(OreThermalFurnaceRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        IDrawable arrow = FTechJEI.helpers.getGuiHelper().getRecipeArrow();
        arrow.draw(guiGraphics, 20,0);
        Font font = Minecraft.getInstance().font;
        // recipe.seconds is passed as an argument of the translation key, so the language file
        // decides how the number is worded.
        Component text = Component.translatable("f_tech.time", recipe.seconds);
        // The text is centred by subtracting half its pixel width from half the panel width, so a
        // 40px-wide text starts at 50-20 = 30. y=24 keeps it below the 18px slot row, and false
        // draws it without a shadow.
        guiGraphics.drawString(font, text, getWidth()/2 - font.width(text)/2, 24, Constants.BLUE.getIntColor(), false);
    }
}
