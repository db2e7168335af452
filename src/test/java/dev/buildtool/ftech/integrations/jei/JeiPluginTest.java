/*
 * Loads the mod's JEI plugin on its own through PluginLoader after booting the host, then checks
 * each category against the server's loaded recipes. For each category the recipe counts must
 * agree, the first layout must have filled input and output slots, and catalysts must be present.
 */
package dev.buildtool.ftech.integrations.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.buildtool.ftech.FItems;
import host.Host;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.library.load.PluginLoader;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JeiPluginTest {
    static PluginLoader jei;

    @BeforeAll
    static void load() {
        Host.boot();
        // Only FTechJEI is named, so every category, recipe and info page counted below comes from
        // that one plugin.
        jei = PluginLoader.fromClassNames(FTechJEI.class.getName()).load();
    }

    @Test
    void everyCategoryShowsItsRecipesWithTheirSlots() {
        assertEquals(9, jei.getCategories().size());
        for (RecipeType<?> type : jei.getCategories().keySet()) {
            // Counts loaded recipes whose value is an instance of the category's recipe class; the
            // count must be above zero and equal to what JEI lists for that category.
            long loaded = MinecraftServer.sharedRecipeManager().getRecipes().stream()
                    .filter(holder -> type.getRecipeClass().isInstance(holder.value())).count();
            assertTrue(loaded > 0, type.toString());
            assertEquals(loaded, jei.getRecipes(type).size(), type.toString());
            // Only the first layout of each category is checked for slots.
            PluginLoader.RecipeLayout layout = jei.getLayouts(type).getFirst();
            assertTrue(layout.slots().stream().anyMatch(slot -> slot.role() == RecipeIngredientRole.INPUT && !slot.ingredients().isEmpty()), type.toString());
            assertTrue(layout.slots().stream().anyMatch(slot -> slot.role() == RecipeIngredientRole.OUTPUT && !slot.ingredients().isEmpty()), type.toString());
            assertFalse(jei.getCatalysts(type).isEmpty(), type.toString());
        }
        assertTrue(jei.getCatalysts(FTechJEI.printerRecipeType).stream().anyMatch(stack -> stack.is(FItems.PRINTER.get())));
        assertEquals(3, jei.getInfoPages().size());
    }
}
