/*
 * Shows a printer recipe in a 180 by 80 area. A centred row of input slots sits at y 30, with each
 * required count printed beneath it. The output is at the top, framed by a 20 by 20 slot texture,
 * and the duration runs along the bottom. setRecipe and draw compute the start of the row with the
 * same formula, so the count labels follow the slot positions.
 */
package dev.buildtool.ftech.integrations;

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
     * A 20 by 20 region of the mod's output slot texture, drawn one pixel up and left of the
     * output slot.
     */
    private final IDrawableStatic outputBackground = new DrawableBuilder(ResourceLocation.fromNamespaceAndPath("f_tech", "textures/output_slot.png"), 0, 0, 20, 20).build();
    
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
        int x = (getWidth() - recipe.inputs.size() * 20) / 2 - 10;
        // Example with 3 inputs: (180 - 60) / 2 - 10 = 50, and adding 12 gives 62, so the slots
        // sit at x 62, 82 and 102. Nine inputs give a start of 2, and ten or more push the start
        // below zero.
        x += 12;
        for (int i = 0; i < recipe.inputs.size(); i++)
            builder.addInputSlot(x + i * 20, 30).addIngredients(recipe.inputs.get(i).ingredient());
        // The output is fixed at x 81, y 0, however many inputs there are.
        builder.addOutputSlot(81, 0).addItemStack(recipe.output).setBackground(outputBackground, -1, -1);
    }

    @Override
    public void draw(PrinterRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        int x = (getWidth() - recipe.inputs.size() * 20) / 2 - 10;
        // With 3 inputs this gives 61, so the counts are centred on x 70, 90 and 110 at y 50,
        // below the slots.
        x += 11;
        Font font = Minecraft.getInstance().font;
        for (int i = 0; i < recipe.inputs.size(); i++) {
            int count = recipe.inputs.get(i).count();
            guiGraphics.drawString(font, "" + count, x + i * 20 + 9 - font.width("" + count) / 2, 50,
                    Constants.BLUE.getIntColor(), false);
        }
        // Drawn once, after the loop, so the duration also appears with zero inputs.
        Component time = Component.translatable("f_tech.time", recipe.duration);
        // Centred horizontally at y 70, ten pixels above the bottom edge.
        guiGraphics.drawString(font, time, getWidth() / 2 - font.width(time) / 2, getHeight() - 10,
                Constants.YELLOW.getIntColor());
    }

    @Override
    public int getWidth() {
        // 180 pixels wide, room for nine 20-pixel input slots.
        return 140 + 40;
    }

    @Override
    public int getHeight() {
        return 80;
    }
}
