/*
 * Registers the mod's blocks in the "f_tech" namespace through a NeoForge DeferredRegister,
 * exposing each as a DeferredHolder whose supplier builds the block only when registration runs.
 * Most machines share one hardness and explosion-resistance pair, and a few entries reuse another
 * entry's settings. Some suppliers call get() on another holder, either in this class or in
 * FFluids, so that holder must already be resolvable when the supplier runs. The one custom
 * behaviour is an inline hanging torch that overrides its shape, its survival check and its
 * reaction to shape updates.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.blocks.BiofuelGeneratorBlock;
import dev.buildtool.ftech.blocks.BottleFillerBlock;
import dev.buildtool.ftech.blocks.Box1Block;
import dev.buildtool.ftech.blocks.Box2Block;
import dev.buildtool.ftech.blocks.Box3Block;
import dev.buildtool.ftech.blocks.BreakerBlock;
import dev.buildtool.ftech.blocks.BreederBlock;
import dev.buildtool.ftech.blocks.BrewingStationBlock;
import dev.buildtool.ftech.blocks.BufferBlock;
import dev.buildtool.ftech.blocks.CableBlock1;
import dev.buildtool.ftech.blocks.CableBlock2;
import dev.buildtool.ftech.blocks.ChunkKeeperBlock;
import dev.buildtool.ftech.blocks.CokeFurnaceBlock;
import dev.buildtool.ftech.blocks.CombustionGeneratorBlock;
import dev.buildtool.ftech.blocks.CropHarvesterBlock;
import dev.buildtool.ftech.blocks.DisenchanterBlock;
import dev.buildtool.ftech.blocks.DrillBlock;
import dev.buildtool.ftech.blocks.DrillControllerBlock;
import dev.buildtool.ftech.blocks.DrillTip;
import dev.buildtool.ftech.blocks.ElectrolyzerBlock;
import dev.buildtool.ftech.blocks.EnergyAccumulatorBlock1;
import dev.buildtool.ftech.blocks.EnergyAccumulatorBlock2;
import dev.buildtool.ftech.blocks.ExperienceBankBlock;
import dev.buildtool.ftech.blocks.ExperienceGeneratorBlock;
import dev.buildtool.ftech.blocks.FineAnvilBlock;
import dev.buildtool.ftech.blocks.FineBlastFurnaceBlock;
import dev.buildtool.ftech.blocks.FluidExtractor;
import dev.buildtool.ftech.blocks.FluidPipe;
import dev.buildtool.ftech.blocks.FluidReactorBlock;
import dev.buildtool.ftech.blocks.FoodGeneratorBlock;
import dev.buildtool.ftech.blocks.ForgeBlock;
import dev.buildtool.ftech.blocks.FurnaceHeaterBlock;
import dev.buildtool.ftech.blocks.GasTank;
import dev.buildtool.ftech.blocks.HoneycombGeneratorBlock;
import dev.buildtool.ftech.blocks.ItemExporterBlock;
import dev.buildtool.ftech.blocks.ItemImporterBlock;
import dev.buildtool.ftech.blocks.ItemPipeBlock;
import dev.buildtool.ftech.blocks.LavaGeneratorBlock;
import dev.buildtool.ftech.blocks.LiquidTankBlock;
import dev.buildtool.ftech.blocks.MinersTNTBlock;
import dev.buildtool.ftech.blocks.MixerBlock;
import dev.buildtool.ftech.blocks.OreRefinerBlock;
import dev.buildtool.ftech.blocks.OreThermalFurnace;
import dev.buildtool.ftech.blocks.PrinterBlock;
import dev.buildtool.ftech.blocks.ProxyBlock;
import dev.buildtool.ftech.blocks.PumpBlock;
import dev.buildtool.ftech.blocks.PumpPipeBlock;
import dev.buildtool.ftech.blocks.RecursiveCrafter;
import dev.buildtool.ftech.blocks.RecyclerBlock;
import dev.buildtool.ftech.blocks.RedstoneCable;
import dev.buildtool.ftech.blocks.StorageInterfaceBlock;
import dev.buildtool.ftech.blocks.TeleporterBlock;
import dev.buildtool.ftech.blocks.TradingStationBlock;
import dev.buildtool.ftech.blocks.TreeHarvesterBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FBlocks
{
    /**
     * Destroy time given to almost every machine below. The single-argument
     * strength(blockHardness) used by the plain stone blocks sets both hardness and explosion
     * resistance to this value, so those blocks also resist explosions at only 1.0.
     */
    public static final float blockHardness = 1.0f;
    /**
     * Explosion resistance paired with blockHardness on the machine blocks. The box blocks use
     * twice this value, and the steel block uses its own separate constant.
     */
    public static final float explosionResistance = 10.683333f;

    /**
     * Holds every registration in this class. Each string passed to register becomes the path of
     * the block's registry id under "f_tech", and that id, not the Java field name, is what worlds
     * store and what resource files are keyed by.
     */
    static DeferredRegister<Block> BLOCKS = DeferredRegister.createBlocks("f_tech");

    /**
     * The registry name and the field name do not always match. ITEM_IMPORTER is registered as
     * "item_extractor", ORE_DOUBLER as "ore_doubler" around OreRefinerBlock, and
     * FINE_CRAFTING_TABLE as "recursive_crafter". Changing one of these strings changes the stored
     * id, so blocks already placed under the old id would no longer map to this block.
     */
    public static final DeferredHolder<Block, Block> SOLID_FUEL_GENERATOR = BLOCKS.register("solid_fuel_generator", () -> new CombustionGeneratorBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block, Block> FOOD_GENERATOR = BLOCKS.register("food_generator", () -> new FoodGeneratorBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    /**
     * noOcclusion marks the block as not hiding the faces of the blocks next to it, which matters
     * for blocks whose model does not fill the whole cell.
     */
    public static final DeferredHolder<Block, Block> LIQUID_TANK = BLOCKS.register("liquid_tank", () -> new LiquidTankBlock(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block, Block> LAVA_GENERATOR = BLOCKS.register("lava_generator", () -> new LavaGeneratorBlock(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance)));
    /**
     * Both cable blocks are built through no-argument constructors, so any strength or other
     * settings they have come from inside those classes rather than from this file.
     */
    public static final DeferredHolder<Block,Block> CABLE_BLOCK = BLOCKS.register("cable1", CableBlock1::new);
    public static final DeferredHolder<Block,Block> CABLE_BLOCK2 = BLOCKS.register("cable2", CableBlock2::new);
    public static final DeferredHolder<Block,Block> PUMP_BLOCK = BLOCKS.register("pump", () -> new PumpBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).noOcclusion()));
    public static final DeferredHolder<Block,Block> PUMP_PIPE = BLOCKS.register("pump_pipe", () -> new PumpPipeBlock(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> FLUID_EXTRACTOR = BLOCKS.register("fluid_extractor", () -> new FluidExtractor(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance)));
    /**
     * forceSolidOn makes the pipe report itself as solid even though its shape may be thin. The
     * item pipe, redstone cable and drill tip set the same flag.
     */
    public static final DeferredHolder<Block,Block> FLUID_PIPE = BLOCKS.register("fluid_pipe", () -> new FluidPipe(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).forceSolidOn()));
    public static final DeferredHolder<Block,Block> ITEM_PIPE = BLOCKS.register("item_pipe", () -> new ItemPipeBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).forceSolidOn()));
    public static final DeferredHolder<Block,Block> ITEM_IMPORTER = BLOCKS.register("item_extractor", () -> new ItemImporterBlock(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> FURNACE_HEATER = BLOCKS.register("furnace_heater", () -> new FurnaceHeaterBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> PRINTER = BLOCKS.register("3d_printer", () -> new PrinterBlock(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance)));
    /**
     * Drops exactly 5 experience whenever the block yields experience on breaking. It needs the
     * proper tool to drop anything and has hardness and resistance of 3.0. The light lambda makes
     * it glow at level 15 whenever FMLLoader reports a non-production environment, and emit no
     * light otherwise. The other ores, stones and oil below use the same lambda.
     */
    public static final DeferredHolder<Block,Block> TITANIUM_ORE = BLOCKS.register("titanium_ore", () -> new DropExperienceBlock(ConstantInt.of(5), BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(3.0f, 3.0f).lightLevel(e -> FMLLoader.isProduction() ? 0 : 15)));
    /**
     * ofFullCopy reads TITANIUM_ORE through get(), so this supplier depends on that holder being
     * resolved first. The copy carries over the tool requirement and the light lambda, then
     * overrides hardness to 4.5 and switches to the deepslate sound.
     */
    public static final DeferredHolder<Block,Block> DEEP_SLATE_TITANIUM_ORE = BLOCKS.register("deepslate_titanium_ore", () -> new DropExperienceBlock(ConstantInt.of(5), BlockBehaviour.Properties.ofFullCopy(TITANIUM_ORE.get()).strength(4.5f, 3.0f).sound(SoundType.DEEPSLATE)));
    /**
     * ConstantInt.of(0) means halite drops no experience even though it uses the
     * experience-dropping block class.
     */
    public static final DeferredHolder<Block,Block> HALITE = BLOCKS.register("halite", () -> new DropExperienceBlock(ConstantInt.of(0), BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(1.5f, 3.0f).lightLevel(e -> FMLLoader.isProduction() ? 0 : 15)));
    public static final DeferredHolder<Block,Block> DISENCHANTER = BLOCKS.register("disenchanter", () -> new DisenchanterBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).noOcclusion()));
    public static final DeferredHolder<Block,Block> BOTTLE_FILLER = BLOCKS.register("bottle_filler", () -> new BottleFillerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> REDSTONE_CABLE = BLOCKS.register("red_cable", () -> new RedstoneCable(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).forceSolidOn()));
    /**
     * Copies the vanilla water block's settings, such as having no collision and being
     * replaceable, and wraps the fluid returned by FFluids.SOURCE_OIL.get(). That holder must
     * therefore be resolvable when this supplier runs, and the same applies to the three liquid
     * blocks that follow.
     */
    public static final DeferredHolder<Block, LiquidBlock> OIL_BLOCK = BLOCKS.register("oil_block", () -> new LiquidBlock(FFluids.SOURCE_OIL.get(), BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).lightLevel(e -> FMLLoader.isProduction() ? 0 : 15)));
    public static final DeferredHolder<Block, LiquidBlock> BRINE_BLOCK = BLOCKS.register("brine_block", () -> new LiquidBlock(FFluids.BRINE_SOURCE.get(), BlockBehaviour.Properties.ofFullCopy(Blocks.WATER)));
    public static final DeferredHolder<Block, LiquidBlock> MAGNESIUM_CHLORIDE_BLOCK = BLOCKS.register("magnesium_chloride_block", () -> new LiquidBlock(FFluids.MAGNESIUM_CHLORIDE_SOURCE.get(), BlockBehaviour.Properties.ofFullCopy(Blocks.WATER)));
    public static final DeferredHolder<Block, LiquidBlock> TITANIUM_TETRACHLORIDE_BLOCK = BLOCKS.register("titanium_tetrachloride_block", () -> new LiquidBlock(FFluids.TITANIUM_TETRACHLORIDE_SOURCE.get(), BlockBehaviour.Properties.ofFullCopy(Blocks.WATER)));
    /**
     * Unlike the other liquid blocks, chlorine does not copy the water settings. It sets only no
     * collision and replaceable, so the remaining properties stay at the defaults from of().
     */
    public static final DeferredHolder<Block, LiquidBlock> CHLORINE_BLOCK = BLOCKS.register("chlorine_block", () -> new LiquidBlock(FFluids.CHLORINE.get(), BlockBehaviour.Properties.of().noCollission().replaceable()));
    /**
     * Takes every behaviour property of vanilla TNT; the explosion logic itself lives in
     * MinersTNTBlock.
     */
    public static final DeferredHolder<Block,Block> MINERS_TNT = BLOCKS.register("miners_tnt", () -> new MinersTNTBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.TNT)));
    public static final DeferredHolder<Block,Block> ACCUMULATOR1 = BLOCKS.register("accumulator1", () -> new EnergyAccumulatorBlock1(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance)));
    /**
     * Copies ACCUMULATOR1's settings through its holder, so both accumulators share the same
     * strength and noOcclusion, and this entry relies on ACCUMULATOR1 being resolved first.
     */
    public static final DeferredHolder<Block,Block> ACCUMULATOR2 = BLOCKS.register("accumulator2", () -> new EnergyAccumulatorBlock2(BlockBehaviour.Properties.ofFullCopy(ACCUMULATOR1.get())));
    public static final DeferredHolder<Block,Block> BREAKER = BLOCKS.register("breaker", () -> new BreakerBlock(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance).noOcclusion()));
    public static final DeferredHolder<Block,Block> DRILL_TIP = BLOCKS.register("drill_tip", () -> new DrillTip(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance).forceSolidOn()));
    public static final DeferredHolder<Block,Block> DRILL = BLOCKS.register("drill", () -> new DrillBlock(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> DRILL_CONTROLLER = BLOCKS.register("drill_controller", () -> new DrillControllerBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> BUFFER = BLOCKS.register("buffer", () -> new BufferBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).noOcclusion()));
    /**
     * The boxes are the only blocks here with doubled resistance, for example 10.683333 × 2 ≈
     * 21.366666. BOX3 is registered without noOcclusion, so unlike BOX1 and BOX2 it hides the
     * faces of the blocks next to it.
     */
    public static final DeferredHolder<Block,Block> BOX1 = BLOCKS.register("box1", () -> new Box1Block(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance * 2).noOcclusion()));
    public static final DeferredHolder<Block,Block> BOX2 = BLOCKS.register("box2", () -> new Box2Block(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance * 2).noOcclusion()));
    public static final DeferredHolder<Block,Block> BOX3 = BLOCKS.register("box3", () -> new Box3Block(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance * 2)));
    public static final DeferredHolder<Block,Block> EXP_BANK = BLOCKS.register("experience_bank", () -> new ExperienceBankBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).noOcclusion()));
    public static final DeferredHolder<Block,Block> TREE_HARVESTER = BLOCKS.register("tree_harvester", () -> new TreeHarvesterBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> BIOFUEL_GENERATOR = BLOCKS.register("biofuel_generator", () -> new BiofuelGeneratorBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).noOcclusion()));
    public static final DeferredHolder<Block,Block> RECYCLER = BLOCKS.register("recycler", () -> new RecyclerBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).noOcclusion()));
    public static final DeferredHolder<Block,Block> HONEYCOMB_GENERATOR = BLOCKS.register("honeycomb_generator", () -> new HoneycombGeneratorBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> ORE_DOUBLER = BLOCKS.register("ore_doubler", () -> new OreRefinerBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> CHUNK_KEEPER = BLOCKS.register("chunk_keeper", () -> new ChunkKeeperBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> ITEM_EXPORTER = BLOCKS.register("item_exporter", () -> new ItemExporterBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).noOcclusion()));
    public static final DeferredHolder<Block,Block> CROP_HARVESTER = BLOCKS.register("crop_harvester", () -> new CropHarvesterBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).noOcclusion()));
    public static final DeferredHolder<Block,Block> BREEDER = BLOCKS.register("breeder", () -> new BreederBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> TELEPORTER = BLOCKS.register("teleporter", () -> new TeleporterBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> COKE_FURNACE = BLOCKS.register("coke_furnace", () -> new CokeFurnaceBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> PROXY = BLOCKS.register("proxy", () -> new ProxyBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> ANVIL = BLOCKS.register("anvil", () -> new FineAnvilBlock(BlockBehaviour.Properties.of().noOcclusion().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block,Block> FORGE = BLOCKS.register("forge", () -> new ForgeBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    /**
     * Plain blocks with no custom class. Quartzite, limestone and dolomite need the correct tool
     * to drop anything and share the development-only glow.
     */
    public static final DeferredHolder<Block,Block> QUARTZITE = BLOCKS.register("quartzite", () -> new Block(BlockBehaviour.Properties.of().strength(blockHardness).requiresCorrectToolForDrops().lightLevel(e -> FMLLoader.isProduction() ? 0 : 15)));
    public static final DeferredHolder<Block,Block> LIMESTONE = BLOCKS.register("limestone", () -> new Block(BlockBehaviour.Properties.of().strength(blockHardness).requiresCorrectToolForDrops().lightLevel(e -> FMLLoader.isProduction() ? 0 : 15)));
    /**
     * Raw silica brick has no tool requirement, so it drops when broken by hand. The fired silica
     * brick below does require the correct tool.
     */
    public static final DeferredHolder<Block,Block> RAW_SILICA_BRICK = BLOCKS.register("raw_silica_brick", () -> new Block(BlockBehaviour.Properties.of().strength(0.5f)));
    public static final DeferredHolder<Block,Block> SILICA_BRICK = BLOCKS.register("silica_brick", () -> new Block(BlockBehaviour.Properties.of().strength(1.2f).requiresCorrectToolForDrops()));
    public static final DeferredHolder<Block,Block> BLAST_FURNACE = BLOCKS.register("blast_furnace", () -> new FineBlastFurnaceBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).requiresCorrectToolForDrops()));
    public static final DeferredHolder<Block,Block> MIXER = BLOCKS.register("mixer", () -> new MixerBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    /**
     * The steel block uses a higher explosion resistance than the machines, while keeping the
     * shared hardness.
     */
    public static final DeferredHolder<Block, Block> STEEL_BLOCK = BLOCKS.register("steel_block", () -> new Block(BlockBehaviour.Properties.of().strength(blockHardness, 19.366667f).requiresCorrectToolForDrops()));
    public static final DeferredHolder<Block, Block> GAS_TANK = BLOCKS.register("gas_tank", () -> new GasTank(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).noOcclusion()));
    public static final DeferredHolder<Block, Block> ELECTROLYZER = BLOCKS.register("electrolyzer", () -> new ElectrolyzerBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block, Block> ORE_THERMAL_FURNACE = BLOCKS.register("ore_thermal_furnace", () -> new OreThermalFurnace(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block, Block> FLUID_REACTOR = BLOCKS.register("fluid_reactor", () -> new FluidReactorBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block, Block> DOLOMITE = BLOCKS.register("dolomite", () -> new Block(BlockBehaviour.Properties.of().strength(blockHardness).requiresCorrectToolForDrops().lightLevel(e -> FMLLoader.isProduction() ? 0 : 15)));
    /**
     * TransparentBlock combined with noOcclusion lets neighbouring faces and the blocks behind it
     * render through the glass.
     */
    public static final DeferredHolder<Block, Block> TEMPERED_GLASS = BLOCKS.register("tempered_glass", () -> new TransparentBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance).noOcclusion()));
    public static final DeferredHolder<Block, Block> STORAGE_INTERFACE = BLOCKS.register("storage_interface", () -> new StorageInterfaceBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block, Block> FINE_CRAFTING_TABLE = BLOCKS.register("recursive_crafter", () -> new RecursiveCrafter(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    /**
     * Standing torch that copies vanilla torch properties and emits flame particles. This entry,
     * STEEL_TORCH_UP and STEEL_TORCH_SIDE are three separate registry entries.
     */
    public static final DeferredHolder<Block, Block> STEEL_TORCH_DOWN = BLOCKS.register("steel_torch_down", () -> new TorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.ofFullCopy(Blocks.TORCH)));
    /**
     * This is the hanging form. It attaches to the block above and is removed when that block
     * can no longer support it.
     */
    public static final DeferredHolder<Block, Block> STEEL_TORCH_UP = BLOCKS.register("steel_torch", () -> new TorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.ofFullCopy(Blocks.TORCH)){
        // The shape is measured in sixteenths of a block. It is a 4×4 column running from height 6
        // to the very top of the cell (16), so its outline touches the block above it.
        private static final VoxelShape SHAPE = Block.box(6, 6, 6, 10, 16, 10);
        @Override
        protected VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
            // Returns the same shape for every state and context, so outline, collision and
            // selection all use this single column.
            return SHAPE;
        }

        @Override
        protected boolean canSurvive(BlockState pState, LevelReader pLevel, BlockPos pPos) {
            // Placement is never rejected by a survival check, so the torch can be set down with
            // anything or nothing above it. It is removed only through updateShape below.
            return true;
        }

        // A shape update arriving from the block above replaces this torch with air when the new
        // neighbour above can no longer support it. Updates from other sides go to the torch's
        // default handling.
        @Override
        protected BlockState updateShape(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
            // The check reads the level at the neighbour's position and asks whether its bottom
            // face can support something at its centre. For example, if the stone block above is
            // mined, the position becomes air, the check fails, and the torch turns into air. A
            // neighbour whose bottom face still gives centre support leaves the torch in place.
            if(pDirection == Direction.UP && !Block.canSupportCenter(pLevel, pNeighborPos, Direction.DOWN)) {
                return Blocks.AIR.defaultBlockState();
            }
            // The inherited handling ties removal to canSurvive, which here always returns true,
            // so updates arriving from any side other than above never remove this torch.
            return super.updateShape(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
        }
    });
    /**
     * Wall-mounted form, copying vanilla wall-torch properties. Its facing and its attachment
     * rules come from WallTorchBlock.
     */
    public static final DeferredHolder<Block, Block> STEEL_TORCH_SIDE = BLOCKS.register("steel_torch_side", () -> new WallTorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.ofFullCopy(Blocks.WALL_TORCH)));
    /**
     * The last three machines use the default shared strength and set no occlusion or tool flags,
     * so they occlude neighbouring faces like full blocks and drop without any tool requirement
     * set here.
     */
    public static final DeferredHolder<Block, Block> EXPERIENCE_GENERATOR = BLOCKS.register("experience_generator", () -> new ExperienceGeneratorBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block, Block> TRADING_STATION = BLOCKS.register("trading_station", () -> new TradingStationBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
    public static final DeferredHolder<Block, Block> BREWING_STATION = BLOCKS.register("brewing_station", () -> new BrewingStationBlock(BlockBehaviour.Properties.of().strength(blockHardness, explosionResistance)));
}
