/*
 * Server-side lifecycle hooks. On start, the overworld's teleporter saved data is loaded or
 * created, and its maps are shared with TeleporterBlockEntity. Once the server has started,
 * printer and crafting recipes are cached, and printer recipes are checked for gaps and input
 * conflicts, with an exception thrown on any conflict. Players who log in receive the teleporter
 * maps and all structure previews.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.biofuel.FuelData;
import dev.buildtool.ftech.blockentities.TeleporterBlockEntity;
import dev.buildtool.ftech.payloads.StructurePreview;
import dev.buildtool.ftech.payloads.SynchronizeTeleporterData;
import dev.buildtool.ftech.recipes.PrinterRecipe;

import java.util.HashSet;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

@EventBusSubscriber
public class Events
{
    public static List<PrinterRecipe> printerRecipeList;
    public static List<RecipeHolder<CraftingRecipe>> craftingRecipes;

    @SubscribeEvent
    private static void initializeTeleporterMap(ServerStartingEvent event) {
        var level = event.getServer().getLevel(Level.OVERWORLD);
        // The data's two maps are assigned by reference, so changes made through
        // TeleporterBlockEntity act on the same map objects the saved data holds.
        var teleporterData = level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load, null), "f-tech teleporters");

        TeleporterBlockEntity.publicTeleporters = teleporterData.publicTeleporters;
        TeleporterBlockEntity.privateTeleporters = teleporterData.privateTeleporters;
    }

    @SubscribeEvent
    public static void getRecipes(ServerStartedEvent serverStartedEvent) {
        var server = serverStartedEvent.getServer();
        var level = server.getLevel(Level.OVERWORLD);
        var recipeManager = level.getRecipeManager();

        printerRecipeList = recipeManager.getAllRecipesFor(FRecipes.PRINTER_RECIPE_TYPE.get()).stream()
                .map(RecipeHolder::value).toList();

        // This check runs only outside production. It warns for each printable item that no
        // printer recipe outputs.
        if(!FMLLoader.isProduction()) {
            for (DeferredItem<? extends Item> item : FItems.printableItems) {

                boolean hasRecipe = false;

                for(var out : printerRecipeList) {
                    var itemStack = out.output;

                    if(itemStack.is(item)) {
                        hasRecipe = true;
                        break;
                    }
                }

                if(!hasRecipe) {
                    FTech.warning("No printing recipe for {}", BuiltInRegistries.ITEM.getKey(item.asItem()));
                }
            }
        }

        // Duplicates collapse through StackPair equality, so a conflict between A and B is
        // reported once, not twice.
        var pairs = new HashSet<StackPair>(printerRecipeList.size());

        printerRecipeList.forEach(printerRecipe -> {
            var others = new HashSet<PrinterRecipe>(printerRecipeList.size());
            others.addAll(printerRecipeList);
            others.remove(printerRecipe);

            for(var other : others) {
                if (other.inputs.size() != printerRecipe.inputs.size()) {
                    continue;
                }

                // Two recipes conflict when they have the same number of inputs and every position
                // holds an equal ingredient; counts are ignored. For example, [iron x2, gold] and
                // [iron x1, gold] conflict.
                boolean foundConflict = true;
                var inputs = printerRecipe.inputs;
                for (int i = 0; i < inputs.size(); i++) {
                    var input1 = inputs.get(i);
                    var input2 = other.inputs.get(i);

                    if (!input1.ingredient().equals(input2.ingredient())) {
                        foundConflict = false;
                        break;
                    }
                }

                if (foundConflict) {
                    pairs.add(new StackPair(other.output, printerRecipe.output));
                    // This returns from the lambda, so only the first conflict found for this
                    // recipe is recorded.
                    return;
                }
            }
        });

        pairs.forEach(stackPair -> FTech.error("Found recipes with conflicting inputs: for {} and {}", BuiltInRegistries.ITEM.getKey(stackPair.first.getItem()), BuiltInRegistries.ITEM.getKey(stackPair.second.getItem())));

        // Every conflict is logged before the single exception is thrown, so none is hidden behind
        // the first.
        if(!pairs.isEmpty()) {
            throw new IllegalArgumentException("[F-Tech] Detected printer recipes with conflicting inputs");
        }

        craftingRecipes = recipeManager.getAllRecipesFor(RecipeType.CRAFTING);
    }

    /**
     * A mod-bus event, so FTech adds this listener to the mod bus.
     */
    public static void registerDataMapType(RegisterDataMapTypesEvent event) {
        // Registering the type lets the tooltip listener look up FuelData for item holders.
        event.register(FuelData.DATA_MAP_TYPE);
    }

    /**
     * An unordered pair of output stacks, compared by item and components but not by count.
     */
    private record StackPair (ItemStack first, ItemStack second) {
        @Override
        public int hashCode() {
            // The sum of the two hashes does not depend on order, which matches equals treating
            // (a, b) and (b, a) as the same pair.
            return ItemStack.hashItemAndComponents(first) + ItemStack.hashItemAndComponents(second);
        }

        /**
         * Two pairs are equal when they hold the same stacks in either order.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof StackPair other
                    && (ItemStack.isSameItemSameComponents(first, other.first) && ItemStack.isSameItemSameComponents(second, other.second)
                    || ItemStack.isSameItemSameComponents(first, other.second) && ItemStack.isSameItemSameComponents(second, other.first));
        }
    }

    @SubscribeEvent
    public static void onServerStop(ServerStoppedEvent event) {
        TeleporterBlockEntity.publicTeleporters.clear();

        // In single player the client runs in the same process, so its preview map is cleared
        // directly.
        if(event.getServer().isSingleplayer()) {
            new ClientProxy().clearPreviews();
        }
    }

    @SubscribeEvent
    public static void synchronizeTeleporters(final PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // A new player gets both teleporter maps and one StructurePreview payload per entry in
            // FTech.previewMap.
            PacketDistributor.sendToPlayer(serverPlayer, new SynchronizeTeleporterData(TeleporterBlockEntity.publicTeleporters, TeleporterBlockEntity.privateTeleporters));
            FTech.previewMap.forEach((blockPos, blockStateHashMap) -> {
                PacketDistributor.sendToPlayer(serverPlayer, new StructurePreview(blockStateHashMap, blockPos));
            });
        }
    }
}
