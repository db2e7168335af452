/*
 * Shows forge heating recipes in JEI as one input slot, an arrow, one output slot and a time line
 * under them, in a 68 by 30 panel. The icon and arrow come from FTechJEI.helpers, which is set
 * when the JEI runtime becomes available.
 */
package dev.buildtool.ftech.integrations.jei;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.recipes.ForgeRecipe;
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

public class ForgeCategory implements IRecipeCategory<ForgeRecipe> {
    @Override
    public RecipeType<ForgeRecipe> getRecipeType() {
        return FTechJEI.forgeRecipeType;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("f_tech.heating");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return FTechJEI.helpers.getGuiHelper()
                .createDrawableItemLike(FBlocks.FORGE.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ForgeRecipe recipe, IFocusGroup focuses) {
        builder.addInputSlot(0, 0).addItemStack(recipe.input);
        builder.addOutputSlot(50, 0).addItemStack(recipe.output);
    }

    @Override
    public void draw(ForgeRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;
        // The recipe's seconds value fills the translation as it is, with no tick conversion in
        // this category.
        Component seconds = Component.translatable("f_tech.time", recipe.seconds);
        IDrawableStatic arrow = FTechJEI.helpers.getGuiHelper().getRecipeArrow();
        // The arrow at x 22 sits between the input at x 0 and the output at x 50; the zero masks
        // draw it whole.
        arrow.draw(guiGraphics, 22, 0, 0, 0, 0, 0);
        // y 20 places the text under the slot row within the 30-pixel height; x centres it, for
        // example 34 - 15 = 19 for text 30 pixels wide.
        guiGraphics.drawString(font, seconds, getWidth() / 2 - font.width(seconds) / 2, 20, Constants.BLUE.getIntColor(), false);
    }

    @Override
    public int getWidth() {
        return 68;
    }

    @Override
    public int getHeight() {
        return 30;
    }
}
