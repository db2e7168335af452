/*
 * Checks that the data the booted game loaded matches the mod's generated data: the recipe count,
 * a loot table for each mod block that has one, tag membership, biofuel values from the data map,
 * a translation and a registered enchantment. A second test reads the two biome modifier files
 * from the classpath and requires that together they name exactly the mod's placed features.
 */
package dev.buildtool.ftech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.buildtool.ftech.biofuel.FuelData;
import host.Host;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.GeneratedData;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataGenerationTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @Test
    void generatedDataIsWhatTheGameLoads() {
        // Every generated recipe must be loaded, and nothing more; only the counts are compared.
        assertEquals(GeneratedData.recipes.size(), MinecraftServer.sharedRecipeManager().getRecipes().size());
        for (Block block : BuiltInRegistries.BLOCK) {
            // Blocks whose loot table path is "empty" are skipped; every other mod block needs its
            // table loaded, with the block named in the failure.
            if (BuiltInRegistries.BLOCK.getKey(block).getNamespace().equals(FTech.ID) && !block.getLootTable().location().getPath().equals("empty"))
                assertTrue(Host.server.reloadableRegistries().hasLootTable(block.getLootTable()), block.toString());
        }
        // Cobweb is a vanilla block, so this checks that the mod's tag data extends outside its
        // own namespace.
        assertTrue(Blocks.COBWEB.defaultBlockState().is(FTech.MINEABLE));
        assertTrue(FBlocks.TITANIUM_ORE.get().defaultBlockState().is(FTech.ORES));
        assertTrue(FBlocks.PRINTER.get().defaultBlockState().is(BlockTags.MINEABLE_WITH_PICKAXE));
        assertTrue(FItems.COKE.get().getDefaultInstance().is(FTech.COKE));
        assertEquals(10000, Items.POISONOUS_POTATO.builtInRegistryHolder().getData(FuelData.DATA_MAP_TYPE).fuelValue());
        assertEquals(320, Items.CACTUS.builtInRegistryHolder().getData(FuelData.DATA_MAP_TYPE).fuelValue());
        assertEquals("3D Printer", Component.translatable(FBlocks.PRINTER.get().getDescriptionId()).getString());
        assertTrue(Host.server.registryAccess().registryOrThrow(Registries.ENCHANTMENT).containsKey(FTech.location("step_boost")));
    }

    @Test
    void biomeModifiersAddEveryPlacedFeatureTheBootstrapCreates() throws IOException {
        var placed = Host.server.registryAccess().registryOrThrow(Registries.PLACED_FEATURE);
        int named = 0;
        for (String file : new String[]{"ores", "oil_lake"}) {
            // A missing file leaves the stream null, and reading it then throws, failing the test.
            try (InputStream in = getClass().getResourceAsStream("/data/f_tech/neoforge/biome_modifier/" + file + ".json")) {
                String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(json.contains("\"biomes\": \"#minecraft:is_overworld\""));
                // Counts every quoted f_tech id in the file; each must be a placed feature, and an
                // id appearing twice counts twice.
                Matcher feature = Pattern.compile("\"(f_tech:[a-z_]+)\"").matcher(json);
                while (feature.find()) {
                    assertTrue(placed.containsKey(ResourceLocation.parse(feature.group(1))), feature.group(1));
                    named++;
                }
            }
        }
        // The number of names found must equal the number of the mod's placed features, so a
        // feature left out of both files fails here.
        assertEquals(placed.keySet().stream().filter(id -> id.getNamespace().equals(FTech.ID)).count(), named);
        assertFalse(placed.keySet().isEmpty());
    }
}
