/*
 * Shows a recycler recipe in a 104 by 90 JEI panel. One input sits on the left, up to nine outputs
 * fill a 3 by 3 grid to the right of the recipe arrow, and the recipe duration appears as centred
 * text near the bottom. The input, arrow and grid positions are all derived from getHeight, so
 * changing the height moves them together.
 */
package dev.buildtool.ftech.integrations.jei;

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

    @Nullable
    @Override
    public IDrawable getIcon() {
        return FTechJEI.helpers.getGuiHelper().createDrawableItemLike(FBlocks.RECYCLER.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, RecyclerRecipe recipe, IFocusGroup focuses) {
        // recipe.input is wrapped with Ingredient.of. y = 90/2-9 = 36 centres an 18px slot
        // vertically.
        builder.addInputSlot(3, getHeight()/2-9).addIngredients(Ingredient.of(recipe.input));

        // index walks recipe.outputs in row-major order. Outputs past the ninth are never shown,
        // and a shorter list leaves grid cells empty: for example, 5 outputs fill row 0 and the
        // first two cells of row 1.
        int index = 0;
        for (int i=0;i<3;i++) {
            for (int j = 0; j < 3; j++) {
                // Each cell is placed at x = 50+18j and y = 18i + 45 - 27, so the rows start at
                // 18, 36 and 54 and the grid spans y=18 to 72, centred on the panel's middle.
                if (index < recipe.outputs.size())
                    builder.addOutputSlot(50 + 18 * j, 18*i + getHeight()/2-27).
                            addIngredients(Ingredient.of(recipe.outputs.get(index++)));
            }
        }
    }

    @Override
    public void draw(RecyclerRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        IDrawableStatic arrow = FTechJEI.helpers.getGuiHelper().getRecipeArrow();
        // y=36 lines the arrow up with the input slot, and x=25 places it between the input (3 to
        // 21) and the grid starting at x=50.
        arrow.draw(guiGraphics, 25,getHeight()/2-9,0,0,0,0);
        // The duration is passed as an argument of the translation key, so the language file
        // decides its units.
        MutableComponent text = Component.translatable("f_tech.time", recipe.duration);
        Font font = Minecraft.getInstance().font;
        // The time text is centred on x=52 at y=70, which is 20px above the bottom edge.
        guiGraphics.drawString(font, text,
                getWidth()/2 - font.width(text)/2, getHeight() - 20, Constants.BLUE.getIntColor(),
                false
        );
    }

    @Override
    public int getWidth() {
        return 104;
    }

    @Override
    public int getHeight() {
        return 90;
    }
}
