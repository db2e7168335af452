// Stand-in for Minecraft's ItemTags: the vanilla Item tag keys used here (contents are bound by the host / vanilla stand-ins).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> WOOL = create("wool");
    public static final TagKey<Item> PLANKS = create("planks");
    public static final TagKey<Item> STONE_BRICKS = create("stone_bricks");
    public static final TagKey<Item> WOODEN_BUTTONS = create("wooden_buttons");
    public static final TagKey<Item> BUTTONS = create("buttons");
    public static final TagKey<Item> WOOL_CARPETS = create("wool_carpets");
    public static final TagKey<Item> WOODEN_DOORS = create("wooden_doors");
    public static final TagKey<Item> WOODEN_STAIRS = create("wooden_stairs");
    public static final TagKey<Item> WOODEN_SLABS = create("wooden_slabs");
    public static final TagKey<Item> WOODEN_FENCES = create("wooden_fences");
    public static final TagKey<Item> WOODEN_PRESSURE_PLATES = create("wooden_pressure_plates");
    public static final TagKey<Item> WOODEN_TRAPDOORS = create("wooden_trapdoors");
    public static final TagKey<Item> DOORS = create("doors");
    public static final TagKey<Item> SAPLINGS = create("saplings");
    public static final TagKey<Item> LOGS_THAT_BURN = create("logs_that_burn");
    public static final TagKey<Item> LOGS = create("logs");
    public static final TagKey<Item> SAND = create("sand");
    public static final TagKey<Item> SLABS = create("slabs");
    public static final TagKey<Item> WALLS = create("walls");
    public static final TagKey<Item> STAIRS = create("stairs");
    public static final TagKey<Item> ANVIL = create("anvil");
    public static final TagKey<Item> RAILS = create("rails");
    public static final TagKey<Item> LEAVES = create("leaves");
    public static final TagKey<Item> TRAPDOORS = create("trapdoors");
    public static final TagKey<Item> SMALL_FLOWERS = create("small_flowers");
    public static final TagKey<Item> FLOWERS = create("flowers");
    public static final TagKey<Item> TALL_FLOWERS = create("tall_flowers");
    public static final TagKey<Item> BEDS = create("beds");
    public static final TagKey<Item> FENCES = create("fences");
    public static final TagKey<Item> BOATS = create("boats");
    public static final TagKey<Item> FISHES = create("fishes");
    public static final TagKey<Item> COALS = create("coals");
    public static final TagKey<Item> ARROWS = create("arrows");
    public static final TagKey<Item> STONE_TOOL_MATERIALS = create("stone_tool_materials");
    public static final TagKey<Item> STONE_CRAFTING_MATERIALS = create("stone_crafting_materials");
    public static final TagKey<Item> WOODEN_TOOL_MATERIALS = create("wooden_tool_materials");
    public static final TagKey<Item> DIRT = create("dirt");
    public static final TagKey<Item> TERRACOTTA = create("terracotta");
    public static final TagKey<Item> GOLD_ORES = create("gold_ores");
    public static final TagKey<Item> IRON_ORES = create("iron_ores");
    public static final TagKey<Item> DIAMOND_ORES = create("diamond_ores");
    public static final TagKey<Item> REDSTONE_ORES = create("redstone_ores");
    public static final TagKey<Item> LAPIS_ORES = create("lapis_ores");
    public static final TagKey<Item> COAL_ORES = create("coal_ores");
    public static final TagKey<Item> EMERALD_ORES = create("emerald_ores");
    public static final TagKey<Item> COPPER_ORES = create("copper_ores");
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> AXES = create("axes");
    public static final TagKey<Item> HOES = create("hoes");
    public static final TagKey<Item> PICKAXES = create("pickaxes");
    public static final TagKey<Item> SHOVELS = create("shovels");
    public static final TagKey<Item> FOOT_ARMOR = create("foot_armor");
    public static final TagKey<Item> LEG_ARMOR = create("leg_armor");
    public static final TagKey<Item> CHEST_ARMOR = create("chest_armor");
    public static final TagKey<Item> HEAD_ARMOR = create("head_armor");
    public static final TagKey<Item> CHICKEN_FOOD = create("chicken_food");
    public static final TagKey<Item> COW_FOOD = create("cow_food");
    public static final TagKey<Item> PIG_FOOD = create("pig_food");
    public static final TagKey<Item> SHEEP_FOOD = create("sheep_food");
    public static final TagKey<Item> HORSE_FOOD = create("horse_food");
    public static final TagKey<Item> MEAT = create("meat");
    public static final TagKey<Item> DURABILITY_ENCHANTABLE = create("durability_enchantable");
    public static final TagKey<Item> MINING_ENCHANTABLE = create("mining_enchantable");
    public static final TagKey<Item> MINING_LOOT_ENCHANTABLE = create("mining_loot_enchantable");
    public static final TagKey<Item> WEAPON_ENCHANTABLE = create("weapon_enchantable");
    public static final TagKey<Item> SHARP_WEAPON_ENCHANTABLE = create("sharp_weapon_enchantable");
    public static final TagKey<Item> ARMOR_ENCHANTABLE = create("armor_enchantable");
    public static final TagKey<Item> FOOT_ARMOR_ENCHANTABLE = create("foot_armor_enchantable");
    public static final TagKey<Item> BOW_ENCHANTABLE = create("bow_enchantable");
    public static final TagKey<Item> VANISHING_ENCHANTABLE = create("vanishing_enchantable");
    public static final TagKey<Item> EQUIPPABLE_ENCHANTABLE = create("equippable_enchantable");
    public static final TagKey<Item> CREEPER_DROP_MUSIC_DISCS = create("creeper_drop_music_discs");
    public static final TagKey<Item> SMELTS_TO_GLASS = create("smelts_to_glass");
    public static final TagKey<Item> CANDLES = create("candles");

    private ItemTags() {
    }

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
    }
}
