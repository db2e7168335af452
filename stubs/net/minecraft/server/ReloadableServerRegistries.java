// Stand-in for Minecraft's ReloadableServerRegistries: the server's data-pack registries (here the loot tables).
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    public static class Holder {
        private final RegistryAccess.Frozen registries;
        private final Map<ResourceKey<LootTable>, LootTable> lootTables = new HashMap<>();

        public Holder(RegistryAccess.Frozen registries) {
            this.registries = registries;
        }

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            LootTable table = lootTables.get(key);
            return table == null ? LootTable.EMPTY : table;
        }

        /** Stand-in: whether a loot table was loaded for the key. */
        public boolean hasLootTable(ResourceKey<LootTable> key) {
            return lootTables.containsKey(key);
        }

        public void setLootTables(Map<ResourceKey<LootTable>, LootTable> tables) {
            lootTables.putAll(tables);
        }

    }
}
