package dev.buildtool.ftech;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.world.chunk.TicketController;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.slf4j.Logger;

/**
 * NeoForge pairs this class with the mod entry whose id equals the annotation value, so ID must
 * match the mod id declared in the mod metadata.
 */
@Mod(FTech.ID)
public class FTech {

    /**
     * This string is the namespace for the creative tab, the ticket controller and the mineable
     * tag below. Changing it changes every one of those ids.
     */
    public static final String ID = "f_tech";
    /**
     * Chunk tickets made through this controller are tracked under the id f_tech:chunks. A
     * different path would stop them matching tickets stored under the old id.
     */
    public static final TicketController TICKET_CONTROLLER = new TicketController(ResourceLocation.fromNamespaceAndPath(FTech.ID, "chunks"));
    /**
     * NeoForge fluid amounts count in millibuckets, so if this is used as a fluid amount it equals
     * 16 buckets.
     */
    public static final int FLUID_CONTAINER_CAPACITY = 16000;
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Entries registered here get ids in the f_tech namespace, so the tab below becomes
     * f_tech:tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, FTech.ID);
    /**
     * The "c" namespace holds the tags that mods share by convention, so items from other mods
     * tagged c:tools/wrench count here too.
     */
    public static final TagKey<Item> WRENCHES = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "tools/wrench"));
    public static final TagKey<Item> MUSHROOMS = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "mushrooms"));
    static final TagKey<Item> SEEDS = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "seeds"));
    public static final TagKey<Item> COKE = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "coal_coke"));
    /**
     * These config handles have no initializer and stay null until whatever code builds configSpec
     * assigns them. Calling get() on a value before its config has loaded throws in NeoForge.
     */
    public static ModConfigSpec.IntValue drainerCycles;
    public static ModConfigSpec.IntValue teleportationCost;
    /**
     * The outer key is a position. Each inner map pairs positions with the block state meant to
     * show at them.
     */
    public static HashMap<BlockPos, HashMap<BlockPos, BlockState>> previewMap = new HashMap<>();
    private static final int combustionGeneratorProductionRate = 10;

    private static final TagKey<Item> STEEL_INGOTS = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "ingots/steel"));
    /**
     * This is a block tag, unlike the item tags above. It is checked against blocks, not item
     * stacks.
     */
    public static final TagKey<Block> ORES = TagKey.create(BuiltInRegistries.BLOCK.key(), ResourceLocation.fromNamespaceAndPath("c", "ores"));
    public static ModConfigSpec.BooleanValue playMachineSounds;
    public static List<ConfigOption<?>> configValues = new ArrayList<>();

    /**
     * This runs once, when the class is first initialized. It only queues the tab supplier, and
     * the supplier runs later, when the register resolves its entries.
     */
    static
    {
        // The icon and displayItems lambdas run only when the tab is built or its contents are
        // refreshed. The .get() calls on registered items inside them would fail if run before the
        // items exist. The tab shows items in the order they are accepted here. Vanilla throws
        // when the same stack is accepted twice into one tab, so each item may be listed only
        // once.
        CREATIVE_MODE_TABS.register("tab", () -> CreativeModeTab.builder()
                                                                .title(Component.literal("F-Tech"))
                                                                .icon(() -> ((BlockItem) FItems.PRINTER.get())
                                                                        .getDefaultInstance())
                                                                .displayItems((parameters, output) -> {
                                                                    //Materials
                                                                    output.accept(FItems.QUARTZITE);
                                                                    output.accept(FItems.LIMESTONE);
                                                                    output.accept(FItems.DOLOMITE);
                                                                    output.accept(FItems.HALITE.get());
                                                                    output.accept(FItems.RAW_SILICA_BRICK);
                                                                    output.accept(FItems.SILICA_BRICK);
                                                                    output.accept(FItems.BLAST_FURNACE);
                                                                    output.accept(FItems.FERROSILICON);
                                                                    output.accept(FItems.STEEL_INGOT);
                                                                    output.accept(FItems.HOT_IRON_INGOT);
                                                                    output.accept(FItems.STEEL_BLOCK);
                                                                    output.accept(FItems.HOT_STEEL_INGOT);
                                                                    output.accept(FItems.HAMMER);
                                                                    output.accept(FItems.IRON_PLATE);
                                                                    output.accept(FBlocks.FORGE.get());
                                                                    output.accept(FBlocks.ANVIL.get());
                                                                    output.accept(FItems.STEEL_PLATE);
                                                                    output.accept(FItems.STEEL_SHIELD);
                                                                    output.accept(FItems.STEEL_TORCH);
                                                                    output.accept(FItems.SALT_CHUNK);
                                                                    output.accept(FItems.ELECTROLYZER);
                                                                    output.accept(FItems.MIXER);
                                                                    output.accept(FItems.GAS_TANK);
                                                                    output.accept(FItems.ORE_THERMAL_FURNACE);
                                                                    output.accept(FItems.MAGNESIUM_INGOT);
                                                                    output.accept(FItems.TITANIUM_SLAG);
                                                                    output.accept(FItems.DEEPSLATE_TITANIUM_ORE.get());
                                                                    output.accept(FItems.TITANIUM_ORE.get());
                                                                    output.accept(FItems.RAW_TITANIUM.get());
                                                                    output.accept(FItems.FLUID_REACTOR);
                                                                    output.accept(FItems.TITANIUM_INGOT.get());
                                                                    //Machines
                                                                    output.accept(FItems.COKE);
                                                                    output.accept(FItems.PROXY);
                                                                    output.accept(FBlocks.COKE_FURNACE.get());
                                                                    output.accept(FItems.TEMPERED_GLASS);
                                                                    output.accept(FItems.SOLID_FUEL_GENERATOR.get());
                                                                    output.accept(FItems.FOOD_GENERATOR.get());
                                                                    output.accept(FItems.EXPERIENCE_GENERATOR);
                                                                    output.accept(FItems.LAVA_GENERATOR.get());
                                                                    output.accept(FItems.BIOFUEL_GENERATOR.get());
                                                                    output.accept(FItems.HONEYCOMB_GENERATOR.get());
                                                                    output.accept(FItems.LIQUID_TANK.get());
                                                                    output.accept(FItems.RECURSIVE_CRAFTER);
                                                                    //Pipes
                                                                    output.accept(FItems.CABLE1.get());
                                                                    output.accept(FItems.CABLE2.get());
                                                                    output.accept(FItems.FLUID_PIPE.get());
                                                                    output.accept(FItems.ITEM_PIPE.get());
                                                                    output.accept(FItems.REDSTONE_CABLE.get());
                                                                    //Machines
                                                                    output.accept(FItems.PUMP.get());
                                                                    output.accept(FItems.PUMP_PIPE.get());
                                                                    output.accept(FItems.FLUID_EXTRACTOR.get());
                                                                    output.accept(FItems.ITEM_IMPORTER.get());
                                                                    output.accept(FItems.FURNACE_HEATER.get());
                                                                    output.accept(FItems.PRINTER.get());
                                                                    output.accept(FItems.DISENCHANTER.get());
                                                                    output.accept(FItems.BOTTLE_FILLER.get());
                                                                    output.accept(FItems.BUFFER.get());
                                                                    output.accept(FItems.TNT.get());
                                                                    output.accept(FItems.ACCUMULATOR1.get());
                                                                    output.accept(FItems.ACCUMULATOR2);
                                                                    //Expansions
                                                                    output.accept(FItems.BREAKER.get());
                                                                    output.accept(FItems.DRAINER.get());
                                                                    output.accept(FItems.DRILL_CONTROLLER.get());
                                                                    output.accept(FItems.DRILL.get());
                                                                    output.accept(FItems.DRILL_BIT.get());
                                                                    //Boxes
                                                                    output.accept(FItems.BOX1.get());
                                                                    output.accept(FItems.BOX2.get());
                                                                    output.accept(FItems.BOX3.get());
                                                                    //Others
                                                                    output.accept(FItems.TELEPORTER);
                                                                    output.accept(FItems.EXP_BANK);
                                                                    output.accept(FItems.RECYCLER);
                                                                    output.accept(FItems.TREE_HARVESTER.get());
                                                                    output.accept(FItems.ORE_DOUBLER.get());
                                                                    output.accept(FItems.BREEDER);
                                                                    output.accept(FItems.CHUNK_KEEPER);
                                                                    output.accept(FItems.ITEM_EXPORTER);
                                                                    output.accept(FItems.CROP_HARVESTER);
                                                                    output.accept(FItems.BREWING_STATION);
                                                                    output.accept(FItems.TNTGUN.get());
                                                                    output.accept(FItems.TRADING_STATION);
                                                                    //Fluids
                                                                    output.accept(FItems.BRINE_BUCKET);
                                                                    output.accept(FItems.MAGNESIUM_CHLORIDE_BUCKET);
                                                                    output.accept(FItems.TITANIUM_TETRACHLORIDE_BUCKET);
                                                                    //Items
                                                                    output.accept(FItems.WRENCH.get());
                                                                    output.accept(FItems.BOX_UPGRADE_TO2.get());
                                                                    output.accept(FItems.BOX_UPGRADE_TO3.get());
                                                                    output.accept(FItems.STEEL_SHOVEL);
                                                                    output.accept(FItems.STEEL_PICKAXE);
                                                                    output.accept(FItems.STEEL_AXE);
                                                                    output.accept(FItems.STEEL_SWORD);
                                                                    output.accept(FItems.STEEL_HOE);
                                                                    output.accept(FItems.STEEL_SHEARS);
                                                                    output.accept(FItems.TITANIUM_SHOVEL.get());
                                                                    output.accept(FItems.TITANIUM_PICKAXE.get());
                                                                    output.accept(FItems.TITANIUM_AXE.get());
                                                                    output.accept(FItems.TITANIUM_SWORD.get());
                                                                    output.accept(FItems.TITANIUM_HOE.get());
                                                                    output.accept(FItems.TITANIUM_SHEARS.get());
                                                                    output.accept(FItems.IRON_MULTITOOL);
                                                                    output.accept(FItems.STEEL_MULTITOOL);
                                                                    output.accept(FItems.TITANIUM_MULTITOOL.get());
                                                                    output.accept(FItems.DIAMOND_MULTITOOL);
                                                                    output.accept(FItems.NETHERITE_MULTITOOL);
                                                                    output.accept(FItems.FRIENDLY_MOB_CONTAINER.get());
                                                                    output.accept(FItems.UNIVERSAL_MOB_CONTAINER.get());
                                                                    output.accept(FItems.SPAWNER_TRANSPORTER.get());
                                                                    //Dusts
                                                                    output.accept(FItems.GOLD_DUST.get());
                                                                    output.accept(FItems.IRON_DUST.get());
                                                                    output.accept(FItems.COPPER_DUST.get());

                                                                })
                                                                .build());
    }

    /**
     * Like drainerCycles and teleportationCost, each of these is null until configSpec is built
     * and assigned. Code that reads them has to run after the config has loaded.
     */
    public static ModConfigSpec.IntValue honeyCombValue;
    public static ModConfigSpec.IntValue experienceGeneratorRate;
    public static ModConfigSpec.IntValue solidFuelGeneratorRate;
    public static ModConfigSpec.IntValue foodGeneratorRate;
    public static ModConfigSpec.IntValue lavaGeneratorRate;
    public static ModConfigSpec.IntValue fluidExtractorTransferRate;
    public static ModConfigSpec.IntValue itemExtractorSpeed;
    public static ModConfigSpec.IntValue itemPipeTransfer;
    public static ModConfigSpec.IntValue fluidPipeTransferRate;
    public static ModConfigSpec.IntValue itemExtractorDelay;
    public static ModConfigSpec.IntValue energyAccumulator1Rate;
    public static ModConfigSpec.IntValue drillControllerConsumptionWhenRetracting;
    public static ModConfigSpec.IntValue biofuelGeneratorRate;
    public static ModConfigSpec.IntValue honeycombGeneratorRate;
    public static ModConfigSpec.IntValue bottleFillerConsumption;
    public static ModConfigSpec.IntValue breakerConsumption;
    public static ModConfigSpec.IntValue disenchanterConsumption;
    public static ModConfigSpec.IntValue drillControllerConsumptionWhenDrilling;
    public static ModConfigSpec.IntValue furnaceHeaterConsumption;
    public static ModConfigSpec.IntValue printerConsumption;
    public static ModConfigSpec.IntValue pumpConsumption;
    public static ModConfigSpec.IntValue recyclerConsumption;
    public static ModConfigSpec.IntValue treeHarvesterConsumption;
    public static ModConfigSpec.IntValue oreDoublerConsumption;
    public static ModConfigSpec.IntValue cable1TransferRate;
    public static ModConfigSpec.IntValue fluidFuelConsumption;
    public static ModConfigSpec.IntValue mixerConsumption;
    public static ModConfigSpec.IntValue itemPipeDelay;
    /**
     * This is an int config value that sets a limit on recursion. Its allowed range comes from the
     * spec that assigns it, not from this field.
     */
    public static ModConfigSpec.IntValue recursionLimit;
    public static ModConfigSpec.IntValue electrolyzerConsumption;
    public static ModConfigSpec.IntValue lavaFuelValue;
    public static ModConfigSpec.IntValue foodValueMultiplier;
    public static ModConfigSpec.IntValue cropHarvesterConsumption;
    public static ModConfigSpec.IntValue breederConsumption;
    public static ModConfigSpec.IntValue brewingStationConsumption;
    /**
     * This spec owns every ModConfigSpec value declared in this class. Those values can only be
     * read once this spec has been loaded.
     */
    public static ModConfigSpec configSpec;
    /**
     * This gives the id f_tech:mineable in the mod's own namespace. Unlike the other tags it is
     * neither final nor public.
     */
    static TagKey<Block> MINEABLE = TagKey.create(BuiltInRegistries.BLOCK.key(), ResourceLocation.fromNamespaceAndPath(ID, "mineable"));

}
