// Stand-in helper for the game's furnace fuel table (burn times in ticks).
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.Map;

final class FuelTable {
    private static Map<Item, Integer> times;

    private FuelTable() {
    }

    static int burnTime(Item item) {
        if (times == null) {
            Map<Item, Integer> m = new IdentityHashMap<>();
            m.put(Items.LAVA_BUCKET, 20000);
            m.put(Items.COAL_BLOCK, 16000);
            m.put(Items.BLAZE_ROD, 2400);
            m.put(Items.COAL, 1600);
            m.put(Items.CHARCOAL, 1600);
            for (Item planks : new Item[]{Items.OAK_PLANKS, Items.SPRUCE_PLANKS, Items.BIRCH_PLANKS, Items.JUNGLE_PLANKS,
                    Items.ACACIA_PLANKS, Items.DARK_OAK_PLANKS, Items.CHERRY_PLANKS, Items.OAK_LOG, Items.SPRUCE_LOG,
                    Items.BIRCH_LOG, Items.JUNGLE_LOG, Items.ACACIA_LOG, Items.DARK_OAK_LOG, Items.CRAFTING_TABLE,
                    Items.CHEST}) {
                m.put(planks, 300);
            }
            m.put(Items.STICK, 100);
            m.put(Items.OAK_SAPLING, 100);
            m.put(Items.BAMBOO, 50);
            m.put(Items.DRIED_KELP_BLOCK, 4001);
            for (Item wool : new Item[]{Items.WHITE_WOOL, Items.ORANGE_WOOL, Items.MAGENTA_WOOL, Items.LIGHT_BLUE_WOOL,
                    Items.YELLOW_WOOL, Items.LIME_WOOL, Items.PINK_WOOL, Items.GRAY_WOOL, Items.LIGHT_GRAY_WOOL,
                    Items.CYAN_WOOL, Items.PURPLE_WOOL, Items.BLUE_WOOL, Items.BROWN_WOOL, Items.GREEN_WOOL,
                    Items.RED_WOOL, Items.BLACK_WOOL}) {
                m.put(wool, 100);
            }
            for (Item tool : new Item[]{Items.WOODEN_PICKAXE, Items.WOODEN_AXE, Items.WOODEN_SHOVEL, Items.WOODEN_HOE, Items.WOODEN_SWORD}) {
                m.put(tool, 200);
            }
            times = m;
        }
        Integer t = times.get(item);
        // Only the items listed above burn in this stub; other fuels in Minecraft's table, such as
        // slabs, stairs, fences and boats, give 0 here.
        return t == null ? 0 : t;
    }
}
