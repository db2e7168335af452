/*
 * Declares every item of the f_tech mod in one DeferredRegister. Most items are plain block items
 * for FBlocks entries; the rest are fluid buckets, tiered steel and titanium tools, crafting
 * materials, and a few anonymous subclasses with their own use, placement, burn-time or tooltip
 * behaviour. Blocks and fluids are fetched with get() inside suppliers, which run when the
 * register fires rather than when this class loads. Registrations wrapped in addPrintableItem are
 * also collected into printableItems, in declaration order. Static fields initialize top to
 * bottom, so printableItems and ITEMS must stay above every field that uses them.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.items.BoxUpgrade;
import dev.buildtool.ftech.items.Drainer;
import dev.buildtool.ftech.items.EntityTransporter;
import dev.buildtool.ftech.items.SpawnerTransporter;
import dev.buildtool.ftech.items.TNTGun;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.neoforge.common.SimpleTier;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.Nullable;

public class FItems {
    /**
     * Filled as a side effect of field initialization: each addPrintableItem call appends its
     * holder here, so the list follows declaration order. It must be created before the first
     * addPrintableItem call below, or that call would hit a null list. Items registered without
     * the wrapper, such as SOLID_FUEL_GENERATOR, PRINTER, the buckets and the steel tools, never
     * appear in it.
     */
    static ArrayList<DeferredItem<? extends Item>> printableItems = new ArrayList<>();
    /**
     * Every holder below is created through this register under the "f_tech" namespace. The
     * wrench's useOn compares block ids against this same namespace string.
     */
    static DeferredRegister.Items ITEMS = DeferredRegister.createItems("f_tech");

    /**
     * One shared Properties instance. Item.Properties setters change the instance in place and
     * return it, so chaining another setter onto STACK16 would alter every item built from it
     * afterwards.
     */
    public static final Item.Properties STACK16 = new Item.Properties().stacksTo(16);
    /**
     * Registering from a block holder takes the item id from that block's registry path. This
     * entry is not added to printableItems.
     */
    public static DeferredItem<BlockItem> SOLID_FUEL_GENERATOR = ITEMS.registerSimpleBlockItem(FBlocks.SOLID_FUEL_GENERATOR, STACK16);
    public static DeferredItem<BlockItem> FOOD_GENERATOR = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.FOOD_GENERATOR, STACK16));
    public static DeferredItem<BlockItem> LIQUID_TANK = ITEMS.register("liquid_tank", () -> new BlockItem(FBlocks.LIQUID_TANK.get(), STACK16));
    /**
     * Each new lava generator stack starts with an ATTACHED_ENERGY component holding 0. The other
     * generators get no such default here.
     */
    public static DeferredItem<BlockItem> LAVA_GENERATOR = addPrintableItem(ITEMS.register("lava_generator", () -> new BlockItem(FBlocks.LAVA_GENERATOR.get(), new Item.Properties().stacksTo(16).component(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(0)))));
    public static DeferredItem<BlockItem> CABLE1 = addPrintableItem(ITEMS.register("cable1", () -> new BlockItem(FBlocks.CABLE_BLOCK.get(), new Item.Properties())));
    public static DeferredItem<BlockItem> CABLE2 = addPrintableItem(ITEMS.register("cable2", () -> new BlockItem(FBlocks.CABLE_BLOCK2.get(), new Item.Properties())));
    /**
     * The durability setting makes the drainer a damageable item, and a damageable item stacks to
     * one.
     */
    public static DeferredItem<Item> DRAINER = addPrintableItem(ITEMS.register("drainer", () -> new Drainer(new Item.Properties().stacksTo(1).durability(2147483))));
    public static DeferredItem<BlockItem> PUMP = addPrintableItem(ITEMS.register("pump", () -> new BlockItem(FBlocks.PUMP_BLOCK.get(), STACK16)));
    /**
     * Returning PASS from useOn means right-clicking a block with this stack never runs BlockItem
     * placement. The item is still registered as the block item of PUMP_PIPE.
     */
    public static DeferredItem<BlockItem> PUMP_PIPE = addPrintableItem(ITEMS.register("pump_pipe", () -> new BlockItem(FBlocks.PUMP_PIPE.get(), new Item.Properties()) {
        @Override
        public InteractionResult useOn(UseOnContext context) {
            return InteractionResult.PASS;
        }
    }));
    /**
     * The explicit id "fluid_pipe" is used instead of deriving it from the block holder, and
     * default Properties apply, giving a normal 64 stack.
     */
    public static DeferredItem<BlockItem> FLUID_PIPE = addPrintableItem(ITEMS.registerSimpleBlockItem("fluid_pipe", FBlocks.FLUID_PIPE));
    public static DeferredItem<BlockItem> FLUID_EXTRACTOR = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.FLUID_EXTRACTOR, STACK16));
    public static DeferredItem<BlockItem> ITEM_PIPE = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.ITEM_PIPE));
    public static DeferredItem<BlockItem> ITEM_IMPORTER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.ITEM_IMPORTER, STACK16));
    public static DeferredItem<BlockItem> FURNACE_HEATER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.FURNACE_HEATER, STACK16));
    public static DeferredItem<BlockItem> PRINTER = ITEMS.registerSimpleBlockItem(FBlocks.PRINTER, STACK16);
    public static DeferredItem<BlockItem> DISENCHANTER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.DISENCHANTER, new Item.Properties().stacksTo(1)));
    /**
     * New TNT gun stacks carry the TNT_GUN_DELAY component with the two values given here. Any
     * stack missing that component gets no value from this registration.
     */
    public static DeferredItem<Item> TNTGUN = addPrintableItem(ITEMS.register("tnt_gun", () -> new TNTGun(new Item.Properties().stacksTo(1).component(FDataComponents.TNT_GUN_DELAY, new FDataComponents.TNTGunProperties(10,40)))));
    public static DeferredItem<BlockItem> BOTTLE_FILLER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.BOTTLE_FILLER, new Item.Properties().stacksTo(1)));
    public static DeferredItem<BlockItem> REDSTONE_CABLE = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.REDSTONE_CABLE));
    public static DeferredItem<BlockItem> TNT = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.MINERS_TNT));

    /**
     * The four buckets share one pattern: a single-stack BucketItem for a source fluid, with
     * Items.BUCKET as craft remainder so an empty bucket is returned when one is used in crafting.
     */
    public static DeferredItem<Item> OIL_BUCKET = ITEMS.register("oil_bucket", () -> new BucketItem(FFluids.SOURCE_OIL.get(), new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET)));
    public static DeferredItem<Item> BRINE_BUCKET = ITEMS.register("brine_bucket", () -> new BucketItem(FFluids.BRINE_SOURCE.get(), new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET)));
    public static DeferredItem<Item> TITANIUM_TETRACHLORIDE_BUCKET = ITEMS.register("tt_bucket", () -> new BucketItem(FFluids.TITANIUM_TETRACHLORIDE_SOURCE.get(), new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET)));
    public static DeferredItem<Item> MAGNESIUM_CHLORIDE_BUCKET = ITEMS.register("magnesium_chloride_bucket", () -> new BucketItem(FFluids.MAGNESIUM_CHLORIDE_SOURCE.get(), new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET)));
    public static DeferredItem<BlockItem> TITANIUM_ORE = ITEMS.registerSimpleBlockItem(FBlocks.TITANIUM_ORE);
    public static DeferredItem<BlockItem> DEEPSLATE_TITANIUM_ORE = ITEMS.registerSimpleBlockItem(FBlocks.DEEP_SLATE_TITANIUM_ORE);
    public static final DeferredItem<BlockItem> HALITE = ITEMS.registerSimpleBlockItem(FBlocks.HALITE);
    public static DeferredItem<Item> RAW_TITANIUM = ITEMS.registerSimpleItem("raw_titanium");
    public static DeferredItem<Item> TITANIUM_INGOT = ITEMS.registerSimpleItem("titanium_ingot");
    public static DeferredItem<BlockItem> ACCUMULATOR1 = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.ACCUMULATOR1, STACK16));
    public static DeferredItem<BlockItem> ACCUMULATOR2 = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.ACCUMULATOR2, STACK16));
    public static DeferredItem<BlockItem> BREAKER = addPrintableItem(ITEMS.registerSimpleBlockItem("breaker", FBlocks.BREAKER, STACK16));
    /**
     * Same PASS override as the pump pipe, so the drill tip cannot be placed by using it on a
     * block. Note the item id is "drill_tip" even though the field is DRILL_BIT.
     */
    public static DeferredItem<BlockItem> DRILL_BIT = addPrintableItem(ITEMS.register("drill_tip", () -> new BlockItem(FBlocks.DRILL_TIP.get(), new Item.Properties()){
        @Override
        public InteractionResult useOn(UseOnContext context) {
            return InteractionResult.PASS;
        }
    }));
    public static DeferredItem<BlockItem> DRILL = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.DRILL, STACK16));
    public static DeferredItem<BlockItem> DRILL_CONTROLLER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.DRILL_CONTROLLER, new Item.Properties().stacksTo(4)));
    public static DeferredItem<Item> WRENCH = addPrintableItem(ITEMS.register("wrench", () -> new Item(new Item.Properties().stacksTo(1)) {
        @Override
        public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
            // Crouching skips rotation entirely and falls through to PASS, so the later useOn step
            // can run instead.
            if (!context.getPlayer().isCrouching()) {
                BlockPos pos = context.getClickedPos();
                BlockState state = context.getLevel().getBlockState(pos);
                boolean changed = false;

                // FACING is checked before HORIZONTAL_FACING, so a block with both is turned
                // through all six directions. Otherwise it is turned through the four horizontal
                // ones. UPDATE_CLIENTS sends the new state to clients without neighbour updates.
                if (state.hasProperty(BlockStateProperties.FACING)) {
                    changed = context.getLevel().setBlock(pos, state.cycle(BlockStateProperties.FACING), Block.UPDATE_CLIENTS);
                } else if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
                    changed = context.getLevel().setBlock(pos, state.cycle(BlockStateProperties.HORIZONTAL_FACING), Block.UPDATE_CLIENTS);
                }

                // Level.setBlock returns false when the block was not changed, so a rotation that
                // does not take effect reports PASS, as does a block with neither facing property.
                return changed ? InteractionResult.SUCCESS : InteractionResult.PASS;
            }
            return InteractionResult.PASS;
        }

        @Override
        public InteractionResult useOn(UseOnContext context) {
            BlockState blockState = context.getLevel().getBlockState(context.getClickedPos());
            // The registry key's namespace is the mod id, so any block from FBlocks matches, while
            // vanilla and other mods' blocks fall through to super.
            if (BuiltInRegistries.BLOCK.getKey(blockState.getBlock()).getNamespace().equals("f_tech")) {
                // Passing true makes destroyBlock drop the block's loot, so the wrench picks the
                // machine up instead of deleting it.
                context.getLevel().destroyBlock(context.getClickedPos(), true);
                return InteractionResult.SUCCESS;
            }
            return super.useOn(context);
        }
    }));
    public static final DeferredItem<BlockItem> BUFFER = addPrintableItem(ITEMS.registerSimpleBlockItem("buffer", FBlocks.BUFFER));
    public static final DeferredItem<BlockItem> BOX1 = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.BOX1, STACK16));
    public static final DeferredItem<BlockItem> BOX2 = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.BOX2, STACK16));
    public static final DeferredItem<BlockItem> BOX3 = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.BOX3, STACK16));
    /**
     * Both upgrades use the same BoxUpgrade class and properties; only the registry id tells them
     * apart, so any behaviour difference must come from code that checks which item it is.
     */
    public static final DeferredItem<Item> BOX_UPGRADE_TO2 = addPrintableItem(ITEMS.register("box_upgrade_to2", () -> new BoxUpgrade(new Item.Properties().stacksTo(8))));
    public static final DeferredItem<Item> BOX_UPGRADE_TO3 = addPrintableItem(ITEMS.register("box_upgrade_to3", () -> new BoxUpgrade(new Item.Properties().stacksTo(8))));

    public static final DeferredItem<Item> STEEL_INGOT = ITEMS.registerSimpleItem("steel_ingot");

    /**
     * SimpleTier arguments in order: blocks this tier cannot harvest (the iron tag, so steel mines
     * what iron mines), 750 uses, mining speed 6.5, attack damage bonus 2.25, enchantability 15,
     * and a repair ingredient. The ingredient is a supplier because STEEL_INGOT is only a holder
     * until registration completes.
     */
    static final SimpleTier STEEL_TIER = new SimpleTier(BlockTags.INCORRECT_FOR_IRON_TOOL, 750, 6.5F, 2.25F, 15, () -> Ingredient.of(STEEL_INGOT));

    /**
     * createAttributes adds the tier bonus to the given damage. The steel axe therefore shows 1
     * base + 6.0 + 2.25 = 9.25 attack damage, and its speed is 4.0 base - 3.1 = 0.9.
     */
    public static final DeferredItem<Item> STEEL_AXE = ITEMS.register("steel_axe", () -> new AxeItem(STEEL_TIER, new Item.Properties().stacksTo(1).attributes(AxeItem.createAttributes(STEEL_TIER, 6.0F, -3.1F))));
    public static final DeferredItem<Item> STEEL_SHOVEL = ITEMS.register("steel_shovel", () -> new ShovelItem(STEEL_TIER, new Item.Properties().attributes(ShovelItem.createAttributes(STEEL_TIER, 1.5F, -3.0F))));
    public static final DeferredItem<Item> STEEL_PICKAXE = ITEMS.register("steel_pickaxe", () -> new PickaxeItem(STEEL_TIER, new Item.Properties().stacksTo(1).attributes(PickaxeItem.createAttributes(STEEL_TIER, 1.0F, -2.8F))));
    /**
     * Worked the same way, the steel sword deals 1 + 3 + 2.25 = 6.25 and swings at 4.0 - 2.4 = 1.6
     * per second.
     */
    public static final DeferredItem<Item> STEEL_SWORD = ITEMS.register("steel_sword", () -> new SwordItem(STEEL_TIER, new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(STEEL_TIER, 3, -2.4F))));
    /**
     * The negative damage offsets the tier bonus: 1 - 2.0 + 2.25 = 1.25 attack damage, with attack
     * speed 4.0 - 1.0 = 3.0.
     */
    public static final DeferredItem<Item> STEEL_HOE = ITEMS.register("steel_hoe", () -> new HoeItem(STEEL_TIER, new Item.Properties().stacksTo(1).attributes(HoeItem.createAttributes(STEEL_TIER, -2.0F, -1.0F))));

    /**
     * Same harvest tag and enchantability as steel, but 1000 uses, speed 7.0 and damage bonus 2.5,
     * repaired with titanium ingots.
     */
    static final SimpleTier TITANIUM_TIER = new SimpleTier(BlockTags.INCORRECT_FOR_IRON_TOOL, 1000, 7.0F, 2.5F, 15, () -> Ingredient.of(TITANIUM_INGOT));

    /**
     * The titanium tools reuse the steel damage and speed offsets, so only the tier changes the
     * result; for example the axe shows 1 + 6.0 + 2.5 = 9.5 damage.
     */
    public static final DeferredItem<Item> TITANIUM_AXE = addPrintableItem(ITEMS.register("titanium_axe", () -> new AxeItem(TITANIUM_TIER, new Item.Properties().stacksTo(1).attributes(AxeItem.createAttributes(TITANIUM_TIER, 6.0F, -3.1F)))));
    public static final DeferredItem<Item> TITANIUM_SHOVEL = addPrintableItem(ITEMS.register("titanium_shovel", () -> new ShovelItem(TITANIUM_TIER, new Item.Properties().stacksTo(1).attributes(ShovelItem.createAttributes(TITANIUM_TIER, 1.5F, -3.0F)))));
    public static final DeferredItem<Item> TITANIUM_PICKAXE = addPrintableItem(ITEMS.register("titanium_pickaxe", () -> new PickaxeItem(TITANIUM_TIER, new Item.Properties().stacksTo(1).attributes(PickaxeItem.createAttributes(TITANIUM_TIER, 1.0F, -2.8F)))));
    public static final DeferredItem<Item> TITANIUM_SWORD = addPrintableItem(ITEMS.register("titanium_sword", () -> new SwordItem(TITANIUM_TIER, new Item.Properties().stacksTo(1).attributes(SwordItem.createAttributes(TITANIUM_TIER, 3, -2.4F)))));
    public static final DeferredItem<Item> TITANIUM_HOE = addPrintableItem(ITEMS.register("titanium_hoe", () -> new HoeItem(TITANIUM_TIER, new Item.Properties().stacksTo(1).attributes(HoeItem.createAttributes(TITANIUM_TIER, -2.0F, -1.0F)))));
    /**
     * ShearsItem needs the TOOL component from createToolProperties to get shear mining rules.
     * Titanium shears get 1428 uses, exactly twice the 714 of the steel shears.
     */
    public static final DeferredItem<Item> TITANIUM_SHEARS = addPrintableItem(ITEMS.register("titanium_shears", () -> new ShearsItem(new Item.Properties().durability(1428).stacksTo(1).component(DataComponents.TOOL, ShearsItem.createToolProperties()))));
    public static final DeferredItem<BlockItem> EXP_BANK = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.EXP_BANK, new Item.Properties().stacksTo(4)));
    public static final DeferredItem<BlockItem> TREE_HARVESTER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.TREE_HARVESTER, STACK16));
    /**
     * Each multitool is a DiggerItem bound to the FTech.MINEABLE block tag, so it only mines fast
     * on blocks in that tag, at its tier's speed. The five variants differ only in tier.
     */
    public static final DeferredItem<Item> STEEL_MULTITOOL = addPrintableItem(ITEMS.registerItem("steel_multitool", properties -> new DiggerItem(STEEL_TIER, FTech.MINEABLE, new Item.Properties().stacksTo(1))));
    public static final DeferredItem<Item> TITANIUM_MULTITOOL = addPrintableItem(ITEMS.register("titanium_multitool", () -> new DiggerItem(TITANIUM_TIER, FTech.MINEABLE, new Item.Properties().stacksTo(1))));
    public static final DeferredItem<Item> IRON_MULTITOOL = addPrintableItem(ITEMS.register("iron_multitool", () -> new DiggerItem(Tiers.IRON, FTech.MINEABLE, new Item.Properties().stacksTo(1))));
    public static final DeferredItem<Item> DIAMOND_MULTITOOL = addPrintableItem(ITEMS.register("diamond_multitool", () -> new DiggerItem(Tiers.DIAMOND, FTech.MINEABLE, new Item.Properties().stacksTo(1))));
    public static final DeferredItem<Item> NETHERITE_MULTITOOL = addPrintableItem(ITEMS.register("netherite_multitool", () -> new DiggerItem(Tiers.NETHERITE, FTech.MINEABLE, new Item.Properties().stacksTo(1))));
    public static final DeferredItem<BlockItem> BIOFUEL_GENERATOR = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.BIOFUEL_GENERATOR));
    public static final DeferredItem<BlockItem> RECYCLER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.RECYCLER));
    public static final DeferredItem<BlockItem> HONEYCOMB_GENERATOR = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.HONEYCOMB_GENERATOR));
    /**
     * Both mob containers are EntityTransporter instances and differ only in the boolean passed to
     * the constructor.
     */
    public static final DeferredItem<Item> FRIENDLY_MOB_CONTAINER = addPrintableItem(ITEMS.registerItem("friendly_mob_container", properties -> new EntityTransporter(properties.stacksTo(1), false)));
    public static final DeferredItem<Item> UNIVERSAL_MOB_CONTAINER = addPrintableItem(ITEMS.registerItem("universal_mob_container", properties -> new EntityTransporter(properties.stacksTo(1), true)));
    /**
     * A durability of 10 caps this transporter at ten uses, assuming each use costs one point of
     * durability.
     */
    public static final DeferredItem<Item> SPAWNER_TRANSPORTER = addPrintableItem(ITEMS.registerItem("spawner_transporter", properties -> new SpawnerTransporter(properties.stacksTo(1).durability(10))));
    /**
     * Unlike the other block items, this one is built through registerItem and typed as
     * DeferredItem<Item>, so callers get it as a plain Item.
     */
    public static final DeferredItem<Item> ORE_DOUBLER = addPrintableItem(ITEMS.registerItem("ore_doubler", properties -> new BlockItem(FBlocks.ORE_DOUBLER.get(), properties.stacksTo(16))));
    public static final DeferredItem<Item> IRON_DUST = ITEMS.registerSimpleItem("iron_dust");
    public static final DeferredItem<Item> GOLD_DUST = ITEMS.registerSimpleItem("gold_dust");
    public static final DeferredItem<Item> COPPER_DUST = ITEMS.registerSimpleItem("copper_dust");
    public static final DeferredItem<Item> TITANIUM_DUST = ITEMS.registerSimpleItem("titanium_dust");
    public static final DeferredItem<BlockItem> CHUNK_KEEPER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.CHUNK_KEEPER));
    public static final DeferredItem<BlockItem> ITEM_EXPORTER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.ITEM_EXPORTER));
    public static final DeferredItem<BlockItem> CROP_HARVESTER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.CROP_HARVESTER));
    public static final DeferredItem<BlockItem> BREEDER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.BREEDER));
    public static final DeferredItem<BlockItem> TELEPORTER = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.TELEPORTER));

    public static final DeferredItem<Item> SALT_CHUNK = ITEMS.registerSimpleItem("salt_chunk");
    public static final DeferredItem<BlockItem> COKE_FURNACE = ITEMS.registerSimpleBlockItem(FBlocks.COKE_FURNACE);
    public static final DeferredItem<BlockItem> PROXY = ITEMS.registerSimpleBlockItem(FBlocks.PROXY);
    /**
     * A plain item with 300 durability; any damage taken during use is applied by code elsewhere
     * that handles it.
     */
    public static final DeferredItem<Item> HAMMER = ITEMS.registerSimpleItem("hammer", new Item.Properties().stacksTo(1).durability(300));
    public static final DeferredItem<BlockItem> ANVIL = ITEMS.registerSimpleBlockItem(FBlocks.ANVIL);
    public static final DeferredItem<Item> IRON_PLATE = ITEMS.registerSimpleItem("iron_plate");
    public static final DeferredItem<BlockItem> FORGE = ITEMS.registerSimpleBlockItem(FBlocks.FORGE);
    public static final DeferredItem<Item> HOT_IRON_INGOT = ITEMS.registerSimpleItem("heated_iron_ingot");
    public static final DeferredItem<BlockItem> QUARTZITE = ITEMS.registerSimpleBlockItem(FBlocks.QUARTZITE);
    public static final DeferredItem<BlockItem> LIMESTONE = ITEMS.registerSimpleBlockItem(FBlocks.LIMESTONE);
    public static final DeferredItem<BlockItem> RAW_SILICA_BRICK = ITEMS.registerSimpleBlockItem(FBlocks.RAW_SILICA_BRICK);
    public static final DeferredItem<BlockItem> SILICA_BRICK = ITEMS.registerSimpleBlockItem(FBlocks.SILICA_BRICK);
    public static final DeferredItem<BlockItem> BLAST_FURNACE = ITEMS.registerSimpleBlockItem(FBlocks.BLAST_FURNACE);
    public static final DeferredItem<Item> HOT_STEEL_INGOT = ITEMS.registerSimpleItem("hot_steel_ingot");
    public static final DeferredItem<Item> STEEL_PLATE = ITEMS.registerSimpleItem("steel_plate");
    public static final DeferredItem<Item> COKE = ITEMS.register("coke", () -> new Item(new Item.Properties()) {
        @Override
        public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
            return 6400;
        }
    });
    public static final DeferredItem<BlockItem> MIXER = ITEMS.registerSimpleBlockItem(FBlocks.MIXER);
    public static final DeferredItem<BlockItem> STEEL_BLOCK = ITEMS.registerSimpleBlockItem(FBlocks.STEEL_BLOCK);
    public static final DeferredItem<BlockItem> GAS_TANK = ITEMS.registerSimpleBlockItem(FBlocks.GAS_TANK);
    public static final DeferredItem<BlockItem> ELECTROLYZER = ITEMS.registerSimpleBlockItem(FBlocks.ELECTROLYZER);
    public static final DeferredItem<BlockItem> ORE_THERMAL_FURNACE = ITEMS.registerSimpleBlockItem(FBlocks.ORE_THERMAL_FURNACE);
    public static final DeferredItem<Item> TITANIUM_SLAG = ITEMS.registerSimpleItem("titanium_slag");
    public static final DeferredItem<BlockItem> FLUID_REACTOR = ITEMS.registerSimpleBlockItem(FBlocks.FLUID_REACTOR);
    public static final DeferredItem<Item> FERROSILICON = ITEMS.registerSimpleItem("ferrosilicon");
    public static final DeferredItem<BlockItem> DOLOMITE = ITEMS.registerSimpleBlockItem(FBlocks.DOLOMITE);
    public static final DeferredItem<Item> MAGNESIUM_INGOT = ITEMS.registerSimpleItem("magnesium_ingot");
    public static final DeferredItem<BlockItem> TEMPERED_GLASS = ITEMS.registerSimpleBlockItem(FBlocks.TEMPERED_GLASS);


    public static final DeferredItem<Item> STEEL_SWORD_BLADE = ITEMS.registerSimpleItem("steel_sword_blade");
    public static final DeferredItem<Item> STEEL_AXE_HEAD = ITEMS.registerSimpleItem("steel_axe_head");
    public static final DeferredItem<Item> STEEL_PICKAXE_HEAD = ITEMS.registerSimpleItem("steel_pickaxe_head");
    public static final DeferredItem<Item> STEEL_SHOVEL_HEAD = ITEMS.registerSimpleItem("steel_shovel_head");
    public static final DeferredItem<Item> STEEL_HOE_HEAD = ITEMS.registerSimpleItem("steel_hoe_head");
    static final DeferredItem<BlockItem> STORAGE_INTERFACE = ITEMS.registerSimpleBlockItem(FBlocks.STORAGE_INTERFACE);
    public static final DeferredItem<BlockItem> RECURSIVE_CRAFTER = ITEMS.registerSimpleBlockItem(FBlocks.FINE_CRAFTING_TABLE);
    /**
     * ShieldItem is given only durability here; a durability of 1008 also limits the stack size to
     * one.
     */
    public static final DeferredItem<Item> STEEL_SHIELD = ITEMS.register("steel_shield", () -> new ShieldItem(new Item.Properties().durability(1008)));
    /**
     * Direction.DOWN is the attachment direction for the standing torch block. The wall block is
     * used for horizontal faces, and STEEL_TORCH_UP is added through the overridden placement.
     */
    public static final DeferredItem<Item> STEEL_TORCH = ITEMS.register("steel_torch_down", () -> new StandingAndWallBlockItem(FBlocks.STEEL_TORCH_DOWN.get(), FBlocks.STEEL_TORCH_SIDE.get(), new Item.Properties(), Direction.DOWN) {
        // Like the standing/wall torch placement, but looking up places the upside-down torch
        @Nullable
        @Override
        protected BlockState getPlacementState(BlockPlaceContext context) {
            // The wall state is computed once before the loop and reused for every horizontal
            // direction, so the wall block's own getStateForPlacement runs exactly once per
            // placement attempt.
            BlockState wallState = this.wallBlock.getStateForPlacement(context);
            // If the loop finds no usable candidate, this stays null and the method returns null,
            // which makes the placement fail.
            BlockState placementState = null;
            LevelReader level = context.getLevel();
            BlockPos pos = context.getClickedPos();
            // Directions come nearest first from where the player looks. The first direction
            // giving a placeable ceiling, floor or wall state ends the search.
            for (Direction direction : context.getNearestLookingDirections()) {
                BlockState candidate;
                // UP picks the upside-down torch state if it can be placed, ending the loop.
                if (direction == Direction.UP) {
                    // STEEL_TORCH_UP is read from FBlocks at call time, because the item only
                    // stores the down and side blocks.
                    candidate = FBlocks.STEEL_TORCH_UP.get().getStateForPlacement(context);
                    if (candidate != null && this.canPlace(level, candidate, pos)) {
                        placementState = candidate;
                        break;
                    }
                } else {
                    // For DOWN, the standing block from the constructor is used; for any
                    // horizontal direction, the precomputed wall state is used.
                    if (direction == Direction.DOWN)
                        candidate = this.getBlock().getStateForPlacement(context);
                    else
                        candidate = wallState;
                    // canPlace checks that the candidate can survive at pos and is not blocked by
                    // entities, so a candidate that fails moves the loop on to the next looking
                    // direction.
                    if (candidate != null && this.canPlace(level, candidate, pos)) {
                        placementState = candidate;
                        break;
                    }
                }
            }
            // A second obstruction check with an empty collision context ignores the placing
            // entity's own collision, then returns the chosen state or null.
            return placementState != null && level.isUnobstructed(placementState, pos, CollisionContext.empty()) ? placementState : null;
        }

        @Override
        public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> components, TooltipFlag tooltipFlag) {
            // The base tooltip lines come first, and the translated hint is appended after them on
            // every tooltip.
            super.appendHoverText(stack, tooltipContext, components, tooltipFlag);
            components.add(Component.translatable("f_tech.can.be.place.upside.down"));
        }
    });
    /**
     * Same pattern as the titanium shears, with half the durability.
     */
    public static final DeferredItem<Item> STEEL_SHEARS = ITEMS.register("steel_shears", () -> new ShearsItem(new Item.Properties().durability(714).stacksTo(1).component(DataComponents.TOOL, ShearsItem.createToolProperties())));
    public static final DeferredItem<Item> STEEL_NUGGET = ITEMS.register("steel_nugget", () -> new Item(new Item.Properties().stacksTo(64)));
    public static final DeferredItem<BlockItem> EXPERIENCE_GENERATOR = ITEMS.registerSimpleBlockItem(FBlocks.EXPERIENCE_GENERATOR, STACK16);
    public static final DeferredItem<BlockItem> TRADING_STATION = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.TRADING_STATION, STACK16));
    public static final DeferredItem<BlockItem> BREWING_STATION = addPrintableItem(ITEMS.registerSimpleBlockItem(FBlocks.BREWING_STATION, STACK16));


    /**
     * Appends the holder to printableItems and returns the same holder, so a field declaration can
     * wrap its registration inline without changing its type.
     */
    private static <T extends Item> DeferredItem<T> addPrintableItem(DeferredItem<T> item) {
        printableItems.add(item);
        return item;
    }
}
