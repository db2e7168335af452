// Stand-in for Minecraft's ItemTags: the vanilla Item tag keys used here (contents are bound by the host / vanilla stand-ins).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Builds interned item tag keys in the default namespace for a subset of vanilla tags, with no
 * members.
 */
public final class ItemTags {
    public static final TagKey<Item> WOOL = create("wool");
    public static final TagKey<Item> PLANKS = create("planks");
    public static final TagKey<Item> SAPLINGS = create("saplings");
    public static final TagKey<Item> LOGS = create("logs");
    public static final TagKey<Item> SAND = create("sand");
    public static final TagKey<Item> LEAVES = create("leaves");
    public static final TagKey<Item> SMALL_FLOWERS = create("small_flowers");
    public static final TagKey<Item> TALL_FLOWERS = create("tall_flowers");
    public static final TagKey<Item> COALS = create("coals");
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> AXES = create("axes");
    public static final TagKey<Item> HOES = create("hoes");
    public static final TagKey<Item> PICKAXES = create("pickaxes");
    public static final TagKey<Item> SHOVELS = create("shovels");
    public static final TagKey<Item> FOOT_ARMOR = create("foot_armor");
    public static final TagKey<Item> CHICKEN_FOOD = create("chicken_food");
    public static final TagKey<Item> DURABILITY_ENCHANTABLE = create("durability_enchantable");
    public static final TagKey<Item> MINING_ENCHANTABLE = create("mining_enchantable");

    private ItemTags() {
    }

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
    }
}
