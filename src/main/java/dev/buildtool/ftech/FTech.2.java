package dev.buildtool.ftech;

import java.util.Comparator;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.BooleanValue;
import net.neoforged.neoforge.common.ModConfigSpec.IntValue;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.apache.commons.lang3.tuple.Pair;

/**
 * This id is also the namespace passed to the creative tab register and must stay identical to it.
 */
@Mod("f_tech")
public class FTech {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "f_tech");

    /**
     * These fields stay null until the configure callback in the constructor assigns them. The
     * values behind them can be read only after NeoForge has loaded the common config file.
     */
    public static IntValue drainerCycles;
    public static IntValue teleportationCost;
    public static BooleanValue playMachineSounds;

    /**
     * Must already hold a mutable list when the constructor runs, because the configure callback
     * adds to it and the constructor sorts it in place. Each entry is the second half of a
     * defineOption pair.
     */
    public static List<ConfigOption<?>> configValues;

    public static IntValue experienceGeneratorRate;
    public static IntValue solidFuelGeneratorRate;
    public static IntValue foodGeneratorRate;
    public static IntValue lavaGeneratorRate;
    public static IntValue fluidExtractorTransferRate;
    public static IntValue itemExtractorSpeed;
    public static IntValue itemPipeTransfer;
    public static IntValue fluidPipeTransferRate;
    public static IntValue itemExtractorDelay;
    public static IntValue energyAccumulator1Rate;
    public static IntValue drillControllerConsumptionWhenRetracting;
    public static IntValue biofuelGeneratorRate;
    public static IntValue honeycombGeneratorRate;
    public static IntValue honeyCombValue;
    public static IntValue bottleFillerConsumption;
    public static IntValue breakerConsumption;
    public static IntValue disenchanterConsumption;
    public static IntValue drillControllerConsumptionWhenDrilling;
    public static IntValue furnaceHeaterConsumption;
    public static IntValue printerConsumption;
    public static IntValue pumpConsumption;
    public static IntValue recyclerConsumption;
    public static IntValue treeHarvesterConsumption;
    public static IntValue oreDoublerConsumption;
    public static IntValue cable1TransferRate;
    public static IntValue fluidFuelConsumption;
    public static IntValue mixerConsumption;
    public static IntValue itemPipeDelay;
    public static IntValue recursionLimit;
    public static IntValue electrolyzerConsumption;
    public static IntValue lavaFuelValue;
    public static IntValue foodValueMultiplier;
    public static IntValue cropHarvesterConsumption;
    public static IntValue breederConsumption;
    public static IntValue brewingStationConsumption;

    public static ModConfigSpec configSpec;

    /**
     * NeoForge calls this constructor with the mod's event bus and container. Deferred registers
     * must be attached to the bus here, before registry events fire. The configure callback runs
     * during the registerConfig argument, so every option field and configSpec is assigned before
     * the spec is handed to the container.
     */
    public FTech(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::registerNetwork);
        modEventBus.addListener(this::generateData);
        modEventBus.addListener(this::onCommonSetup);
        modEventBus.addListener(this::addContainerBlackList);

        // Register the Deferred Register to the mod event bus so blocks get registered
        FBlocks.BLOCKS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        FItems.ITEMS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so tabs get registered
        CREATIVE_MODE_TABS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so block entities get registered
        FBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        // Register the Deferred Register to the mod event bus so menus get registered
        FMenus.MENU_TYPES.register(modEventBus);
        // Register the deferred register for all data components
        FDataComponents.COMPONENTS.register(modEventBus);
        // Register the deferred register for recipe types
        FRecipes.RECIPE_TYPES.register(modEventBus);
        // Register the deferred register for recipe serializers
        FRecipeSerializers.SERIALIZERS.register(modEventBus);
        // Register all sound events
        FSounds.SOUNDS.register(modEventBus);
        // Register all fluids
        FFluids.FLUID_TYPES.register(modEventBus);
        // Fluid types and fluids are separate registers, and both must be attached for the fluids
        // to exist.
        FFluids.FLUIDS.register(modEventBus);
        // Register all entities
        FEntities.ENTITY_TYPES.register(modEventBus);
        // Register enchantment entity effects
        FEnchantments.ENTITY_ENCHANTMENT_EFFECTS.register(modEventBus);

        // Register the mod's ModConfigSpec so that NeoForge can create and load the config file
        modContainer.registerConfig(ModConfig.Type.COMMON, configSpec = new ModConfigSpec.Builder().configure(builder -> {
            // Energy generator options
            Pair<IntValue, ConfigOption<?>> option3 = defineOption(builder, "Solid fuel generator energy production rate", 10, 1, 10000);
            // Options 3 to 9 are collected into configValues further down rather than right after
            // each definition. Anything defined here but never added is left out of the sorted
            // list.
            FTech.solidFuelGeneratorRate = option3.getKey();
            Pair<IntValue, ConfigOption<?>> option4 = defineOption(builder, "Food-based generator energy production rate", 20, 1, 10000);
            FTech.foodGeneratorRate = option4.getKey();
            Pair<IntValue, ConfigOption<?>> option5 = defineOption(builder, "Lava-based generator energy production rate", 30, 1, 10000);
            FTech.lavaGeneratorRate = option5.getKey();
            // Biofuel and honeycomb generator options
            Pair<IntValue, ConfigOption<?>> option15 = defineOption(builder, "Biofuel based generator production rate", 20, 1, 10000);
            FTech.biofuelGeneratorRate = option15.getKey();
            configValues.add(option15.getValue());
            Pair<IntValue, ConfigOption<?>> option16 = defineOption(builder, "Honeycomb generator energy production rate", 30, 1, 10000);
            FTech.honeycombGeneratorRate = option16.getKey();
            configValues.add(option16.getValue());
            // Fluid extractor
            Pair<IntValue, ConfigOption<?>> option6 = defineOption(builder, "Fluid extractor transfer rate", 100, 1, 10000);
            FTech.fluidExtractorTransferRate = option6.getKey();
            // Item extractor and pipes
            Pair<IntValue, ConfigOption<?>> option7 = defineOption(builder, "Item extractor speed (items per tick)", 1, 1, 64);
            FTech.itemExtractorSpeed = option7.getKey();
            Pair<IntValue, ConfigOption<?>> option8 = defineOption(builder, "Item pipe speed (items per operation)", 20, 1, 64);
            FTech.itemPipeTransfer = option8.getKey();
            Pair<IntValue, ConfigOption<?>> option9 = defineOption(builder, "Fluid pipe transfer rate", 100, 1, 10000);
            FTech.fluidPipeTransferRate = option9.getKey();
            // Add the remaining options above to configValues
            configValues.add(option3.getValue());
            configValues.add(option4.getValue());
            configValues.add(option5.getValue());
            configValues.add(option6.getValue());
            configValues.add(option7.getValue());
            configValues.add(option8.getValue());
            configValues.add(option9.getValue());

            // The pipe and extractor delays share the range 1 to 200, so neither can be zero.
            Pair<IntValue, ConfigOption<?>> itemPipeDelayOption = defineOption(builder, "Item pipe delay between operations", 40, 1, 200);
            FTech.itemPipeDelay = itemPipeDelayOption.getKey();
            configValues.add(itemPipeDelayOption.getValue());

            Pair<IntValue, ConfigOption<?>> extractorDelay = defineOption(builder, "Item extractor delay between operations", 5, 1, 200);
            FTech.itemExtractorDelay = extractorDelay.getKey();
            configValues.add(extractorDelay.getValue());

            // The allowed range is 10 to 4000, so the limit can never be set below 10.
            Pair<IntValue, ConfigOption<?>> option10 = defineOption(builder, "Recursion limit", 1000, 10, 4000);
            FTech.recursionLimit = option10.getKey();
            configValues.add(option10.getValue());

            // This option has the widest range, allowing values up to 100000 where most rates stop
            // at 10000.
            Pair<IntValue, ConfigOption<?>> option13 = defineOption(builder, "Energy accumulator tier 1 transfer rate", 160, 1, 100000);
            FTech.energyAccumulator1Rate = option13.getKey();
            configValues.add(option13.getValue());

            Pair<IntValue, ConfigOption<?>> option14 = defineOption(builder, "Drill controller energy consumption when retracting drills", 10, 1, 10000);
            FTech.drillControllerConsumptionWhenRetracting = option14.getKey();
            configValues.add(option14.getValue());

            // This is also capped at 100000, above the usual 10000 limit.
            Pair<IntValue, ConfigOption<?>> option19 = defineOption(builder, "Honeycomb fuel value", 3200, 1, 100000);
            FTech.honeyCombValue = option19.getKey();
            configValues.add(option19.getValue());

            Pair<IntValue, ConfigOption<?>> option20 = defineOption(builder, "Bottle filler energy consumption", 20, 1, 10000);
            FTech.bottleFillerConsumption = option20.getKey();
            configValues.add(option20.getValue());

            Pair<IntValue, ConfigOption<?>> option21 = defineOption(builder, "Breaker energy consumption", 30, 1, 10000);
            FTech.breakerConsumption = option21.getKey();
            configValues.add(option21.getValue());

            Pair<IntValue, ConfigOption<?>> option22 = defineOption(builder, "Disenchanter energy consumption", 50, 1, 10000);
            FTech.disenchanterConsumption = option22.getKey();
            configValues.add(option22.getValue());

            Pair<IntValue, ConfigOption<?>> option23 = defineOption(builder, "Drill controller energy consumption when drilling", 40, 1, 10000);
            FTech.drillControllerConsumptionWhenDrilling = option23.getKey();
            configValues.add(option23.getValue());

            Pair<IntValue, ConfigOption<?>> option24 = defineOption(builder, "Furnace heater energy consumption", 10, 1, 10000);
            FTech.furnaceHeaterConsumption = option24.getKey();
            configValues.add(option24.getValue());

            Pair<IntValue, ConfigOption<?>> option25 = defineOption(builder, "Printer energy consumption", 60, 1, 10000);
            FTech.printerConsumption = option25.getKey();
            configValues.add(option25.getValue());

            Pair<IntValue, ConfigOption<?>> option26 = defineOption(builder, "Pump energy consumption", 30, 1, 10000);
            FTech.pumpConsumption = option26.getKey();
            configValues.add(option26.getValue());

            Pair<IntValue, ConfigOption<?>> option27 = defineOption(builder, "Recycler energy consumption", 50, 1, 10000);
            FTech.recyclerConsumption = option27.getKey();
            configValues.add(option27.getValue());

            Pair<IntValue, ConfigOption<?>> option28 = defineOption(builder, "Tree harvester energy consumption", 60, 1, 10000);
            FTech.treeHarvesterConsumption = option28.getKey();
            configValues.add(option28.getValue());

            Pair<IntValue, ConfigOption<?>> option29 = defineOption(builder, "Ore refiner energy consumption", 70, 1, 10000);
            FTech.oreDoublerConsumption = option29.getKey();
            configValues.add(option29.getValue());

            Pair<IntValue, ConfigOption<?>> option30 = defineOption(builder, "Cable tier 1 transfer rate", 60, 1, 10000);
            FTech.cable1TransferRate = option30.getKey();
            configValues.add(option30.getValue());

            Pair<IntValue, ConfigOption<?>> option31 = defineOption(builder, "Liquid fuel consumption", 10, 1, 10000);
            FTech.fluidFuelConsumption = option31.getKey();
            configValues.add(option31.getValue());

            Pair<IntValue, ConfigOption<?>> option41 = defineOption(builder, "Lava fuel value", 2, 1, 10000);
            FTech.lavaFuelValue = option41.getKey();
            configValues.add(option41.getValue());

            Pair<IntValue, ConfigOption<?>> option42 = defineOption(builder, "Food fuel value multiplier", 50, 1, 10000);
            FTech.foodValueMultiplier = option42.getKey();
            configValues.add(option42.getValue());
            // Drainer
            Pair<IntValue, ConfigOption<?>> option43 = defineOption(builder, "Drainer work cycle count", 40, 10, 1000);
            FTech.drainerCycles = option43.getKey();
            configValues.add(option43.getValue());

            // From here on, energy consumption options accept 0, unlike the generator rates above,
            // which start at 1. A machine may therefore be configured to run at no energy cost.
            Pair<IntValue, ConfigOption<?>> option45 = defineOption(builder, "Crop harvester energy consumption", 50, 0, 10000);
            FTech.cropHarvesterConsumption = option45.getKey();
            configValues.add(option45.getValue());

            Pair<IntValue, ConfigOption<?>> option46 = defineOption(builder, "Breeder energy consumption", 80, 0, 10000);
            FTech.breederConsumption = option46.getKey();
            configValues.add(option46.getValue());

            // The lower bound of 0 allows teleportation to cost nothing.
            Pair<IntValue, ConfigOption<?>> option47 = defineOption(builder, "Teleportation cost per meter", 30, 0, 1000);
            FTech.teleportationCost = option47.getKey();
            configValues.add(option47.getValue());

            Pair<IntValue, ConfigOption<?>> option48 = defineOption(builder, "Mixer energy consumption", 10, 0, 10000);
            FTech.mixerConsumption = option48.getKey();
            configValues.add(option48.getValue());

            Pair<IntValue, ConfigOption<?>> option49 = defineOption(builder, "Electrolyzer energy consumption", 40, 0, 10000);
            FTech.electrolyzerConsumption = option49.getKey();
            configValues.add(option49.getValue());

            // This uses the boolean overload, which takes a default and no range. It returns a
            // BooleanValue key instead of an IntValue.
            Pair<BooleanValue, ConfigOption<?>> option50 = defineOption(builder, "Play sounds", true);
            FTech.playMachineSounds = option50.getKey();
            configValues.add(option50.getValue());

            Pair<IntValue, ConfigOption<?>> option51 = defineOption(builder, "Experience-based generator energy production rate", 10, 1, 10000);
            FTech.experienceGeneratorRate = option51.getKey();
            configValues.add(option51.getValue());

            Pair<IntValue, ConfigOption<?>> option52 = defineOption(builder, "Brewing station energy consumption", 30, 0, 10000);
            FTech.brewingStationConsumption = option52.getKey();
            configValues.add(option52.getValue());
            return builder.build();
        }).getRight());
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(this::registerChunkManager);

        // List.sort is stable, so options with equal names keep their insertion order. Every
        // ConfigOption needs a non-null name or this comparator throws. Because the whole list is
        // re-ordered here, the order of the add calls above has no effect on the final list.
        configValues.sort(Comparator.comparing(o -> o.name)); // Sort options by name
    }
}
