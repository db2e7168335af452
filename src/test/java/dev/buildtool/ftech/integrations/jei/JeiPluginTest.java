package dev.buildtool.ftech.integrations.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.recipes.FineAnvilRecipe;
import host.Host;
import java.util.List;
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
        jei = PluginLoader.fromClassNames(FTechJEI.class.getName()).load();
    }

    @Test
    void everyCategoryShowsItsRecipesWithTheirSlots() {
        assertEquals(9, jei.getCategories().size());
        for (RecipeType<?> type : jei.getCategories().keySet()) {
            long loaded = MinecraftServer.sharedRecipeManager().getRecipes().stream()
                    .filter(holder -> type.getRecipeClass().isInstance(holder.value())).count();
            assertTrue(loaded > 0, type.toString());
            assertEquals(loaded, jei.getRecipes(type).size(), type.toString());
            PluginLoader.RecipeLayout layout = jei.getLayouts(type).getFirst();
            assertTrue(layout.slots().stream().anyMatch(slot -> slot.role() == RecipeIngredientRole.INPUT && !slot.ingredients().isEmpty()), type.toString());
            assertTrue(layout.slots().stream().anyMatch(slot -> slot.role() == RecipeIngredientRole.OUTPUT && !slot.ingredients().isEmpty()), type.toString());
            assertFalse(jei.getCatalysts(type).isEmpty(), type.toString());
        }
        assertTrue(jei.getCatalysts(FTechJEI.printerRecipeType).stream().anyMatch(stack -> stack.is(FItems.PRINTER.get())));
        assertEquals(3, jei.getInfoPages().size());
    }

    @Test
    void anvilPatternIsLaidIntoTheThreeByThreeGrid() {
        List<FineAnvilRecipe> recipes = jei.getRecipes(FTechJEI.fineAnvilRecipeType);
        PluginLoader.RecipeLayout layout = jei.getLayouts(FTechJEI.fineAnvilRecipeType).getFirst();
        FineAnvilRecipe recipe = (FineAnvilRecipe) layout.recipe();
        assertTrue(recipes.contains(recipe));
        List<PluginLoader.RecordedSlot> inputs = layout.slots().stream().filter(slot -> slot.role() == RecipeIngredientRole.INPUT).toList();
        assertEquals(9, inputs.size());
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 3; column++) {
                PluginLoader.RecordedSlot slot = inputs.get(row * 3 + column);
                assertEquals(column * 18, slot.x());
                assertEquals(row * 18, slot.y());
                boolean inPattern = row < recipe.pattern.height() && column < recipe.pattern.width()
                        && !recipe.pattern.ingredients().get(row * recipe.pattern.width() + column).isEmpty();
                assertEquals(inPattern, !slot.itemStacks().isEmpty());
            }
        assertTrue(layout.slots().stream().anyMatch(slot -> slot.role() == RecipeIngredientRole.OUTPUT
                && slot.itemStacks().getFirst().is(recipe.result.getItem())));
    }
}
