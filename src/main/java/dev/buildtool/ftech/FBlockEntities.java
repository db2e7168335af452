/*
 * Declares the mod's block entity types as deferred registrations under the "f_tech" namespace.
 * Each holder pairs a constructor with the single block it may attach to. The suppliers do not run
 * when this class loads; they run when the block entity type registry is filled, and only then are
 * the FBlocks holders read. Most entries give their registry name as a literal. Those built
 * through registerSimpleBlockEntity take the name from the linked block's registry path. A
 * holder's get() only works after BLOCK_ENTITIES has been attached to the mod event bus and
 * registration has fired.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.blockentities.BiofuelBasedGeneratorBE;
import dev.buildtool.ftech.blockentities.BottleFillerBE;
import dev.buildtool.ftech.blockentities.Box1BlockEntity;
import dev.buildtool.ftech.blockentities.Box2BlockEntity;
import dev.buildtool.ftech.blockentities.Box3BlockEntity;
import dev.buildtool.ftech.blockentities.BreakerBlockEntity;
import dev.buildtool.ftech.blockentities.BreederBlockEntity;
import dev.buildtool.ftech.blockentities.BrewingStationBE;
import dev.buildtool.ftech.blockentities.BufferBlockEntity;
import dev.buildtool.ftech.blockentities.CableBE1;
import dev.buildtool.ftech.blockentities.CableBE2;
import dev.buildtool.ftech.blockentities.CableBlockEntity;
import dev.buildtool.ftech.blockentities.CokeFurnaceBlockEntity;
import dev.buildtool.ftech.blockentities.CombustionGeneratorBEntity;
import dev.buildtool.ftech.blockentities.CropHarvesterBlockEntity;
import dev.buildtool.ftech.blockentities.DisenchanterBE;
import dev.buildtool.ftech.blockentities.DrillBlockEntity;
import dev.buildtool.ftech.blockentities.DrillControllerBE;
import dev.buildtool.ftech.blockentities.ElectrolyzerBlockEntity;
import dev.buildtool.ftech.blockentities.EnergyAccumulatorBE;
import dev.buildtool.ftech.blockentities.EnergyAccumulatorBE1;
import dev.buildtool.ftech.blockentities.EnergyAccumulatorBE2;
import dev.buildtool.ftech.blockentities.ExperienceGeneratorBE;
import dev.buildtool.ftech.blockentities.ExperienceTankBE;
import dev.buildtool.ftech.blockentities.FineAnvilBE;
import dev.buildtool.ftech.blockentities.FineBlastFurnace;
import dev.buildtool.ftech.blockentities.FluidExtractorBE;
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
import dev.buildtool.ftech.blockentities.RecursiveCrafterBE;
import dev.buildtool.ftech.blockentities.RecyclerBlockEntity;
import dev.buildtool.ftech.blockentities.RedstoneCableBE;
import dev.buildtool.ftech.blockentities.StorageInterfaceBE;
import dev.buildtool.ftech.blockentities.TeleporterBlockEntity;
import dev.buildtool.ftech.blockentities.TreeHarvesterBE;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Only static holders are declared here; nothing in the class is meant to be instantiated.
 */
