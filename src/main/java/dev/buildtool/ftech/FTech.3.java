package dev.buildtool.ftech;

import dev.buildtool.ftech.datageneration.AnvilRecipeBuilder;
import dev.buildtool.ftech.datageneration.BlastFurnaceRecipeBuilder;
import dev.buildtool.ftech.datageneration.ElectrolyzerRecipeBuilder;
import dev.buildtool.ftech.datageneration.FluidReactorRecipeBuilder;
import dev.buildtool.ftech.datageneration.ForgeRecipeBuilder;
import dev.buildtool.ftech.datageneration.OreDoublerRecipeBuilder;
import dev.buildtool.ftech.datageneration.OreThermalRecipeBuilder;
import dev.buildtool.ftech.datageneration.PrinterRecipeBuilder;
import dev.buildtool.ftech.datageneration.RecyclerRecipeBuilder;
import dev.buildtool.satako.Functions;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * The mod id must match the f_tech namespace that the explicit recipe ids below are built with.
 */
@Mod("f_tech")
public class FTech {
    /**
     * This tag is in the shared "c" namespace, so items from other mods that join c:coal_coke also
     * count in the blast furnace recipes. The titanium tetrachloride recipe takes this mod's coke
     * item directly, so the tag does not widen that one.
     */
    public static final TagKey<Item> COKE = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "coal_coke"));

    /**
     * Registers the provider that generates all of the mod's recipes.
     */
    private static void generateRecipes(DataGenerator event, PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
        // Passing true makes this provider run in the current data generation pass.
        event.addProvider(true, new RecipeProvider(packOutput, registries) {
            // Every save call below registers one recipe id, and the vanilla recipe provider stops
            // with a duplicate recipe error if two saves produce the same id. Recipes that share a
            // result item therefore need an explicit name or suffix, as the dust, deepslate and
            // ore thermal entries further down show.
            @Override
            protected void buildRecipes(RecipeOutput recipeOutput) {
                // The printer itself needs titanium ingots and tempered glass. The titanium chain
                // and the tempered glass smelting recipe therefore have to stay reachable through
                // plain crafting and cooking alone.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.PRINTER).pattern("tgt").pattern("gGg")
                        .pattern("tgt").define('t', FItems.TITANIUM_INGOT).define('g', FItems.TEMPERED_GLASS)
                        .define('G', FItems.IRON_PLATE).unlockedBy("has_titanium", has(FItems.TITANIUM_INGOT))
                        .save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.SOLID_FUEL_GENERATOR).pattern("ctc")
                        .pattern("tFt").pattern("ctc").define('c', Items.COPPER_BLOCK).define('t', FItems.STEEL_PLATE)
                        .define('F', Items.FURNACE).unlockedBy("has_steel", has(FItems.STEEL_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.MIXER).pattern("ppp").pattern("pcp")
                        .pattern("ppp").define('c', Items.CAULDRON).define('p', FItems.STEEL_PLATE)
                        .unlockedBy("has_steel_plate", has(FItems.STEEL_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.COKE_FURNACE).pattern("bbb").pattern("btb")
                        .pattern("bbb").define('b', Items.BRICKS).define('t', FItems.IRON_PLATE)
                        .unlockedBy("has_brick", has(Items.BRICK)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.PROXY).pattern("iii").pattern("ibi")
                        .pattern("iii").define('i', Items.COPPER_INGOT).define('b', FItems.IRON_PLATE)
                        .unlockedBy("has_iron_plate", has(FItems.IRON_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.HAMMER).pattern("ipi").pattern("isi").pattern(" s ")
                        .define('s', Items.STICK).define('i', Items.IRON_INGOT).define('p', FItems.IRON_PLATE)
                        .unlockedBy("has_ingot", has(Items.IRON_INGOT)).save(recipeOutput);
                // Four heavy weighted pressure plates hold eight iron ingots, two in each. The
                // anvil route below turns four hot iron ingots into a plate, so this crafting
                // route costs twice the iron. The unlock checks for iron ingots, not for the
                // pressure plates it consumes.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.IRON_PLATE).pattern("ii").pattern("ii")
                        .define('i', Items.HEAVY_WEIGHTED_PRESSURE_PLATE).unlockedBy("has_ingot", has(Items.IRON_INGOT))
                        .save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.ANVIL).pattern("ppp").pattern(" i ").pattern("iii")
                        .define('p', FItems.IRON_PLATE).define('i', Items.IRON_INGOT)
                        .unlockedBy("has_plate", has(FItems.IRON_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.FORGE).pattern("BBB").pattern("BTB").pattern("BBB")
                        .define('B', Items.BRICKS).define('T', Items.IRON_TRAPDOOR)
                        .unlockedBy("has_bricks", has(Items.BRICKS)).save(recipeOutput);
                // The single water bucket sits in the centre of a ring of eight quartzite. Vanilla
                // crafting hands the empty bucket back as a remainder. The 8 raw bricks then smelt
                // one to one into silica bricks.
                ShapedRecipeBuilder.shaped(RecipeCategory.BUILDING_BLOCKS, new ItemStack(FItems.RAW_SILICA_BRICK.get(), 8)).pattern("SSS")
                        .pattern("SBS").pattern("SSS").define('S', FBlocks.QUARTZITE.get()).define('B', Items.WATER_BUCKET)
                        .unlockedBy("has_quartzite", has(FBlocks.QUARTZITE.get())).save(recipeOutput);
                // Silica bricks gate both the blast furnace and the ore thermal furnace. Through
                // them, the quartzite and water bucket recipe above sits on the path to steel and
                // titanium.
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.BLAST_FURNACE).pattern("BBB").pattern("BPB").pattern("BBB")
                        .define('B', FBlocks.SILICA_BRICK.get()).define('P', FItems.IRON_PLATE)
                        .unlockedBy("has_silica_brick", has(FItems.SILICA_BRICK)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.ORE_THERMAL_FURNACE).pattern("BBB").pattern("p p")
                        .pattern("BBB").define('B', FBlocks.SILICA_BRICK.get()).define('p', FItems.STEEL_PLATE)
                        .unlockedBy("has_silica_brick", has(FItems.SILICA_BRICK)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.GAS_TANK).pattern(" s ").pattern("S S").pattern("SSS")
                        .define('s', FItems.STEEL_INGOT).define('S', FItems.STEEL_PLATE)
                        .unlockedBy("has_steel", has(FItems.STEEL_INGOT)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.ELECTROLYZER).pattern("sss").pattern("CcC").pattern("sss")
                        .define('s', FItems.STEEL_PLATE).define('C', Items.COPPER_BLOCK).define('c', Items.CAULDRON)
                        .unlockedBy("has_steel", has(FItems.STEEL_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.FLUID_REACTOR).pattern("pbp").pattern("bMb").pattern("pcp")
                        .define('c', Items.CAULDRON).define('p', FItems.STEEL_PLATE).define('M', Items.MAGMA_BLOCK).define('b', FItems.SILICA_BRICK)
                        .unlockedBy("has_steel_plate", has(FItems.STEEL_PLATE)).save(recipeOutput);
                ShapedRecipeBuilder.shaped(RecipeCategory.MISC, FItems.LIQUID_TANK).pattern("gpg").pattern("pgp").pattern("gpg")
                        .define('p', FItems.STEEL_PLATE).define('g', Items.GLASS)
                        .unlockedBy("has_steel_plate", has(FItems.STEEL_PLATE)).save(recipeOutput);
                // One-wide patterns match in any column of the grid. The blade and the tool heads
                // below come from anvil recipes on hot steel ingots, not from plain crafting.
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
                // One steel ingot gives nine nuggets. Nuggets also go into steel torches below.
                ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, FItems.STEEL_NUGGET, 9)
                        .requires(FItems.STEEL_INGOT).unlockedBy("has_steel_ingot", has(FItems.STEEL_INGOT))
                        .save(recipeOutput);
                ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, FItems.STEEL_TORCH)
                        .unlockedBy("has_steel_nugget", has(FItems.STEEL_NUGGET)).requires(FItems.STEEL_NUGGET).requires(Items.TORCH)
                        .save(recipeOutput);
                // Nine separate requires calls fill nine nugget slots. This exactly reverses the
                // split above, where one ingot gives nine nuggets, so the round trip neither gains
                // nor loses steel.
                ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, FItems.STEEL_INGOT)
                        .unlockedBy("has_steel_nugget", has(FItems.STEEL_NUGGET)).requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET)
                        .requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET)
                        .requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET).requires(FItems.STEEL_NUGGET).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.ACCUMULATOR1, 80).addInput(Items.COPPER_BLOCK, 10).addInput(FItems.IRON_PLATE, 5)
                        .addInput(Items.REDSTONE_BLOCK, 4).addInput(Items.GOLD_INGOT, 14).addInput(FItems.STEEL_PLATE, 4)
                        .addInput(FItems.TITANIUM_INGOT, 8).save(recipeOutput);
                // The second tier asks for three times the copper blocks (30 = 3 × 10), redstone
                // blocks (12 = 3 × 4) and gold ingots (42 = 3 × 14) of the first. Iron plates and
                // steel plates stay the same, and titanium appears as two entries of 8.
                new PrinterRecipeBuilder(FItems.ACCUMULATOR2, 80).addInput(Items.COPPER_BLOCK, 30).addInput(FItems.IRON_PLATE, 5)
                        .addInput(Items.REDSTONE_BLOCK, 12).addInput(Items.GOLD_INGOT, 42).addInput(FItems.STEEL_PLATE, 4)
                        .addInput(FItems.TITANIUM_INGOT, 8).addInput(FItems.TITANIUM_INGOT, 8).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BOTTLE_FILLER, 40).addInput(Items.GLASS, 24).addInput(Items.LEVER)
                        .addInput(Items.REDSTONE_BLOCK).addInput(Items.CHEST).save(recipeOutput);
                // The box tiers scale together. Tier one uses 30 logs, one titanium entry of 6 and
                // 7 obsidian. Tier two uses 45 logs, two entries and 14 obsidian, and tier three
                // uses 60 logs, three entries and 21 obsidian. The second argument goes 30, 60,
                // 90. ItemTags.LOGS lets any log count.
                new PrinterRecipeBuilder(FItems.BOX1, 30).addInput(ItemTags.LOGS, 30).addInput(FItems.TITANIUM_INGOT, 6)
                        .addInput(Items.OBSIDIAN, 7).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BOX2, 60).addInput(ItemTags.LOGS, 45).addInput(FItems.TITANIUM_INGOT, 6)
                        .addInput(FItems.TITANIUM_INGOT, 6).addInput(Items.OBSIDIAN, 14).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BOX3, 90).addInput(ItemTags.LOGS, 60).addInput(FItems.TITANIUM_INGOT, 6)
                        .addInput(FItems.TITANIUM_INGOT, 6).addInput(FItems.TITANIUM_INGOT, 6).addInput(Items.OBSIDIAN, 21).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BOX_UPGRADE_TO2, 40).addInput(FItems.TITANIUM_INGOT, 6)
                        .addInput(Items.COPPER_INGOT, 20).addInput(Items.OBSIDIAN, 7).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BOX_UPGRADE_TO3, 80).addInput(FItems.TITANIUM_INGOT, 6)
                        .addInput(Items.COPPER_INGOT, 20).addInput(Items.OBSIDIAN, 14).addInput(Items.COPPER_INGOT, 20).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BREAKER, 40).addInput(Items.COPPER_INGOT, 46).addInput(FItems.TITANIUM_INGOT, 10)
                        .addInput(ItemTags.PLANKS, 50).addInput(Items.REDSTONE_BLOCK, 2).addInput(Items.CHEST).save(recipeOutput);
                // ItemTags.PLANKS accepts any plank type. The breeder recipe further down instead
                // names five specific plank items.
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
                // One print makes a full stack of 64 drill bits from 16 titanium ingots and a
                // single diamond.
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
                // This consumes the four printed titanium tools. One multitool therefore costs
                // their combined inputs: 3 + 3 + 1 + 2 = 9 titanium ingots and 4 × 20 = 80 sticks.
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
                new PrinterRecipeBuilder(FItems.BREEDER, 150).addInput(Items.DISPENSER, 4).addInput(Items.CHEST, 2).addInput(Items.JUNGLE_PLANKS, 64)
                        .addInput(Items.ACACIA_PLANKS, 64).addInput(Items.SPRUCE_PLANKS, 64).addInput(Items.DARK_OAK_PLANKS, 64)
                        .addInput(Items.CHERRY_PLANKS, 64).addInput(Items.COPPER_BLOCK, 16).addInput(FItems.TITANIUM_INGOT, 22).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.TRADING_STATION, 180).addInput(Items.ACACIA_LOG, 32).addInput(Items.DARK_OAK_LOG, 32)
                        .addInput(Items.SPRUCE_LOG, 32).addInput(Items.JUNGLE_LOG, 32).addInput(Items.ENDER_PEARL).save(recipeOutput);
                new PrinterRecipeBuilder(FItems.BREWING_STATION, 200).addInput(Items.CAULDRON).addInput(Items.GOLD_INGOT, 46)
                        .addInput(Items.GLASS, 40).addInput(Items.CHEST, 2).addInput(Items.LEVER, 8).save(recipeOutput);
                // Any wool counts toward the eight, including wool already of the target colour.
                // One dye recolours all eight, and the same shape repeats for each of the sixteen
                // colours below.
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
                // Each listed item is one returned unit, so repeated arguments mean several of
                // that item. Here, five diamonds come back.
                new RecyclerRecipeBuilder(Items.DIAMOND_HORSE_ARMOR, 18, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND, Items.DIAMOND).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_HORSE_ARMOR, 10, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.GOLDEN_HORSE_ARMOR, 10, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT, Items.GOLD_INGOT,
                        Items.GOLD_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.LEATHER_HORSE_ARMOR, 6, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER)
                        .save(recipeOutput);
                new RecyclerRecipeBuilder(Items.ENDER_EYE, 4, Items.ENDER_PEARL, Items.BLAZE_POWDER).save(recipeOutput);
                // The minecart variants below return the cart's five iron ingots plus the single
                // block that was combined with it.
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
                // Only the plain book comes back. Any enchantment on the input is not carried into
                // the output.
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
                new RecyclerRecipeBuilder(Items.CHAIN, 6, Items.IRON_INGOT, Items.IRON_NUGGET, Items.IRON_NUGGET).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.DAMAGED_ANVIL, 20, Items.IRON_BLOCK).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.CAULDRON, 16, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.FLOWER_POT, 12, Items.BRICK, Items.BRICK, Items.BRICK).save(recipeOutput);
                // The armour and tools below return the same count their vanilla crafting grids
                // use. Armour returns eight for a chestplate, seven for leggings, five for a
                // helmet and four for boots. Tools return three for an axe or pickaxe, two for a
                // hoe or sword and one for a shovel.
                new RecyclerRecipeBuilder(Items.LEATHER_BOOTS, 3, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.LEATHER_LEGGINGS, 3, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER,
                        Items.LEATHER).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.LEATHER_CHESTPLATE, 3, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER,
                        Items.LEATHER, Items.LEATHER, Items.LEATHER).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.LEATHER_HELMET, 3, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER)
                        .save(recipeOutput);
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
                // Netherite items return only the one ingot that the smithing upgrade adds.
                // Neither the diamond base item nor the upgrade template comes back.
                new RecyclerRecipeBuilder(Items.NETHERITE_AXE, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_PICKAXE, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_SWORD, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_HOE, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_SHOVEL, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_HELMET, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_CHESTPLATE, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_LEGGINGS, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.NETHERITE_BOOTS, 8, Items.NETHERITE_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.SADDLE, 13, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER, Items.LEATHER,
                        Items.LEATHER, Items.LEATHER).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.JUKEBOX, 10, Items.DIAMOND, Items.ACACIA_PLANKS, Items.ACACIA_PLANKS, Items.ACACIA_PLANKS, Items.ACACIA_PLANKS,
                        Items.ACACIA_PLANKS, Items.ACACIA_PLANKS, Items.ACACIA_PLANKS, Items.ACACIA_PLANKS).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_TRAPDOOR, 4, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT).save(recipeOutput);
                new RecyclerRecipeBuilder(Items.IRON_DOOR, 8, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT, Items.IRON_INGOT,
                        Items.IRON_INGOT).save(recipeOutput);
                // Raw metal yields two dusts, and each dust smelts or roasts to one ingot. One raw
                // copper therefore ends as two ingots, against one ingot when the ore thermal
                // furnace roasts it directly.
                new OreDoublerRecipeBuilder(Items.RAW_COPPER, new ItemStack(FItems.COPPER_DUST.get(), 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.RAW_IRON, new ItemStack(FItems.IRON_DUST.get(), 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.RAW_GOLD, new ItemStack(FItems.GOLD_DUST.get(), 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.COAL_ORE, new ItemStack(Items.COAL, 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DIAMOND_ORE, new ItemStack(Items.DIAMOND, 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.EMERALD_ORE, new ItemStack(Items.EMERALD, 2), 1).save(recipeOutput);
                // Worked chain for one iron ore. It gives 2 raw iron here, those give 4 iron dust
                // in the raw iron recipe above, and the dust smelts to 4 iron ingots.
                new OreDoublerRecipeBuilder(Items.IRON_ORE, new ItemStack(Items.RAW_IRON, 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.GOLD_ORE, new ItemStack(Items.RAW_GOLD, 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.COPPER_ORE, new ItemStack(Items.RAW_COPPER, 2), 1).save(recipeOutput);
                // The "_2" suffix separates the deepslate recipe id from the plain ore recipe,
                // whose result is the same item. Deepslate coal yields 3 coal where plain coal ore
                // yields 2. Every other deepslate ore matches its plain counterpart.
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_COAL_ORE, new ItemStack(Items.COAL, 3), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_COPPER_ORE, new ItemStack(Items.RAW_COPPER, 2), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_GOLD_ORE, new ItemStack(Items.RAW_GOLD, 2), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_IRON_ORE, new ItemStack(Items.RAW_IRON, 2), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_DIAMOND_ORE, new ItemStack(Items.DIAMOND, 2), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_EMERALD_ORE, new ItemStack(Items.EMERALD, 2), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.LAPIS_ORE, new ItemStack(Items.LAPIS_LAZULI, 12), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_LAPIS_ORE, new ItemStack(Items.LAPIS_LAZULI, 12), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.REDSTONE_ORE, new ItemStack(Items.REDSTONE, 8), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.DEEPSLATE_REDSTONE_ORE, new ItemStack(Items.REDSTONE, 8), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(Items.ANCIENT_DEBRIS, new ItemStack(Items.NETHERITE_SCRAP, 2), 10).save(recipeOutput);
                new OreDoublerRecipeBuilder(FItems.TITANIUM_ORE.get(), new ItemStack(FItems.RAW_TITANIUM.get(), 2), 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(FItems.DEEPSLATE_TITANIUM_ORE.get(), new ItemStack(FItems.RAW_TITANIUM.get(), 2), "_2", 1).save(recipeOutput);
                new OreDoublerRecipeBuilder(FItems.HALITE.get(), new ItemStack(FItems.SALT_CHUNK.get(), 2), 1).save(recipeOutput);
                // The explicit f_tech id keeps this recipe apart from the blasting recipe below,
                // which has the same result. Without one, both would take a default id derived
                // from the result item and clash. 200 ticks is ten seconds at 20 ticks per second,
                // and each ingot grants 0.7 experience.
                SimpleCookingRecipeBuilder.smelting(Ingredient.of(FItems.IRON_DUST), RecipeCategory.MISC, Items.IRON_INGOT, 0.7f, 200)
                        .unlockedBy("obtained_iron_dust", has(FItems.IRON_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "iron_ingot_from_dust"));
                SimpleCookingRecipeBuilder.smelting(Ingredient.of(FItems.GOLD_DUST), RecipeCategory.MISC, Items.GOLD_INGOT, 0.7f, 200)
                        .unlockedBy("obtained_gold_dust", has(FItems.GOLD_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "gold_ingot_from_dust"));
                SimpleCookingRecipeBuilder.smelting(Ingredient.of(FItems.COPPER_DUST), RecipeCategory.MISC, Items.COPPER_INGOT, 0.7f, 200)
                        .unlockedBy("obtained_copper_dust", has(FItems.COPPER_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "copper_ingot_from_dust"));
                // Blasting takes 100 ticks, half the smelting time above. The trailing "2" keeps
                // its id apart from the smelting recipe for the same ingot.
                SimpleCookingRecipeBuilder.blasting(Ingredient.of(FItems.IRON_DUST), RecipeCategory.MISC, Items.IRON_INGOT, 0.7f, 100)
                        .unlockedBy("obtained_iron_dust", has(FItems.IRON_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "iron_ingot_from_dust2"));
                SimpleCookingRecipeBuilder.blasting(Ingredient.of(FItems.GOLD_DUST), RecipeCategory.MISC, Items.GOLD_INGOT, 0.7f, 100)
                        .unlockedBy("obtained_gold_dust", has(FItems.GOLD_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "gold_ingot_from_dust2"));
                SimpleCookingRecipeBuilder.blasting(Ingredient.of(FItems.COPPER_DUST), RecipeCategory.MISC, Items.COPPER_INGOT, 0.7f, 100)
                        .unlockedBy("obtained_copper_dust", has(FItems.COPPER_DUST))
                        .save(recipeOutput, ResourceLocation.fromNamespaceAndPath("f_tech", "copper_ingot_from_dust2"));
                // Silica bricks grant no experience, unlike the dust smelting above.
                SimpleCookingRecipeBuilder.smelting(Ingredient.of(FItems.RAW_SILICA_BRICK), RecipeCategory.BUILDING_BLOCKS, FItems.SILICA_BRICK, 0, 200)
                        .unlockedBy("obtained_raw_silica_brick", has(FItems.RAW_SILICA_BRICK)).save(recipeOutput);
                // 600 ticks is three times a normal 200 tick smelt. Tempered glass feeds the
                // printer recipe, fluid pipes, pumps and the fluid extractor.
                SimpleCookingRecipeBuilder.smelting(Ingredient.of(Items.GLASS), RecipeCategory.BUILDING_BLOCKS, FItems.TEMPERED_GLASS, 0.5f, 600)
                        .unlockedBy("obtained_glass", has(Items.GLASS)).save(recipeOutput);
                // A 2x2 of hot iron ingots gives one plate. This is the same shape the steel plate
                // recipe below uses with hot steel ingots.
                new AnvilRecipeBuilder(4, new ItemStack(FItems.IRON_PLATE.get())).pattern("ii").pattern("ii")
                        .define('i', FItems.HOT_IRON_INGOT).save(recipeOutput);
                // Steel plates have no other recipe here. The forge and the anvil must be built
                // before any machine that uses steel plates, which includes the mixer, generators,
                // gas tank, electrolyzer and fluid reactor.
                new AnvilRecipeBuilder(4, new ItemStack(FItems.STEEL_PLATE.get())).pattern("ii").pattern("ii")
                        .define('i', FItems.HOT_STEEL_INGOT).save(recipeOutput);
                // The spaces put the four hot steel ingots in the corners of a 3x3. A steel block
                // therefore costs the same four hot ingots as a steel plate.
                new AnvilRecipeBuilder(4, new ItemStack(FItems.STEEL_BLOCK.get())).pattern("i i").pattern("   ")
                        .pattern("i i").define('i', FItems.HOT_STEEL_INGOT).save(recipeOutput);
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
                new AnvilRecipeBuilder(9, new ItemStack(FItems.STEEL_SHIELD.get())).pattern("sss").pattern("sss").pattern(" s ")
                        .define('s', FItems.HOT_STEEL_INGOT).save(recipeOutput);
                new AnvilRecipeBuilder(4, new ItemStack(FItems.STEEL_SHEARS.get())).pattern("s ").pattern(" s")
                        .define('s', FItems.HOT_STEEL_INGOT).save(recipeOutput);
                // Forge recipes heat plain ingots into the hot ingots that every anvil recipe
                // above consumes.
                new ForgeRecipeBuilder(16, Items.IRON_INGOT, FItems.HOT_IRON_INGOT.get()).save(recipeOutput);
                new ForgeRecipeBuilder(21, FItems.STEEL_INGOT.get(), FItems.HOT_STEEL_INGOT.get()).save(recipeOutput);
                // Apart from joining nuggets back together, this is the only recipe here that
                // makes steel ingots. Steel plates, hot steel ingots, steel tools and every
                // machine built from steel plates depend on it. The second input is the COKE tag
                // rather than a single item.
                new BlastFurnaceRecipeBuilder(FItems.STEEL_INGOT, Functions.secondsToTicks(17)).addInput1(FItems.LIMESTONE)
                        .addInput2(COKE).addInput3(Items.IRON_INGOT).save(recipeOutput);
                new BlastFurnaceRecipeBuilder(FItems.FERROSILICON, Functions.secondsToTicks(10)).addInput1(FItems.QUARTZITE)
                        .addInput2(COKE).addInput3(Items.IRON_INGOT).save(recipeOutput);
                // Magnesium needs ferrosilicon from the recipe above. The titanium ingot recipe
                // consumes that magnesium, so this recipe sits on the titanium chain as well.
                new BlastFurnaceRecipeBuilder(FItems.MAGNESIUM_INGOT, Functions.secondsToTicks(11)).addInput1(FItems.DOLOMITE)
                        .addInput2(FItems.FERROSILICON).save(recipeOutput);
                // Slag and coke with one unit of chlorine give one unit of titanium tetrachloride.
                // The item stack after the two inputs is empty because this step yields only
                // fluid. The next recipe instead leaves its second input empty, yields an ingot
                // and has no fluid output.
                new FluidReactorRecipeBuilder(7, new ItemStack(FItems.TITANIUM_SLAG.get()), new ItemStack(FItems.COKE.get()), ItemStack.EMPTY,
                        new FluidStack(FFluids.CHLORINE.get(), 1), new FluidStack(FFluids.TITANIUM_TETRACHLORIDE_SOURCE.get(), 1)).save(recipeOutput);
                // This is the last step of the titanium chain. Raw titanium is roasted to slag in
                // the ore thermal furnace. Slag, coke and chlorine give titanium tetrachloride in
                // the recipe above. That fluid and a magnesium ingot from the blast furnace then
                // give the ingot here. The printer and most printed machines need titanium ingots,
                // so no machine in this chain can move onto the printer without cutting off
                // titanium.
                new FluidReactorRecipeBuilder(7, new ItemStack(FItems.MAGNESIUM_INGOT.get()), ItemStack.EMPTY, new ItemStack(FItems.TITANIUM_INGOT.get()),
                        new FluidStack(FFluids.TITANIUM_TETRACHLORIDE_SOURCE.get(), 1), FluidStack.EMPTY).save(recipeOutput);
                new ElectrolyzerRecipeBuilder(new FluidStack(FFluids.MAGNESIUM_CHLORIDE_SOURCE, 1), new FluidStack(FFluids.CHLORINE_SOURCE, 1))
                        .save(recipeOutput);
                // Brine electrolysis yields the same CHLORINE fluid that the titanium
                // tetrachloride step consumes.
                new ElectrolyzerRecipeBuilder(new FluidStack(FFluids.BRINE_SOURCE, 1), new FluidStack(FFluids.CHLORINE, 1)).save(recipeOutput);
                // Raw titanium only becomes slag here, and the titanium tetrachloride recipe takes
                // that slag as its item input.
                new OreThermalRecipeBuilder(5, Ingredient.of(FItems.RAW_TITANIUM.get()), new ItemStack(FItems.TITANIUM_SLAG.get())).save(recipeOutput);
                new OreThermalRecipeBuilder(4, Ingredient.of(Items.RAW_IRON), new ItemStack(Items.IRON_INGOT)).save(recipeOutput);
                new OreThermalRecipeBuilder(4, Ingredient.of(Items.RAW_GOLD), new ItemStack(Items.GOLD_INGOT)).save(recipeOutput);
                new OreThermalRecipeBuilder(4, Ingredient.of(Items.RAW_COPPER), new ItemStack(Items.COPPER_INGOT)).save(recipeOutput);
                // This and the next two recipes give the same ingots as the raw metal recipes
                // above, so each needs its own name. Each dust still makes only one ingot here,
                // the same rate as smelting.
                new OreThermalRecipeBuilder(4, Ingredient.of(FItems.COPPER_DUST.get()), new ItemStack(Items.COPPER_INGOT))
                        .save(recipeOutput, "copper_ingot_2");
                new OreThermalRecipeBuilder(4, Ingredient.of(FItems.IRON_DUST.get()), new ItemStack(Items.IRON_INGOT))
                        .save(recipeOutput, "iron_ingot_2");
                new OreThermalRecipeBuilder(4, Ingredient.of(FItems.GOLD_DUST.get()), new ItemStack(Items.GOLD_INGOT))
                        .save(recipeOutput, "gold_ingot_2");
            }
        });
    }
}
