/*
 * Client-only listeners with three jobs. One advances a shared hue value each tick. One adds a
 * biofuel line to tooltips of items found in the fuel data map. One draws a progress bar while a
 * hammer is aimed at a fine anvil whose contents match a recipe.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.biofuel.FuelData;
import dev.buildtool.ftech.blockentities.FineAnvilBE;
import dev.buildtool.satako.Constants;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ClientEvents
{
    /**
     * Cycles through [0, 1) in steps of 0.003, so a full cycle takes about 334 client ticks.
     */
    public static float hue;

    @SubscribeEvent
    private static void changeColor(ClientTickEvent.Post event) {
        hue += 0.003f;

        if(hue >= 1.0f) {
            hue = 0.0f;
        }
    }

    @SubscribeEvent
    private static void showInfo(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Items that have no entry in the data map return null and get no extra tooltip line.
        FuelData fuelData = stack.getItemHolder().getData(FuelData.DATA_MAP_TYPE);
        if(fuelData != null) {
            event.getToolTip().add(Component.translatable("f_tech.biofuel", fuelData.fuelValue()));
        }
    }

    @SubscribeEvent
    private static void showAnvilProgress(RenderGuiEvent.Post event) {
        var minecraft = Minecraft.getInstance();

        // The player must be aiming at a block rather than an entity or air, and must hold the
        // hammer in either hand.
        if(minecraft.hitResult instanceof BlockHitResult blockHitResult && minecraft.player.isHolding(FItems.HAMMER.get())) {
            var level = minecraft.level;
            var targetPosition = blockHitResult.getBlockPos();

            if(level.getBlockState(targetPosition).is(FBlocks.ANVIL.get())) {
                var window = minecraft.getWindow();
                var be = level.getBlockEntity(targetPosition);

                if(be instanceof FineAnvilBE anvil) {
                    // The anvil's items are read as a 3x3 grid for the recipe lookup. If no recipe
                    // matches, nothing is drawn.
                    CraftingInput slotItemHandler = CraftingInput.of(3, 3, anvil.inputItems.getItems());

                    level.getRecipeManager().getRecipeFor(FRecipes.FINE_ANVIL_RECIPE_TYPE.get(), slotItemHandler, level).ifPresent(
                        recipeHolder -> {
                            // The bar starts at x=100 and reaches width minus 100 when the hits
                            // are complete. For example, on a 500-wide screen with 3 of 6 hits
                            // struck, it ends at 100 + 0.5*300 = 250. It is drawn in a 20-pixel
                            // band 40 to 60 below mid-height.
                            int length = window.getGuiScaledWidth() - 200;
                            float percent = (float) anvil.struck / recipeHolder.value().hitCount;

                            event.getGuiGraphics().fill(100, window.getGuiScaledHeight()/ 2 + 40,
                                    100 + (int)(percent * length),
                                    window.getGuiScaledHeight()/ 2 + 60,
                                    Constants.GREEN.getIntColor());
                        }
                    );
                }
            }
        }
    }
}
