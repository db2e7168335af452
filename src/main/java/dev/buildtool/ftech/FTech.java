/*
 * Entry point of the mod. NeoForge builds this class with the mod event bus, and the constructor
 * hooks the setup methods onto that bus, attaches the deferred registers and builds the common
 * config. Each config option is kept both as a static handle and as a ConfigOption in the
 * name-sorted configValues list. When the bus fires, registerNetwork binds each payload to a
 * static handler, and most handlers write the received state into the block entity at the
 * payload's position. registerCapabilities binds block entity types to getters for their energy,
 * item or fluid handlers, some of them per side. During data runs, generateData and
 * generateRecipes add providers for loot tables, recipes, tags, a fuel data map, advancements,
 * world-generation features and one enchantment. The teleporter handlers share a server saved-data
 * store and the static maps on TeleporterBlockEntity.
 */
package dev.buildtool.ftech;

import com.mojang.logging.LogUtils;
import dev.buildtool.ftech.biofuel.FuelData;
import dev.buildtool.ftech.blockentities.BiofuelBasedGeneratorBE;
import dev.buildtool.ftech.blockentities.BottleFillerBE;
import dev.buildtool.ftech.blockentities.Box1BlockEntity;
import dev.buildtool.ftech.blockentities.Box2BlockEntity;
import dev.buildtool.ftech.blockentities.Box3BlockEntity;
import dev.buildtool.ftech.blockentities.BreakerBlockEntity;
import dev.buildtool.ftech.blockentities.BreederBlockEntity;
import dev.buildtool.ftech.blockentities.BrewingStationBE;
import dev.buildtool.ftech.blockentities.BufferBlockEntity;
import dev.buildtool.ftech.blockentities.CableBlockEntity;
import dev.buildtool.ftech.blockentities.CokeFurnaceBlockEntity;
import dev.buildtool.ftech.blockentities.CombustionGeneratorBEntity;
import dev.buildtool.ftech.blockentities.CropHarvesterBlockEntity;
import dev.buildtool.ftech.blockentities.DisenchanterBE;
import dev.buildtool.ftech.blockentities.DrillControllerBE;
import dev.buildtool.ftech.blockentities.ElectrolyzerBlockEntity;
import dev.buildtool.ftech.blockentities.EnergyAccumulatorBE;
import dev.buildtool.ftech.blockentities.ExperienceGeneratorBE;
import dev.buildtool.ftech.blockentities.ExperienceTankBE;
import dev.buildtool.ftech.blockentities.FineBlastFurnace;
import dev.buildtool.ftech.blockentities.FluidPipeBE;
import dev.buildtool.ftech.blockentities.FluidReactorBE;
import dev.buildtool.ftech.blockentities.FoodGeneratorBlockEntity;
import dev.buildtool.ftech.blockentities.ForgeBE;
import dev.buildtool.ftech.blockentities.FurnaceHeaterBE;
import dev.buildtool.ftech.blockentities.GasTankBE;
import dev.buildtool.ftech.blockentities.GeneratorBlockEntity;
import dev.buildtool.ftech.blockentities.HoneycombGeneratorBE;
import dev.buildtool.ftech.blockentities.ItemExporterBE;
import dev.buildtool.ftech.blockentities.ItemImporterBE;
import dev.buildtool.ftech.blockentities.ItemPipeBE;
import dev.buildtool.ftech.blockentities.LavaGeneratorBlockEntity;
import dev.buildtool.ftech.blockentities.LiquidTankBlockEntity;
import dev.buildtool.ftech.blockentities.MixerBE;
import dev.buildtool.ftech.blockentities.OreRefinerBlockEntity;
import dev.buildtool.ftech.blockentities.OreThermalFurnaceBE;
import dev.buildtool.ftech.blockentities.PrinterBlockEntity;
import dev.buildtool.ftech.blockentities.ProxyBE;
import dev.buildtool.ftech.blockentities.PumpBlockEntity;
import dev.buildtool.ftech.blockentities.RecyclerBlockEntity;
import dev.buildtool.ftech.blockentities.RedstoneCableBE;
import dev.buildtool.ftech.blockentities.TeleporterBlockEntity;
import dev.buildtool.ftech.blockentities.TreeHarvesterBE;
import dev.buildtool.ftech.datageneration.AnvilRecipeBuilder;
import dev.buildtool.ftech.datageneration.BlastFurnaceRecipeBuilder;
import dev.buildtool.ftech.datageneration.ElectrolyzerRecipeBuilder;
import dev.buildtool.ftech.datageneration.FluidReactorRecipeBuilder;
import dev.buildtool.ftech.datageneration.ForgeRecipeBuilder;
import dev.buildtool.ftech.datageneration.OreDoublerRecipeBuilder;
import dev.buildtool.ftech.datageneration.OreThermalRecipeBuilder;
import dev.buildtool.ftech.datageneration.PrinterRecipeBuilder;
import dev.buildtool.ftech.datageneration.RecyclerRecipeBuilder;
import dev.buildtool.ftech.menus.TradingStationMenu;
import dev.buildtool.ftech.payloads.OpenCrafterScreen;
import dev.buildtool.ftech.payloads.OpenTNTGunGui;
import dev.buildtool.ftech.payloads.RemovePrivateTeleporter;
import dev.buildtool.ftech.payloads.RemovePrivateTeleporterServer;
import dev.buildtool.ftech.payloads.RemoveTeleportationDestination;
import dev.buildtool.ftech.payloads.RemoveTeleportationDestinationServer;
import dev.buildtool.ftech.payloads.SetMerchantTrade;
import dev.buildtool.ftech.payloads.SetVillagerOffersOnClient;
import dev.buildtool.ftech.payloads.StructurePreview;
import dev.buildtool.ftech.payloads.SynchronizeBreaker;
import dev.buildtool.ftech.payloads.SynchronizeCokeFurnace;
import dev.buildtool.ftech.payloads.SynchronizeDisenchanter;
import dev.buildtool.ftech.payloads.SynchronizeDrillController;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeEnergyAccumulator;
import dev.buildtool.ftech.payloads.SynchronizeExp;
import dev.buildtool.ftech.payloads.SynchronizeFiller;
import dev.buildtool.ftech.payloads.SynchronizeFluid;
import dev.buildtool.ftech.payloads.SynchronizeForge;
import dev.buildtool.ftech.payloads.SynchronizeFuelAmount;
import dev.buildtool.ftech.payloads.SynchronizeGenerator;
import dev.buildtool.ftech.payloads.SynchronizeHue;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.ftech.payloads.SynchronizeItemExporter;
import dev.buildtool.ftech.payloads.SynchronizeItemExtractor;
import dev.buildtool.ftech.payloads.SynchronizeItemPipe;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.ftech.payloads.SynchronizeLavaAmount;
import dev.buildtool.ftech.payloads.SynchronizeOreDoubler;
import dev.buildtool.ftech.payloads.SynchronizePrinter;
import dev.buildtool.ftech.payloads.SynchronizePrivateTeleporter;
import dev.buildtool.ftech.payloads.SynchronizeProgress;
import dev.buildtool.ftech.payloads.SynchronizePumpRange;
import dev.buildtool.ftech.payloads.SynchronizeRecycler;
import dev.buildtool.ftech.payloads.SynchronizeRedstoneCable;
import dev.buildtool.ftech.payloads.SynchronizeTNTFuse;
import dev.buildtool.ftech.payloads.SynchronizeTeleporter;
import dev.buildtool.ftech.payloads.SynchronizeTeleporterData;
import dev.buildtool.ftech.payloads.SynchronizeTreeHarvester;
import dev.buildtool.ftech.payloads.TeleportPlayer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.NeoforgeFunctions;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.dispenser.ShearsDispenseItemBehavior;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentAttributeEffect;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.LakeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.heightproviders.UniformHeight;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.CopyComponentsFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.ModConfigSpec.BooleanValue;
import net.neoforged.neoforge.common.ModConfigSpec.IntValue;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.DataMapProvider;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import net.neoforged.neoforge.common.world.chunk.TicketController;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.ComponentItemHandler;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

/**
 * NeoForge finds this class through the annotation and constructs it once with the mod event bus
 * and container. The value must equal the mod id NeoForge loads the mod under. The same text is
 * also written out literally as "f_tech" in location(), in getKnownBlocks and in the data
 * providers, so those literals have to change together with ID.
 */
@Mod(FTech.ID)
public class FTech {

