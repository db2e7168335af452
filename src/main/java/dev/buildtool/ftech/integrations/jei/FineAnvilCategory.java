/*
 * Shows fine anvil recipes in JEI as a shaped grid filled by CraftingPatternHelper, with an arrow,
 * one output slot and a line giving how many strikes the recipe needs. The grid is built from the
 * recipe pattern's flat ingredient list plus its width and height. The icon and arrow come from
 * FTechJEI.helpers, which must already be set.
 */
package dev.buildtool.ftech.integrations.jei;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.recipes.FineAnvilRecipe;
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

import org.jetbrains.annotations.Nullable;

public class FineAnvilCategory implements IRecipeCategory<FineAnvilRecipe> {
    @Override
    public RecipeType<FineAnvilRecipe> getRecipeType() {
        return FTechJEI.fineAnvilRecipeType;
    }

    /**
     * A single helper per category instance is reused for every recipe laid out.
     */
    private final CraftingPatternHelper patternHelper = new CraftingPatternHelper();

    @Override
    public Component getTitle() {
        return Component.translatable("f_tech.anvil.category");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return FTechJEI.helpers.getGuiHelper()
                .createDrawableItemLike(FBlocks.ANVIL.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FineAnvilRecipe recipe, IFocusGroup focuses) {
        // Width and height go along with the flat ingredient list, because the list alone does not
        // say where one row ends and the next begins.
        patternHelper.createAndSetIngredients(
                builder,
                recipe.pattern.ingredients(),
                recipe.pattern.width(), recipe.pattern.height()
        );
        // The result is copied, so the slot gets its own stack rather than the recipe's.
        builder.addOutputSlot(80, 18)
                .addItemStack(recipe.result.copy());
    }

    @Override
    public void draw(FineAnvilRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        IDrawableStatic arrow = FTechJEI.helpers.getGuiHelper().getRecipeArrow();
        // The arrow's y is height/2 - 16, which with a height of 70 gives 35 - 16 = 19. The four
        // zero masks trim nothing from its edges.
        arrow.draw(guiGraphics, 55,
                this.getHeight() / 2 - 16,
                0, 0, 0, 0
        );
        Component text = Component.translatable("f_tech.strikes", recipe.hitCount);
        Font font = Minecraft.getInstance().font;
        // Centres the strike count: x is half the width minus half the text width, for example 50
        // - 20 = 30 for text 40 pixels wide, and y is 70 - 12 = 58, just above the bottom edge.
        guiGraphics.drawString(font, text, this.getWidth() / 2 - font.width(text) / 2, this.getHeight() - 12, Constants.BLUE.getIntColor(), false);
    }

    @Override
    public int getWidth() {
        return 100;
    }

    @Override
    public int getHeight() {
        return 70;
    }
}
