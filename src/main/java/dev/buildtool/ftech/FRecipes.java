/*
 * Defines the recipe categories the mod's machines search, one RecipeType per machine kind,
 * registered under the f_tech namespace. Each type is an anonymous RecipeType whose only override
 * is toString. The register passes the full id to the factory, so for printer_recipe the text
 * reads Printer recipe type f_tech:printer_recipe. The holders resolve only once RECIPE_TYPES has
 * been processed during registration.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.recipes.ElectrolyzerRecipe;
import dev.buildtool.ftech.recipes.FineAnvilRecipe;
import dev.buildtool.ftech.recipes.FineBlastFurnaceRecipe;
import dev.buildtool.ftech.recipes.FluidReactorRecipe;
import dev.buildtool.ftech.recipes.ForgeRecipe;
import dev.buildtool.ftech.recipes.OreDoublerRecipe;
import dev.buildtool.ftech.recipes.OreThermalFurnaceRecipe;
import dev.buildtool.ftech.recipes.PrinterRecipe;
import dev.buildtool.ftech.recipes.RecyclerRecipe;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FRecipes {
  /**
   * Nothing below exists as a registered type until this register has been attached and processed,
   * and calling get on a holder before then fails.
   */
  static final DeferredRegister<RecipeType<?>> RECIPE_TYPES  = DeferredRegister.create(BuiltInRegistries.RECIPE_TYPE,"f_tech");
  /**
   * Uses the register overload that takes a function of the id, which is why the factory can read
   * resourceLocation. RecipeType declares no abstract methods, so an anonymous class with just
   * toString is enough; the override puts the id into the type's text form.
   */
  public static final DeferredHolder<RecipeType<?>, RecipeType<PrinterRecipe>> PRINTER_RECIPE_TYPE =
      RECIPE_TYPES.register("printer_recipe", resourceLocation -> new RecipeType<PrinterRecipe>() {
        @Override
        public String toString() {
          return "Printer recipe type " + resourceLocation.toString();
        }
      });

  /**
   * The id recycler is also used in FMenus and FRecipeSerializers, which is allowed because each
   * register writes to a different registry.
   */
  public static final DeferredHolder<RecipeType<?>, RecipeType<RecyclerRecipe>> RECYCLER_RECIPE_TYPE =
      RECIPE_TYPES.register("recycler", resourceLocation -> new RecipeType<RecyclerRecipe>() {
        @Override
        public String toString() {
          return "Recycler recipe type " + resourceLocation.toString();
        }
      });


  public static final DeferredHolder<RecipeType<?>, RecipeType<OreDoublerRecipe>> ORE_DOUBLER_RECIPE_TYPE =
      RECIPE_TYPES.register("ore_doubler", resourceLocation -> new RecipeType<OreDoublerRecipe>() {
        @Override
        public String toString() {
          return "Ore doubler recipe type " + resourceLocation.toString();
        }
      });

  public static final DeferredHolder<RecipeType<?>, RecipeType<FineAnvilRecipe>> FINE_ANVIL_RECIPE_TYPE =
      RECIPE_TYPES.register("anvil", resourceLocation -> new RecipeType<FineAnvilRecipe>() {
        @Override
        public String toString() {
          return "Anvil recipe type " + resourceLocation.toString();
        }
      });

  public static final DeferredHolder<RecipeType<?>, RecipeType<ForgeRecipe>> FORGE_RECIPE_TYPE =
      RECIPE_TYPES.register("forge", resourceLocation -> new RecipeType<ForgeRecipe>() {
        @Override
        public String toString() {
          return "Forge recipe type " + resourceLocation.toString();
        }
      });

  public static final DeferredHolder<RecipeType<?>, RecipeType<FineBlastFurnaceRecipe>> BLAST_FURNACE_TYPE =
      RECIPE_TYPES.register("blast_furnace", resourceLocation -> new RecipeType<FineBlastFurnaceRecipe>() {
        @Override
        public String toString() {
          return "Blast furnace recipe type " + resourceLocation.toString();
        }
      });

  /**
   * The holder is named FLUID_REACTOR_RECIPE but registered as fluid_reactor, while the menu for
   * the same machine is registered as chlorinator in FMenus. Ids are therefore not shared across
   * registries and must be looked up separately.
   */
  public static final DeferredHolder<RecipeType<?>,RecipeType<FluidReactorRecipe>> FLUID_REACTOR_RECIPE =
      RECIPE_TYPES.register("fluid_reactor", resourceLocation -> new RecipeType<FluidReactorRecipe>() {
        @Override
        public String toString() {
          return "Fluid reactor recipe type " + resourceLocation.toString();
        }
      });

  public static final DeferredHolder<RecipeType<?>,RecipeType<ElectrolyzerRecipe>> ELECTROLYZER_RECIPE =
      RECIPE_TYPES.register("electrolyzer", resourceLocation -> new RecipeType<ElectrolyzerRecipe>() {
        @Override
        public String toString() {
          return "Electrolyzer recipe type " + resourceLocation.toString();
        }
      });

  public static final DeferredHolder<RecipeType<?>,RecipeType<OreThermalFurnaceRecipe>> ORE_THERMAL_FURNACE_RECIPE =
      RECIPE_TYPES.register("ore_thermal_furnace", resourceLocation -> new RecipeType<OreThermalFurnaceRecipe>() {
        @Override
        public String toString() {
          // The text reads Ore thermal recipe type followed by the id, for example Ore thermal
          // recipe type f_tech:ore_thermal_furnace. This string is only a label and plays no part
          // in registration, which uses the id passed to register.
          return "Ore thermal recipe type " + resourceLocation.toString();
        }
      });
}
