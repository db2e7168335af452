/*
 * Presents a 3D printer recipe in a 180 by 80 JEI panel. The output sits at the top centre on a
 * custom slot background, and the inputs form a horizontally centred row at y=30. draw writes each
 * input's required count under its slot and the recipe duration near the bottom. setRecipe and
 * draw each compute the row's start x from the same base formula, so any change to slot spacing
 * has to be made in both.
 */
package dev.buildtool.ftech.integrations.jei;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.recipes.PrinterRecipe;
import dev.buildtool.satako.Constants;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.gui.elements.DrawableBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class PrintingCategory implements IRecipeCategory<PrinterRecipe> {
    /**
     * This takes a 20 by 20 region of f_tech's output_slot.png. Offsetting it by -1,-1 in
     * setRecipe lets it frame the 18px output slot by one pixel on each side.
     */
    private final IDrawableStatic outputBackground = new DrawableBuilder(
            ResourceLocation.fromNamespaceAndPath("f_tech","textures/output_slot.png"),
            0, 0, 20, 20
    ).build();
    @Override
    public RecipeType<PrinterRecipe> getRecipeType() {
        return FTechJEI.printerRecipeType;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("f_tech.3d_printer");
    }

    @Override
    public @Nullable IDrawable getIcon() {
        return FTechJEI.helpers.getGuiHelper().createDrawableItemLike(FItems.PRINTER.get());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, PrinterRecipe recipe, IFocusGroup focuses) {
        // centre the row of input slots horizontally
        int x = (180 - recipe.inputs.size()*20)/2 - 10;

        // For example, with 3 inputs the base is (180-60)/2-10 = 50, and adding 12 gives 62, so
        // the slots start at 62, 82 and 102.
        x+=12;

        for (int i=0;i<recipe.inputs.size();i++){
            // Each input entry carries an ingredient and a separate count. Only the ingredient
            // goes into the slot; the count is drawn as text in draw.
            builder.addInputSlot(x + i * 20, 30).addIngredients(recipe.inputs.get(i).ingredient());
        }
        // x=81 with the background shifted by -1 puts the 20px frame at 80 to 100, centred on the
        // panel's midpoint of 90.
        builder.addOutputSlot(81,0).addItemStack(recipe.output).setBackground(outputBackground, -1, -1);
    }

    @Override
    public void draw(PrinterRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {

        int x = (180 - recipe.inputs.size()*20)/2 - 10;

        // The base is the same as in setRecipe, but 11 is added here instead of 12. With 3 inputs,
        // the first count label is centred on 61+9 = 70.
        x+=11;

        for (int i=0;i<recipe.inputs.size();i++){
            int count = recipe.inputs.get(i).count();
            Font font = Minecraft.getInstance().font;
            // Each count label is centred on x + i*20 + 9 by subtracting half its width, and it is
            // drawn at y=50, below the slots at y=30. false turns the shadow off.
            guiGraphics.drawString(font, ""+count, x + i*20 + 9 - font.width(""+count)/2, 50, Constants.BLUE.getIntColor(),false);
            Component time = Component.translatable("f_tech.time", recipe.duration);
            // This call sits inside the loop, so the duration line is drawn once per input at the
            // same place (centred on x=90, y=70). It uses the overload that keeps the default
            // shadow.
            guiGraphics.drawString(font, time, 90-font.width(time)/2, 70, Constants.YELLOW.getIntColor());
        }

    }

    @Override
    public int getWidth() {
        return 180;
    }

    @Override
    public int getHeight() {
        return 80;
    }
}
