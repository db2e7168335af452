/*
 * Shows fine blast furnace recipes in JEI: three input slots in a row, an arrow, one output slot,
 * and the processing time centred beneath them in a 118 by 40 panel. Slot contents come straight
 * from the recipe's inputs array and its result stack, and the icon and arrow are built from
 * FTechJEI.helpers.
 */
package dev.buildtool.ftech.integrations.jei;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.recipes.FineBlastFurnaceRecipe;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.Functions;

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

public class FineBlastFurnaceCategory implements IRecipeCategory<FineBlastFurnaceRecipe> {
    @Override
    public RecipeType<FineBlastFurnaceRecipe> getRecipeType() {
        return FTechJEI.blastFurnaceRecipeType;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("block.f_tech.blast_furnace");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return FTechJEI.helpers.getGuiHelper()
                .createDrawableItemLike(FBlocks.BLAST_FURNACE.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FineBlastFurnaceRecipe recipe, IFocusGroup focuses) {
        // Indices 0 to 2 are read directly, so the inputs array needs at least three entries or
        // this throws ArrayIndexOutOfBoundsException.
        builder.addInputSlot(0, 0).addIngredients(recipe.inputs[0]);
        builder.addInputSlot(18, 0).addIngredients(recipe.inputs[1]);
        builder.addInputSlot(36, 0).addIngredients(recipe.inputs[2]);
        // The output at x 100 ends within the 118-pixel width.
        builder.addOutputSlot(100, 0).addItemStack(recipe.result);
    }

    @Override
    public int getWidth() {
        return 118;
    }

    @Override
    public int getHeight() {
        return 40;
    }

    @Override
    public void draw(FineBlastFurnaceRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;
        // The field named seconds is passed through Functions.ticksToSeconds, so it is treated as
        // a tick count and converted before it fills the translation.
        Component seconds = Component.translatable("f_tech.time", Functions.ticksToSeconds(recipe.seconds));
        // y 30 puts the time below the slots inside the 40-pixel height; x centres it, for example
        // 59 - 20 = 39 for text 40 pixels wide.
        guiGraphics.drawString(font, seconds, getWidth() / 2 - font.width(seconds) / 2, 30, Constants.BLUE.getIntColor(), false);
        IDrawableStatic arrow = FTechJEI.helpers.getGuiHelper().getRecipeArrow();
        // The arrow at x 58 lies between the third input at x 36 and the output at x 100.
        arrow.draw(guiGraphics, 58, 0);
    }
}
