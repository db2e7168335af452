/*
 * Plugs the mod's machines into JEI, which finds this class through its annotation and calls its
 * hooks. registerCategories adds one display category per machine. registerRecipes copies each
 * machine's loaded recipes from the client world's recipe manager into the matching JEI type.
 * registerRecipeCatalysts ties each machine block or item to its type, and onRuntimeAvailable
 * stores the helpers that the categories use to build icons and arrows. The static RecipeType
 * constants are the shared keys that link categories, recipes and catalysts.
 */
package dev.buildtool.ftech.integrations.jei;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.recipes.ElectrolyzerRecipe;
import dev.buildtool.ftech.recipes.FineAnvilRecipe;
import dev.buildtool.ftech.recipes.FineBlastFurnaceRecipe;
import dev.buildtool.ftech.recipes.FluidReactorRecipe;
import dev.buildtool.ftech.recipes.ForgeRecipe;
import dev.buildtool.ftech.recipes.OreDoublerRecipe;
import dev.buildtool.ftech.recipes.OreThermalFurnaceRecipe;
import dev.buildtool.ftech.recipes.PrinterRecipe;
import dev.buildtool.ftech.recipes.RecyclerRecipe;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

@JeiPlugin
public class FTechJEI implements IModPlugin {
    /**
     * Shared JEI helpers, null until onRuntimeAvailable assigns them. The categories read this
     * field for their icons and recipe arrows, so they depend on it being set before they draw.
     */
    static IJeiHelpers helpers;
    /**
     * Each type pairs the mod namespace and a path with the recipe class. The same constant is
     * passed to addRecipes and addRecipeCatalyst below, so a renamed path changes the JEI key for
     * both.
     */
    final static RecipeType<PrinterRecipe> printerRecipeType = RecipeType.create("f_tech", "printer", PrinterRecipe.class);
    final static RecipeType<RecyclerRecipe> recyclerRecipeType = RecipeType.create("f_tech", "recycler", RecyclerRecipe.class);
    final static RecipeType<OreDoublerRecipe> oreDoublerRecipeType = RecipeType.create("f_tech", "ore_doubler", OreDoublerRecipe.class);
    final static RecipeType<FineAnvilRecipe> fineAnvilRecipeType = RecipeType.create("f_tech", "anvil", FineAnvilRecipe.class);
    final static RecipeType<ForgeRecipe> forgeRecipeType = RecipeType.create("f_tech", "forge", ForgeRecipe.class);
    final static RecipeType<FineBlastFurnaceRecipe> blastFurnaceRecipeType = RecipeType.create("f_tech", "fine_blast_furnace", FineBlastFurnaceRecipe.class);
    final static RecipeType<ElectrolyzerRecipe> ELECTROLYZER_RECIPE_TYPE = RecipeType.create("f_tech", "electrolyzer", ElectrolyzerRecipe.class);
    final static RecipeType<OreThermalFurnaceRecipe> ORE_THERMAL_FURNACE_RECIPE_TYPE = RecipeType.create("f_tech", "ore_thermal_furnace", OreThermalFurnaceRecipe.class);
    final static RecipeType<FluidReactorRecipe> FLUID_REACTOR_RECIPE_TYPE = RecipeType.create("f_tech", "fluid_reactor", FluidReactorRecipe.class);

