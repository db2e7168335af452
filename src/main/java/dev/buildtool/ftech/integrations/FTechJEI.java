/*
 * Connects three machine recipe kinds to JEI. It registers one display category each for printer,
 * recycler and ore doubler recipes and fills them from the recipe lists kept in Events. It marks
 * the printer item and the recycler and ore doubler blocks as catalysts, and lets JEI move printer
 * ingredients into the printer menu. The three RecipeType constants are the keys that tie recipes,
 * catalysts and categories together. JEI's helpers are stored in a static field once the runtime
 * is available, and the categories read that field for their icons and arrows.
 */
package dev.buildtool.ftech.integrations;

import dev.buildtool.ftech.Events;
import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.menus.PrinterMenu;
import dev.buildtool.ftech.recipes.OreDoublerRecipe;
import dev.buildtool.ftech.recipes.PrinterRecipe;
import dev.buildtool.ftech.recipes.RecyclerRecipe;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.library.transfer.BasicRecipeTransferInfo;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

@JeiPlugin
public class FTechJEI implements IModPlugin {
    /**
     * Null until onRuntimeAvailable runs; the categories dereference it in getIcon and draw.
     */
    static IJeiHelpers helpers;
    /**
     * Each category's getRecipeType returns one of these same instances, which links it to the
     * recipes and catalysts registered below.
     */
    static final RecipeType<PrinterRecipe> printerRecipeType = RecipeType.create("f_tech", "printer", PrinterRecipe.class);
    static final RecipeType<RecyclerRecipe> recyclerRecipeType = RecipeType.create("f_tech", "recycler", RecyclerRecipe.class);
    static final RecipeType<OreDoublerRecipe> oreDoublerRecipeType = RecipeType.create("f_tech", "ore_doubler", OreDoublerRecipe.class);
    
    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("f_tech", "jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new PrintingCategory());
        registration.addRecipeCategories(new RecyclingCategory());
        registration.addRecipeCategories(new OreDoublerCategory());
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // JEI gets the plain recipes rather than their holders. Each list is read as it stands at
        // registration time, so an empty list shows no recipes.
        registration.addRecipes(printerRecipeType, Events.printerRecipeList.stream().map(RecipeHolder::value).toList());
        registration.addRecipes(recyclerRecipeType, Events.recyclerRecipeList.stream().map(RecipeHolder::value).toList());
        registration.addRecipes(oreDoublerRecipeType, Events.oreDoublerRecipeList.stream().map(RecipeHolder::value).toList());
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // Arguments follow JEI's order. Recipe slots start at menu slot 0 and span 9, covering
        // slots 0 to 8. Inventory slots start at 11 and span 36, covering 11 to 46. Slots 9 and 10
        // are left out of both ranges.
        IRecipeTransferInfo<PrinterMenu, PrinterRecipe> recipeTransferInfo = new BasicRecipeTransferInfo<>(PrinterMenu.class, FMenus.PRINTER_TYPE, printerRecipeType, 0, 9, 11, 36);
        registration.addRecipeTransferHandler(recipeTransferInfo);
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        helpers = jeiRuntime.getJeiHelpers();
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The printer catalyst is registered as an item; the other two are registered as blocks.
        registration.addRecipeCatalyst(FItems.PRINTER.get(), printerRecipeType);
        registration.addRecipeCatalyst(FBlocks.RECYCLER.get(), recyclerRecipeType);
        registration.addRecipeCatalyst(FBlocks.ORE_DOUBLER.get(), oreDoublerRecipeType);
    }
}