public class FBlockEntities {
    /**
     * Must stay above every holder field, because static initializers run top to bottom and each
     * field below calls register on it; moved lower, it would still be null and class loading
     * would fail with a NullPointerException. Each name registered here becomes f_tech:<name>.
     */
    static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "f_tech");

    /**
     * The registry id "solid_fuel_generator" is unrelated to the class name, and the saved data of
     * placed blocks refers to this id. The null third argument means the type has no data-fixer
     * type. Set.of(...get()) sits inside the supplier because blocks are registered before block
     * entity types; reading the block eagerly at class load would fail.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CombustionGeneratorBEntity>> SOLID_FUEL_GENERATOR = BLOCK_ENTITIES.register("solid_fuel_generator",() -> new BlockEntityType<>(CombustionGeneratorBEntity::new, Set.of(FBlocks.SOLID_FUEL_GENERATOR.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FoodGeneratorBlockEntity>> FOOD_GENERATOR = BLOCK_ENTITIES.register("food_generator", () -> new BlockEntityType<>(FoodGeneratorBlockEntity::new, Set.of(FBlocks.FOOD_GENERATOR.get()), null));
    /**
     * A type may attach only to the blocks in its set, so each type here is tied to exactly one
     * block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LiquidTankBlockEntity>> LIQUID_TANK = BLOCK_ENTITIES.register("liquid_tank", () -> new BlockEntityType<>(LiquidTankBlockEntity::new, Set.of(FBlocks.LIQUID_TANK.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LavaGeneratorBlockEntity>> LAVA_GENERATOR = BLOCK_ENTITIES.register("lava_generator", () -> new BlockEntityType<>(LavaGeneratorBlockEntity::new, Set.of(FBlocks.LAVA_GENERATOR.get()), null));
    ///cables
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CableBlockEntity>> CABLE1 = BLOCK_ENTITIES.register("cable1", () -> new BlockEntityType<CableBlockEntity>(CableBE1::new, Set.of(FBlocks.CABLE_BLOCK.get()), null));
    /**
     * Same pattern as CABLE1, but built from CableBE2 and bound to CABLE_BLOCK2.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CableBlockEntity>> CABLE2 = BLOCK_ENTITIES.register("cable2", () -> new BlockEntityType<CableBlockEntity>(CableBE2::new, Set.of(FBlocks.CABLE_BLOCK2.get()), null));
    ///pumps
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PumpBlockEntity>> PUMP = BLOCK_ENTITIES.register("pump", () -> new BlockEntityType<>(PumpBlockEntity::new, Set.of(FBlocks.PUMP_BLOCK.get()), null));
    /**
     * A missing space before null here changes nothing; this is the same three-argument
     * constructor as the other entries.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FluidExtractorBE>> FLUID_EXTRACTOR = BLOCK_ENTITIES.register("fluid_extractor", () -> new BlockEntityType<>(FluidExtractorBE::new, Set.of(FBlocks.FLUID_EXTRACTOR.get()),null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FluidPipeBE>> FLUID_PIPE = BLOCK_ENTITIES.register("fluid_pipe", () -> new BlockEntityType<>(FluidPipeBE::new, Set.of(FBlocks.FLUID_PIPE.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ItemPipeBE>> ITEM_PIPE = BLOCK_ENTITIES.register("item_pipe", () -> new BlockEntityType<>(ItemPipeBE::new, Set.of(FBlocks.ITEM_PIPE.get()), null));
    /**
     * The holder name, the id "item_extractor" and the ItemImporterBE class do not match one
     * another, and they are left that way. Renaming the id string would orphan block entities
     * already saved under it.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ItemImporterBE>> ITEM_EXTRACTOR = BLOCK_ENTITIES.register("item_extractor", () -> new BlockEntityType<>(ItemImporterBE::new, Set.of(FBlocks.ITEM_IMPORTER.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FurnaceHeaterBE>> FURNACE_HEATER = BLOCK_ENTITIES.register("furnace_heater", () -> new BlockEntityType<>(FurnaceHeaterBE::new, Set.of(FBlocks.FURNACE_HEATER.get()), null));
    /**
     * Registry paths may begin with a digit, so "3d_printer" is a valid id even though the Java
     * field cannot start with one.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PrinterBlockEntity>> PRINTER3D = BLOCK_ENTITIES.register("3d_printer", () -> new BlockEntityType<>(PrinterBlockEntity::new, Set.of(FBlocks.PRINTER.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DisenchanterBE>> DISENCHANTER = BLOCK_ENTITIES.register("disenchanter", () -> new BlockEntityType<>(DisenchanterBE::new, Set.of(FBlocks.DISENCHANTER.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BottleFillerBE>> BOTTLE_FILLER = BLOCK_ENTITIES.register("bottle_filler", () -> new BlockEntityType<>(BottleFillerBE::new, Set.of(FBlocks.BOTTLE_FILLER.get()), null));
    /**
     * The id is "red_cable", not the holder name, so any lookup by id must use that string.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RedstoneCableBE>> REDSTONE_CABLE = BLOCK_ENTITIES.register("red_cable", () -> new BlockEntityType<>(RedstoneCableBE::new, Set.of(FBlocks.REDSTONE_CABLE.get()), null));
    /**
     * The lambda passes a third constructor argument to the accumulator, 300000 for this tier. T
     * is inferred as EnergyAccumulatorBE from the declared holder type, so both tiers share that
     * type while building different subclasses. The id is the registry path of the
     * FBlocks.ACCUMULATOR1 block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EnergyAccumulatorBE>> ACCUMULATOR1 = registerSimpleBlockEntity((p, b)->new EnergyAccumulatorBE1(p,b,300000), FBlocks.ACCUMULATOR1);
    /**
     * The second tier passes 900000, three times the first tier's value, and takes its id from
     * FBlocks.ACCUMULATOR2.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EnergyAccumulatorBE>> ACCUMULATOR2 = registerSimpleBlockEntity((p, b)->new EnergyAccumulatorBE2(p,b, 900000), FBlocks.ACCUMULATOR2);
    /**
     * Explicit names like "breaker" share one namespace with the names taken from block paths
     * below. Two registrations under the same name would clash, and the deferred register rejects
     * duplicates.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BreakerBlockEntity>> BREAKER = BLOCK_ENTITIES.register("breaker", () -> new BlockEntityType<>(BreakerBlockEntity::new, Set.of(FBlocks.BREAKER.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DrillBlockEntity>> DRILL = BLOCK_ENTITIES.register("drill", () -> new BlockEntityType<>(DrillBlockEntity::new, Set.of(FBlocks.DRILL.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DrillControllerBE>> DRILL_CONTROLLER = BLOCK_ENTITIES.register("drill_controller", () -> new BlockEntityType<>(DrillControllerBE::new, Set.of(FBlocks.DRILL_CONTROLLER.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BufferBlockEntity>> BUFFER = BLOCK_ENTITIES.register("buffer", () -> new BlockEntityType<>(BufferBlockEntity::new, Set.of(FBlocks.BUFFER.get()), null));
    /**
     * Each of the three boxes has its own type bound to its own block, even though they are
     * declared side by side.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<Box1BlockEntity>> BOX1 = BLOCK_ENTITIES.register("box1", () -> new BlockEntityType<>(Box1BlockEntity::new, Set.of(FBlocks.BOX1.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<Box2BlockEntity>> BOX2 = BLOCK_ENTITIES.register("box2", () -> new BlockEntityType<>(Box2BlockEntity::new, Set.of(FBlocks.BOX2.get()), null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<Box3BlockEntity>> BOX3 = BLOCK_ENTITIES.register("box3", () -> new BlockEntityType<>(Box3BlockEntity::new, Set.of(FBlocks.BOX3.get()), null));
    /**
     * From here on every id is the registry path of the linked block; for example, EXP_TANK uses
     * the path of FBlocks.EXP_BANK, not "exp_tank". Renaming one of these blocks therefore renames
     * its block entity type too.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ExperienceTankBE>> EXP_TANK = registerSimpleBlockEntity(ExperienceTankBE::new, FBlocks.EXP_BANK);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TreeHarvesterBE>> TREE_HARVESTER = registerSimpleBlockEntity(TreeHarvesterBE::new, FBlocks.TREE_HARVESTER);
    /**
     * The fuel type is fixed to ITEM in this constructor call, so every biofuel generator placed
     * in the world is built with that value.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BiofuelBasedGeneratorBE>> BIOFUEL_GENERATOR = registerSimpleBlockEntity((p, s)-> new BiofuelBasedGeneratorBE(p, s, GeneratorBlockEntity.FuelType.ITEM), FBlocks.BIOFUEL_GENERATOR);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RecyclerBlockEntity>> RECYCLER = registerSimpleBlockEntity(RecyclerBlockEntity::new, FBlocks.RECYCLER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HoneycombGeneratorBE>> HONEYCOMB_GENERATOR = registerSimpleBlockEntity(HoneycombGeneratorBE::new, FBlocks.HONEYCOMB_GENERATOR);
    /**
     * The holder name and the class name differ here. The id comes from the path of the
     * ORE_DOUBLER block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OreRefinerBlockEntity>> ORE_DOUBLER = registerSimpleBlockEntity(OreRefinerBlockEntity::new, FBlocks.ORE_DOUBLER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ItemExporterBE>> ITEM_EXPORTER = registerSimpleBlockEntity(ItemExporterBE::new, FBlocks.ITEM_EXPORTER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CropHarvesterBlockEntity>> CROP_HARVESTER = registerSimpleBlockEntity(CropHarvesterBlockEntity::new, FBlocks.CROP_HARVESTER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BreederBlockEntity>> BREEDER = registerSimpleBlockEntity(BreederBlockEntity::new, FBlocks.BREEDER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<TeleporterBlockEntity>> TELEPORTER = registerSimpleBlockEntity(TeleporterBlockEntity::new, FBlocks.TELEPORTER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CokeFurnaceBlockEntity>> COKE_FURNACE = registerSimpleBlockEntity(CokeFurnaceBlockEntity::new, FBlocks.COKE_FURNACE);
    /**
     * Bound to FBlocks.PROXY; like the other helper entries, it gets exactly one block in its set.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ProxyBE>> PROXY = registerSimpleBlockEntity(ProxyBE::new, FBlocks.PROXY);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FineAnvilBE>> ANVIL = registerSimpleBlockEntity(FineAnvilBE::new, FBlocks.ANVIL);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ForgeBE>> FORGE = registerSimpleBlockEntity(ForgeBE::new, FBlocks.FORGE);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FineBlastFurnace>> BLAST_FURNACE = registerSimpleBlockEntity(FineBlastFurnace::new, FBlocks.BLAST_FURNACE);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MixerBE>> MIXER = registerSimpleBlockEntity(MixerBE::new, FBlocks.MIXER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GasTankBE>> GAS_TANK = registerSimpleBlockEntity(GasTankBE::new, FBlocks.GAS_TANK);
    /**
     * Registered through the helper like the other late entries, so its id follows the
     * ELECTROLYZER block's path.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ElectrolyzerBlockEntity>> ELECTROLYZER = registerSimpleBlockEntity(ElectrolyzerBlockEntity::new, FBlocks.ELECTROLYZER);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OreThermalFurnaceBE>> ORE_THERMAL_FURNACE = registerSimpleBlockEntity(OreThermalFurnaceBE::new, FBlocks.ORE_THERMAL_FURNACE);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FluidReactorBE>> FLUID_REACTOR = registerSimpleBlockEntity(FluidReactorBE::new, FBlocks.FLUID_REACTOR);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StorageInterfaceBE>> STORAGE_INTERFACE = registerSimpleBlockEntity(StorageInterfaceBE::new, FBlocks.STORAGE_INTERFACE);
    /**
     * The crafter is bound to FINE_CRAFTING_TABLE, so its id is that block's path and not
     * "recursive_crafter".
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RecursiveCrafterBE>> RECURSIVE_CRAFTER = registerSimpleBlockEntity(RecursiveCrafterBE::new, FBlocks.FINE_CRAFTING_TABLE);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ExperienceGeneratorBE>> EXPERIENCE_GENERATOR = registerSimpleBlockEntity(ExperienceGeneratorBE::new, FBlocks.EXPERIENCE_GENERATOR);
    /**
     * This is the last holder. New entries can go anywhere after BLOCK_ENTITIES, but a new entry
     * must not reuse a block path that already names a type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BrewingStationBE>> BREWING_STATION = registerSimpleBlockEntity(BrewingStationBE::new, FBlocks.BREWING_STATION);

    /** Registers a block entity type for a single block, named after that block's registry path. */
    private static <T extends BlockEntity> DeferredHolder<BlockEntityType<?>, BlockEntityType<T>> registerSimpleBlockEntity(BlockEntityType.BlockEntitySupplier<T> supplier, DeferredHolder<Block, Block> blockHolder) {
        // unwrapKey() gives the block's resource key, which holders made by a DeferredRegister
        // always carry; if it were absent, orElseThrow would abort class loading. Only the path is
        // kept, so a block f_tech:tree_harvester yields the name "tree_harvester" and the type
        // f_tech:tree_harvester. A block from another namespace would still land under f_tech.
        // blockHolder.get() stays inside the supplier for the same ordering reason as the literal
        // entries.
        return BLOCK_ENTITIES.register(blockHolder.unwrapKey().orElseThrow().location().getPath(), () -> new BlockEntityType<>(supplier, Set.of(blockHolder.get()), null));
    }
}
