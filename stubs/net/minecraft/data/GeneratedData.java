// Stand-in sink for the game's data generation output: what the providers produce, kept in memory for the host.
package net.minecraft.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public final class GeneratedData {
    /** Every recipe saved through a RecipeOutput, in save order. */
    public static final List<RecipeHolder<?>> recipes = new ArrayList<>();
    /** Every advancement saved (recipe advancements included). */
    public static final List<AdvancementHolder> advancements = new ArrayList<>();
    public static final Map<ResourceKey<LootTable>, LootTable> lootTables = new LinkedHashMap<>();
    /** Direct element ids of each generated tag, per registry. */
    public static final Map<ResourceKey<? extends Registry<?>>, Map<TagKey<?>, List<ResourceLocation>>> tags = new LinkedHashMap<>();
    /** Tags each generated tag includes (addTag/addTags), per registry. */
    public static final Map<ResourceKey<? extends Registry<?>>, Map<TagKey<?>, List<TagKey<?>>>> tagIncludes = new LinkedHashMap<>();
    /** Data map entries in declaration order; each names an element (key) or a tag (tag). */
    public static final Map<DataMapType<?, ?>, List<DataMapEntry>> dataMaps = new LinkedHashMap<>();
    /** Translations per locale; {@link #translations} is en_us. */
    public static final Map<String, Map<String, String>> languages = new LinkedHashMap<>();
    public static final Map<String, String> translations = new LinkedHashMap<>();
    /** Datapack registry entries (configured/placed features, enchantments...) by registry. */
    public static final Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> registryEntries = new LinkedHashMap<>();

    public record DataMapEntry(ResourceKey<?> key, TagKey<?> tag, Object value, boolean replace) {
        public boolean isTag() {
            return tag != null;
        }
    }

    private GeneratedData() {
    }
}