    /**
     * Used as the namespace by the ticket controller, the creative tab register and the MINEABLE
     * tag. location() and the data providers type "f_tech" directly instead of reading this
     * constant.
     */
    public static final String ID = "f_tech";
    /**
     * A forced-chunk controller under the id f_tech:chunks. NeoForge needs each controller
     * registered through RegisterTicketControllersEvent before it can force chunks, and
     * registerChunkManager does that registration.
     */
    public static final TicketController TICKET_CONTROLLER = new TicketController(ResourceLocation.fromNamespaceAndPath(FTech.ID, "chunks"));
    /**
     * Measured in millibuckets, the unit of NeoForge FluidStack amounts. At 1000 per bucket, 16000
     * is sixteen buckets.
     */
    public static final int FLUID_CONTAINER_CAPACITY = 16000;
    /**
     * Backs the public debug, warning, error and info wrappers and the direct warning in
     * handleSynchronizeEnergy.
     */
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Holds the one creative tab queued in the static initializer. The constructor attaches this
     * register to the mod bus, and that is when the tab is actually registered, under the id
     * f_tech:tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, FTech.ID);
    /**
     * Tag in the shared "c" namespace, so items that any mod adds to c:tools/wrench count as
     * members of this tag.
     */
    public static final TagKey<Item> WRENCHES = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "tools/wrench"));
    /**
     * The item tag provider fills this with two mushrooms and two fungi. The fuel data map then
     * gives every item in the tag a value of 800.
     */
    public static final TagKey<Item> MUSHROOMS = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "mushrooms"));
    /**
     * Package-private. The item tag provider declares the tag without adding any entry, and the
     * fuel data map gives every seed in it a value of 16.
     */
    static final TagKey<Item> SEEDS = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "seeds"));
    /**
     * Points at c:coal_coke. The item tag provider puts this mod's coke into it. The steel and
     * ferrosilicon blast furnace recipes name the tag, not the item, as their second input, so any
     * item in the tag fits that slot.
     */
    public static final TagKey<Item> COKE = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "coal_coke"));
    /**
     * Like every ModConfigSpec field in this class, this stays null until the config lambda in the
     * constructor runs. After that, get() returns the value loaded from the common config file.
     */
    public static ModConfigSpec.IntValue drainerCycles;
    /**
     * Energy charged per block of distance. handleTeleportPlayer multiplies it by the
     * straight-line distance between the source teleporter and the destination block.
     */
    public static ModConfigSpec.IntValue teleportationCost;
    /**
     * Static and shared across all block entities. The outer key is a BlockPos, and each value
     * maps further positions to block states.
     */
    public static HashMap<BlockPos, HashMap<BlockPos, BlockState>> previewMap = new HashMap<>();
    /**
     * Fixed at 10, the same number as the default of the solid fuel generator option, but it is a
     * separate value. Editing that option in the config file does not change this constant.
     */
    private static final int combustionGeneratorProductionRate = 10;

    /**
     * Private. The item tag provider puts this mod's steel ingot into c:ingots/steel, so anything
     * that reads the common tag sees it.
     */
    private static final TagKey<Item> STEEL_INGOTS = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "ingots/steel"));
    /**
     * Block tag c:ores. The block tag provider adds both titanium ores to it.
     */
    public static final TagKey<Block> ORES = TagKey.create(BuiltInRegistries.BLOCK.key(), ResourceLocation.fromNamespaceAndPath("c", "ores"));
    /**
     * Handle of the only boolean option, "Play sounds", which defaults to true.
     */
    public static ModConfigSpec.BooleanValue playMachineSounds;
    /**
     * Holds one ConfigOption for each option the constructor defines: 38 in all, 37 integer
     * options and one boolean. The constructor sorts the list by name at its end. The list is
     * static and only ever appended to, so each construction of this class adds another full set
     * of entries.
     */
    public static List<ConfigOption<?>> configValues = new ArrayList<>();

    /**
     * Runs once when the class loads, before the constructor. That places the tab supplier in the
     * deferred register before the constructor attaches the register to the bus.
     */
    static
    {
        // The supplier runs during registry registration, and the displayItems lambda runs only
        // when the tab contents are built. By then the FItems and FBlocks entries it reads have
        // been registered. The icon casts the printer item to BlockItem, which throws
        // ClassCastException if that item is ever registered as a plain Item.
        CREATIVE_MODE_TABS.register("tab", () -> CreativeModeTab.builder()
                                                                .title(Component.literal("F-Tech"))
                                                                .icon(() -> ((BlockItem) FItems.PRINTER.get())
                                                                        .getDefaultInstance())
                                                                .displayItems((parameters, output) -> {
                                                                    //Materials
                                                                    output.accept(FItems.QUARTZITE);
                                                                    // Entries appear in the tab in the order they are
                                                                    // accepted. Vanilla refuses to add the same item
                                                                    // stack to a tab twice, so each item may appear only
                                                                    // once across this whole list.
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
     * Fuel value of one honeycomb, default 3200, allowed 1 to 100000. As with every IntValue here,
     * the range given to defineOption is built into the spec, so values read from the file are
     * checked against it.
     */
    public static ModConfigSpec.IntValue honeyCombValue;
    public static ModConfigSpec.IntValue experienceGeneratorRate;
    public static ModConfigSpec.IntValue solidFuelGeneratorRate;
    public static ModConfigSpec.IntValue foodGeneratorRate;
    public static ModConfigSpec.IntValue lavaGeneratorRate;
    public static ModConfigSpec.IntValue fluidExtractorTransferRate;
    /**
     * Items moved per extractor operation. It is paired with itemExtractorDelay, which sets the
     * spacing between operations.
     */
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
     * Default 1000, allowed 10 to 4000. Apart from the drainer cycle count, this is the only
     * integer option whose lower bound is above 1.
     */
    public static ModConfigSpec.IntValue recursionLimit;
    public static ModConfigSpec.IntValue electrolyzerConsumption;
    public static ModConfigSpec.IntValue lavaFuelValue;
    public static ModConfigSpec.IntValue foodValueMultiplier;
    public static ModConfigSpec.IntValue cropHarvesterConsumption;
    public static ModConfigSpec.IntValue breederConsumption;
    public static ModConfigSpec.IntValue brewingStationConsumption;
    /**
     * Assigned inside the registerConfig call, from the right half of the pair that configure()
     * returns.
     */
    public static ModConfigSpec configSpec;
    /**
     * Package-private tag f_tech:mineable. The block tag provider fills it with the four vanilla
     * tool-mineable tags and the wool tag, plus cobweb and glowstone.
     */
    static TagKey<Block> MINEABLE = TagKey.create(BuiltInRegistries.BLOCK.key(), ResourceLocation.fromNamespaceAndPath(ID, "mineable"));

    /**
     * NeoForge calls this once. It only adds listeners, attaches deferred registers and defines
     * the config; the registries fill later when the bus fires its events. No FBlocks or FItems
     * entry can be resolved with get() at this point.
     */
    public FTech(IEventBus modEventBus, ModContainer modContainer) {
        // Each listener is matched to its event by the type of the method's parameter. The order
        // of these addListener calls does not decide the order in which the events fire.
        modEventBus.addListener(this::registerNetwork);
        modEventBus.addListener(this::generateData);
        modEventBus.addListener(this::onCommonSetup);
        modEventBus.addListener(this::addContainerBlackList);
        modEventBus.addListener(Events::registerDataMapType);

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
        FFluids.FLUIDS.register(modEventBus);
        // Register all entities
        FEntities.ENTITY_TYPES.register(modEventBus);
        // Register enchantment entity effects
        FEnchantments.ENTITY_ENCHANTMENT_EFFECTS.register(modEventBus);

        // Register the mod's ModConfigSpec so that NeoForge can create and load the config file
        modContainer.registerConfig(ModConfig.Type.COMMON, configSpec = new ModConfigSpec.Builder().configure(builder -> {
            // Energy generator options
            Pair<IntValue, ConfigOption<?>> option3 = defineOption(builder, "Solid fuel generator energy production rate", 10, 1, 10000);
            // Each defineOption call returns a pair: the key is the spec handle stored in a static
            // field, and the value is the matching ConfigOption. Options 3 to 9 are appended to
            // configValues together further down. The list is sorted by name afterwards, so the
            // moment an option is appended does not change where it ends up.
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
            // Default 20 items per pipe operation, with the same 1 to 64 bounds as the extractor
            // speed.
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

            // Default 40, allowed 1 to 200. With the defaults, a pipe operation moves up to 20
            // items, and operations are spaced 40 apart.
            Pair<IntValue, ConfigOption<?>> itemPipeDelayOption = defineOption(builder, "Item pipe delay between operations", 40, 1, 200);
            FTech.itemPipeDelay = itemPipeDelayOption.getKey();
            configValues.add(itemPipeDelayOption.getValue());

            // Default 5, allowed 1 to 200. This is the extractor's counterpart to the pipe delay,
            // and its default is one eighth of the pipe's 40.
            Pair<IntValue, ConfigOption<?>> extractorDelay = defineOption(builder, "Item extractor delay between operations", 5, 1, 200);
            FTech.itemExtractorDelay = extractorDelay.getKey();
            configValues.add(extractorDelay.getValue());

            Pair<IntValue, ConfigOption<?>> option10 = defineOption(builder, "Recursion limit", 1000, 10, 4000);
            FTech.recursionLimit = option10.getKey();
            configValues.add(option10.getValue());

            // Default 160. Its upper bound of 100000 is ten times the bound of the other transfer
            // rates.
            Pair<IntValue, ConfigOption<?>> option13 = defineOption(builder, "Energy accumulator tier 1 transfer rate", 160, 1, 100000);
            FTech.energyAccumulator1Rate = option13.getKey();
            configValues.add(option13.getValue());

            // The retracting default of 10 is a quarter of the drilling default of 40 defined
            // further down, so pulling drills back costs less per step than drilling.
            Pair<IntValue, ConfigOption<?>> option14 = defineOption(builder, "Drill controller energy consumption when retracting drills", 10, 1, 10000);
            FTech.drillControllerConsumptionWhenRetracting = option14.getKey();
            configValues.add(option14.getValue());

            // Honeycomb fuel value. Its default of 3200 matches the value the fuel data map gives
            // tall flowers.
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

            // Tier 1 cable rate, default 60. There is no transfer option for the tier 2 cable in
            // this list.
            Pair<IntValue, ConfigOption<?>> option30 = defineOption(builder, "Cable tier 1 transfer rate", 60, 1, 10000);
            FTech.cable1TransferRate = option30.getKey();
            configValues.add(option30.getValue());

            // Default 10, allowed 1 to 10000. The name says it covers consumption of liquid fuel.
            Pair<IntValue, ConfigOption<?>> option31 = defineOption(builder, "Liquid fuel consumption", 10, 1, 10000);
            FTech.fluidFuelConsumption = option31.getKey();
            configValues.add(option31.getValue());

            // Default 2, allowed 1 to 10000. This is separate from the lava generator's production
            // rate, whose default of 30 is defined near the top.
            Pair<IntValue, ConfigOption<?>> option41 = defineOption(builder, "Lava fuel value", 2, 1, 10000);
            FTech.lavaFuelValue = option41.getKey();
            configValues.add(option41.getValue());

            // Multiplier applied to food values, default 50.
            Pair<IntValue, ConfigOption<?>> option42 = defineOption(builder, "Food fuel value multiplier", 50, 1, 10000);
            FTech.foodValueMultiplier = option42.getKey();
            configValues.add(option42.getValue());
            // Drainer
            Pair<IntValue, ConfigOption<?>> option43 = defineOption(builder, "Drainer work cycle count", 40, 10, 1000);
            FTech.drainerCycles = option43.getKey();
            configValues.add(option43.getValue());

            // From here on, the consumption options allow 0 as their minimum, while the earlier
            // ones start at 1. The crop harvester, breeder, mixer, electrolyzer and brewing
            // station can therefore be configured to use no energy, and the teleportation price
            // can be 0.
            Pair<IntValue, ConfigOption<?>> option45 = defineOption(builder, "Crop harvester energy consumption", 50, 0, 10000);
            FTech.cropHarvesterConsumption = option45.getKey();
            configValues.add(option45.getValue());

            Pair<IntValue, ConfigOption<?>> option46 = defineOption(builder, "Breeder energy consumption", 80, 0, 10000);
            FTech.breederConsumption = option46.getKey();
            configValues.add(option46.getValue());

            // Default 30 per meter. handleTeleportPlayer multiplies it by the distance, so a
            // 50-block jump costs 1500 at the default price.
            Pair<IntValue, ConfigOption<?>> option47 = defineOption(builder, "Teleportation cost per meter", 30, 0, 1000);
            FTech.teleportationCost = option47.getKey();
            configValues.add(option47.getValue());

            Pair<IntValue, ConfigOption<?>> option48 = defineOption(builder, "Mixer energy consumption", 10, 0, 10000);
            FTech.mixerConsumption = option48.getKey();
            configValues.add(option48.getValue());

            Pair<IntValue, ConfigOption<?>> option49 = defineOption(builder, "Electrolyzer energy consumption", 40, 0, 10000);
            FTech.electrolyzerConsumption = option49.getKey();
            configValues.add(option49.getValue());

            // Uses the boolean overload of defineOption. Its ConfigOption fills defaultBoolean and
            // leaves the integer default and bounds at 0.
            Pair<BooleanValue, ConfigOption<?>> option50 = defineOption(builder, "Play sounds", true);
            FTech.playMachineSounds = option50.getKey();
            configValues.add(option50.getValue());

            // Experience generator output, default 10, allowed 1 to 10000. It is appended late
            // but, after sorting, lands near the other "E" names.
            Pair<IntValue, ConfigOption<?>> option51 = defineOption(builder, "Experience-based generator energy production rate", 10, 1, 10000);
            FTech.experienceGeneratorRate = option51.getKey();
            configValues.add(option51.getValue());

            Pair<IntValue, ConfigOption<?>> option52 = defineOption(builder, "Brewing station energy consumption", 30, 0, 10000);
            FTech.brewingStationConsumption = option52.getKey();
            configValues.add(option52.getValue());
            // configure() first calls this lambda, then builds its own spec as the right half of
            // the returned pair. getRight() passes that spec to registerConfig and stores it in
            // configSpec. The value returned here becomes the pair's left half.
            return builder.build();
        }).getRight());
        // These two listeners are added after the config but work the same as the earlier ones:
        // event type, not call order, decides when each one runs.
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(this::registerChunkManager);

        // Sorts by option name using String's natural order, which is case-sensitive. Every name
        // here starts with a capital letter, so the list reads alphabetically; for example,
        // "Biofuel based generator production rate" comes before "Bottle filler energy
        // consumption". List.sort is stable, so equal names would keep their order.
        configValues.sort(Comparator.comparing(o -> o.name)); // Sort options by name
    }

    /**
     * Registers the provider that generates all of the mod's recipes.
     */
    private static void generateRecipes(DataGenerator event, PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
        // The true flag makes this provider run on every data run. Each save() writes one recipe
        // file, and RecipeProvider stops with an error when two saves produce the same recipe id.
        // The explicit names and suffixes further down keep the recipes with a shared output
        // apart.
        event.addProvider(true, new RecipeProvider(packOutput, registries) {
            @Override
            protected void buildRecipes(RecipeOutput recipeOutput) {
                // A shaped recipe saved without a name takes its id from the output item's
                // registry name. The grid has titanium ingots in the corners, tempered glass on
                // the edges and an iron plate in the centre. has() unlocks the recipe once a
                // player holds a titanium ingot.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.PRINTER).pattern("tgt").pattern("gGg")
                        .pattern("tgt").define('t', FItems.TITANIUM_INGOT).define('g', FItems.TEMPERED_GLASS)
                        .define('G', FItems.IRON_PLATE).unlockedBy("has_titanium", has(FItems.TITANIUM_INGOT))
                        .save(recipeOutput);
                // Copper blocks in the corners, steel plates on the edges and a furnace in the
                // middle. The recipe unlocks when the player holds a steel plate.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.SOLID_FUEL_GENERATOR).pattern("ctc")
                        .pattern("tFt").pattern("ctc").define('c', Items.COPPER_BLOCK).define('t', FItems.STEEL_PLATE)
                        .define('F', Items.FURNACE).unlockedBy("has_steel", has(FItems.STEEL_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.MIXER).pattern("ppp").pattern("pcp")
                        .pattern("ppp").define('c', Items.CAULDRON).define('p', FItems.STEEL_PLATE)
                        .unlockedBy("has_steel_plate", has(FItems.STEEL_PLATE)).save(recipeOutput);
                // A full ring of eight bricks around one iron plate. The unlock trigger is the
                // single brick item, not the bricks block used in the grid.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.COKE_FURNACE).pattern("bbb").pattern("btb")
                        .pattern("bbb").define('b', Items.BRICKS).define('t', FItems.IRON_PLATE)
                        .unlockedBy("has_brick", has(Items.BRICK)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.PROXY).pattern("iii").pattern("ibi")
                        .pattern("iii").define('i', Items.COPPER_INGOT).define('b', FItems.IRON_PLATE)
                        .unlockedBy("has_iron_plate", has(FItems.IRON_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.HAMMER).pattern("ipi").pattern("isi").pattern(" s ")
                        .define('s', Items.STICK).define('i', Items.IRON_INGOT).define('p', FItems.IRON_PLATE)
                        .unlockedBy("has_ingot", has(Items.IRON_INGOT)).save(recipeOutput);
                // Four heavy weighted pressure plates in a 2 by 2 square give one iron plate. An
                // anvil recipe further down makes the same item from hot iron ingots, so there are
                // two ways to get it.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.IRON_PLATE).pattern("ii").pattern("ii")
                        .define('i', Items.HEAVY_WEIGHTED_PRESSURE_PLATE).unlockedBy("has_ingot", has(Items.IRON_INGOT))
                        .save(recipeOutput);
                // The top row is three iron plates, the middle row holds one iron ingot in the
                // centre, and the bottom row is three ingots.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.ANVIL).pattern("ppp").pattern(" i ").pattern("iii")
                        .define('p', FItems.IRON_PLATE).define('i', Items.IRON_INGOT)
                        .unlockedBy("has_plate", has(FItems.IRON_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.FORGE).pattern("BBB").pattern("BTB").pattern("BBB")
                        .define('B', Items.BRICKS).define('T', Items.IRON_TRAPDOOR)
                        .unlockedBy("has_bricks", has(Items.BRICKS)).save(recipeOutput);
                // Eight quartzite around a water bucket give eight raw silica bricks. Vanilla
                // crafting returns the empty bucket as the leftover item.
                ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, new ItemStack(FItems.RAW_SILICA_BRICK.get(), 8)).pattern("SSS")
                        .pattern("SBS").pattern("SSS").define('S', FBlocks.QUARTZITE.get()).define('B', Items.WATER_BUCKET)
                        .unlockedBy("has_quartzite", has(FBlocks.QUARTZITE.get())).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.BLAST_FURNACE).pattern("BBB").pattern("BPB").pattern("BBB")
                        .define('B', FBlocks.SILICA_BRICK.get()).define('P', FItems.IRON_PLATE)
                        .unlockedBy("has_silica_brick", has(FItems.SILICA_BRICK)).save(recipeOutput);
                // The middle row "p p" has steel plates at both ends and an empty centre, so the
                // centre slot of the grid must stay empty for the recipe to match.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.ORE_THERMAL_FURNACE).pattern("BBB").pattern("p p")
                        .pattern("BBB").define('B', FBlocks.SILICA_BRICK.get()).define('p', FItems.STEEL_PLATE)
                        .unlockedBy("has_silica_brick", has(FItems.SILICA_BRICK)).save(recipeOutput);
                // One steel ingot at the top centre, steel plates on both sides of the middle row
                // and a full bottom row of plates. The shape is open at the top corners and in the
                // middle.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.GAS_TANK).pattern(" s ").pattern("S S").pattern("SSS")
                        .define('s', FItems.STEEL_INGOT).define('S', FItems.STEEL_PLATE)
                        .unlockedBy("has_steel", has(FItems.STEEL_INGOT)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.ELECTROLYZER).pattern("sss").pattern("CcC").pattern("sss")
                        .define('s', FItems.STEEL_PLATE).define('C', Items.COPPER_BLOCK).define('c', Items.CAULDRON)
                        .unlockedBy("has_steel", has(FItems.STEEL_PLATE)).save(recipeOutput);
                // Steel plates in the corners, silica bricks on the top and side edges, a magma
                // block in the centre and a cauldron in the bottom centre.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.FLUID_REACTOR).pattern("pbp").pattern("bMb").pattern("pcp")
                        .define('c', Items.CAULDRON).define('p', FItems.STEEL_PLATE).define('M', Items.MAGMA_BLOCK).define('b', FItems.SILICA_BRICK)
                        .unlockedBy("has_steel_plate", has(FItems.STEEL_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.LIQUID_TANK).pattern("gpg").pattern("pgp").pattern("gpg")
                        .define('p', FItems.STEEL_PLATE).define('g', Items.GLASS)
                        .unlockedBy("has_steel_plate", has(FItems.STEEL_PLATE)).save(recipeOutput);
                // Each steel tool is one anvil-made head above two sticks in a single column. A
                // shaped recipe one slot wide matches in any column of the crafting grid.
                ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, FItems.STEEL_SWORD).pattern("h").pattern("s")
                        .pattern("s").define('h', FItems.STEEL_SWORD_BLADE).define('s', Items.STICK)
                        .unlockedBy("has_steel", has(FItems.STEEL_INGOT)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, FItems.STEEL_PICKAXE).pattern("h").pattern("s")
                        .pattern("s").define('h', FItems.STEEL_PICKAXE_HEAD).define('s', Items.STICK)
                        .unlockedBy("has_steel", has(FItems.STEEL_INGOT)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, FItems.STEEL_AXE).pattern("h").pattern("s")
                        .pattern("s").define('h', FItems.STEEL_AXE_HEAD).define('s', Items.STICK)
                        .unlockedBy("has_steel", has(FItems.STEEL_INGOT)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, FItems.STEEL_HOE).pattern("h").pattern("s")
                        .pattern("s").define('h', FItems.STEEL_HOE_HEAD).define('s', Items.STICK)
                        .unlockedBy("has_steel", has(FItems.STEEL_INGOT)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, FItems.STEEL_SHOVEL).pattern("h").pattern("s")
                        .pattern("s").define('h', FItems.STEEL_SHOVEL_HEAD).define('s', Items.STICK)
                        .unlockedBy("has_steel", has(FItems.STEEL_INGOT)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.RECURSIVE_CRAFTER).pattern("cpc").pattern("pcp").pattern("cpc")
                        .define('c', Items.CRAFTING_TABLE).define('p', FItems.IRON_PLATE)
                        .unlockedBy("has_plate", has(FItems.IRON_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.EXPERIENCE_GENERATOR).pattern("blb").pattern("lpl").pattern("blb")
                        .define('b', Items.BRICKS).define('l', Items.LAPIS_BLOCK).define('p', FItems.STEEL_PLATE)
                        .unlockedBy("has_plate", has(FItems.STEEL_PLATE)).save(recipeOutput);
                // Splits one steel ingot into nine nuggets. The shapeless recipe after the torch
                // turns nine nuggets back into one ingot, so converting either way loses nothing.
                ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, FItems.STEEL_NUGGET, 9)
                        .requires(FItems.STEEL_INGOT).unlockedBy("has_steel_ingot", has(FItems.STEEL_INGOT))
                        .save(recipeOutput);
                // One steel nugget and one torch in any slots give one steel torch.
                ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, FItems.STEEL_TORCH)
                        .unlockedBy("has_steel_nugget", has(FItems.STEEL_NUGGET)).requires(FItems.STEEL_NUGGET).requires(Items.TORCH)
                        .save(recipeOutput);
                // Nine separate requires calls; a shapeless recipe accepts the nuggets in any
                // arrangement. Saved without a name, it takes the steel ingot's id, so no other
                // vanilla-style recipe in this provider may save under that id without a name.
                ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, FItems.STEEL_INGOT)
                        .unlockedBy("has_steel_nugget", has(FItems.STEEL_NUGGET)).requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET)
                        .requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET)
                        .requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET).save(recipeOutput);
                // PrinterRecipeBuilder takes the output and a number, and each ingredient is added
                // with addInput. ACCUMULATOR2 repeats the tier 1 list with three times the copper
                // blocks (30 against 10), redstone blocks (12 against 4) and gold ingots (42
                // against 14), and names titanium ingots twice.
                new PrinterRecipeBuilder(FItems.ACCUMULATOR1, 80).addInput(Items.COPPER_BLOCK, 10).addInput(FItems.IRON_PLATE, 5)
                        .addInput(Items.REDSTONE_BLOCK, 4).addInput(Items.GOLD_INGOT, 14).addInput(FItems.STEEL_PLATE, 4)
                        .addInput(FItems.TITANIUM_INGOT, 8).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.ACCUMULATOR2, 80).addInput(Items.COPPER_BLOCK, 30).addInput(FItems.IRON_PLATE, 5)
                        .addInput(Items.REDSTONE_BLOCK, 12).addInput(Items.GOLD_INGOT, 42).addInput(FItems.STEEL_PLATE, 4)
                        .addInput(FItems.TITANIUM_INGOT, 8).addInput(FItems.TITANIUM_INGOT, 8).save(recipeOutput);
                // Some addInput calls give no count; those take the one-argument form of the
                // builder method.
                new PrinterRecipeBuilder(FItems.BOTTLE_FILLER, 40).addInput(Items.GLASS, 24).addInput(Items.LEVER)
                        .addInput(Items.REDSTONE_BLOCK).addInput(Items.CHEST).save(recipeOutput);
                // The box recipes grow by tier: logs 30, 45, 60; obsidian 7, 14, 21; and one more
                // titanium-ingot input of 6 per tier. Logs are named by the vanilla LOGS tag
                // rather than by one kind of log.
                new PrinterRecipeBuilder(FItems.BOX1, 30).addInput(ItemTags.LOGS, 30).addInput(FItems.TITANIUM_INGOT, 6)
                        .addInput(Items.OBSIDIAN, 7).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BOX2, 60).addInput(ItemTags.LOGS, 45).addInput(FItems.TITANIUM_INGOT, 6)
                        .addInput(FItems.TITANIUM_INGOT, 6).addInput(Items.OBSIDIAN, 14).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BOX3, 90).addInput(ItemTags.LOGS, 60).addInput(FItems.TITANIUM_INGOT, 6)
                        .addInput(FItems.TITANIUM_INGOT, 6).addInput(FItems.TITANIUM_INGOT, 6).addInput(Items.OBSIDIAN, 21).save(recipeOutput);
                // Upgrade items are cheaper than the boxes. The upgrade to tier 2 takes 6
                // titanium, 20 copper and 7 obsidian; the upgrade to tier 3 doubles the obsidian
                // to 14 and names 20 copper twice.
                new PrinterRecipeBuilder(FItems.BOX_UPGRADE_TO2, 40).addInput(FItems.TITANIUM_INGOT, 6)
                        .addInput(Items.COPPER_INGOT, 20).addInput(Items.OBSIDIAN, 7).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BOX_UPGRADE_TO3, 80).addInput(FItems.TITANIUM_INGOT, 6)
                        .addInput(Items.COPPER_INGOT, 20).addInput(Items.OBSIDIAN, 14).addInput(Items.COPPER_INGOT, 20).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BREAKER, 40).addInput(Items.COPPER_INGOT, 46).addInput(FItems.TITANIUM_INGOT, 10)
                        .addInput(ItemTags.PLANKS, 50).addInput(Items.REDSTONE_BLOCK, 2).addInput(Items.CHEST).save(recipeOutput);
                // The smallest printer recipe here: four planks from the planks tag.
                new PrinterRecipeBuilder(FItems.BUFFER, 2).addInput(ItemTags.PLANKS, 4).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.CABLE1, 4).addInput(Items.SMOOTH_STONE).addInput(Items.COPPER_INGOT)
                        .save(recipeOutput);
                new PrinterRecipeBuilder(FItems.CABLE2, 8).addInput(Items.SMOOTH_STONE).addInput(Items.COPPER_INGOT)
                        .addInput(Items.COPPER_INGOT).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.DISENCHANTER, 80).addInput(Items.LAPIS_BLOCK, 10).addInput(Items.COPPER_BLOCK, 6)
                        .addInput(FItems.TITANIUM_INGOT, 16).addInput(Items.CHEST).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.DRAINER, 80).addInput(FItems.TITANIUM_INGOT, 40).addInput(Items.ENDER_PEARL, 3)
                        .addInput(Items.BLAZE_ROD, 14).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.DRILL, 7).addInput(Items.COPPER_BLOCK, 2).addInput(FItems.TITANIUM_INGOT, 18)
                        .addInput(Items.IRON_INGOT, 5).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.DRILL_CONTROLLER, 120).addInput(Items.REDSTONE_BLOCK, 6).addInput(FItems.TITANIUM_INGOT, 12)
                        .addInput(Items.QUARTZ, 40).addInput(Items.COPPER_BLOCK, 5).addInput(Items.GOLD_INGOT, 32).addInput(Items.CHEST, 2)
                        .save(recipeOutput);
                // The only printer recipe in this list with a stack of 64 as its output. Its
                // inputs are 16 titanium ingots and a diamond.
                new PrinterRecipeBuilder(new ItemStack(FItems.DRILL_BIT.get(), 64), 128).addInput(FItems.TITANIUM_INGOT, 16)
                        .addInput(Items.DIAMOND).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.EXP_BANK, 120).addInput(FItems.TITANIUM_INGOT, 10).addInput(Items.LAPIS_BLOCK, 12)
                        .addInput(Items.COPPER_BLOCK, 12).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.FLUID_PIPE, 3).addInput(FItems.TEMPERED_GLASS).addInput(Items.SMOOTH_STONE)
                        .save(recipeOutput);
                new PrinterRecipeBuilder(FItems.FOOD_GENERATOR, 30).addInput(FItems.STEEL_PLATE, 4).addInput(Items.SMOKER)
                        .addInput(Items.COPPER_BLOCK, 4).addInput(FItems.TITANIUM_INGOT, 8).addInput(Items.MAGMA_BLOCK, 64)
                        .save(recipeOutput);
                new PrinterRecipeBuilder(FItems.LAVA_GENERATOR, 30).addInput(FItems.TITANIUM_INGOT, 8).addInput(FItems.LIQUID_TANK)
                        .addInput(FItems.STEEL_BLOCK, 3).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BIOFUEL_GENERATOR, 50).addInput(Items.FLOWER_POT, 14).addInput(FItems.TITANIUM_INGOT, 12)
                        .addInput(FItems.STEEL_PLATE, 4).addInput(Items.FURNACE).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.HONEYCOMB_GENERATOR, 70).addInput(Items.FURNACE).addInput(FItems.TITANIUM_INGOT, 18)
                        .addInput(FItems.STEEL_PLATE, 4).addInput(Items.COPPER_BLOCK, 6).save(recipeOutput);
                // Names the lava bucket three times as separate inputs, alongside 12 titanium
                // ingots, 64 terracotta and 3 iron plates.
                new PrinterRecipeBuilder(FItems.FURNACE_HEATER, 60).addInput(Items.LAVA_BUCKET).addInput(Items.LAVA_BUCKET).addInput(Items.LAVA_BUCKET)
                        .addInput(FItems.TITANIUM_INGOT, 12).addInput(Items.TERRACOTTA, 64).addInput(FItems.IRON_PLATE, 3).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.ITEM_IMPORTER, 20).addInput(Items.HOPPER).addInput(FItems.TITANIUM_INGOT, 14)
                        .addInput(Items.REDSTONE, 16).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.ITEM_PIPE, 3).addInput(FItems.STEEL_INGOT, 1).addInput(Items.SMOOTH_STONE, 1)
                        .save(recipeOutput);
                new PrinterRecipeBuilder(FItems.PUMP, 40).addInput(FItems.TEMPERED_GLASS, 16).addInput(FItems.TITANIUM_INGOT, 8)
                        .addInput(Items.PISTON, 6).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.PUMP_PIPE, 3).addInput(FItems.TEMPERED_GLASS, 2).addInput(ItemTags.PLANKS, 4)
                        .save(recipeOutput);
                new PrinterRecipeBuilder(FItems.REDSTONE_CABLE, 3).addInput(Items.REDSTONE).addInput(Items.SMOOTH_STONE)
                        .save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TITANIUM_AXE, 20).addInput(FItems.TITANIUM_INGOT, 2).addInput(Items.STICK, 20)
                        .addInput(FItems.TITANIUM_INGOT, 1).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TITANIUM_PICKAXE, 20).addInput(Items.STICK, 20).addInput(FItems.TITANIUM_INGOT, 3)
                        .save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TITANIUM_HOE, 20).addInput(FItems.TITANIUM_INGOT).addInput(FItems.TITANIUM_INGOT)
                        .addInput(Items.STICK, 20).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TITANIUM_SHEARS, 20).addInput(FItems.TITANIUM_INGOT).addInput(FItems.TITANIUM_INGOT)
                        .save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TITANIUM_SHOVEL, 20).addInput(FItems.TITANIUM_INGOT).addInput(Items.STICK, 20)
                        .save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TITANIUM_SWORD, 20).addInput(FItems.TITANIUM_INGOT, 3).addInput(Items.STICK, 10)
                        .addInput(Items.STICK, 10).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TNT, 6).addInput(Items.GUNPOWDER, 4).addInput(ItemTags.SAND, 5).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TNTGUN, 40).addInput(Items.DISPENSER).addInput(Items.OBSIDIAN, 8)
                        .addInput(Items.FLINT_AND_STEEL).addInput(FItems.STEEL_BLOCK).addInput(FItems.TITANIUM_INGOT, 12).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.WRENCH, 20).addInput(FItems.TITANIUM_INGOT).addInput(FItems.TITANIUM_INGOT)
                        .addInput(FItems.TITANIUM_INGOT).addInput(FItems.TITANIUM_INGOT).addInput(FItems.TITANIUM_INGOT).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TREE_HARVESTER, 120).addInput(Items.COPPER_BLOCK, 5).addInput(FItems.STEEL_PLATE, 8)
                        .addInput(FItems.TITANIUM_INGOT, 14).addInput(Items.CHEST, 2).addInput(Items.IRON_INGOT, 12).save(recipeOutput);
                // Multitools combine the four tools of one tier: axe, pickaxe, shovel and hoe, for
                // titanium, iron, steel, diamond and netherite. The item tag provider then adds
                // each multitool to all four tool tags.
                new PrinterRecipeBuilder(FItems.TITANIUM_MULTITOOL, 80).addInput(FItems.TITANIUM_AXE).addInput(FItems.TITANIUM_PICKAXE)
                        .addInput(FItems.TITANIUM_SHOVEL).addInput(FItems.TITANIUM_HOE).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.SPAWNER_TRANSPORTER, 80).addInput(Items.DIAMOND, 10).addInput(Items.COPPER_BLOCK, 20)
                        .addInput(Items.IRON_BARS, 48).addInput(Items.MOSSY_COBBLESTONE, 64).addInput(Items.MOSSY_COBBLESTONE, 64)
                        .addInput(FItems.TITANIUM_INGOT, 18).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.FRIENDLY_MOB_CONTAINER, 60).addInput(Items.STRING, 30).addInput(Items.IRON_BARS, 32)
                        .addInput(FItems.TITANIUM_INGOT, 12).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.UNIVERSAL_MOB_CONTAINER, 120).addInput(Items.STRING, 50).addInput(Items.IRON_BARS, 64)
                        .addInput(Items.DIAMOND, 3).addInput(FItems.TITANIUM_INGOT, 22).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.FLUID_EXTRACTOR, 40).addInput(FItems.TITANIUM_INGOT, 12).addInput(Items.BUCKET, 3)
                        .addInput(FItems.TEMPERED_GLASS, 5).addInput(Items.COPPER_BLOCK, 4).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.RECYCLER, 70).addInput(Items.FLINT, 12).addInput(Items.IRON_BLOCK, 2)
                        .addInput(FItems.TITANIUM_INGOT, 16).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.ORE_DOUBLER, 100).addInput(Items.COPPER_BLOCK, 14).addInput(Items.DIAMOND, 4)
                        .addInput(FItems.TITANIUM_INGOT, 30).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.CHUNK_KEEPER, 40).addInput(Items.COPPER_BLOCK, 5).addInput(Items.ENDER_EYE, 1)
                        .addInput(FItems.TITANIUM_INGOT, 10).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.IRON_MULTITOOL, 70).addInput(Items.IRON_AXE).addInput(Items.IRON_PICKAXE)
                        .addInput(Items.IRON_SHOVEL).addInput(Items.IRON_HOE).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.STEEL_MULTITOOL, 80).addInput(FItems.STEEL_AXE).addInput(FItems.STEEL_PICKAXE)
                        .addInput(FItems.STEEL_SHOVEL).addInput(FItems.STEEL_HOE).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.DIAMOND_MULTITOOL, 90).addInput(Items.DIAMOND_AXE).addInput(Items.DIAMOND_PICKAXE)
                        .addInput(Items.DIAMOND_SHOVEL).addInput(Items.DIAMOND_HOE).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.NETHERITE_MULTITOOL, 100).addInput(Items.NETHERITE_AXE).addInput(Items.NETHERITE_PICKAXE)
                        .addInput(Items.NETHERITE_SHOVEL).addInput(Items.NETHERITE_HOE).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.ITEM_EXPORTER, 40).addInput(Items.HOPPER).addInput(Items.REDSTONE_TORCH, 16)
                        .addInput(FItems.TITANIUM_INGOT, 14).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.CROP_HARVESTER, 100).addInput(Items.IRON_HOE).addInput(Items.IRON_HOE).addInput(Items.IRON_HOE)
                        .addInput(Items.DIAMOND, 3).addInput(FItems.TITANIUM_INGOT, 24).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TELEPORTER, 180).addInput(Items.ENDER_PEARL, 2).addInput(Items.COPPER_BLOCK, 20)
                        .addInput(FItems.TITANIUM_INGOT, 20).save(recipeOutput);
                // The breeder's inputs name five wood types of planks at 64 each, plus dispensers,
                // chests, copper blocks and titanium.
                new PrinterRecipeBuilder(FItems.BREEDER, 150).addInput(Items.DISPENSER, 4).addInput(Items.CHEST, 2).addInput(Items.JUNGLE_PLANKS, 64)
                        .addInput(Items.ACACIA_PLANKS, 64).addInput(Items.SPRUCE_PLANKS, 64).addInput(Items.DARK_OAK_PLANKS, 64)
                        .addInput(Items.CHERRY_PLANKS, 64).addInput(Items.COPPER_BLOCK, 16).addInput(FItems.TITANIUM_INGOT, 22).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TRADING_STATION, 180).addInput(Items.ACACIA_LOG, 32).addInput(Items.DARK_OAK_LOG, 32)
                        .addInput(Items.SPRUCE_LOG, 32).addInput(Items.JUNGLE_LOG, 32).addInput(Items.ENDER_PEARL).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BREWING_STATION, 200).addInput(Items.CAULDRON).addInput(Items.GOLD_INGOT, 46)
                        .addInput(Items.GLASS, 40).addInput(Items.CHEST, 2).addInput(Items.LEVER, 8).save(recipeOutput);
                // Sixteen dye recipes, one per vanilla colour. Eight wool of any colour from the
                // wool tag plus one dye give eight wool of that dye's colour.
                new PrinterRecipeBuilder(new ItemStack(Items.RED_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.RED_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.BLACK_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.BLACK_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.GREEN_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.GREEN_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.BROWN_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.BROWN_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.BLUE_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.BLUE_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.PURPLE_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.PURPLE_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.CYAN_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.CYAN_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.LIGHT_GRAY_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.LIGHT_GRAY_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.GRAY_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.GRAY_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.PINK_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.PINK_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.LIME_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.LIME_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.YELLOW_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.YELLOW_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.LIGHT_BLUE_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.LIGHT_BLUE_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.MAGENTA_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.MAGENTA_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.ORANGE_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.ORANGE_DYE).save(recipeOutput);
                new PrinterRecipeBuilder(new ItemStack(Items.WHITE_WOOL, 8), 4).addInput(ItemTags.WOOL, 8).addInput(Items.WHITE_DYE).save(recipeOutput);
                // RecyclerRecipeBuilder takes the item to break down, a number, and then the
                // resulting items as varargs. Repeated arguments, such as five Items.DIAMOND here,
                // are passed as separate entries.
                new RecyclerRecipeBuilder(Items.DIAMOND_HORSE_ARMOR, 18, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_HORSE_ARMOR, 10, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_HORSE_ARMOR, 10, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT,
                        Items.GOLD_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.LEATHER_HORSE_ARMOR, 6, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER)
                        .save(recipeOutput);
                // An eye of ender lists one ender pearl and one blaze powder, the two items
                // vanilla crafts it from.
                new RecyclerRecipeBuilder(Items.ENDER_EYE, 4, Items.ENDER_PEARL, Items.BLAZE_POWDER).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.MINECART, 10, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT)
                        .save(recipeOutput);
                new RecyclerRecipeBuilder(Items.CHEST_MINECART, 10, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT, Items.CHEST).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.FURNACE_MINECART, 10, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT, Items.FURNACE).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.HOPPER_MINECART, 10, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT, Items.HOPPER).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.TNT_MINECART, 10, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT, Items.TNT).save(recipeOutput);
                // An enchanted book lists only a plain book; no enchantment appears among its
                // results.
                new RecyclerRecipeBuilder(Items.ENCHANTED_BOOK, 20, Items.BOOK).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GLASS_BOTTLE, 3, Items.GLASS, Items.GLASS, Items.GLASS).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.CLOCK, 5, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.REDSTONE)
                        .save(recipeOutput);
                new RecyclerRecipeBuilder(Items.COMPASS, 5, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.REDSTONE)
                        .save(recipeOutput);
                new RecyclerRecipeBuilder(Items.BRICKS, 8, Items.BRICK, Items.BRICK, Items.BRICK, Items.BRICK).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHER_BRICKS, 8, Items.NETHER_BRICK, Items.NETHER_BRICK, Items.NETHER_BRICK, Items.NETHER_BRICK)
                        .save(recipeOutput);
                new RecyclerRecipeBuilder(Items.QUARTZ_BLOCK, 12, Items.QUARTZ, Items.QUARTZ, Items.QUARTZ, Items.QUARTZ).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.AMETHYST_BLOCK, 14, Items.AMETHYST_SHARD, Items.AMETHYST_SHARD, Items.AMETHYST_SHARD, Items.AMETHYST_SHARD)
                        .save(recipeOutput);
                // A chain lists one iron ingot and two iron nuggets.
                new RecyclerRecipeBuilder(Items.CHAIN, 6, Items.IRON_INGOT, Items.IRON_NUGGET, Items.IRON_NUGGET).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DAMAGED_ANVIL, 20, Items.IRON_BLOCK).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.CAULDRON, 16, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.FLOWER_POT, 12, Items.BRICK, Items.BRICK, Items.BRICK).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.LEATHER_BOOTS, 3, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.LEATHER_LEGGINGS, 3, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER,
                        Items.LEATHER).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.LEATHER_CHESTPLATE, 3, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER,
                        Items.LEATHER, Items.LEATHER, Items.LEATHER).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.LEATHER_HELMET, 3, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER)
                        .save(recipeOutput);
                // Armour and tool entries list the vanilla crafting cost in ingots: eight for a
                // chestplate, seven for leggings, five for a helmet, four for boots, three for an
                // axe or pickaxe, two for a sword or hoe and one for a shovel. The same counts
                // repeat for gold, diamond and leather.
                new RecyclerRecipeBuilder(Items.IRON_CHESTPLATE, 3, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_HELMET, 3, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT)
                        .save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_LEGGINGS, 3, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_BOOTS, 3, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_AXE, 3, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_PICKAXE, 3, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_HOE, 3, Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_SWORD, 3, Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_SHOVEL, 3, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_CHESTPLATE, 3, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT,
                        Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_HELMET, 3, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT)
                        .save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_BOOTS, 3, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_LEGGINGS, 3, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT,
                        Items.GOLD_INGOT, Items.GOLD_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_AXE, 3, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_PICKAXE, 3, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_SWORD, 3, Items.GOLD_INGOT, Items.GOLD_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_HOE, 3, Items.GOLD_INGOT, Items.GOLD_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_SHOVEL, 3, Items.GOLD_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DIAMOND_AXE, 5, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DIAMOND_PICKAXE, 5, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DIAMOND_SWORD, 5, Items.DIAMOND, Items.DIAMOND).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DIAMOND_HOE, 5, Items.DIAMOND, Items.DIAMOND).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DIAMOND_SHOVEL, 5, Items.DIAMOND).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DIAMOND_HELMET, 5, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DIAMOND_CHESTPLATE, 5, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND,
                        Items.DIAMOND, Items.DIAMOND).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DIAMOND_LEGGINGS, 5, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND,
                        Items.DIAMOND).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DIAMOND_BOOTS, 5, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND).save(recipeOutput);
                // Every netherite tool and armour piece lists a single netherite ingot and the
                // number 8, whatever the item.
                new RecyclerRecipeBuilder(Items.NETHERITE_AXE, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_PICKAXE, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_SWORD, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_HOE, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_SHOVEL, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_HELMET, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_CHESTPLATE, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_LEGGINGS, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_BOOTS, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                // A saddle lists eight leather and the number 13.
                new RecyclerRecipeBuilder(Items.SADDLE, 13, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER,
                        Items.LEATHER, Items.LEATHER).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.JUKEBOX, 10, Items.DIAMOND, Items.ACACIA_PLANKS, Items.ACACIA_PLANKS, Items.ACACIA_PLANKS, Items.ACACIA_PLANKS,
                        Items.ACACIA_PLANKS, Items.ACACIA_PLANKS, Items.ACACIA_PLANKS, Items.ACACIA_PLANKS).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_TRAPDOOR, 4, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_DOOR, 8, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT).save(recipeOutput);
                // OreDoubler recipes take an input, an output stack and a number. Raw iron gives 2
                // iron dust, and iron ore gives 2 raw iron. One iron ore run through twice
                // therefore gives 4 dust, and the smelting recipes below turn each dust into one
                // ingot: 4 ingots from one ore.
                new OreDoublerRecipeBuilder(Items.RAW_COPPER, new ItemStack(FItems.COPPER_DUST.get(), 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.RAW_IRON, new ItemStack(FItems.IRON_DUST.get(), 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.RAW_GOLD, new ItemStack(FItems.GOLD_DUST.get(), 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.COAL_ORE, new ItemStack(Items.COAL, 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DIAMOND_ORE, new ItemStack(Items.DIAMOND, 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.EMERALD_ORE, new ItemStack(Items.EMERALD, 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.IRON_ORE, new ItemStack(Items.RAW_IRON, 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.GOLD_ORE, new ItemStack(Items.RAW_GOLD, 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.COPPER_ORE, new ItemStack(Items.RAW_COPPER, 2), 1).save(recipeOutput);
                // Each call with "_2" has the same output item as an earlier call without it:
                // coal, raw copper, raw gold, raw iron, diamond, emerald, lapis, redstone and raw
                // titanium. If the id comes from the output, the suffix is what keeps the pair
                // apart. Deepslate coal yields 3 coal, where plain coal ore yields 2.
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_COAL_ORE, new ItemStack(Items.COAL, 3), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_COPPER_ORE, new ItemStack(Items.RAW_COPPER, 2), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_GOLD_ORE, new ItemStack(Items.RAW_GOLD, 2), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_IRON_ORE, new ItemStack(Items.RAW_IRON, 2), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_DIAMOND_ORE, new ItemStack(Items.DIAMOND, 2), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_EMERALD_ORE, new ItemStack(Items.EMERALD, 2), "_2", 1).save(recipeOutput);
                // Lapis ores give 12 lapis and redstone ores give 8 redstone, far more than the 2
                // given for the other ores.
                new OreDoublerRecipeBuilder(Items.LAPIS_ORE, new ItemStack(Items.LAPIS_LAZULI, 12), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_LAPIS_ORE, new ItemStack(Items.LAPIS_LAZULI, 12), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.REDSTONE_ORE, new ItemStack(Items.REDSTONE, 8), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_REDSTONE_ORE, new ItemStack(Items.REDSTONE, 8), "_2", 1).save(recipeOutput);
                // Ancient debris gives 2 netherite scrap. It is the only ore here whose last
                // argument is 10 instead of 1.
                new OreDoublerRecipeBuilder(Items.ANCIENT_DEBRIS, new ItemStack(Items.NETHERITE_SCRAP, 2), 10).save(recipeOutput);
                new OreDoublerRecipeBuilder(FItems.TITANIUM_ORE.get(), new ItemStack(FItems.RAW_TITANIUM.get(), 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(FItems.DEEPSLATE_TITANIUM_ORE.get(), new ItemStack(FItems.RAW_TITANIUM.get(), 2), "_2", 1).save(recipeOutput);
                // Halite gives 2 salt chunks, the same item the halite block drops when mined.
                new OreDoublerRecipeBuilder(FItems.HALITE.get(), new ItemStack(FItems.SALT_CHUNK.get(), 2), 1).save(recipeOutput);
                // A cooking recipe saved without a name would take the result's id,
                // minecraft:iron_ingot. The explicit f_tech names keep the smelting and blasting
                // versions apart from each other and from vanilla. Smelting takes 200 ticks, 10
                // seconds, and gives 0.7 experience.
                SimpleCookingRecipeBuilder.smelting(Ingredient.of(FItems.IRON_DUST), RecipeCategory.MISC, Items.IRON_INGOT, 0.7f, 200)
                        .unlockedBy("obtained_iron_dust", has(FItems.IRON_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "iron_ingot_from_dust"));
                SimpleCookingRecipeBuilder.smelting(Ingredient.of(FItems.GOLD_DUST), RecipeCategory.MISC, Items.GOLD_INGOT, 0.7f, 200)
                        .unlockedBy("obtained_gold_dust", has(FItems.GOLD_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "gold_ingot_from_dust"));
                SimpleCookingRecipeBuilder.smelting(Ingredient.of(FItems.COPPER_DUST), RecipeCategory.MISC, Items.COPPER_INGOT, 0.7f, 200)
                        .unlockedBy("obtained_copper_dust", has(FItems.COPPER_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "copper_ingot_from_dust"));
                // Blasting takes 100 ticks, half the furnace time, for the same 0.7 experience.
                // The "2" at the end of the name keeps these ids apart from the smelting ones
                // above.
                SimpleCookingRecipeBuilder.blasting(Ingredient.of(FItems.IRON_DUST), RecipeCategory.MISC, Items.IRON_INGOT, 0.7f, 100)
                        .unlockedBy("obtained_iron_dust", has(FItems.IRON_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "iron_ingot_from_dust2"));
                SimpleCookingRecipeBuilder.blasting(Ingredient.of(FItems.GOLD_DUST), RecipeCategory.MISC, Items.GOLD_INGOT, 0.7f, 100)
                        .unlockedBy("obtained_gold_dust", has(FItems.GOLD_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "gold_ingot_from_dust2"));
                SimpleCookingRecipeBuilder.blasting(Ingredient.of(FItems.COPPER_DUST), RecipeCategory.MISC, Items.COPPER_INGOT, 0.7f, 100)
                        .unlockedBy("obtained_copper_dust", has(FItems.COPPER_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "copper_ingot_from_dust2"));
                // Raw silica brick becomes silica brick in a furnace with no experience, 200
                // ticks.
                SimpleCookingRecipeBuilder.smelting(Ingredient.of(FItems.RAW_SILICA_BRICK), RecipeCategory.BUILDING_BLOCKS, FItems.SILICA_BRICK, 0, 200)
                        .unlockedBy("obtained_raw_silica_brick", has(FItems.RAW_SILICA_BRICK)).save(recipeOutput);
                // Tempered glass takes 600 ticks, 30 seconds, three times a normal smelt, and
                // gives 0.5 experience.
                SimpleCookingRecipeBuilder.smelting(Ingredient.of(Items.GLASS), RecipeCategory.BUILDING_BLOCKS, FItems.TEMPERED_GLASS, 0.5f, 600)
                        .unlockedBy("obtained_glass", has(Items.GLASS)).save(recipeOutput);
                // AnvilRecipeBuilder takes a number and then the result. Four hot iron ingots in a
                // 2 by 2 square give one iron plate, and the next recipe does the same for a steel
                // plate with hot steel ingots.
                new AnvilRecipeBuilder(4, new ItemStack(FItems.IRON_PLATE.get())).pattern("ii").pattern("ii")
                        .define('i', FItems.HOT_IRON_INGOT).save(recipeOutput);
                new AnvilRecipeBuilder(4, new ItemStack(FItems.STEEL_PLATE.get())).pattern("ii").pattern("ii")
                        .define('i', FItems.HOT_STEEL_INGOT).save(recipeOutput);
                // Hot steel ingots in the four corners of a 3 by 3 grid, with the middle row and
                // column empty, give a steel block.
                new AnvilRecipeBuilder(4, new ItemStack(FItems.STEEL_BLOCK.get())).pattern("i i").pattern("   ")
                        .pattern("i i").define('i', FItems.HOT_STEEL_INGOT).save(recipeOutput);
                // The steel tool heads use 1, 2, 2, 3 and 3 hot steel ingots for the shovel, hoe,
                // sword, axe and pickaxe. The shovel's number is 5, the hoe and sword share 10,
                // and the axe and pickaxe share 15.
                new AnvilRecipeBuilder(5, new ItemStack(FItems.STEEL_SHOVEL_HEAD.get())).pattern("i").define('i', FItems.HOT_STEEL_INGOT)
                        .save(recipeOutput);
                new AnvilRecipeBuilder(10, new ItemStack(FItems.STEEL_HOE_HEAD.get())).pattern("ii").define('i', FItems.HOT_STEEL_INGOT)
                        .save(recipeOutput);
                new AnvilRecipeBuilder(10, new ItemStack(FItems.STEEL_SWORD_BLADE.get())).pattern("i").pattern("i")
                        .define('i', FItems.HOT_STEEL_INGOT).save(recipeOutput);
                new AnvilRecipeBuilder(15, new ItemStack(FItems.STEEL_AXE_HEAD.get())).pattern("ii").pattern("i ")
                        .define('i', FItems.HOT_STEEL_INGOT).save(recipeOutput);
                new AnvilRecipeBuilder(15, new ItemStack(FItems.STEEL_PICKAXE_HEAD.get())).pattern("iii")
                        .define('i', FItems.HOT_STEEL_INGOT).save(recipeOutput);
                // The shield uses seven hot steel ingots: two full rows and one in the centre of
                // the bottom row.
                new AnvilRecipeBuilder(9, new ItemStack(FItems.STEEL_SHIELD.get())).pattern("sss").pattern("sss").pattern(" s ")
                        .define('s', FItems.HOT_STEEL_INGOT).save(recipeOutput);
                // Two hot steel ingots on a diagonal give steel shears.
                new AnvilRecipeBuilder(4, new ItemStack(FItems.STEEL_SHEARS.get())).pattern("s ").pattern(" s")
                        .define('s', FItems.HOT_STEEL_INGOT).save(recipeOutput);
                // Pairs iron ingots with the hot iron ingots that the anvil recipes above consume.
                // The next line pairs steel ingots with hot steel ingots in the same way.
                new ForgeRecipeBuilder(16, Items.IRON_INGOT, FItems.HOT_IRON_INGOT.get()).save(recipeOutput);
                new ForgeRecipeBuilder(21, FItems.STEEL_INGOT.get(), FItems.HOT_STEEL_INGOT.get()).save(recipeOutput);
                // Steel needs limestone, an item from the coke tag and an iron ingot. Ferrosilicon
                // swaps limestone for quartzite. Magnesium uses dolomite with ferrosilicon as its
                // second input, so ferrosilicon has to be made before magnesium.
                new BlastFurnaceRecipeBuilder(FItems.STEEL_INGOT, Functions.secondsToTicks(17)).addInput1(FItems.LIMESTONE)
                        .addInput2(COKE).addInput3(Items.IRON_INGOT).save(recipeOutput);
                new BlastFurnaceRecipeBuilder(FItems.FERROSILICON, Functions.secondsToTicks(10)).addInput1(FItems.QUARTZITE)
                        .addInput2(COKE).addInput3(Items.IRON_INGOT).save(recipeOutput);
                new BlastFurnaceRecipeBuilder(FItems.MAGNESIUM_INGOT, Functions.secondsToTicks(11)).addInput1(FItems.DOLOMITE)
                        .addInput2(FItems.FERROSILICON).save(recipeOutput);
                // Together with the electrolyzer and ore thermal recipes below, the two fluid
                // reactor recipes name every item on the titanium route: raw titanium, titanium
                // slag, coke, chlorine, titanium tetrachloride, magnesium and the titanium ingot.
                new FluidReactorRecipeBuilder(7, new ItemStack(FItems.TITANIUM_SLAG.get()), new ItemStack(FItems.COKE.get()), ItemStack.EMPTY,
                        new FluidStack(FFluids.CHLORINE.get(), 1), new FluidStack(FFluids.TITANIUM_TETRACHLORIDE_SOURCE.get(), 1)).save(recipeOutput);
                new FluidReactorRecipeBuilder(7, new ItemStack(FItems.MAGNESIUM_INGOT.get()), ItemStack.EMPTY, new ItemStack(FItems.TITANIUM_INGOT.get()),
                        new FluidStack(FFluids.TITANIUM_TETRACHLORIDE_SOURCE.get(), 1), FluidStack.EMPTY).save(recipeOutput);
                // Both electrolyzer recipes produce chlorine, one from magnesium chloride and one
                // from brine.
                new ElectrolyzerRecipeBuilder(new FluidStack(FFluids.MAGNESIUM_CHLORIDE_SOURCE, 1), new FluidStack(FFluids.CHLORINE_SOURCE, 1))
                        .save(recipeOutput);
                new ElectrolyzerRecipeBuilder(new FluidStack(FFluids.BRINE_SOURCE, 1), new FluidStack(FFluids.CHLORINE, 1)).save(recipeOutput);
                // Raw titanium takes 5, where the vanilla raw metals below take 4.
                new OreThermalRecipeBuilder(5, Ingredient.of(FItems.RAW_TITANIUM.get()), new ItemStack(FItems.TITANIUM_SLAG.get())).save(recipeOutput);
                new OreThermalRecipeBuilder(4, Ingredient.of(Items.RAW_IRON), new ItemStack(Items.IRON_INGOT)).save(recipeOutput);
                new OreThermalRecipeBuilder(4, Ingredient.of(Items.RAW_GOLD), new ItemStack(Items.GOLD_INGOT)).save(recipeOutput);
                new OreThermalRecipeBuilder(4, Ingredient.of(Items.RAW_COPPER), new ItemStack(Items.COPPER_INGOT)).save(recipeOutput);
                // Saved under an explicit name because the raw copper recipe just above already
                // makes a copper ingot. The iron and gold lines below do the same.
                new OreThermalRecipeBuilder(4, Ingredient.of(FItems.COPPER_DUST.get()), new ItemStack(Items.COPPER_INGOT))
                        .save(recipeOutput, "copper_ingot_2");
                new OreThermalRecipeBuilder(4, Ingredient.of(FItems.IRON_DUST.get()), new ItemStack(Items.IRON_INGOT))
                        .save(recipeOutput, "iron_ingot_2");
                new OreThermalRecipeBuilder(4, Ingredient.of(FItems.GOLD_DUST.get()), new ItemStack(Items.GOLD_INGOT))
                        .save(recipeOutput, "gold_ingot_2");
            }
        });
    }
	/**
	 * Runs during common setup. Registers vanilla's shears dispenser behaviour for both shears
	 * items, so a dispenser holding them shears the way it does with vanilla shears instead of
	 * dropping the item.
	 */
	private void onCommonSetup(FMLCommonSetupEvent event) {
		DispenserBlock.registerBehavior(FItems.TITANIUM_SHEARS, new ShearsDispenseItemBehavior());
		DispenserBlock.registerBehavior(FItems.STEEL_SHEARS, new ShearsDispenseItemBehavior());
	}
	/**
	 * Returns a new state with FACING and SHAPE set. The state must come from a block that has
	 * both stair properties, or setValue throws IllegalArgumentException. Despite its name, the
	 * half parameter takes the stair shape.
	 */
	public static BlockState createStairs(Direction direct, StairsShape half, BlockState state){
		return state.setValue(StairBlock.FACING, direct).setValue(StairBlock.SHAPE, half);
	}

	/**
	 * The string passed to registrar is the network version. Client and server must register the
	 * same version string, or NeoForge refuses the connection.
	 */
	private void registerNetwork(RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar("1");
		// The direction method decides who can send each payload. playToClient handlers run on the
		// receiving client. playToServer handlers run on the server, with context.player() as the
		// sending player. The two playBidirectional entries reach the same handler on either side.
		// Some handlers wrap their work in enqueueWork and others act at once.
		registrar
				.playToClient(StructurePreview.TYPE, StructurePreview.STREAM_CODEC, FTech::handleStructurePreview)
				.playToClient(SynchronizeForge.TYPE, SynchronizeForge.STREAM_CODEC, FTech::handleSynchronizeForge)
				.playToClient(SynchronizeProgress.TYPE, SynchronizeProgress.STREAM_CODEC, FTech::handleSynchronizeProgress)
				.playToClient(SynchronizeCokeFurnace.TYPE, SynchronizeCokeFurnace.STREAM_CODEC, FTech::handleSynchronizeCokeFurnace)
				.playToClient(SynchronizeHue.TYPE, SynchronizeHue.STREAM_CODEC, FTech::handleSynchronizeHue)
				.playToClient(SetVillagerOffersOnClient.TYPE, SetVillagerOffersOnClient.STREAM_CODEC, FTech::handleSetVillagerOffers)
				.playToClient(SynchronizeGenerator.TYPE, SynchronizeGenerator.CODEC, FTech::handleSynchronizeGenerator)
				.playToClient(SynchronizeLavaAmount.TYPE, SynchronizeLavaAmount.CODEC, FTech::handleSynchronizeLavaAmount)
				.playToClient(SynchronizeFuelAmount.TYPE, SynchronizeFuelAmount.STREAM_CODEC, FTech::handleSynchronizeFuelAmount)
				.playToServer(SynchronizePumpRange.TYPE, SynchronizePumpRange.CODEC, FTech::handleSynchronizePumpRange)
				.playToClient(SynchronizeFluid.TYPE, SynchronizeFluid.CODEC, FTech::handleSynchronizeFluid)
				.playToClient(SynchronizePrinter.TYPE, SynchronizePrinter.STREAM_CODEC, FTech::handleSynchronizePrinter)
				.playToServer(OpenTNTGunGui.TYPE, OpenTNTGunGui.CODEC, FTech::handleOpenTNTGunGui)
				.playToServer(SynchronizeTNTFuse.TYPE, SynchronizeTNTFuse.CODEC, FTech::handleSynchronizeTNTFuse)
				.playToClient(SynchronizeFiller.TYPE, SynchronizeFiller.CODEC, FTech::handleSynchronizeFiller)
				.playToClient(SynchronizeDisenchanter.TYPE, SynchronizeDisenchanter.CODEC, FTech::handleSynchronizeDisenchanter)
				.playToServer(SynchronizeItemPipe.TYPE, SynchronizeItemPipe.CODEC, FTech::handleSynchronizeItemPipe)
				.playBidirectional(SynchronizeItemExtractor.TYPE, SynchronizeItemExtractor.CODEC, FTech::handleSynchronizeItemExtractor)
				.playToClient(SynchronizeEnergyAccumulator.TYPE, SynchronizeEnergyAccumulator.CODEC, FTech::handleSynchronizeEnergyAccumulator)
				.playToClient(SynchronizeBreaker.TYPE, SynchronizeBreaker.CODEC, FTech::handleSynchronizeBreaker)
				.playBidirectional(SynchronizeDrillController.TYPE, SynchronizeDrillController.CODEC, FTech::handleSynchronizeDrillController)
				.playToServer(SynchronizeExp.TYPE, SynchronizeExp.CODEC, FTech::handleSynchronizeExp)
				.playToClient(SynchronizeEnergy.TYPE, SynchronizeEnergy.CODEC, FTech::handleSynchronizeEnergy)
				.playToServer(SynchronizeItemhandlerAccess.TYPE, SynchronizeItemhandlerAccess.CODEC, FTech::handleSynchronizeItemhandlerAccess)
				.playToServer(SynchronizeItemEjection.TYPE, SynchronizeItemEjection.STREAM_CODEC, FTech::handleSynchronizeItemEjection)
				.playToClient(SynchronizeOreDoubler.TYPE, SynchronizeOreDoubler.STREAM_CODEC, FTech::handleSynchronizeOreDoubler)
				.playToClient(SynchronizeTreeHarvester.TYPE, SynchronizeTreeHarvester.STREAM_CODEC, FTech::handleSynchronizeTreeHarvester)
				.playToClient(SynchronizeRecycler.TYPE, SynchronizeRecycler.STREAM_CODEC, FTech::handleSynchronizeRecycler)
				.playToServer(SynchronizeItemExporter.TYPE, SynchronizeItemExporter.CODEC, FTech::handleSynchronizeItemExporter)
				.playToServer(SynchronizeTeleporter.TYPE, SynchronizeTeleporter.STREAM_CODEC, FTech::handleSynchronizeTeleporter)
				.playToServer(SynchronizePrivateTeleporter.TYPE, SynchronizePrivateTeleporter.STREAM_CODEC, FTech::handleSynchronizePrivateTeleporter)
				.playToServer(TeleportPlayer.TYPE, TeleportPlayer.STREAM_CODEC, FTech::handleTeleportPlayer)
				.playToServer(OpenCrafterScreen.TYPE, OpenCrafterScreen.STREAM_CODEC, FTech::handleOpenCrafterScreen)
				.playToServer(SynchronizeRedstoneCable.TYPE, SynchronizeRedstoneCable.STREAM_CODEC, FTech::handleSynchronizeRedstoneCable)
				.playToClient(SynchronizeTeleporterData.TYPE, SynchronizeTeleporterData.SC, FTech::handleSynchronizeTeleporterData)
				.playToClient(RemoveTeleportationDestination.TYPE, RemoveTeleportationDestination.STREAM_CODEC, FTech::handleRemoveTeleportationDestination)
				.playToClient(RemovePrivateTeleporter.TYPE, RemovePrivateTeleporter.STREAM_CODEC, FTech::handleRemovePrivateTeleporter)
				.playToServer(RemovePrivateTeleporterServer.TYPE, RemovePrivateTeleporterServer.STREAM_CODEC, FTech::handleRemovePrivateTeleporterServer)
				.playToServer(RemoveTeleportationDestinationServer.TYPE, RemoveTeleportationDestinationServer.STREAM_CODEC, FTech::handleRemoveTeleportationDestinationServer)
				.playToServer(SetMerchantTrade.TYPE, SetMerchantTrade.STREAM_CODEC, FTech::handleSetMerchantTrade);
	}

    /**
     * Each provider receives the block entity and the queried side, which is null when the caller
     * gives no side. Returning null means the capability is absent. Getters that read a per-side
     * map therefore give nothing for a side the map has no key for.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Food, solid-fuel, biofuel and honeycomb generators expose an energy producer and a fuel
        // item handler, and neither depends on the side.
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.FOOD_GENERATOR.get(),
                (blockEntity, side) ->{
                    return getFoodEnergy(blockEntity, side);
                });
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.FOOD_GENERATOR.get(),
                (blockEntity, side) ->{
                    return getFoodFuelHandler(blockEntity, side);
                });

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.SOLID_FUEL_GENERATOR.get(),
                (blockEntity, side) ->{
                    return getCombustionEnergy(blockEntity, side);
                });
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.SOLID_FUEL_GENERATOR.get(),
                (blockEntity, side) ->{
                    return getCombustionFuelHandler(blockEntity, side);
                });

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.LAVA_GENERATOR.get(),
                (blockEntity, side) ->{
                    return getLavaGeneratorEnergy(blockEntity, side);
                });

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.LIQUID_TANK.get(),
                (blockEntity, side) ->{
                    return getLiquidTankFluid(blockEntity, side);
                });

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.LAVA_GENERATOR.get(),
                (blockEntity, side) ->{
                    return getLavaGeneratorFluid(blockEntity, side);
                });
        // Both cable tiers expose the same energyStorage field, through two separate getters that
        // ignore the side.
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.CABLE1.get(),
                (blockEntity, side) -> {
                    return getCableEnergyForSide(blockEntity, side);
                });
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.CABLE2.get(),
                (blockEntity, side) ->{
                    return getCableEnergy(blockEntity, side);
                });

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.PUMP.get(),
                (blockEntity, side) ->{
                    return getPumpFluidTank(blockEntity, side);
                });
        // Unlike the other providers, the item pipe's getter records the queried side on the
        // server. Just looking up the capability changes the pipe's state.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.ITEM_PIPE.get(),
                (blockEntity, side) ->{
                    return getItemPipeHandler(blockEntity, side);
                });

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.FURNACE_HEATER.get(),
                (blockEntity, side) -> getFurnaceHeaterEnergy(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.PUMP.get(),
                (blockEntity, side) -> getPumpEnergy(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.FLUID_PIPE.get(),
                (blockEntity, side) -> getFluidPipeTank(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.DISENCHANTER.get(),
                (blockEntity, side) -> getDisenchanterItemHandler(blockEntity, side));

        // Registered on the item, not on a block entity. Each TNT gun stack gets a 27-slot handler
        // backed by its container component. The context type is Void because this item capability
        // takes no context.
        event.registerItem(
                Capabilities.ItemHandler.ITEM, (stack, context) ->{
                    return createStackContainerHandler(stack, context);
                }, FItems.TNTGUN.get());

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.BOTTLE_FILLER.get(),
                (blockEntity, side) ->{
                    return getBottleFillerFluid(blockEntity, side);
                });
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.BOTTLE_FILLER.get(),
                (blockEntity, side) -> getBottleFillerEnergy(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BOTTLE_FILLER.get(),
                (blockEntity, side) -> getBottleFillerItemHandler(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.DISENCHANTER.get(),
                (blockEntity, side) -> getDisenchanterEnergy(blockEntity, side));

        // The two accumulator tiers go through two different getters, and both return the same
        // field regardless of side.
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.ACCUMULATOR1.get(),
                (blockEntity, side) -> getAccumulatorEnergyForSide(blockEntity, side));
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.ACCUMULATOR2.get(),
                (blockEntity, side) -> getAccumulatorEnergy(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.PRINTER3D.get(),
                (blockEntity, side) -> printerEnergy(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.PRINTER3D.get(),
                (blockEntity, side) -> printerItems(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.BREAKER.get(),
                (blockEntity, side) -> breakerEnergy(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BREAKER.get(),
                (blockEntity, side) -> breakerItems(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.DRILL_CONTROLLER.get(),
                (blockEntity, side) -> drillControllerItems(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.DRILL_CONTROLLER.get(),
                (blockEntity, side) -> drillControllerEnergy(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BUFFER.get(),
                (blockEntity, side) -> bufferItems(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BOX1.get(),
                (blockEntity, side) -> box1Items(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BOX2.get(),
                (blockEntity, side) -> box2Items(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BOX3.get(),
                (blockEntity, side) -> box3Items(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.TREE_HARVESTER.get(),
                (blockEntity, side) -> treeHarvesterItems(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.TREE_HARVESTER.get(),
                (blockEntity, side) -> treeHarvesterEnergy(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.RECYCLER.get(),
                (blockEntity, side) -> recyclerItems(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.RECYCLER.get(),
                (blockEntity, side) -> recyclerEnergy(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.ORE_DOUBLER.get(),
                (blockEntity, side) -> oreRefinerEnergy(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.ORE_DOUBLER.get(),
                (blockEntity, side) -> oreRefinerItems(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BIOFUEL_GENERATOR.get(),
                (blockEntity, side) -> biofuelGeneratorItems(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.BIOFUEL_GENERATOR.get(),
                (blockEntity, side) -> biofuelGeneratorEnergy(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.CROP_HARVESTER.get(),
                (blockEntity, side) -> cropHarvesterItems(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.CROP_HARVESTER.get(),
                (blockEntity, side) -> cropHarvesterEnergy(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BREEDER.get(),
                (blockEntity, side) -> breederItems(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.BREEDER.get(),
                (blockEntity, side) -> breederEnergy(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.TELEPORTER.get(),
                (blockEntity, side) -> teleporterEnergy(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.HONEYCOMB_GENERATOR.get(),
                (blockEntity, side) -> honeycombGeneratorEnergy(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.HONEYCOMB_GENERATOR.get(),
                (blockEntity, side) -> honeycombGeneratorItems(blockEntity, side)
        );

        // Like the bottle filler, the proxy offers item, fluid and energy handlers. Unlike it, all
        // three of the proxy's handlers are looked up per side.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.PROXY.get(),
                (blockEntity, side) -> proxyItems(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.PROXY.get(),
                (blockEntity, side) -> proxyFluid(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.PROXY.get(),
                (blockEntity, side) -> proxyEnergy(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.MIXER.get(),
                (blockEntity, side) -> mixerFluid(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.MIXER.get(),
                (blockEntity, side) -> mixerEnergy(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.GAS_TANK.get(),
                (blockEntity, side) -> gasTankFluid(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.ELECTROLYZER.get(),
                (blockEntity, side) -> electrolyzerFluid(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.ELECTROLYZER.get(),
                (blockEntity, side) -> electrolyzerEnergy(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.ORE_THERMAL_FURNACE.get(),
                (blockEntity, side) -> oreThermalFurnaceItems(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.FLUID_REACTOR.get(),
                (blockEntity, side) -> fluidReactorItems(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.FORGE.get(),
                (blockEntity, side) -> forgeItems(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BLAST_FURNACE.get(),
                (blockEntity, side) -> fineBlastFurnaceItems(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.EXPERIENCE_GENERATOR.get(),
                (blockEntity, side) -> experienceGeneratorEnergy(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.BREWING_STATION.get(),
                (blockEntity, side) -> brewingStationEnergy(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BREWING_STATION.get(),
                (blockEntity, side) -> brewingStationItemHandler(blockEntity, side)
        );
    }

    /**
     * Boolean variant. The text is both the key in the config file and the ConfigOption's display
     * name. The spec splits keys at dots into nested sections, so a name containing a dot would
     * not stay a single entry.
     */
    private static Pair<ModConfigSpec.BooleanValue, ConfigOption<?>> defineOption(ModConfigSpec.Builder builder, String value, boolean defaultValue) {
        ModConfigSpec.BooleanValue booleanValue = builder.define(value, defaultValue);
        ConfigOption<?> configOption = new ConfigOption<>(value, booleanValue, defaultValue);
        return Pair.of(booleanValue, configOption);
    }

    /**
     * Integer variant. The same min and max go both to the spec, which enforces them, and to the
     * ConfigOption, so the bounds shown by the option always match the bounds enforced. For
     * example, the first call in the constructor gives "Solid fuel generator energy production
     * rate" a default of 10 within 1 to 10000.
     */
    private static Pair<ModConfigSpec.IntValue, ConfigOption<?>> defineOption(ModConfigSpec.Builder builder, String value, int defaultValue, int min, int max) {
        ModConfigSpec.IntValue intValue = builder.defineInRange(value, defaultValue, min, max);
        ConfigOption<?> configOption = new ConfigOption<>(value, intValue, defaultValue, min, max);
        return Pair.of(intValue, configOption);
    }
    /**
     * Runs only during data generation. Each provider added here writes files into the generated
     * resources, and every one is added with its run flag set to true.
     */
    private void generateData(GatherDataEvent event) {
        DataGenerator dataGenerator = event.getGenerator();
        final PackOutput packOutput = dataGenerator.getPackOutput();
        // Passed to the tag and advancement providers, which use it to check that files they refer
        // to exist.
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        // The registry lookup completes asynchronously. Providers receive this future and resolve
        // it when they run.
        final CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        // LootTableProvider gets no required tables and a single block sub-provider. That
        // sub-provider reads its lookup from lookupProvider, not from the argument the factory is
        // given.
        dataGenerator.addProvider(true, new LootTableProvider(packOutput, Set.of(), List.of(new LootTableProvider.SubProviderEntry((provider) -> {
            // get() blocks until the registry lookup is ready. An interruption or failure there is
            // rethrown as an unchecked exception, which ends the data run.
            try {
                // The set of explosion-resistant items is empty, so every table built with
                // applyExplosionCondition can lose its drop to an explosion. All feature flags are
                // enabled.
                return new BlockLootSubProvider(Set.of(), FeatureFlags.REGISTRY.allFlags(), lookupProvider.get()) {
                    @Override
                    protected void generate() {
                        // One roll that drops the drill controller itself and copies its custom
                        // name, attached items and attached energy from the block entity. A broken
                        // controller therefore keeps its name, contents and charge on the dropped
                        // item.
                        add(FBlocks.DRILL_CONTROLLER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.DRILL_CONTROLLER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.DRILL_CONTROLLER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(DataComponents.CUSTOM_NAME)
                                                .include(FDataComponents.ATTACHED_ITEMS.get())
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));

                        // Both tanks copy only their fluid component, so the stored fluid survives
                        // breaking the block.
                        add(FBlocks.LIQUID_TANK.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.LIQUID_TANK.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.LIQUID_TANK.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.FLUID.get()))))));
                        add(FBlocks.GAS_TANK.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.GAS_TANK.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.GAS_TANK.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.FLUID.get()))))));
                        // Most machines below copy only ATTACHED_ENERGY. The pump and bottle
                        // filler also copy FLUID, the drill controller also copies its items and
                        // name, and the experience generator also copies its stored experience.
                        add(FBlocks.ACCUMULATOR1.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.ACCUMULATOR1.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.ACCUMULATOR1.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.ACCUMULATOR2.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.ACCUMULATOR2.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.ACCUMULATOR2.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.BREAKER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BREAKER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BREAKER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        // dropSelf drops the block's own item without copying any components, so
                        // nothing stored in these blocks carries over to the dropped item.
                        dropSelf(FBlocks.BUFFER.get());
                        dropSelf(FBlocks.CABLE_BLOCK.get());
                        dropSelf(FBlocks.CABLE_BLOCK2.get());
                        dropSelf(FBlocks.DRILL.get());
                        dropSelf(FBlocks.DRILL_TIP.get());
                        dropSelf(FBlocks.FLUID_EXTRACTOR.get());
                        dropSelf(FBlocks.FLUID_PIPE.get());

                        add(FBlocks.FOOD_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.FOOD_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.FOOD_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.FURNACE_HEATER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.FURNACE_HEATER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.FURNACE_HEATER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        dropSelf(FBlocks.ITEM_PIPE.get());
                        add(FBlocks.LAVA_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.LAVA_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.LAVA_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.PRINTER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.PRINTER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.PRINTER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.PUMP_BLOCK.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.PUMP_BLOCK.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.PUMP_BLOCK.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get())
                                                .include(FDataComponents.FLUID.get()))))));
                        dropSelf(FBlocks.MINERS_TNT.get());
                        dropSelf(FBlocks.PUMP_PIPE.get());
                        add(FBlocks.SOLID_FUEL_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.SOLID_FUEL_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.SOLID_FUEL_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        dropSelf(FBlocks.ITEM_IMPORTER.get());
                        // createOreDrop drops the ore block itself when mined with Silk Touch.
                        // Otherwise it drops raw titanium, or a salt chunk for halite, with the
                        // count raised by Fortune and reduced by explosions.
                        add(FBlocks.TITANIUM_ORE.get(), createOreDrop(FBlocks.TITANIUM_ORE.get(), FItems.RAW_TITANIUM.get()));
                        add(FBlocks.DEEP_SLATE_TITANIUM_ORE.get(), createOreDrop(FBlocks.DEEP_SLATE_TITANIUM_ORE.get(), FItems.RAW_TITANIUM.get()));
                        add(FBlocks.HALITE.get(), createOreDrop(FBlocks.HALITE.get(), FItems.SALT_CHUNK.get()));
                        add(FBlocks.DISENCHANTER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.DISENCHANTER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.DISENCHANTER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.BOTTLE_FILLER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BOTTLE_FILLER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BOTTLE_FILLER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get())
                                                .include(FDataComponents.FLUID.get()))))));
                        dropSelf(FBlocks.REDSTONE_CABLE.get());
                        // Each of the three box tiers copies ATTACHED_ITEMS, so the box keeps its
                        // inventory when broken.
                        add(FBlocks.BOX1.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BOX1.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BOX1.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ITEMS.get()))))));
                        add(FBlocks.BOX2.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BOX2.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BOX2.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ITEMS.get()))))));
                        add(FBlocks.BOX3.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BOX3.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BOX3.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ITEMS.get()))))));
                        dropSelf(FBlocks.EXP_BANK.get());
                        add(FBlocks.TREE_HARVESTER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.TREE_HARVESTER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.TREE_HARVESTER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.BIOFUEL_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BIOFUEL_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BIOFUEL_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.RECYCLER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.RECYCLER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.RECYCLER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.HONEYCOMB_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.HONEYCOMB_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.HONEYCOMB_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.ORE_DOUBLER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.ORE_DOUBLER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.ORE_DOUBLER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        dropSelf(FBlocks.CHUNK_KEEPER.get());
                        dropSelf(FBlocks.ITEM_EXPORTER.get());
                        add(FBlocks.CROP_HARVESTER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.CROP_HARVESTER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.CROP_HARVESTER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.BREEDER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BREEDER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BREEDER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.TELEPORTER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.TELEPORTER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.TELEPORTER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        dropSelf(FBlocks.COKE_FURNACE.get());
                        dropSelf(FBlocks.PROXY.get());
                        dropSelf(FBlocks.ANVIL.get());
                        dropSelf(FBlocks.FORGE.get());
                        dropSelf(FBlocks.QUARTZITE.get());
                        dropSelf(FBlocks.LIMESTONE.get());
                        dropSelf(FBlocks.SILICA_BRICK.get());
                        dropSelf(FBlocks.RAW_SILICA_BRICK.get());
                        dropSelf(FBlocks.BLAST_FURNACE.get());
                        dropSelf(FBlocks.MIXER.get());
                        dropSelf(FBlocks.STEEL_BLOCK.get());
                        dropSelf(FBlocks.ELECTROLYZER.get());
                        dropSelf(FBlocks.CHLORINE_BLOCK.get());
                        dropSelf(FBlocks.ORE_THERMAL_FURNACE.get());
                        dropSelf(FBlocks.FLUID_REACTOR.get());
                        dropSelf(FBlocks.DOLOMITE.get());
                        dropSelf(FBlocks.TEMPERED_GLASS.get());
                        dropSelf(FBlocks.STORAGE_INTERFACE.get());
                        dropSelf(FBlocks.FINE_CRAFTING_TABLE.get());
                        dropSelf(FBlocks.STEEL_TORCH_DOWN.get());
                        // The other two steel torch placements both drop the item of
                        // STEEL_TORCH_DOWN, so a single torch item covers every placement.
                        dropOther(FBlocks.STEEL_TORCH_UP.get(), FBlocks.STEEL_TORCH_DOWN.get());
                        dropOther(FBlocks.STEEL_TORCH_SIDE.get(), FBlocks.STEEL_TORCH_DOWN.get());
                        // The experience generator copies both its energy and its stored
                        // experience.
                        add(FBlocks.EXPERIENCE_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.EXPERIENCE_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.EXPERIENCE_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get())
                                                .include(FDataComponents.ATTACHED_EXPERIENCE.get()))))));
                        dropSelf(FBlocks.TRADING_STATION.get());
                        dropSelf(FBlocks.BREWING_STATION.get());
                    }

                    // only this mod's blocks are expected to have loot tables
                    @Override
                    protected Iterable<Block> getKnownBlocks() {
                        // Every block whose id is in the f_tech namespace must get a table in
                        // generate(). Vanilla fails the run when one of these blocks has no table,
                        // unless its loot table is the empty one, as for blocks built with
                        // noLootTable(). The run also fails when a table is made for a block
                        // outside this list.
                        return BuiltInRegistries.BLOCK.stream().filter((thing) -> BuiltInRegistries.BLOCK.getKey(thing).getNamespace().equals("f_tech")).toList();
                    }
                };
            } catch (InterruptedException | ExecutionException e) {
                // Wraps either failure from the blocking get() in a RuntimeException, ending the
                // provider.
                throw new RuntimeException(e);
            }
        }, LootContextParamSets.BLOCK)), lookupProvider));
        // Adds the recipe provider defined in generateRecipes with the same output and lookup.
        generateRecipes(dataGenerator, packOutput, lookupProvider);
        // These three bootstrap functions run when the provider resolves the registries. They
        // produce the JSON for the configured features, the placed features and the enchantment.
        var builder = new RegistrySetBuilder()
                .add(Registries.CONFIGURED_FEATURE, FTech::createConfiguredFeatures)
                .add(Registries.PLACED_FEATURE, FTech::createPlacedFeatures)
                .add(Registries.ENCHANTMENT, generateEnchantments());
        // The cast selects the addProvider overload that takes a factory. The lambda builds the
        // provider from packOutput, and the namespace set restricts the output to f_tech entries.
        dataGenerator.addProvider(true, (DataProvider.Factory<DatapackBuiltinEntriesProvider>) output -> new DatapackBuiltinEntriesProvider(packOutput, lookupProvider, builder, Set.of("f_tech")));
        var blockTagsProvider = new BlockTagsProvider(packOutput, lookupProvider, "f_tech", existingFileHelper) {
            @Override
            protected void addTags(HolderLookup.Provider provider) {
                // MINEABLE becomes the union of the pickaxe, axe, hoe and shovel mineable tags and
                // the wool tag, plus cobweb and glowstone. Any block in one of those is in this
                // tag.
                tag(MINEABLE).addTags(BlockTags.MINEABLE_WITH_PICKAXE, BlockTags.MINEABLE_WITH_AXE, BlockTags.MINEABLE_WITH_HOE, BlockTags.MINEABLE_WITH_SHOVEL, BlockTags.WOOL).add(Blocks.COBWEB).add(Blocks.GLOWSTONE);
                // Only the blocks listed here are made pickaxe-mineable by this tag. The forge,
                // the electrolyzer, the tier 2 cable and tempered glass, for example, are not in
                // the list.
                tag(BlockTags.MINEABLE_WITH_PICKAXE).add(
                        FBlocks.TITANIUM_ORE.get(),
                        FBlocks.DEEP_SLATE_TITANIUM_ORE.get(),
                        FBlocks.HALITE.get(),
                        FBlocks.ACCUMULATOR1.get(),
                        FBlocks.ACCUMULATOR2.get(),
                        FBlocks.BIOFUEL_GENERATOR.get(),
                        FBlocks.BOX1.get(),
                        FBlocks.BOX2.get(),
                        FBlocks.BOX3.get(),
                        FBlocks.BOTTLE_FILLER.get(),
                        FBlocks.BREAKER.get(),
                        FBlocks.BREEDER.get(),
                        FBlocks.BUFFER.get(),
                        FBlocks.CABLE_BLOCK.get(),
                        FBlocks.CHUNK_KEEPER.get(),
                        FBlocks.CROP_HARVESTER.get(),
                        FBlocks.DISENCHANTER.get(),
                        FBlocks.DRILL.get(),
                        FBlocks.DRILL_CONTROLLER.get(),
                        FBlocks.DRILL_TIP.get(),
                        FBlocks.EXP_BANK.get(),
                        FBlocks.FLUID_EXTRACTOR.get(),
                        FBlocks.FLUID_PIPE.get(),
                        FBlocks.FOOD_GENERATOR.get(),
                        FBlocks.FURNACE_HEATER.get(),
                        FBlocks.HONEYCOMB_GENERATOR.get(),
                        FBlocks.ITEM_EXPORTER.get(),
                        FBlocks.ITEM_IMPORTER.get(),
                        FBlocks.ITEM_PIPE.get(),
                        FBlocks.LAVA_GENERATOR.get(),
                        FBlocks.LIQUID_TANK.get(),
                        FBlocks.ORE_DOUBLER.get(),
                        FBlocks.PRINTER.get(),
                        FBlocks.PUMP_BLOCK.get(),
                        FBlocks.PUMP_PIPE.get(),
                        FBlocks.RECYCLER.get(),
                        FBlocks.REDSTONE_CABLE.get(),
                        FBlocks.SOLID_FUEL_GENERATOR.get(),
                        FBlocks.TELEPORTER.get(),
                        FBlocks.TREE_HARVESTER.get(),
                        FBlocks.COKE_FURNACE.get(),
                        FBlocks.PROXY.get(),
                        FBlocks.ANVIL.get(),
                        FBlocks.QUARTZITE.get(),
                        FBlocks.LIMESTONE.get(),
                        FBlocks.MIXER.get(),
                        FBlocks.RAW_SILICA_BRICK.get(),
                        FBlocks.SILICA_BRICK.get(),
                        FBlocks.BLAST_FURNACE.get(),
                        FBlocks.ORE_THERMAL_FURNACE.get(),
                        FBlocks.DOLOMITE.get(),
                        FBlocks.STEEL_BLOCK.get(),
                        FBlocks.GAS_TANK.get(),
                        FBlocks.EXPERIENCE_GENERATOR.get(),
                        FBlocks.BREWING_STATION.get(),
                        FBlocks.FLUID_REACTOR.get()
                );
                // Both titanium ores require at least an iron-tier tool to count as the correct
                // tool. The ORES line below also adds them to the shared c:ores tag.
                tag(BlockTags.NEEDS_IRON_TOOL).add(FBlocks.TITANIUM_ORE.get(), FBlocks.DEEP_SLATE_TITANIUM_ORE.get());
                tag(ORES).add(FBlocks.TITANIUM_ORE.get(), FBlocks.DEEP_SLATE_TITANIUM_ORE.get());

            }
        };
        dataGenerator.addProvider(true, blockTagsProvider);
        // contentsGetter lets item tags copy block tags. None are copied here, but this provider
        // is still built from blockTagsProvider and is added after it.
        var itemTagsProvider = new ItemTagsProvider(packOutput, lookupProvider, blockTagsProvider.contentsGetter(), "f_tech", existingFileHelper) {
            @Override
            protected void addTags(HolderLookup.Provider provider) {
                // Brown and red mushrooms plus warped and crimson fungi. The fuel data map gives
                // each item in this tag a value of 800.
                tag(MUSHROOMS).add(Items.BROWN_MUSHROOM, Items.RED_MUSHROOM, Items.WARPED_FUNGUS, Items.CRIMSON_FUNGUS);
                // Each multitool joins the axe, hoe, pickaxe and shovel tags, so anything that
                // checks those tags treats it as all four tools. Only the titanium and steel
                // swords join the sword tag.
                tag(ItemTags.AXES).add(FItems.TITANIUM_AXE.asItem(), FItems.IRON_MULTITOOL.asItem(), FItems.STEEL_MULTITOOL.asItem(), FItems.TITANIUM_MULTITOOL.asItem(), FItems.DIAMOND_MULTITOOL.asItem(), FItems.NETHERITE_MULTITOOL.asItem(), FItems.STEEL_AXE.get());
                tag(ItemTags.HOES).add(FItems.TITANIUM_HOE.asItem(), FItems.IRON_MULTITOOL.asItem(), FItems.STEEL_MULTITOOL.asItem(), FItems.TITANIUM_MULTITOOL.asItem(), FItems.DIAMOND_MULTITOOL.asItem(), FItems.NETHERITE_MULTITOOL.asItem(), FItems.STEEL_HOE.get());
                tag(ItemTags.PICKAXES).add(FItems.TITANIUM_PICKAXE.asItem(), FItems.IRON_MULTITOOL.asItem(), FItems.STEEL_MULTITOOL.asItem(), FItems.TITANIUM_MULTITOOL.asItem(), FItems.DIAMOND_MULTITOOL.asItem(), FItems.NETHERITE_MULTITOOL.asItem(), FItems.STEEL_PICKAXE.get());
                tag(ItemTags.SHOVELS).add(FItems.TITANIUM_SHOVEL.asItem(), FItems.IRON_MULTITOOL.asItem(), FItems.STEEL_MULTITOOL.asItem(), FItems.TITANIUM_MULTITOOL.asItem(), FItems.DIAMOND_MULTITOOL.asItem(), FItems.NETHERITE_MULTITOOL.asItem(), FItems.STEEL_SHOVEL.get());
                tag(ItemTags.SWORDS).add(FItems.TITANIUM_SWORD.asItem(), FItems.STEEL_SWORD.get());
                // Both shears join the durability and mining enchantable tags, which vanilla uses
                // to allow enchantments such as Unbreaking and Efficiency on them.
                tag(ItemTags.DURABILITY_ENCHANTABLE).add(FItems.TITANIUM_SHEARS.get());
                tag(ItemTags.MINING_ENCHANTABLE).add(FItems.TITANIUM_SHEARS.get());
                tag(ItemTags.DURABILITY_ENCHANTABLE).add(FItems.STEEL_SHEARS.get());
                tag(ItemTags.MINING_ENCHANTABLE).add(FItems.STEEL_SHEARS.get());
                // Declares the tag without adding anything. The tag file is still written, with an
                // empty value list.
                tag(FTech.SEEDS);
                // The only item added to the coke tag is this mod's coke.
                tag(COKE).add(FItems.COKE.get());
                tag(STEEL_INGOTS).add(FItems.STEEL_INGOT.get());
            }
        };
        dataGenerator.addProvider(true, itemTagsProvider);
        // The false argument is the replace flag, so these fuel values are merged with those from
        // other data packs instead of replacing them.
        dataGenerator.addProvider(true, new DataMapProvider(packOutput, lookupProvider) {
            @Override
            protected void gather(HolderLookup.Provider provider) {
                // Values run from 16 for leaves, kelp, seeds and chicken food up to 10000 for a
                // poisonous potato. Tall flowers (3200) are worth twice as much as small flowers
                // (1600), and mushrooms (800) half as much as small flowers.
                builder(FuelData.DATA_MAP_TYPE)
                        .add(ItemTags.SMALL_FLOWERS, new FuelData(1600), false)
                        .add(ItemTags.TALL_FLOWERS, new FuelData(3200), false)
                        .add(MUSHROOMS, new FuelData(800), false)
                        .add(Items.CACTUS.builtInRegistryHolder(), new FuelData(320), false)
                        .add(Items.SUGAR_CANE.builtInRegistryHolder(), new FuelData(160), false)
                        .add(Items.COCOA_BEANS.builtInRegistryHolder(), new FuelData(160), false)
                        .add(ItemTags.SAPLINGS, new FuelData(32), false)
                        .add(ItemTags.LEAVES, new FuelData(16), false)
                        .add(ItemTags.CHICKEN_FOOD, new FuelData(16), false)
                        .add(Items.NETHER_WART.builtInRegistryHolder(), new FuelData(160), false)
                        .add(Items.BAMBOO.builtInRegistryHolder(), new FuelData(160), false)
                        .add(Items.KELP.builtInRegistryHolder(), new FuelData(16), false)
                        .add(SEEDS, new FuelData(16), false)
                        .add(Items.POISONOUS_POTATO.builtInRegistryHolder(), new FuelData(10_000), false)
                ;
            }
        });
        // Builds one advancement tree. The start advancement leads to tempered glass, the
        // recursive crafter and steel. Steel leads to the combustion generator, the experience
        // generator and titanium. Titanium leads to the printer, which parents every remaining
        // advancement.
        AdvancementProvider.AdvancementGenerator advancementGenerator = (registries, saver, helper) -> {
            // The root advancement is the only one given a background texture, which a root needs
            // to draw its tab. It is granted when the player holds raw titanium. The three
            // booleans are show toast, announce to chat and hidden.
            AdvancementHolder start = Advancement.Builder.advancement()
                    .display(FItems.PRINTER,
                            Component.literal("F-Tech"),
                            Component.translatable("f_tech.start"),
                            ResourceLocation.fromNamespaceAndPath("f_tech", "textures/block/steel_block.png"),
                            AdvancementType.TASK,
                            true,
                            false,
                            false)
                    .addCriterion("has_raw_ilmenite", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.RAW_TITANIUM))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "start"), existingFileHelper);
            // Each child names its parent holder. The saved ids must be unique, and they are what
            // parent() points at.
            Advancement.Builder.advancement()
                    .parent(start)
                    .addCriterion("get_tempered_glass", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.TEMPERED_GLASS))
                    .display(FItems.TEMPERED_GLASS, Component.translatable("f_tech.strong.glass"), Component.translatable("f_tech.obtained.tempered.glass"), null, AdvancementType.TASK, true, false, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_tempered_glass"), existingFileHelper);
            // Kept in a variable because three children hang from it. Being a GOAL, it also
            // announces to chat, which the root does not.
            AdvancementHolder obtained_steel = Advancement.Builder.advancement()
                    .parent(start)
                    .addCriterion("get_steel", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.STEEL_INGOT))
                    .display(FItems.STEEL_INGOT, Component.translatable("f_tech.steel.ingot"), Component.translatable("f_tech.obtain.steel.ingot"), null, AdvancementType.GOAL, true, true, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "got_steel_ingot"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_steel)
                    .addCriterion("obtained_combustion_generator", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.SOLID_FUEL_GENERATOR))
                    .display(FItems.SOLID_FUEL_GENERATOR, Component.translatable("block.f_tech.solid_fuel_generator"), Component.translatable("f_tech.obtain.combustion.generator"), null, AdvancementType.TASK, true, true, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_combustion_generator"), existingFileHelper);
            // Uses location(), which builds the same f_tech id as the explicit
            // fromNamespaceAndPath calls around it.
            Advancement.Builder.advancement()
                    .parent(obtained_steel)
                    .addCriterion("obtained_experience_generator", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.EXPERIENCE_GENERATOR))
                    .display(FItems.EXPERIENCE_GENERATOR, Component.translatable("block.f_tech.experience_generator"), Component.translatable("f_tech.exp.generator"), null, AdvancementType.TASK, true, true, false)
                    .save(saver, location("obtain_experience_generator"), existingFileHelper);
            // Titanium is a child of steel, not of the root, so it shows one step deeper in the
            // tree.
            AdvancementHolder obtained_titanium = Advancement.Builder.advancement()
                    .parent(obtained_steel)
                    .display(FItems.TITANIUM_INGOT.get(), Component.translatable("item.f_tech.titanium_ingot"), Component.translatable("f_tech.obtained.titanium.ingot"), null, AdvancementType.GOAL, true, true, false)
                    .addCriterion("get_titanium_ingot", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.TITANIUM_INGOT))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_titanium_ingot"), existingFileHelper);
            // The printer advancement parents every advancement below except the recursive
            // crafter's.
            AdvancementHolder obtained_printer = Advancement.Builder.advancement()
                    .parent(obtained_titanium)
                    .display(FItems.PRINTER, Component.translatable("block.f_tech.3d_printer"), Component.translatable("f_tech.obtain.printer"), null, AdvancementType.GOAL, true, true, false)
                    .addCriterion("got_printer", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.PRINTER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_printer"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.FRIENDLY_MOB_CONTAINER, Component.translatable("item.f_tech.friendly_mob_container"), Component.translatable("f_tech.fr.mob.container"), null, AdvancementType.TASK, true, false, false)
                    .addCriterion("got_friendly_mob_container", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.FRIENDLY_MOB_CONTAINER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_friendly_mob_container"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.UNIVERSAL_MOB_CONTAINER, Component.translatable("item.f_tech.universal_mob_container"), Component.translatable("f_tech.universal.mob.container"), null, AdvancementType.TASK, true, true, false)
                    .addCriterion("got_universal_mob_container", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.UNIVERSAL_MOB_CONTAINER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_universal_mob_container"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .addCriterion("got_experience_tank", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.EXP_BANK))
                    .display(FItems.EXP_BANK, Component.translatable("block.f_tech.experience_bank"), Component.translatable("f_tech.obtain.experience.tank"), null, AdvancementType.TASK, true, false, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_experience_tank"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .addCriterion("got_box1", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.BOX1))
                    .display(FItems.BOX1, Component.translatable("block.f_tech.box1"), Component.translatable("f_tech.obtained.box1"), null, AdvancementType.TASK, true, false, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_box1"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .addCriterion("got_box2", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.BOX2))
                    .display(FItems.BOX2, Component.translatable("block.f_tech.box2"), Component.translatable("f_tech.obtained.box2"), null, AdvancementType.TASK, true, false, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_box2"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .addCriterion("got_box3", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.BOX3))
                    .display(FItems.BOX3, Component.translatable("block.f_tech.box3"), Component.translatable("f_tech.obtained.box3"), null, AdvancementType.TASK, true, false, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_box3"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .addCriterion("got_ore_refiner", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.ORE_DOUBLER))
                    .display(FItems.ORE_DOUBLER, Component.translatable("f_tech.ore.doubling"), Component.translatable("f_tech.obtained.ore.refiner"), null, AdvancementType.GOAL, true, true, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "got_ore_refiner"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.DISENCHANTER, Component.translatable("block.f_tech.disenchanter"), Component.translatable("f_tech.obtained.disenchanter"), null, AdvancementType.TASK, true, true, false)
                    .addCriterion("got_disenchanter", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.DISENCHANTER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_disenchanter"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.FURNACE_HEATER, Component.translatable("block.f_tech.furnace_heater"), Component.translatable("f_tech.obtained.furnace.heater"), null, AdvancementType.TASK, true, false, false)
                    .addCriterion("got_furnace_heater", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.FURNACE_HEATER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_furnace_heater"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.TNT, Component.translatable("block.f_tech.miners_tnt"), Component.translatable("f_tech.got.tnt"), null, AdvancementType.TASK, true, true, false)
                    .addCriterion("got_tnt", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.TNT))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_tnt"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.DRILL_CONTROLLER, Component.translatable("block.f_tech.drill_controller"), Component.translatable("f_tech.drill.controller"), null, AdvancementType.GOAL, true, true, false)
                    .addCriterion("got_drill_controller", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.DRILL_CONTROLLER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_drill_controller"), existingFileHelper);
            // The recursive crafter hangs directly from the root, not from the steel or printer
            // branch.
            Advancement.Builder.advancement()
                    .parent(start)
                    .display(FItems.RECURSIVE_CRAFTER, Component.translatable("block.f_tech.recursive_crafter"), Component.translatable("f_tech.recursive.crafter"), null, AdvancementType.TASK, true, false, false)
                    .addCriterion("obtained_crafter", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.RECURSIVE_CRAFTER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_crafter"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.DRAINER, Component.translatable("item.f_tech.drainer"), Component.translatable("f_tech.drainer.adv"), null, AdvancementType.TASK, true, true, false)
                    .addCriterion("got_drainer", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.DRAINER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_drainer"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.TRADING_STATION, Component.translatable("block.f_tech.trading_station"), Component.translatable("f_tech.remote.trading"), null, AdvancementType.TASK, true, true, false)
                    .addCriterion("got_trading_station", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.TRADING_STATION))
                    .save(saver, location("get_trading_station"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.BREWING_STATION, Component.translatable("block.f_tech.brewing_station"), Component.translatable("f_tech.better.brewing"), null, AdvancementType.TASK, true, false, false)
                    .addCriterion("got_brewing_station", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.BREWING_STATION))
                    .save(saver, location("get_brewing_station"), existingFileHelper);

        };
        // Registers the advancement provider with the single generator defined above.
        dataGenerator.addProvider(true, new AdvancementProvider(packOutput, lookupProvider, existingFileHelper, List.of(advancementGenerator)));
    }

    /**
     * Returns the bootstrap that the RegistrySetBuilder runs for the enchantment registry. It
     * registers only step_boost.
     */
    private static RegistrySetBuilder.@NotNull RegistryBootstrap<Enchantment> generateEnchantments() {

        return (context) -> {
            // The item lookup comes from the bootstrap context, so the foot armour tag resolves
            // against the registries being generated.
            var items = context.lookup(Registries.ITEM);
            final ResourceKey<Enchantment> STEP_BOOST = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("f_tech", "step_boost"));
            // Definition arguments in order: foot armour as the supported items, weight 2, max
            // level 1, minimum cost 1, maximum cost 41, anvil cost 4, active in the feet slot
            // group. The effect adds a constant 0.4 to step height. With the vanilla default of
            // 0.6, wearing it raises step height to 1.0, a full block.
            context.register(STEP_BOOST,
                    Enchantment.enchantment(Enchantment.definition(items.getOrThrow(ItemTags.FOOT_ARMOR), 2, 1, Enchantment.constantCost(1), Enchantment.constantCost(41), 4, EquipmentSlotGroup.FEET))
                            .withEffect(EnchantmentEffectComponents.ATTRIBUTES,
                                    new EnchantmentAttributeEffect(location("step_boost"), Attributes.STEP_HEIGHT, LevelBasedValue.constant(0.4f), AttributeModifier.Operation.ADD_VALUE)).build(location("step_boost")));

        };

    }

    /**
     * Uses CountPlacement, giving count attempts per chunk: 20 for both titanium ores and 16 for
     * halite.
     */
    private static List<PlacementModifier> commonOrePlacement(int rarity, PlacementModifier heightRange) {
        return orePlacement(CountPlacement.of(rarity), heightRange);
    }

    /**
     * The order matters. The count makes the attempts, spread moves each attempt to a random x and
     * z inside the chunk, the height range picks y, and the biome filter drops attempts in biomes
     * that do not list the feature.
     */
    private static List<PlacementModifier> orePlacement(PlacementModifier rarity, PlacementModifier heightRange) {
        return List.of(rarity, InSquarePlacement.spread(), heightRange, BiomeFilter.biome());
    }

    /**
     * Registers six configured features. Each key made here is rebuilt by name in
     * createPlacedFeatures, so the names in both methods must match or getOrThrow fails there.
     */
    private static void createConfiguredFeatures(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // A lake filled with the oil block, with air as its barrier.
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("surface_oil_lake")), Feature.LAKE, new LakeFeature.Configuration(BlockStateProvider.simple(FBlocks.OIL_BLOCK.get().defaultBlockState()), BlockStateProvider.simple(Blocks.AIR.defaultBlockState())));
        final ResourceKey<ConfiguredFeature<?, ?>> titaniumOre = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("titanium_ore"));
        // Vein size 9, replacing only blocks in the stone ore replaceables tag. The deepslate
        // variant below replaces only blocks in the deepslate tag.
        FeatureUtils.register(context, titaniumOre, Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), FBlocks.TITANIUM_ORE.get().defaultBlockState(), 9)
        );

        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("deepslate_titanium_ore")), Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES), FBlocks.DEEP_SLATE_TITANIUM_ORE.get().defaultBlockState(), 9));
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("halite")), Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), FBlocks.HALITE.get().defaultBlockState(), 7));
        // Quartzite and limestone use vein size 36 and dolomite 48, much larger than titanium's 9
        // and halite's 7. All three replace only stone ore replaceables.
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("quartzite")), Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), FBlocks.QUARTZITE.get().defaultBlockState(), 36));
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("limestone")), Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), FBlocks.LIMESTONE.get().defaultBlockState(), 36));
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("dolomite")), Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), FBlocks.DOLOMITE.get().defaultBlockState(), 48));
    }

    /**
     * Looks up each configured feature by the same name used in createConfiguredFeatures and pairs
     * it with placement modifiers.
     */
    private static void createPlacedFeatures(BootstrapContext<PlacedFeature> context) {
        final ResourceKey<ConfiguredFeature<?, ?>> titaniumOre = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("titanium_ore"));

        var cfs = context.lookup(Registries.CONFIGURED_FEATURE);
        var ore = cfs.getOrThrow(titaniumOre);

        // 20 attempts per chunk, with y spread evenly from the bottom of the world up to 72.
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("titanium_ore")), ore, commonOrePlacement(20, HeightRangePlacement.uniform(VerticalAnchor.bottom(), VerticalAnchor.absolute(72))));

        var deepslateOre = cfs.getOrThrow(ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("deepslate_titanium_ore")));

        // 20 attempts from y -60 to the top of the world. The configured feature replaces only
        // deepslate-tagged blocks, so veins form only where such blocks are.
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("deepslate_titanium_ore")), deepslateOre, commonOrePlacement(20, HeightRangePlacement.uniform(VerticalAnchor.absolute(-60), VerticalAnchor.top())));

        final ResourceKey<ConfiguredFeature<?, ?>> halite = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("halite"));
        // 16 attempts per chunk between y -50 and 63.
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("halite")), cfs.getOrThrow(halite), commonOrePlacement(16, HeightRangePlacement.uniform(VerticalAnchor.absolute(-50), VerticalAnchor.absolute(63))));
        final ResourceKey<ConfiguredFeature<?, ?>> surfaceOilLakeCf = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("surface_oil_lake"));
        var surfaceLake = cfs.getOrThrow(surfaceOilLakeCf);

        // The rarity filter passes on average one chunk in 40, and that chunk gets one lake
        // attempt between y -40 and 40.
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("surface_oil_lake")), surfaceLake, List.of(RarityFilter.onAverageOnceEvery(40), InSquarePlacement.spread(), HeightRangePlacement.of(UniformHeight.of(VerticalAnchor.absolute(-40), VerticalAnchor.absolute(40))), BiomeFilter.biome()));

        // Each of the three minerals below gets one attempt per chunk, spread within the chunk,
        // between y -30 and 120, and filtered by biome.
        List<PlacementModifier> mineralPlacementSettings =
                List.of(InSquarePlacement.spread(), HeightRangePlacement.uniform(VerticalAnchor.absolute(-30), VerticalAnchor.absolute(120)), BiomeFilter.biome());


        final ResourceKey<ConfiguredFeature<?, ?>> quartzite = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("quartzite"));
        // The same immutable placement list is shared by quartzite, limestone and dolomite, so
        // changing it changes all three.
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("quartzite")), cfs.getOrThrow(quartzite), mineralPlacementSettings
        );
        final ResourceKey<ConfiguredFeature<?, ?>> limestone = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("limestone"));
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("limestone")), cfs.getOrThrow(limestone), mineralPlacementSettings
        );

        final ResourceKey<ConfiguredFeature<?, ?>> dolomite = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("dolomite"));
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("dolomite")), cfs.getOrThrow(dolomite), mineralPlacementSettings);

    }


    /**
     * Registers the controller declared at the top so its chunk tickets are accepted.
     */
    private void registerChunkManager(RegisterTicketControllersEvent event) {
        event.register(TICKET_CONTROLLER);
    }

    /**
     * The message uses SLF4J {} placeholders, which are filled from params in order.
     */
    public static void debug(String message, Object... params) {
        LOGGER.debug(message, params);
    }

    public static void warning(String message, Object... params) {
        LOGGER.warn(message, params);
    }

    public static void error(String message, Object... params) {
        LOGGER.error(message, params);
    }

    public static void info(String message, Object... params) {
        LOGGER.info(message, params);
    }

    /**
     * Sends f_tech:recursive_crafter to another mod under the "containerblacklist" method through
     * InterModComms. If no mod with the target id is loaded, no one receives the message.
     */
    private void addContainerBlackList(final InterModEnqueueEvent event) {
        InterModComms.sendTo("inventorysorter", "containerblacklist", () -> FTech.location("recursive_crafter"));
    }

    /**
     * Builds f_tech:path, with the namespace written literally rather than read from ID.
     */
    public static ResourceLocation location(String path) {
        return ResourceLocation.fromNamespaceAndPath("f_tech", path);
    }

    // The top side exposes the ingredient slots, every other side the potion slots
    private static IItemHandler brewingStationItemHandler(BrewingStationBE blockEntity, Direction side) {
        // A null side is not UP, so a query without a side gets the potion slots.
        if (side == Direction.UP) return blockEntity.brewingIngredients;
        return blockEntity.potions;
    }

    /**
     * The side is ignored; every face shares energyContainer.
     */
    private static IEnergyStorage brewingStationEnergy(BrewingStationBE blockEntity, Direction side) {
        return blockEntity.energyContainer;
    }

    private static IEnergyStorage experienceGeneratorEnergy(ExperienceGeneratorBE blockEntity, Direction side) {
        return blockEntity.getEnergyProducer();
    }

    private static IItemHandler fineBlastFurnaceItems(FineBlastFurnace blockEntity, Direction side) {
        // A per-side map. A side with no key in the map, including null unless null is mapped,
        // gives null and so no item capability on that face.
        return blockEntity.handlerHashMap.get(side);
    }

    private static IItemHandler forgeItems(ForgeBE blockEntity, Direction side) {
        // The forge uses the same per-side lookup, from its own itemHandlerHashMap.
        return blockEntity.itemHandlerHashMap.get(side);
    }

    private static IItemHandler fluidReactorItems(FluidReactorBE blockEntity, Direction side) {
        return blockEntity.handlerHashMap.get(side);
    }

    private static IItemHandler oreThermalFurnaceItems(OreThermalFurnaceBE blockEntity, Direction side) {
        return blockEntity.handlerHashMap.get(side);
    }


    private static IEnergyStorage electrolyzerEnergy(ElectrolyzerBlockEntity blockEntity, Direction side) {
        // The electrolyzer, mixer, crop harvester and breaker each expose a field named
        // energyStorage2, whatever the side.
        return blockEntity.energyStorage2;
    }

    private static IFluidHandler electrolyzerFluid(ElectrolyzerBlockEntity blockEntity, Direction side) {
        // Fluid handlers are per side for the electrolyzer, so different faces can reach different
        // containers.
        return blockEntity.fluidContainerMap.get(side);
    }


    private static IFluidHandler gasTankFluid(GasTankBE blockEntity, Direction side) {
        // A single container is shared by every face of the gas tank.
        return blockEntity.gasContainer;
    }

    private static IEnergyStorage mixerEnergy(MixerBE blockEntity, Direction side) {
        return blockEntity.energyStorage2;
    }

    private static IFluidHandler mixerFluid(MixerBE blockEntity, Direction side) {
        return blockEntity.liquidTank;
    }

    private static IEnergyStorage proxyEnergy(ProxyBE blockEntity, Direction side) {
        // The proxy's energy, fluid and item getters all read per-side maps, so each face can
        // forward to a different handler or to none.
        return blockEntity.energyStorageMap.get(side);
    }

    private static IFluidHandler proxyFluid(ProxyBE blockEntity, Direction side) {
        return blockEntity.fluidHandlerMap.get(side);
    }

    private static IItemHandler proxyItems(ProxyBE blockEntity, Direction side) {
        return blockEntity.itemHandlerMap.get(side);
    }


    private static IItemHandler honeycombGeneratorItems(HoneycombGeneratorBE blockEntity, Direction side) {
        // The honeycomb, biofuel, lava, food, combustion and experience generators hand out their
        // producer through a getter, not a field.
        return blockEntity.getFuelHandler();
    }

    private static IEnergyStorage honeycombGeneratorEnergy(HoneycombGeneratorBE blockEntity, Direction side) {
        return blockEntity.getEnergyProducer();
    }

    private static IEnergyStorage teleporterEnergy(TeleporterBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IEnergyStorage breederEnergy(BreederBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IItemHandler breederItems(BreederBlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IEnergyStorage cropHarvesterEnergy(CropHarvesterBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage2;
    }

    private static IItemHandler cropHarvesterItems(CropHarvesterBlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IEnergyStorage biofuelGeneratorEnergy(BiofuelBasedGeneratorBE blockEntity, Direction side) {
        return blockEntity.getEnergyProducer();
    }

    private static IItemHandler biofuelGeneratorItems(BiofuelBasedGeneratorBE blockEntity, Direction side) {
        return blockEntity.biofuel;
    }

    private static IItemHandler oreRefinerItems(OreRefinerBlockEntity blockEntity, Direction side) {
        // The ore refiner and recycler look up items per side, while their energy storage is the
        // same on every face.
        return blockEntity.handlerMap.get(side);
    }

    private static IEnergyStorage oreRefinerEnergy(OreRefinerBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IEnergyStorage recyclerEnergy(RecyclerBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IItemHandler recyclerItems(RecyclerBlockEntity blockEntity, Direction side) {
        return blockEntity.handlerMap.get(side);
    }

    private static IEnergyStorage treeHarvesterEnergy(TreeHarvesterBE blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IItemHandler treeHarvesterItems(TreeHarvesterBE blockEntity, Direction side) {
        return blockEntity.inventory;
    }

    private static IItemHandler box3Items(Box3BlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IItemHandler box2Items(Box2BlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IItemHandler box1Items(Box1BlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IItemHandler bufferItems(BufferBlockEntity blockEntity, Direction side) {
        return blockEntity.item;
    }

    private static IEnergyStorage drillControllerEnergy(DrillControllerBE blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IItemHandler drillControllerItems(DrillControllerBE blockEntity, Direction side) {
        // The drill controller's item capability is its drill bit storage only.
        return blockEntity.drill_bits;
    }

    private static IItemHandler breakerItems(BreakerBlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IEnergyStorage breakerEnergy(BreakerBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage2;
    }

    private static IItemHandler printerItems(PrinterBlockEntity blockEntity, Direction side) {
        // The printer's items are per side and its energy is shared.
        return blockEntity.map.get(side);
    }

    private static IEnergyStorage printerEnergy(PrinterBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static void handleSetMerchantTrade(SetMerchantTrade payload, IPayloadContext context) {
        // Reads the sender's open menu on the server. The payload carries only two indexes, so it
        // acts on whichever trading station menu that player has open.
        AbstractContainerMenu containerMenu = context.player().containerMenu;
        // A different menu, or one no longer valid for the player, makes the whole packet do
        // nothing.
        if (containerMenu instanceof TradingStationMenu menu && menu.stillValid(context.player())) {
            // The merchant is set before the selection hint and before tryMoveItems, which also
            // receives both indexes directly.
            menu.setMerchant(payload.merchantIndex());
            menu.setSelectionHint(payload.tradeIndex());
            menu.tryMoveItems(payload.tradeIndex(), payload.merchantIndex());
        }
    }

    private static void handleRemoveTeleportationDestinationServer(RemoveTeleportationDestinationServer payload, IPayloadContext context) {
        // Loads the server's saved data, or creates it, under the name "f-tech teleporters". Every
        // teleporter handler uses this exact name; a different spelling would read a separate,
        // empty store.
        TeleporterData data = ((ServerLevel) context.player().level()).getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), "f-tech teleporters");
        // Removes the name key from the saved public map and marks the data dirty so it is written
        // on the next save. The same key is then removed from the static map on
        // TeleporterBlockEntity.
        data.publicTeleporters.remove(payload.destination());
        data.setDirty();
        TeleporterBlockEntity.publicTeleporters.remove(payload.destination());
    }

    private static void handleRemovePrivateTeleporterServer(RemovePrivateTeleporterServer payload, IPayloadContext context) {
        // Only the owner can remove a private entry. A mismatched UUID ends the handler before
        // anything is loaded.
        if (!context.player().getUUID().equals(payload.playersUUID())) return;
        TeleporterData data = ((ServerLevel) context.player().level()).getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), "f-tech teleporters");
        // getOrDefault returns a fresh, empty TeleporterInfo for an unknown owner. The remove then
        // acts on that throwaway map, and nothing fails.
        data.privateTeleporters.getOrDefault(payload.playersUUID(), new TeleporterInfo(new HashMap<>())).teleporters().remove(payload.name());
        data.setDirty();
        // The static copy is updated the same way, also falling back to a throwaway map.
        TeleporterInfo privateTeleporterMap = TeleporterBlockEntity.privateTeleporters.getOrDefault(payload.playersUUID(), new TeleporterInfo(new HashMap<>()));
        privateTeleporterMap.teleporters().remove(payload.name());
    }

    private static void handleRemovePrivateTeleporter(RemovePrivateTeleporter payload, IPayloadContext context) {
        // Client side. get() requires the static map to already hold an entry for this player,
        // such as one set by handleSynchronizeTeleporterData.
        TeleporterBlockEntity.privateTeleporters.get(payload.playersUUID()).teleporters().remove(payload.name());
    }

    private static void handleRemoveTeleportationDestination(RemoveTeleportationDestination payload, IPayloadContext context) {
        // Client side: removes a public destination by name from the static map.
        TeleporterBlockEntity.publicTeleporters.remove(payload.destination());
    }

    private static void handleSynchronizeTeleporterData(SynchronizeTeleporterData payload, IPayloadContext context) {
        // Replaces both static maps with the payload's objects as a whole, rather than merging
        // them.
        TeleporterBlockEntity.publicTeleporters = payload.data();
        TeleporterBlockEntity.privateTeleporters = payload.teleporterInfo();
    }

    private static void handleSynchronizeRedstoneCable(SynchronizeRedstoneCable payload, IPayloadContext context) {
        BlockEntity entity = context.player().level().getBlockEntity(payload.pos());
        if (entity instanceof RedstoneCableBE redstoneCable) {
            // Stores the active flag for that side and marks the block entity changed so the new
            // connection is saved.
            redstoneCable.connections.put(payload.side(), payload.active());
            redstoneCable.setChanged();
        }
    }

    private static void handleOpenCrafterScreen(OpenCrafterScreen payload, IPayloadContext context) {
        // The block entity at crafterPos must be a MenuProvider. The extra-data writer sends the
        // position to the client so its menu opens on the same crafter.
        context.player().openMenu((MenuProvider) context.player().level().getBlockEntity(payload.crafterPos()),
                buffer -> buffer.writeBlockPos(payload.crafterPos()));
    }

    private static void handleTeleportPlayer(TeleportPlayer payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.teleporterPos());
        if (be instanceof TeleporterBlockEntity tbe) {
            // The destination must be a teleporter listed for this player, and the cost is worked out here as the screen does
            TeleporterData data = ((ServerLevel) context.player().level()).getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), "f-tech teleporters");
            // The destination is the block under the requested coordinates, floored by
            // containing(). A request for (30.5, 65, 40.5) checks the block at (30, 64, 40).
            BlockPos destination = BlockPos.containing(payload.toX(), payload.toY() - 1, payload.toZ());
            // Straight-line block distance times the per-meter price. From a teleporter at (0, 64,
            // 0) to (30, 64, 40), the distance is sqrt(900 + 0 + 1600) = 50, costing 1500 at the
            // default price of 30.
            double cost = Math.sqrt(tbe.getBlockPos().distSqr(destination)) * teleportationCost.get();
            // Both conditions must hold. The destination position must appear among the public
            // teleporters or the sender's own private ones, and the source teleporter must hold at
            // least the full cost.
            if ((data.publicTeleporters.containsValue(destination) || data.privateTeleporters.getOrDefault(context.player().getUUID(), new TeleporterInfo(new HashMap<>())).teleporters().containsValue(destination)) && tbe.energyStorage.getEnergyStored() >= cost) {
                // The cast truncates, so a cost of 1500.9 takes 1500. The player then lands on the
                // requested coordinates, one block above the destination that was checked.
                tbe.energyStorage.selfExtract((int) cost, false);
                context.player().teleportTo(payload.toX(), payload.toY(), payload.toZ());
            }
        }
    }

    private static void handleSynchronizePrivateTeleporter(SynchronizePrivateTeleporter payload, IPayloadContext context) {
        // Only the player named in the payload can make a teleporter private under their own UUID.
        if (!context.player().getUUID().equals(payload.player())) return;
        BlockEntity be = context.player().level().getBlockEntity(payload.pos());
        if (be instanceof TeleporterBlockEntity tbe) {
            TeleporterData data = ((ServerLevel) context.player().level()).getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), "f-tech teleporters");
            // Removes the teleporter's old name from the owner's private list and, if it was
            // public, from the public list, so a rename does not leave the old name behind.
            data.privateTeleporters.getOrDefault(payload.player(), new TeleporterInfo(new HashMap<>())).teleporters().remove(tbe.name);
            if (tbe.isPublic) data.publicTeleporters.remove(tbe.name);
            tbe.name = payload.name();
            tbe.isPublic = false;
            tbe.setChanged();
            // computeIfAbsent creates the owner's entry when there is none, unlike the
            // getOrDefault above, which only reads. The new name then maps to this teleporter's
            // position.
            data.privateTeleporters.computeIfAbsent(payload.player(), uuid -> new TeleporterInfo(new HashMap<>())).teleporters().put(payload.name(), payload.pos());
            data.setDirty();
        }
    }

    private static void handleSynchronizeTeleporter(SynchronizeTeleporter payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.target());
        if (be instanceof TeleporterBlockEntity t) {
            TeleporterData data = ((ServerLevel) context.player().level()).getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), "f-tech teleporters");
            // The public map is keyed by name, so the put below overwrites any other teleporter
            // already public under the same name. The old private name is removed only from the
            // sending player's list.
            data.publicTeleporters.remove(t.name);
            if (!t.isPublic) data.privateTeleporters.getOrDefault(context.player().getUUID(), new TeleporterInfo(new HashMap<>())).teleporters().remove(t.name);
            t.name = payload.name();
            t.isPublic = true;
            t.setChanged();
            data.publicTeleporters.put(payload.name(), payload.target());
            data.setDirty();
        }
    }

    private static void handleSynchronizeItemExporter(SynchronizeItemExporter payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.position());
        if (be instanceof ItemExporterBE itemExporterBE) {
            // Stores the insertion side chosen on the client and marks the exporter changed so it
            // is saved.
            itemExporterBE.insertionSide = payload.insertionSide();
            itemExporterBE.setChanged();
        }
    }

    private static void handleSynchronizeRecycler(SynchronizeRecycler payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.target());
        if (be instanceof RecyclerBlockEntity recyclerBlockEntity) {
            // Client copy of the recycler's state: the working flag, input slot 0 and the
            // remaining time.
            recyclerBlockEntity.working = payload.working();
            recyclerBlockEntity.input.setStackInSlot(0, payload.input());
            recyclerBlockEntity.remainingTime = payload.remainingTime();
        }
    }

    private static void handleSynchronizeTreeHarvester(SynchronizeTreeHarvester payload, IPayloadContext context) {
        BlockEntity be = context.player().level().getBlockEntity(payload.target());
        if (be instanceof TreeHarvesterBE treeHarvester) {
            // Client side: only the working flag of the tree harvester is updated.
            treeHarvester.working = payload.working();
        }
    }

    private static void handleSynchronizeOreDoubler(SynchronizeOreDoubler payload, IPayloadContext context) {
        BlockEntity blockEntity = context.player().level().getBlockEntity(payload.blockPos());
        if (blockEntity instanceof OreRefinerBlockEntity oreRefinerBlockEntity) {
            // Both the current and previous processing times are copied to the client's ore
            // refiner.
            oreRefinerBlockEntity.processingTime = payload.processingTime();
            oreRefinerBlockEntity.previousProcessingTime = payload.previousProcessingTime();
        }
    }

    private static void handleSynchronizeItemEjection(SynchronizeItemEjection payload, IPayloadContext context) {
        BlockEntity blockEntity = context.player().level().getBlockEntity(payload.target());
        // Applies to any block entity implementing ItemEjector, so one payload type serves several
        // machines.
        if (blockEntity instanceof ItemEjector itemEjector) {
            itemEjector.setEject(payload.eject());
            blockEntity.setChanged();
        }
    }

    private static void handleSynchronizeItemhandlerAccess(SynchronizeItemhandlerAccess payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.target());
        // Any block entity implementing ConfigurableItemHandlerAccess accepts the new access
        // setting for the given direction and is marked changed.
        if (be instanceof ConfigurableItemHandlerAccess cia) {
            cia.setAccess(payload.direction(), payload.handler());
            be.setChanged();
        }
    }

    private static void handleSynchronizeEnergy(SynchronizeEnergy payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.target());
        // Any block entity implementing ISynchronizeEnergy takes the energy value. Anything else
        // at the position only produces a warning in the log.
        if (be instanceof ISynchronizeEnergy energyContainer) {
            energyContainer.setEnergy(payload.energy());
        } else {
            LOGGER.warn("No energy container at {}", payload.target());
        }
    }

    private static void handleSynchronizeExp(SynchronizeExp payload, IPayloadContext context) {
        Player player = context.player();
        Level level = player.level();
        BlockEntity be = level.getBlockEntity(payload.target());
        if (be instanceof ExperienceTankBE tankBE) {
            // The new amount must be what the tank holds less the levels taken, or plus the player's levels given
            int levels = payload.expDiff();
            // Positive levels move levels from the tank to the player. The tank must hold at least
            // that many levels, and the new amount must be the old amount less the experience for
            // that many levels counted from zero. Zero or negative moves the player's levels into
            // the tank. The player may give at most their current level p, and the tank gains the
            // experience between levels p + levels and p. Example: p = 10, levels = -3, so the
            // amount must be tank + L(10) - L(7), where L is levelsToExperience.
            if (levels > 0 ? levels <= ExperienceTankBE.experienceToLevels(tankBE.experience) && payload.amount() == tankBE.experience - ExperienceTankBE.levelsToExperience(levels)
                    : levels >= -player.experienceLevel && payload.amount() == tankBE.experience + ExperienceTankBE.levelsToExperience(player.experienceLevel) - ExperienceTankBE.levelsToExperience(player.experienceLevel + levels)) {
                // The client's amount is written only after it matches the server's own
                // computation. giveExperienceLevels with a negative count takes levels away.
                tankBE.experience = payload.amount();
                tankBE.setChanged();
                player.giveExperienceLevels(levels);
            }
        }
    }

    private static void handleSynchronizeDrillController(SynchronizeDrillController payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.target());
        if (be instanceof DrillControllerBE drillController) {
            // Registered in both directions, so this runs on whichever side receives the payload
            // and sets the same two flags there.
            drillController.on = payload.state();
            drillController.retracting = payload.retracting();
            drillController.setChanged();
        }
    }

    private static void handleSynchronizeBreaker(SynchronizeBreaker payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.target());
        if (be instanceof BreakerBlockEntity breaker) {
            // Client side: copies the breaker's energy value.
            breaker.energyStorage2.setEnergy(payload.energy());
        }
    }

    private static void handleSynchronizeEnergyAccumulator(SynchronizeEnergyAccumulator payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.target());
        if (be instanceof EnergyAccumulatorBE ea) {
            // Client side: copies the accumulator's energy value.
            ea.energyStorage.setEnergy(payload.energy());
        }
    }

    private static void handleSynchronizeItemExtractor(SynchronizeItemExtractor payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.position());
        if (be instanceof ItemImporterBE extractorBE) {
            // Also registered in both directions. It sets the importer's extraction side and marks
            // it changed.
            extractorBE.extractionSide = payload.extractionTarget();
            extractorBE.setChanged();
        }
    }

    private static void handleSynchronizeItemPipe(SynchronizeItemPipe payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.position());
        if (be instanceof ItemPipeBE pipeBE) {
            // Assigns the payload's map object itself as the pipe's new insertion permissions.
            pipeBE.insertionMap = payload.permissions();
            pipeBE.setChanged();
        }
    }

    private static void handleSynchronizeDisenchanter(SynchronizeDisenchanter payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.position());
        if (be instanceof DisenchanterBE disenchanterBE) {
            disenchanterBE.progress = payload.progress();
            disenchanterBE.totalTimeNeeded = payload.totalTimeNeeded();
            // Copies progress, total time and energy into the client's disenchanter.
            disenchanterBE.energyStorage.setEnergy(payload.energy());
        }
    }

    private static void handleSynchronizeFiller(SynchronizeFiller payload, IPayloadContext context) {
        Level level = context.player().level();
        BlockEntity be = level.getBlockEntity(payload.pos());
        if (be instanceof BottleFillerBE b) {
            // Copies the fluid, the energy and then the stacks by index. List.set rejects an index
            // past the end, so the payload may not carry more stacks than the bottle filler's item
            // list holds.
            b.water.setFluid(payload.fluid());
            b.energyStorage.setEnergy(payload.energy());
            for (int i = 0; i < payload.itemStacks().size(); i++) {
                b.waterBottles.getItems().set(i, payload.itemStacks().get(i));
            }
        }
    }

    private static void handleSynchronizeTNTFuse(SynchronizeTNTFuse payload, IPayloadContext context) {
        Player player = context.player();
        // Looks for a TNT gun in the player's item capability. requireNonNull throws if the player
        // exposes no item handler.
        ItemStack tntGun = NeoforgeFunctions.findItem(FItems.TNTGUN.get(), Objects.requireNonNull(player.getCapability(Capabilities.ItemHandler.ENTITY)));
        // Writes the delay and fuse into the found stack's TNT_GUN_DELAY component.
        tntGun.set(FDataComponents.TNT_GUN_DELAY, new FDataComponents.TNTGunProperties(payload.delay(), payload.fuse()));
    }

    private static void handleOpenTNTGunGui(OpenTNTGunGui payload, IPayloadContext context) {
        Player player = context.player();
        // The GUI opens only when the main hand holds a TNT gun. The gun's Item class itself is
        // cast to MenuProvider.
        if (player.getMainHandItem().is(FItems.TNTGUN))
            player.openMenu((MenuProvider) player.getMainHandItem().getItem());
    }

    private static void handleSynchronizePrinter(SynchronizePrinter payload, IPayloadContext context) {
        // enqueueWork moves the update onto the main thread before the block entity is touched.
        context.enqueueWork(() -> {
            Level level = context.player().level();
            BlockEntity be = level.getBlockEntity(payload.pos());
            if (be instanceof PrinterBlockEntity printer) {
                printer.operationTime = payload.progress();
                printer.recipeDuration = payload.recipeDuration();
                printer.output.setStackInSlot(0, payload.result());
                printer.previousOperationTime = payload.previousOperationTime();
            }
        });
    }

    private static IEnergyStorage getAccumulatorEnergy(EnergyAccumulatorBE be, Direction direction) {
        return be.energyStorage;
    }

    private static IEnergyStorage getAccumulatorEnergyForSide(EnergyAccumulatorBE be, Direction direction) {
        return be.energyStorage;
    }

    private static IEnergyStorage getDisenchanterEnergy(DisenchanterBE be, Direction direction) {
        return be.energyStorage;
    }

    private static IItemHandler getBottleFillerItemHandler(BottleFillerBE be, Direction direction) {
        return be.handlerMap.get(direction);
    }

    private static IEnergyStorage getBottleFillerEnergy(BottleFillerBE bottleFillerBE, Direction direction) {
        return bottleFillerBE.energyStorage;
    }

    private static IFluidHandler getBottleFillerFluid(BottleFillerBE bottleFillerBE, Direction direction) {
        return bottleFillerBE.water;
    }

    private static IItemHandler createStackContainerHandler(ItemStack stack, Void context) {
        // The slots live in the stack's CONTAINER component, and changes made through the handler
        // are written back into that component on the stack.
        return new ComponentItemHandler(stack, DataComponents.CONTAINER, 27);
    }

    private static IItemHandler getDisenchanterItemHandler(DisenchanterBE be, Direction direction) {
        // The disenchanter's item handler is chosen per side from its access map.
        return be.access.get(direction);
    }

    private static IFluidHandler getFluidPipeTank(FluidPipeBE be, Direction direction) {
        return be.fluidTank;
    }

    private static IEnergyStorage getPumpEnergy(PumpBlockEntity be, Direction direction) {
        return be.energyStorage;
    }

    private static IEnergyStorage getFurnaceHeaterEnergy(FurnaceHeaterBE be, Direction side) {
        return be.energyStorage;
    }

    private static IItemHandler getItemPipeHandler(ItemPipeBE pipeBE, Direction direction) {
        // remember the side a neighbour queried from so items aren't pushed back that way
        if (direction != null && !pipeBE.getLevel().isClientSide)
            pipeBE.ignoredInsertionDirections.add(direction);
        return pipeBE.item;
    }

    private static IFluidHandler getPumpFluidTank(PumpBlockEntity be, Direction direction) {
        return be.fluidTank;
    }

    private static IEnergyStorage getCableEnergy(CableBlockEntity cable, Direction direction) {
        return cable.energyStorage;
    }

    private static IEnergyStorage getCableEnergyForSide(CableBlockEntity cable, Direction side) {
        return cable.energyStorage;
    }

    private static IFluidHandler getLavaGeneratorFluid(LavaGeneratorBlockEntity lavaGeneratorBlockEntity, Direction direction) {
        // The lava generator exposes its fuel tank on every side.
        return lavaGeneratorBlockEntity.getFuelTank();
    }

    private static IFluidHandler getLiquidTankFluid(LiquidTankBlockEntity liquidTankBlockEntity, Direction direction) {
        return liquidTankBlockEntity.fluidTank;
    }

    private static IEnergyStorage getLavaGeneratorEnergy(LavaGeneratorBlockEntity lavaGeneratorBlockEntity, Direction direction) {
        return lavaGeneratorBlockEntity.getEnergyProducer();
    }

    private static IItemHandler getCombustionFuelHandler(CombustionGeneratorBEntity entity, Direction direction) {
        return entity.getFuelHandler();
    }

    private static IEnergyStorage getCombustionEnergy(CombustionGeneratorBEntity entity, Direction direction) {
        return entity.getEnergyProducer();
    }

    private static IItemHandler getFoodFuelHandler(FoodGeneratorBlockEntity entity, Direction direction) {
        return entity.fuel;
    }

    private static IEnergyStorage getFoodEnergy(FoodGeneratorBlockEntity entity, Direction direction) {
        return entity.getEnergyProducer();
    }

    private static void handleSynchronizeFluid(final SynchronizeFluid payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final Level level = context.player().level();
            final BlockEntity be = level.getBlockEntity(payload.pos());
            if (be instanceof ISynchronizeFluid synchronizeFluid) {
                // handlerNumber selects which of the block entity's fluid handlers receives the
                // stack.
                synchronizeFluid.setFluid(payload.fluid(), payload.handlerNumber());
                be.setChanged();
            }
        });
    }

    private static void handleSynchronizePumpRange(final SynchronizePumpRange payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final Level level = context.player().level();
            final BlockEntity be = level.getBlockEntity(payload.pumpPos());
            if (be instanceof PumpBlockEntity pumpBlockEntity) {
                // Only a real change of range discards fluidPoss and resets reachedBottom.
                // Resending the same range keeps both as they are.
                // The range is kept within the screen slider's 1 to 30 blocks.
                int range = Mth.clamp(payload.range(), 1, 30);
                // For example, a payload of 45 becomes 30. If the pump's range was already 30,
                // fluidPoss and reachedBottom are left as they were.
                if (pumpBlockEntity.operationRange != range) {
                    pumpBlockEntity.fluidPoss = null;
                    pumpBlockEntity.reachedBottom = false;
                }
                pumpBlockEntity.operationRange = range;
                pumpBlockEntity.setChanged();
            }
        });
    }

    private static void handleSynchronizeFuelAmount(final SynchronizeFuelAmount payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final Level level = context.player().level();
            final BlockEntity be = level.getBlockEntity(payload.generatorPos());
            if (be instanceof GeneratorBlockEntity g) {
                g.setFuelAmount(payload.fuelAmount());
            }
        });
    }

    private static void handleSynchronizeLavaAmount(final SynchronizeLavaAmount payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final Level level = context.player().level();
            final BlockEntity blockEntity = level.getBlockEntity(payload.target());
            if (blockEntity instanceof LavaGeneratorBlockEntity lavaGeneratorBlockEntity) {
                // A tank that holds a different fluid keeps that fluid, and only its amount
                // changes below. An empty tank first gets a lava stack, because setting the amount
                // on an empty stack would not make it lava.
                if (lavaGeneratorBlockEntity.getFuelTank().getFluid().isEmpty()) { //create fluid stack if missing
                    lavaGeneratorBlockEntity.getFuelTank().setFluid(new FluidStack(Fluids.LAVA, payload.amount()));
                }
                lavaGeneratorBlockEntity.getFuelTank().getFluid().setAmount(payload.amount());
            }
        });
    }

    private static void handleSynchronizeGenerator(final SynchronizeGenerator payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            final Level level = context.player().level();
            final BlockEntity blockEntity = level.getBlockEntity(payload.target());
            if (blockEntity instanceof GeneratorBlockEntity generatorBlockEntity) {
                // Both the remaining and previous burn times are copied into the client's
                // generator.
                generatorBlockEntity.remainingFuelBurnTime = payload.fuelBurnTime();
                generatorBlockEntity.previousFuelBurnTime = payload.previousBurnTime();
            }
        });
    }

    private static void handleSetVillagerOffers(final SetVillagerOffersOnClient payload, final IPayloadContext context) {
        // Each packet creates a new ClientProxy and passes it the payload and context.
        new ClientProxy().setOffers(payload, context);
    }

    private static void handleSynchronizeHue(final SynchronizeHue payload, final IPayloadContext context) {
        final BlockEntity be = context.player().level().getBlockEntity(payload.blockEntityPosition());
        if (be instanceof EnergyAccumulatorBE accumulator) {
            // Client side: stores the accumulator's hue.
            accumulator.hue = payload.hue();
        }
    }

    private static void handleSynchronizeCokeFurnace(final SynchronizeCokeFurnace payload, final IPayloadContext context) {
        final BlockEntity be = context.player().level().getBlockEntity(payload.furnacePos());
        if (be instanceof CokeFurnaceBlockEntity cokeFurnace) {
            // Client side: stores the coke furnace's progress.
            cokeFurnace.operationProgress = payload.progress();
        }
    }

    private static void handleSynchronizeProgress(final SynchronizeProgress payload, final IPayloadContext context) {
        final Level level = context.player().level();
        final BlockEntity blockEntity = level.getBlockEntity(payload.blockEntityPos());
        if (blockEntity instanceof ISynchronizeProgress blockEntityWithWorkProgress) {
            // Any block entity implementing ISynchronizeProgress receives both the current and
            // previous progress, then is marked changed.
            blockEntityWithWorkProgress.setProgress(payload.progress(), payload.prevProgress());
            blockEntity.setChanged();
        } else
            warning("Block entity at {} doesn't implement IBlockEntityWithWorkProgress", payload.blockEntityPos());
    }

    private static void handleSynchronizeForge(final SynchronizeForge payload, final IPayloadContext context) {
        final BlockEntity be = context.player().level().getBlockEntity(payload.blockPos());
        if (be instanceof ForgeBE forge) {
            // Copies the forge's temperature and progress and marks it changed.
            forge.temperature = payload.temperature();
            forge.progress = payload.progress();
            forge.setChanged();
        }
    }

    private static void handleStructurePreview(final StructurePreview payload, final IPayloadContext context) {
        // Hands the structure preview payload to a new ClientProxy.
        new ClientProxy().addPreview(payload);
    }

    /**
     * Describes one config option for display or editing: its name, the spec handle, the default
     * and, for integers, the bounds. Only one of defaultBoolean or defaultInt applies, depending
     * on the handle's subtype. For a boolean option, the integer fields stay 0.
     */
    public static class ConfigOption<T> {
        public String name;
        public ModConfigSpec.ConfigValue<T> configValue;
        public boolean defaultBoolean;
        public int defaultInt;
        public int minimum, maximum;

        /**
         * Boolean constructor. Accepts only a BooleanValue handle and throws
         * IllegalArgumentException for any other, after setting the name but before setting
         * configValue.
         */
        public ConfigOption(String name, ModConfigSpec.ConfigValue<T> configValue, boolean defaultB) {
            this.name = name;
            if (configValue instanceof ModConfigSpec.BooleanValue) {
                this.configValue = configValue;
                defaultBoolean = defaultB;
            } else {
                throw new IllegalArgumentException("Not a boolean value");
            }
        }

        /**
         * Integer constructor. Accepts only an IntValue handle and copies the default and both
         * bounds, otherwise throws IllegalArgumentException.
         */
        public ConfigOption(String name, ModConfigSpec.ConfigValue<T> configValue, int defaultInt, int minimum, int maximum) {
            this.name = name;
            if (configValue instanceof ModConfigSpec.IntValue) {
                this.configValue = configValue;
                this.defaultInt = defaultInt;
                this.minimum = minimum;
                this.maximum = maximum;
            } else {
                throw new IllegalArgumentException("Not an integer value");
            }
        }

        /**
         * Returns the default boxed to match the handle: Integer for an IntValue, Boolean for a
         * BooleanValue, and null for anything else. The casts to T are unchecked, so T must agree
         * with the handle's type.
         */
        public T getDefault() {
            return configValue instanceof ModConfigSpec.IntValue ? (T) Integer.valueOf(defaultInt) : (configValue instanceof ModConfigSpec.BooleanValue ? (T) Boolean.valueOf(defaultBoolean) : null);
        }
    }
}
