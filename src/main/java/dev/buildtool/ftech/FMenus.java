/*
 * Declares the mod's menu types and queues them for registration under the f_tech namespace, so a
 * container opened on the server can be rebuilt on the client by id. The file mixes two patterns.
 * Most machines first build a MenuType constant with IMenuTypeExtension.create and then register a
 * supplier that returns that same constant. The later entries build the MenuType inside the
 * supplier itself. The constants can be used directly as plain MenuType values, while
 * supplier-built types exist only through their DeferredHolder after MENU_TYPES has been attached
 * to the mod event bus and processed; for example, "pump" then resolves to f_tech:pump.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.menus.AccumulatorMenu;
import dev.buildtool.ftech.menus.AnvilMenu;
import dev.buildtool.ftech.menus.BiofuelGeneratorMenu;
import dev.buildtool.ftech.menus.BottleFillerMenu;
import dev.buildtool.ftech.menus.Box1Menu;
import dev.buildtool.ftech.menus.Box2Menu;
import dev.buildtool.ftech.menus.Box3Menu;
import dev.buildtool.ftech.menus.BreakerMenu;
import dev.buildtool.ftech.menus.BreederMenu;
import dev.buildtool.ftech.menus.BrewingStationMenu;
import dev.buildtool.ftech.menus.BufferMenu;
import dev.buildtool.ftech.menus.CokeFurnaceMenu;
import dev.buildtool.ftech.menus.CombustionGeneratorMenu;
import dev.buildtool.ftech.menus.CrafterMenu;
import dev.buildtool.ftech.menus.CropHarvesterMenu;
import dev.buildtool.ftech.menus.DisenchanterMenu;
import dev.buildtool.ftech.menus.DrillControllerMenu;
import dev.buildtool.ftech.menus.FineBlastFurnaceMenu;
import dev.buildtool.ftech.menus.FluidReactorMenu;
import dev.buildtool.ftech.menus.FoodGeneratorMenu;
import dev.buildtool.ftech.menus.ForgeMenu;
import dev.buildtool.ftech.menus.HoneycombGeneratorMenu;
import dev.buildtool.ftech.menus.ItemExporterMenu;
import dev.buildtool.ftech.menus.ItemExtractorMenu;
import dev.buildtool.ftech.menus.ItemPipeMenu;
import dev.buildtool.ftech.menus.MixerMenu;
import dev.buildtool.ftech.menus.OreDoublerMenu;
import dev.buildtool.ftech.menus.OreThermalFurnaceMenu;
import dev.buildtool.ftech.menus.PrinterMenu;
import dev.buildtool.ftech.menus.PumpMenu;
import dev.buildtool.ftech.menus.RecursiveCrafterMenu;
import dev.buildtool.ftech.menus.RecyclerMenu;
import dev.buildtool.ftech.menus.StorageInterfaceMenu;
import dev.buildtool.ftech.menus.TNTGunMenu;
import dev.buildtool.ftech.menus.TradingStationMenu;
import dev.buildtool.ftech.menus.TreeHarvesterMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FMenus {
  /**
   * Built during class initialisation, before any registry exists. The factory given to create
   * receives the window id, the player inventory and the extra buffer that comes with an open
   * request, and the method reference forwards them to the menu constructor.
   */
  public static final MenuType<CombustionGeneratorMenu> SOLID_FUEL_GENERATOR_MENU_MENU_TYPE =
      IMenuTypeExtension.create(CombustionGeneratorMenu::new);

  /**
   * These early constants run before MENU_TYPES is declared, which is fine because building a
   * MenuType touches no register; only the register calls further down need MENU_TYPES to exist.
   */
  public static final MenuType<PumpMenu> PUMP_MENU_TYPE =
      IMenuTypeExtension.create(PumpMenu::new);
  public static final MenuType<OreDoublerMenu> ORE_DOUBLER_MENU_MENU_TYPE =
      IMenuTypeExtension.create(OreDoublerMenu::new);

  /**
   * Every MENU_TYPES.register call below only queues a supplier, which runs later when the
   * register is processed during registry events. This field has to stay above the first register
   * call, because static fields initialise in textual order and a forward reference by simple name
   * would not compile. DeferredRegister throws on a duplicate name, so each id string must be
   * unique within it.
   */
  static final DeferredRegister<MenuType<?>> MENU_TYPES =
      DeferredRegister.create(BuiltInRegistries.MENU, "f_tech");

  /**
   * The registry id is the string passed here, not the field name, so this menu is known as
   * f_tech:sold_fuel_generator. The supplier returns the constant built above, so the holder and
   * SOLID_FUEL_GENERATOR_MENU_MENU_TYPE end up as the same object.
   */
  public static final DeferredHolder<MenuType<?>, MenuType<CombustionGeneratorMenu>>
      SOLID_FUEL_GENERATOR =
      MENU_TYPES.register("sold_fuel_generator", () -> SOLID_FUEL_GENERATOR_MENU_MENU_TYPE);
  public static final MenuType<FoodGeneratorMenu> FOOD_GENERATOR_MENU_MENU_TYPE =
      IMenuTypeExtension.create(FoodGeneratorMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<FoodGeneratorMenu>> FOOD_GENERATOR =
      MENU_TYPES.register("food_generator", () -> FOOD_GENERATOR_MENU_MENU_TYPE);
  public static final DeferredHolder<MenuType<?>, MenuType<PumpMenu>> PUMP =
      MENU_TYPES.register("pump", () -> PUMP_MENU_TYPE);
  public static final MenuType<PrinterMenu> PRINTER_TYPE =
      IMenuTypeExtension.create(PrinterMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<PrinterMenu>> PRINTER =
      MENU_TYPES.register("printer", () -> PRINTER_TYPE);
  public static final MenuType<DisenchanterMenu> DISENCHANTER_TYPE =
      IMenuTypeExtension.create(DisenchanterMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<DisenchanterMenu>> DISENCHANTER =
      MENU_TYPES.register("disenchanter", () -> DISENCHANTER_TYPE);

  /**
   * This factory ignores the buffer argument and builds the menu from window id and inventory
   * only, so no extra data sent with the open request reaches TNTGunMenu. The other factories hand
   * their arguments straight to a constructor.
   */
  public static final net.minecraft.world.inventory.MenuType<TNTGunMenu> TNT_GUN_MENU =
      IMenuTypeExtension.create(((windowId, inv, data) -> new TNTGunMenu(windowId, inv)));
  public static final DeferredHolder<net.minecraft.world.inventory.MenuType<?>, net.minecraft.world.inventory.MenuType<TNTGunMenu>> TNTGUN =
      MENU_TYPES.register("tnt_gun", () -> TNT_GUN_MENU);

  public static final MenuType<BottleFillerMenu> BOTTLE_FILLER_MT =
      IMenuTypeExtension.create(BottleFillerMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<BottleFillerMenu>> BOTTLE_FILLER =
      MENU_TYPES.register("bottle_filler", () -> BOTTLE_FILLER_MT);

  public static final MenuType<ItemPipeMenu> ITEM_PIPE_TYPE =
      IMenuTypeExtension.create(ItemPipeMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<ItemPipeMenu>> ITEM_PIPE =
      MENU_TYPES.register("item_pipe", () -> ITEM_PIPE_TYPE);

  public static final MenuType<AccumulatorMenu> ACCUMULATOR_TYPE =
      IMenuTypeExtension.create(AccumulatorMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<AccumulatorMenu>> ACCUMULATOR =
      MENU_TYPES.register("accumulator", () -> ACCUMULATOR_TYPE);

  public static final MenuType<BreakerMenu> BREAKER_TYPE =
      IMenuTypeExtension.create(BreakerMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<BreakerMenu>> BREAKER =
      MENU_TYPES.register("breaker", () -> BREAKER_TYPE);
  /**
   * Same pattern as above: the constant is built once and then handed to a single register call
   * under drill_controller. The holder and DRILL_C_MENU therefore refer to one instance.
   */
  public static final MenuType<DrillControllerMenu> DRILL_C_MENU =
      IMenuTypeExtension.create(DrillControllerMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<DrillControllerMenu>> DRILL_CONTROLLER =
      MENU_TYPES.register("drill_controller", () -> DRILL_C_MENU);
  public static final net.minecraft.world.inventory.MenuType<BufferMenu> BUFFER_TYPE =
      IMenuTypeExtension.create(BufferMenu::new);
  public static final DeferredHolder<net.minecraft.world.inventory.MenuType<?>, MenuType<BufferMenu>> BUFFER =
      MENU_TYPES.register("buffer", () -> BUFFER_TYPE);
  /**
   * The three box types are built first and registered right after as box1, box2 and box3. Each
   * constant goes to exactly one register call, since the registry refuses the same value under a
   * second id.
   */
  public static final MenuType<Box1Menu> BOX1_TYPE =
      IMenuTypeExtension.create(Box1Menu::new);
  public static final MenuType<Box2Menu> BOX2_TYPE =
      IMenuTypeExtension.create(Box2Menu::new);
  public static final MenuType<Box3Menu> BOX3_TYPE =
      IMenuTypeExtension.create(Box3Menu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<Box1Menu>>
      BOX1 =
      MENU_TYPES.register("box1", () -> BOX1_TYPE);
  public static final DeferredHolder<MenuType<?>, MenuType<Box2Menu>>
      BOX2 =
      MENU_TYPES.register("box2", () -> BOX2_TYPE);
  public static final DeferredHolder<MenuType<?>, MenuType<Box3Menu>>
      BOX3 =
      MENU_TYPES.register("box3", () -> BOX3_TYPE);

  public static final MenuType<TreeHarvesterMenu> TREE_HARV_TYPE =
      IMenuTypeExtension.create(TreeHarvesterMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<TreeHarvesterMenu>> TREE_HARVESTER =
      MENU_TYPES.register("tree_harvester", () -> TREE_HARV_TYPE);
  /**
   * The field and id speak of a flower generator while the menu class is BiofuelGeneratorMenu;
   * f_tech:flower_generator is the name the registry uses.
   */
  public static final MenuType<BiofuelGeneratorMenu> FLOWER_GENERATOR_TYPE =
      IMenuTypeExtension.create(BiofuelGeneratorMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<BiofuelGeneratorMenu>>
      FLOWER_GENERATOR_MENU =
      MENU_TYPES.register("flower_generator", () -> FLOWER_GENERATOR_TYPE);
  public static final MenuType<RecyclerMenu> RECYCLER_TYPE =
      IMenuTypeExtension.create(RecyclerMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<RecyclerMenu>> RECYCLER =
      MENU_TYPES.register("recycler", () -> RECYCLER_TYPE);
  public static final MenuType<HoneycombGeneratorMenu> HONEYCOMB_GEN_TYPE =
      IMenuTypeExtension.create(HoneycombGeneratorMenu::new);
  public static final DeferredHolder<MenuType<?>, MenuType<HoneycombGeneratorMenu>>
      HONEYCOMB_GENERATOR =
      MENU_TYPES.register("honeycomb_generator", () -> HONEYCOMB_GEN_TYPE);
  /**
   * Registers the constant built near the top of the class. The supplier reads
   * ORE_DOUBLER_MENU_MENU_TYPE only when registration runs, after class initialisation has
   * finished, so the distance between the two declarations does not matter.
   */
  public static final DeferredHolder<MenuType<?>, MenuType<OreDoublerMenu>> ORE_DOUBLER =
      MENU_TYPES.register("ore_doubler", () -> ORE_DOUBLER_MENU_MENU_TYPE);

  // Item Extractor
  public static final DeferredHolder<MenuType<?>, MenuType<ItemExtractorMenu>> ITEM_EXTRACTOR =
      MENU_TYPES.register("item_extractor", () ->
          IMenuTypeExtension.create(ItemExtractorMenu::new));

  // Item Exporter
  public static final DeferredHolder<MenuType<?>, MenuType<ItemExporterMenu>> ITEM_EXPORTER =
      MENU_TYPES.register("item_exporter", () ->
          IMenuTypeExtension.create(ItemExporterMenu::new));

  // Crop Harvester
  public static final DeferredHolder<MenuType<?>, MenuType<CropHarvesterMenu>> CROP_HARVESTER =
      MENU_TYPES.register("crop_harvester", () ->
          IMenuTypeExtension.create(CropHarvesterMenu::new));

  // Breeder
  public static final DeferredHolder<MenuType<?>, MenuType<BreederMenu>> BREEDER =
      MENU_TYPES.register("breeder", () ->
          IMenuTypeExtension.create(BreederMenu::new));

  /**
   * From here on, as in the four entries just above, the MenuType is created inside the supplier
   * and does not exist until registration runs. It can only be reached through the holder's get,
   * which fails if called before the register has been processed.
   */
  public static final net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.world.inventory.MenuType<?>, net.minecraft.world.inventory.MenuType<CrafterMenu>> CRAFTER =
      MENU_TYPES.register("crafter", () -> IMenuTypeExtension.create(CrafterMenu::new));

  public static final net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.world.inventory.MenuType<?>, net.minecraft.world.inventory.MenuType<CokeFurnaceMenu>> COKE_FURNACE =
      MENU_TYPES.register("coke_furnace", () -> IMenuTypeExtension.create(CokeFurnaceMenu::new));

  /**
   * Ids such as anvil and blast_furnace live only in the menu registry, so they do not clash with
   * the recipe types and serializers of the same names in FRecipes and FRecipeSerializers.
   */
  public static final DeferredHolder<MenuType<?>, MenuType<AnvilMenu>> ANVIL =
      MENU_TYPES.register("anvil", () -> IMenuTypeExtension.create(AnvilMenu::new));

  public static final DeferredHolder<MenuType<?>, MenuType<ForgeMenu>> FORGE =
      MENU_TYPES.register("forge", () -> IMenuTypeExtension.create(ForgeMenu::new));

  public static final DeferredHolder<MenuType<?>, MenuType<FineBlastFurnaceMenu>> BLAST_FURNACE =
      MENU_TYPES.register("blast_furnace", () -> IMenuTypeExtension.create(FineBlastFurnaceMenu::new));
  public static final DeferredHolder<MenuType<?>, MenuType<MixerMenu>> MIXER =
      MENU_TYPES.register("mixer", () -> IMenuTypeExtension.create(MixerMenu::new));


  public static final DeferredHolder<MenuType<?>, MenuType<OreThermalFurnaceMenu>> ORE_THERMAL_FURNACE =
      MENU_TYPES.register("ore_thermal_furnace", () -> IMenuTypeExtension.create(OreThermalFurnaceMenu::new));

  /**
   * Registered under the id chlorinator, although the field and menu class speak of a fluid
   * reactor. Lookups by id must use chlorinator, while the recipe type for the same machine is
   * fluid_reactor in FRecipes.
   */
  public static final DeferredHolder<MenuType<?>, MenuType<FluidReactorMenu>> FLUID_REACTOR =
      MENU_TYPES.register("chlorinator", () -> IMenuTypeExtension.create(FluidReactorMenu::new));
  public static final net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.world.inventory.MenuType<?>, net.minecraft.world.inventory.MenuType<StorageInterfaceMenu>> STORAGE_INTERFACE =
      MENU_TYPES.register("storage_interface", () -> IMenuTypeExtension.create(StorageInterfaceMenu::new));
  public static final net.neoforged.neoforge.registries.DeferredHolder<net.minecraft.world.inventory.MenuType<?>, net.minecraft.world.inventory.MenuType<RecursiveCrafterMenu>> RECURSIVE_CRAFTER =
      MENU_TYPES.register("recursive_crafter", () -> IMenuTypeExtension.create(RecursiveCrafterMenu::new));

  public static final DeferredHolder<MenuType<?>, MenuType<TradingStationMenu>> TRADING_STATION =
      MENU_TYPES.register("trading_station", () -> IMenuTypeExtension.create(TradingStationMenu::new));

  /**
   * New menus can be appended in either style, as long as the id string stays unique within
   * MENU_TYPES and each pre-built constant is registered once.
   */
  public static final DeferredHolder<MenuType<?>, MenuType<BrewingStationMenu>> BREWING_STATION =
      MENU_TYPES.register("brewing_station", () -> IMenuTypeExtension.create(BrewingStationMenu::new));



}
