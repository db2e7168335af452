/*
 * Draws an ore doubler recipe in an 80 by 20 strip: the recipe input, a gravel slot, an arrow and
 * the output. It keys itself to FTechJEI.oreDoublerRecipeType and uses FTechJEI.helpers for its
 * icon and arrow, so the plugin's runtime callback must already have run.
 */
package dev.buildtool.ftech.integrations;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.recipes.OreDoublerRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class OreDoublerCategory implements IRecipeCategory<OreDoublerRecipe> {
    @Override
    public RecipeType<OreDoublerRecipe> getRecipeType() {
        return FTechJEI.oreDoublerRecipeType;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("f_tech.ore.doubling");
    }

    @Override
    public int getWidth() {
        return 80;
    }

    @Override
    public int getHeight() {
        return 20;
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return FTechJEI.helpers.getGuiHelper().createDrawableItemLike(FBlocks.ORE_DOUBLER.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, OreDoublerRecipe recipe, IFocusGroup focuses) {
        builder.addInputSlot(0, 0).addItemStack(recipe.in);
        // Gravel is shown as the second input for every recipe; it is not read from the recipe.
        builder.addInputSlot(18, 0).addItemStack(new ItemStack(Items.GRAVEL));
        builder.addOutputSlot(60, 0).addItemStack(recipe.out);
    }

    @Override
    public void draw(OreDoublerRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        IDrawableStatic arrow = FTechJEI.helpers.getGuiHelper().getRecipeArrow();
        // The arrow starts at x 36, just past the second input slot (18 to 36), and ends before
        // the output at 60. Its y is 20 / 2 - 9 = 1, and zero padding draws it whole.
        arrow.draw(guiGraphics, 36, getHeight() / 2 - 9, 0, 0, 0, 0);
    }
}
