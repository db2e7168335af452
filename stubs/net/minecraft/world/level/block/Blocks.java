// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the jobs use, registered into BuiltInRegistries.BLOCK.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;

public class Blocks {
    public static final Block AIR = register("air", new AirBlock(BlockBehaviour.Properties.of().replaceable().noCollission().noLootTable().air()));
    /**
     * Every block built with stone(1.5F, 6.0F) shares those numbers, so hardness and blast
     * resistance differ from Minecraft's for most of them; obsidian, for one, is 50 and 1200
     * there.
     */
    public static final Block STONE = register("stone", new Block(stone(1.5F, 6.0F)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(stone(1.5F, 6.0F)));
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone", new Block(stone(1.5F, 6.0F)));
    public static final Block SMOOTH_STONE = register("smooth_stone", new Block(stone(1.5F, 6.0F)));
    public static final Block OBSIDIAN = register("obsidian", new Block(stone(1.5F, 6.0F)));
    public static final Block BRICKS = register("bricks", new Block(stone(1.5F, 6.0F)));
    public static final Block NETHER_BRICKS = register("nether_bricks", new Block(stone(1.5F, 6.0F)));
    public static final Block TERRACOTTA = register("terracotta", new Block(stone(1.5F, 6.0F)));
    public static final Block QUARTZ_BLOCK = register("quartz_block", new Block(stone(1.5F, 6.0F)));
    public static final Block AMETHYST_BLOCK = register("amethyst_block", new Block(stone(1.5F, 6.0F)));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(stone(1.5F, 6.0F)));
    /**
     * Built as a plain Block, not as Minecraft's GrassBlock, and sand and gravel below are plain
     * Blocks too, not the falling blocks they are in Minecraft.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of().randomTicks().strength(0.6F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block PODZOL = register("podzol", new Block(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block FARMLAND = register("farmland", new FarmBlock(BlockBehaviour.Properties.of().randomTicks().strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block SAND = register("sand", new Block(BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.SAND)));
    public static final Block GRAVEL = register("gravel", new Block(BlockBehaviour.Properties.of().strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block GLASS = register("glass", new TransparentBlock(BlockBehaviour.Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion().noLootTable()));
    public static final Block GLOWSTONE = register("glowstone", new Block(BlockBehaviour.Properties.of().strength(0.3F).sound(SoundType.GLASS).lightLevel(s -> 15)));
    public static final Block COBWEB = register("cobweb", new Block(BlockBehaviour.Properties.of().noCollission().requiresCorrectToolForDrops().strength(4.0F)));
    /**
     * Every ore here passes ConstantInt.of(0), so none drops experience, unlike Minecraft's coal,
     * lapis, diamond and emerald ores; deepslate ores also get 3.0 hardness here, not 4.5, and
     * ancient debris is an ore here but a plain Block in Minecraft.
     */
    public static final Block COAL_ORE = register("coal_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block IRON_ORE = register("iron_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block COPPER_ORE = register("copper_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block GOLD_ORE = register("gold_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block REDSTONE_ORE = register("redstone_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block EMERALD_ORE = register("emerald_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block LAPIS_ORE = register("lapis_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block DIAMOND_ORE = register("diamond_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", new DropExperienceBlock(ConstantInt.of(0), stone(3.0F, 3.0F).requiresCorrectToolForDrops()));
    /**
     * This run are all plain Blocks with 5.0 and 6.0, so the doors, trapdoors, hopper, cauldron
     * and anvils lack their Minecraft behaviour, and strengths such as the copper block's 3.0
     * there differ.
     */
    public static final Block IRON_BLOCK = register("iron_block", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block COPPER_BLOCK = register("copper_block", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block LAPIS_BLOCK = register("lapis_block", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block COAL_BLOCK = register("coal_block", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block IRON_BARS = register("iron_bars", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block CHAIN = register("chain", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block IRON_DOOR = register("iron_door", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block IRON_TRAPDOOR = register("iron_trapdoor", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block HEAVY_WEIGHTED_PRESSURE_PLATE = register("heavy_weighted_pressure_plate", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block CAULDRON = register("cauldron", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block HOPPER = register("hopper", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block ANVIL = register("anvil", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block DAMAGED_ANVIL = register("damaged_anvil", new Block(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(wood()));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(wood()));
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(TreeGrower.OAK, plant()));
    public static final Block SPRUCE_LOG = register("spruce_log", new RotatedPillarBlock(wood()));
    public static final Block SPRUCE_PLANKS = register("spruce_planks", new Block(wood()));
    public static final Block BIRCH_LOG = register("birch_log", new RotatedPillarBlock(wood()));
    public static final Block BIRCH_PLANKS = register("birch_planks", new Block(wood()));
    public static final Block JUNGLE_LOG = register("jungle_log", new RotatedPillarBlock(wood()));
    public static final Block JUNGLE_PLANKS = register("jungle_planks", new Block(wood()));
    public static final Block ACACIA_LOG = register("acacia_log", new RotatedPillarBlock(wood()));
    public static final Block ACACIA_PLANKS = register("acacia_planks", new Block(wood()));
    public static final Block DARK_OAK_LOG = register("dark_oak_log", new RotatedPillarBlock(wood()));
    public static final Block DARK_OAK_PLANKS = register("dark_oak_planks", new Block(wood()));
    public static final Block CHERRY_PLANKS = register("cherry_planks", new Block(wood()));
    /**
     * The crafting table, chest and jukebox are plain wooden Blocks, so none opens a menu, holds
     * items or plays discs as in Minecraft.
     */
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(wood()));
    public static final Block CHEST = register("chest", new Block(wood()));
    public static final Block JUKEBOX = register("jukebox", new Block(wood()));
    public static final Block WHITE_WOOL = register("white_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block ORANGE_WOOL = register("orange_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block MAGENTA_WOOL = register("magenta_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block LIGHT_BLUE_WOOL = register("light_blue_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block YELLOW_WOOL = register("yellow_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block LIME_WOOL = register("lime_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block PINK_WOOL = register("pink_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block GRAY_WOOL = register("gray_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block LIGHT_GRAY_WOOL = register("light_gray_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block CYAN_WOOL = register("cyan_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block PURPLE_WOOL = register("purple_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block BLUE_WOOL = register("blue_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block BROWN_WOOL = register("brown_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block GREEN_WOOL = register("green_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block RED_WOOL = register("red_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block BLACK_WOOL = register("black_wool", new Block(BlockBehaviour.Properties.of().strength(0.8F).sound(SoundType.WOOL).ignitedByLava()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of().replaceable().noCollission().strength(100.0F).pushReaction(PushReaction.DESTROY).noLootTable().liquid().sound(SoundType.EMPTY)));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, BlockBehaviour.Properties.of().replaceable().noCollission().randomTicks().strength(100.0F).lightLevel(s -> 15).pushReaction(PushReaction.DESTROY).noLootTable().liquid().sound(SoundType.EMPTY)));
    public static final Block WHEAT = register("wheat", new CropBlock(plant()));
    public static final Block CARROTS = register("carrots", new CarrotBlock(plant()));
    public static final Block POTATOES = register("potatoes", new PotatoBlock(plant()));
    public static final Block BEETROOTS = register("beetroots", new BeetrootBlock(plant()));
    /**
     * These plants are plain Blocks with plant(), not Minecraft's own classes for them, so the
     * cactus, for one, neither collides nor hurts as it does there.
     */
    public static final Block SUGAR_CANE = register("sugar_cane", new Block(plant()));
    public static final Block CACTUS = register("cactus", new Block(plant()));
    public static final Block BAMBOO = register("bamboo", new Block(plant()));
    public static final Block KELP = register("kelp", new Block(plant()));
    public static final Block NETHER_WART = register("nether_wart", new Block(plant()));
    public static final Block BROWN_MUSHROOM = register("brown_mushroom", new Block(plant()));
    public static final Block RED_MUSHROOM = register("red_mushroom", new Block(plant()));
    public static final Block CRIMSON_FUNGUS = register("crimson_fungus", new Block(plant()));
    public static final Block WARPED_FUNGUS = register("warped_fungus", new Block(plant()));
    public static final Block FLOWER_POT = register("flower_pot", new Block(plant()));
    public static final Block FURNACE = register("furnace", new FurnaceBlock(stone(3.5F, 3.5F).requiresCorrectToolForDrops()));
    /**
     * The smoker and blast furnace are plain Blocks here, not furnace blocks as FURNACE is, so
     * they have no block entity and never cook.
     */
    public static final Block SMOKER = register("smoker", new Block(stone(3.5F, 3.5F).requiresCorrectToolForDrops()));
    public static final Block BLAST_FURNACE = register("blast_furnace", new Block(stone(3.5F, 3.5F).requiresCorrectToolForDrops()));
    public static final Block DISPENSER = register("dispenser", new DispenserBlock(stone(3.5F, 3.5F).requiresCorrectToolForDrops()));
    /**
     * The piston, redstone torch and lever below are plain Blocks, not the piston, torch and lever
     * classes Minecraft uses.
     */
    public static final Block PISTON = register("piston", new Block(stone(1.5F, 1.5F)));
    public static final Block SPAWNER = register("spawner", new SpawnerBlock(stone(5.0F, 5.0F).requiresCorrectToolForDrops().noOcclusion().noLootTable()));
    public static final Block TNT = register("tnt", new TntBlock(BlockBehaviour.Properties.of().instabreak().sound(SoundType.GRASS).ignitedByLava()));
    public static final Block REDSTONE_WIRE = register("redstone_wire", new RedStoneWireBlock(BlockBehaviour.Properties.of().noCollission().instabreak()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new PoweredBlock(BlockBehaviour.Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block REDSTONE_TORCH = register("redstone_torch", new Block(BlockBehaviour.Properties.of().noCollission().instabreak()));
    public static final Block LEVER = register("lever", new Block(BlockBehaviour.Properties.of().noCollission().strength(0.5F)));
    public static final Block TORCH = register("torch", new TorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.of().noCollission().instabreak().lightLevel(s -> 14).sound(SoundType.WOOD).pushReaction(PushReaction.DESTROY)));
    public static final Block WALL_TORCH = register("wall_torch", new WallTorchBlock(ParticleTypes.FLAME, BlockBehaviour.Properties.of().noCollission().instabreak().lightLevel(s -> 14).sound(SoundType.WOOD).dropsLike(TORCH).pushReaction(PushReaction.DESTROY)));
    public static final Block BRICK_SLAB = register("brick_slab", new SlabBlock(stone(2.0F, 6.0F).requiresCorrectToolForDrops()));
    public static final Block BRICK_STAIRS = register("brick_stairs", new StairBlock(BRICKS.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(BRICKS)));

    static {
        List<Block> logs = new ArrayList<>();
        List<Block> leaves = new ArrayList<>();
        List<Block> saplings = new ArrayList<>();
        List<Block> planks = new ArrayList<>();
        for (Block block : BuiltInRegistries.BLOCK) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            if (id == null || !id.getNamespace().equals("minecraft")) continue;
            String path = id.getPath();
            if (path.endsWith("_log")) logs.add(block);
            if (path.endsWith("_leaves")) leaves.add(block);
            if (path.endsWith("_sapling")) saplings.add(block);
            if (path.endsWith("_planks")) planks.add(block);
        }
        BuiltInRegistries.BLOCK.bindTag(BlockTags.LOGS, logs);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.LOGS_THAT_BURN, logs);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.LEAVES, leaves);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.SAPLINGS, saplings);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.PLANKS, planks);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.DIRT, List.of(DIRT, GRASS_BLOCK, COARSE_DIRT, PODZOL));
        BuiltInRegistries.BLOCK.bindTag(BlockTags.CROPS, List.of(WHEAT, CARROTS, POTATOES, BEETROOTS));
        // The pickaxe, shovel, dirt and crop tags hold only the blocks listed, far fewer than
        // Minecraft's; the pickaxe tag, for one, has no ores or obsidian.
        BuiltInRegistries.BLOCK.bindTag(BlockTags.MINEABLE_WITH_PICKAXE, List.of(STONE, COBBLESTONE, MOSSY_COBBLESTONE, SMOOTH_STONE));
        BuiltInRegistries.BLOCK.bindTag(BlockTags.MINEABLE_WITH_SHOVEL, List.of(DIRT, GRASS_BLOCK, COARSE_DIRT, PODZOL));
        BuiltInRegistries.BLOCK.bindTag(BlockTags.MINEABLE_WITH_AXE, logs);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.MINEABLE_WITH_AXE, planks);
        BuiltInRegistries.BLOCK.bindTag(BlockTags.WOOL, BuiltInRegistries.BLOCK.stream().filter(block -> BuiltInRegistries.BLOCK.getKey(block).getPath().endsWith("_wool")).toList());
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }

    private static BlockBehaviour.Properties stone(float hardness, float resistance) {
        return BlockBehaviour.Properties.of().strength(hardness, resistance).sound(SoundType.STONE);
    }

    private static BlockBehaviour.Properties wood() {
        return BlockBehaviour.Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava();
    }

    private static BlockBehaviour.Properties plant() {
        return BlockBehaviour.Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.CROP).pushReaction(PushReaction.DESTROY);
    }
}
