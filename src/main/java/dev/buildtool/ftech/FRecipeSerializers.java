/*
 * Queues the objects that read and write this mod's recipes into the recipe-serializer registry
 * under f_tech. Each entry pairs a recipe class with a serializer, which is created by its
 * no-argument constructor only when registration runs. The id given here, such as
 * f_tech:ore_doubling, is the name that recipe data files give as their type.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.recipes.ElectrolyzerRecipe;
import dev.buildtool.ftech.recipes.ElectrolyzerRecipeSerializer;
import dev.buildtool.ftech.recipes.FineAnvilRecipe;
import dev.buildtool.ftech.recipes.FineAnvilRecipeSerializer;
import dev.buildtool.ftech.recipes.FineBlastFurnaceRecipe;
import dev.buildtool.ftech.recipes.FineBlastFurnaceSerializer;
import dev.buildtool.ftech.recipes.FluidReactorRecipe;
import dev.buildtool.ftech.recipes.FluidReactorRecipeSerializer;
import dev.buildtool.ftech.recipes.ForgeRecipe;
import dev.buildtool.ftech.recipes.ForgeRecipeSerializer;
import dev.buildtool.ftech.recipes.OreDoublerRecipe;
import dev.buildtool.ftech.recipes.OreDoublerRecipeSerializer;
import dev.buildtool.ftech.recipes.OreThermalFurnaceRecipe;
import dev.buildtool.ftech.recipes.OreThermalFurnaceSerializer;
import dev.buildtool.ftech.recipes.PrinterRecipe;
import dev.buildtool.ftech.recipes.PrinterRecipeSerializer;
import dev.buildtool.ftech.recipes.RecyclerRecipe;
import dev.buildtool.ftech.recipes.RecyclerRecipeSerializer;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FRecipeSerializers {
 /**
  * Keyed by Registries.RECIPE_SERIALIZER, the registry key, whereas FMenus and FRecipes pass the
  * built-in registry object; both forms address the same registry.
  */
 static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, "f_tech");
 public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<FineAnvilRecipe>> FINE_ANVIL_RECIPE_SERIALIZER = SERIALIZERS.register("anvil", FineAnvilRecipeSerializer::new);
 /**
  * The serializer id ore_doubling differs from the recipe type id ore_doubler in FRecipes. The two
  * live in separate registries, so each lookup must use the name from its own registry.
  */
 public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<OreDoublerRecipe>> ORE_DOUBLER_RECIPE_SERIALIZER = SERIALIZERS.register("ore_doubling", OreDoublerRecipeSerializer::new);
 public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<RecyclerRecipe>> RECYCLER_RECIPE_SERIALIZER = SERIALIZERS.register("recycler", RecyclerRecipeSerializer::new);
 public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<PrinterRecipe>> PRINTER_RECIPE_SERIALIZER = SERIALIZERS.register("printer", PrinterRecipeSerializer::new);
 public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ForgeRecipe>> FORGE_RECIPE_SERIALIZER = SERIALIZERS.register("forge", ForgeRecipeSerializer::new);
 /**
  * Both blast_furnace and anvil are also taken as ids in FRecipes and FMenus. Separate registries
  * keep them apart, and the f_tech namespace keeps them apart from vanilla entries with the same
  * path.
  */
 public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<FineBlastFurnaceRecipe>> FINE_BLAST_FURNACE_SERIALIZER = SERIALIZERS.register("blast_furnace", FineBlastFurnaceSerializer::new);
 public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<FluidReactorRecipe>> FLUID_REACTOR_SERIALIZER = SERIALIZERS.register("fluid_reactor", FluidReactorRecipeSerializer::new);
 public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ElectrolyzerRecipe>> ELECTROLYZER_RECIPE_SERIALIZER = SERIALIZERS.register("electrolyzer", ElectrolyzerRecipeSerializer::new);
 public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<OreThermalFurnaceRecipe>> ORE_THERMAL_FURNACE_SERIALIZER = SERIALIZERS.register("ore_thermal_furnace", OreThermalFurnaceSerializer::new);
}