    @Override
    public ResourceLocation getPluginUid() {
        // Identifies this plugin to JEI under the mod namespace.
        return ResourceLocation.fromNamespaceAndPath("f_tech", "jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // Nine categories are added, one for each RecipeType constant declared above.
        registration.addRecipeCategories(new PrintingCategory());
        registration.addRecipeCategories(new RecyclingCategory());
        registration.addRecipeCategories(new OreDoublerCategory());
        registration.addRecipeCategories(new FineAnvilCategory());
        registration.addRecipeCategories(new ForgeCategory());
        registration.addRecipeCategories(new FineBlastFurnaceCategory());
        registration.addRecipeCategories(new ElectrolyzerCategory());
        registration.addRecipeCategories(new OreThermalFurnaceCategory());
        registration.addRecipeCategories(new FluidReactorCategory());
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes are read from the client world, so this method needs a loaded level; if level is
        // null, the next line throws a NullPointerException.
        ClientLevel level = Minecraft.getInstance().level;
        RecipeManager recipeManager = level.getRecipeManager();

        List<RecipeHolder<PrinterRecipe>> printerRecipes =
                recipeManager.getAllRecipesFor(FRecipes.PRINTER_RECIPE_TYPE.get());
        // Each RecipeHolder wraps a recipe with its id, and only the recipe value is handed to
        // JEI, so every category receives the recipe object itself. An empty list adds no recipes
        // for that type.
        registration.addRecipes(printerRecipeType, printerRecipes.stream().map(RecipeHolder::value).toList());

        List<RecipeHolder<RecyclerRecipe>> recyclerRecipes =
                recipeManager.getAllRecipesFor(FRecipes.RECYCLER_RECIPE_TYPE.get());
        registration.addRecipes(recyclerRecipeType, recyclerRecipes.stream().map(RecipeHolder::value).toList());

        List<RecipeHolder<OreDoublerRecipe>> oreDoublerRecipes =
                recipeManager.getAllRecipesFor(FRecipes.ORE_DOUBLER_RECIPE_TYPE.get());
        registration.addRecipes(oreDoublerRecipeType, oreDoublerRecipes.stream().map(RecipeHolder::value).toList());

        List<RecipeHolder<FineAnvilRecipe>> fineAnvilRecipes =
                recipeManager.getAllRecipesFor(FRecipes.FINE_ANVIL_RECIPE_TYPE.get());
        registration.addRecipes(fineAnvilRecipeType, fineAnvilRecipes.stream().map(RecipeHolder::value).toList());

        List<RecipeHolder<ForgeRecipe>> forgeRecipes =
                recipeManager.getAllRecipesFor(FRecipes.FORGE_RECIPE_TYPE.get());
        registration.addRecipes(forgeRecipeType, forgeRecipes.stream().map(RecipeHolder::value).toList());

        List<RecipeHolder<FineBlastFurnaceRecipe>> blastFurnaceRecipes =
                recipeManager.getAllRecipesFor(FRecipes.BLAST_FURNACE_TYPE.get());
        registration.addRecipes(blastFurnaceRecipeType, blastFurnaceRecipes.stream().map(RecipeHolder::value).toList());

        // The FRecipes entry and the JEI constant have different names, but the generics force
        // both to carry ElectrolyzerRecipe, so a mismatched pair would not compile.
        List<RecipeHolder<ElectrolyzerRecipe>> electrolyzerRecipes =
                recipeManager.getAllRecipesFor(FRecipes.ELECTROLYZER_RECIPE.get());
        registration.addRecipes(ELECTROLYZER_RECIPE_TYPE, electrolyzerRecipes.stream().map(RecipeHolder::value).toList());

        List<RecipeHolder<OreThermalFurnaceRecipe>> otfr =
                recipeManager.getAllRecipesFor(FRecipes.ORE_THERMAL_FURNACE_RECIPE.get());
        registration.addRecipes(ORE_THERMAL_FURNACE_RECIPE_TYPE, otfr.stream().map(RecipeHolder::value).toList());

        List<RecipeHolder<FluidReactorRecipe>> frr =
                recipeManager.getAllRecipesFor(FRecipes.FLUID_REACTOR_RECIPE.get());
        registration.addRecipes(FLUID_REACTOR_RECIPE_TYPE, frr.stream().map(RecipeHolder::value).toList());

        // Each info page attaches a translated description to the item's stack in JEI; the text
        // comes from the translation key, not from this code.
        registration.addItemStackInfo(FItems.COKE.toStack(),
                Component.translatable("f_tech.coke.info")
        );
        registration.addItemStackInfo(FItems.SALT_CHUNK.toStack(),
                Component.translatable("f_tech.salt_chunk.info")
        );
        registration.addItemStackInfo(FItems.PROXY.toStack(),
                Component.translatable("f_tech.proxy.info")
        );
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        // Keeps the runtime's helpers for the categories' getIcon and draw calls; any read of
        // helpers before this runs gets null.
        helpers = jeiRuntime.getJeiHelpers();
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The printer catalyst comes from FItems while the other machines use FBlocks entries;
        // either way, that item or block is shown as the machine for its recipe type.
        registration.addRecipeCatalyst(
                FItems.PRINTER.get(),
                printerRecipeType
        );
        registration.addRecipeCatalyst(
                FBlocks.RECYCLER.get(),
                recyclerRecipeType
        );
        registration.addRecipeCatalyst(
                FBlocks.ORE_DOUBLER.get(),
                oreDoublerRecipeType
        );
        registration.addRecipeCatalyst(
                FBlocks.ANVIL.get(), fineAnvilRecipeType
        );
        registration.addRecipeCatalyst(
                FBlocks.FORGE.get(), forgeRecipeType
        );
        registration.addRecipeCatalyst(
                FBlocks.BLAST_FURNACE.get(), blastFurnaceRecipeType
        );
        registration.addRecipeCatalyst(FBlocks.ELECTROLYZER.get(), ELECTROLYZER_RECIPE_TYPE);
        registration.addRecipeCatalyst(FBlocks.ORE_THERMAL_FURNACE.get(), ORE_THERMAL_FURNACE_RECIPE_TYPE);
        registration.addRecipeCatalyst(FBlocks.FLUID_REACTOR.get(), FLUID_REACTOR_RECIPE_TYPE);
    }
}
