/*
 * Describes how JEI shows an ore doubler recipe in an 80 by 20 panel. The recipe's input item and
 * a gravel stack sized by the recipe sit as inputs on the left, the output sits at x=60, and the
 * standard recipe arrow is drawn between them. The recipe type and the drawable helpers are read
 * from static fields on FTechJEI, so FTechJEI.helpers must be set before JEI asks for the icon or
 * draws a recipe.
 */
package dev.buildtool.ftech.integrations.jei;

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
    public RecipeType<OreDoublerRecipe> getRecipeType() {
        return FTechJEI.oreDoublerRecipeType;
    }

    public Component getTitle() {
        return Component.translatable("f_tech.ore.doubling");
    }

    public int getWidth() {
        return 80;
    }

    public int getHeight() {
        return 20;
    }

    @Nullable
    @Override
    public IDrawable getIcon() {
        return FTechJEI.helpers.getGuiHelper().createDrawableItemLike(FBlocks.ORE_DOUBLER.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, OreDoublerRecipe recipe, IFocusGroup focuses) {
        builder.addInputSlot(0, 0).addItemStack(recipe.in);
        // The second input is not a recipe field item: it is a new vanilla gravel stack whose size
        // is recipe.gravelCount.
        builder.addInputSlot(18, 0).addItemStack(new ItemStack(Items.GRAVEL, recipe.gravelCount));
        builder.addOutputSlot(60, 0).addItemStack(recipe.out);
    }

    @Override
    public void draw(OreDoublerRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        IDrawableStatic arrow = FTechJEI.helpers.getGuiHelper().getRecipeArrow();
        // The arrow's y is 20/2-9 = 1, which lines it up with the slot row, and x=36 places it
        // between the gravel slot (18 to 36) and the output at 60. The four trailing zeros crop
        // nothing from the arrow.
        arrow.draw(guiGraphics,36, getHeight()/2-9,0,0,0,0);
    }
}
