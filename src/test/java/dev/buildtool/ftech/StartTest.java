/*
 * Boots the game host once, then checks in a single test that every register the mod declares is
 * filled and bound. It also checks the block, creative-tab and config counts and a few default
 * config values. Finally it checks that the recipes the server loaded match the generated recipe
 * data, type for type.
 */
package dev.buildtool.ftech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.GeneratedData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @Test
    void startLoadsEverythingTheModRegisters() {
        // Each listed register must have at least one entry and every entry must be bound; the
        // holder's id is the failure message, so an unbound entry is named.
        for (DeferredRegister<?> register : List.of(FBlocks.BLOCKS, FItems.ITEMS, FBlockEntities.BLOCK_ENTITIES, FMenus.MENU_TYPES,
                FRecipes.RECIPE_TYPES, FRecipeSerializers.SERIALIZERS, FFluids.FLUIDS, FFluids.FLUID_TYPES, FEntities.ENTITY_TYPES,
                FSounds.SOUNDS, FDataComponents.COMPONENTS, FEnchantments.ENTITY_ENCHANTMENT_EFFECTS, FTech.CREATIVE_MODE_TABS)) {
            assertTrue(register.getEntries().size() > 0);
            register.getEntries().forEach(holder -> assertTrue(holder.isBound(), holder.getId().toString()));
        }
        // Exact counts pin the block list and the tab's display items, so adding or removing one
        // means changing these numbers as well.
        assertEquals(72, FBlocks.BLOCKS.getEntries().size());
        assertEquals(109, BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath(FTech.ID, "tab")).getDisplayItems().size());

        assertEquals(38, FTech.configValues.size());
        assertEquals(40, FTech.drainerCycles.get());
        assertEquals(30, FTech.teleportationCost.get());
        assertTrue(FTech.playMachineSounds.get());

        // Both recipe lists are grouped by recipe type and each group is counted; equal maps mean
        // every type loaded as many recipes as were generated.
        Map<Object, Long> generated = GeneratedData.recipes.stream().collect(Collectors.groupingBy(r -> r.value().getType(), Collectors.counting()));
        Map<Object, Long> loaded = MinecraftServer.sharedRecipeManager().getRecipes().stream().collect(Collectors.groupingBy(r -> r.value().getType(), Collectors.counting()));
        assertEquals(generated, loaded);
        assertEquals(73L, loaded.get(FRecipes.PRINTER_RECIPE_TYPE.get()));
        assertEquals(66L, loaded.get(FRecipes.RECYCLER_RECIPE_TYPE.get()));
        // Passes only when no two generated recipes share an id.
        assertEquals(GeneratedData.recipes.size(), GeneratedData.recipes.stream().map(RecipeHolder::id).distinct().count());
    }
}
