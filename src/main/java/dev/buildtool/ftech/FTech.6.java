package dev.buildtool.ftech;

import dev.buildtool.ftech.biofuel.FuelData;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.CopyComponentsFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.DataMapProvider;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * The mod id here is the namespace used for all resource locations, tags and the known-block
 * filter in this class. They must stay equal.
 */
@Mod("f_tech")
public class FTech {
    /**
     * The "c" namespace holds tags shared between mods. Other packs may add entries, so the
     * contents are not limited to what is listed here.
     */
    public static final TagKey<Item> MUSHROOMS = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "mushrooms"));
    static final TagKey<Item> SEEDS = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "seeds"));
    public static final TagKey<Item> COKE = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "coal_coke"));
    private static final TagKey<Item> STEEL_INGOTS = TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("c", "ingots/steel"));
    public static final TagKey<Block> ORES = TagKey.create(BuiltInRegistries.BLOCK.key(), ResourceLocation.fromNamespaceAndPath("c", "ores"));
    /**
     * This is assigned outside the field initialisers, yet the block tag provider passes it
     * straight to tag(). It must hold a key before that provider runs.
     */
    static TagKey<Block> MINEABLE;
    /**
     * This registers the loot, recipe, datapack entry, tag, data map and advancement providers.
     * All run on every generation pass.
     */
    private void generateData(GatherDataEvent event) {
        DataGenerator dataGenerator = event.getGenerator();
        final PackOutput packOutput = dataGenerator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        // One registry lookup future is shared by every provider here, so each sees the same
        // resolved registries.
        final CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        dataGenerator.addProvider(true, new LootTableProvider(packOutput, Set.of(), List.of(new LootTableProvider.SubProviderEntry((provider) -> {
            try {
                // get() blocks until the registry lookup resolves. It runs inside the sub-provider
                // factory, so it waits only when the loot provider itself runs. The empty set
                // means no item is exempt from explosion handling.
                return new BlockLootSubProvider(Set.of(), FeatureFlags.REGISTRY.allFlags(), lookupProvider.get()) {
                    @Override
                    protected void generate() {
                        // Copying these components from the block entity into the dropped item
                        // keeps the controller's name, stored items and energy when it is broken.
                        // Each component must also be written to the block entity's component map,
                        // or the item gets nothing.
                        add(FBlocks.DRILL_CONTROLLER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.DRILL_CONTROLLER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.DRILL_CONTROLLER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(DataComponents.CUSTOM_NAME)
                                                .include(FDataComponents.ATTACHED_ITEMS.get())
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));

                        // The tank drop carries its fluid component, so a broken tank keeps its
                        // contents as an item.
                        add(FBlocks.LIQUID_TANK.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.LIQUID_TANK.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.LIQUID_TANK.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.FLUID.get()))))));
                        add(FBlocks.GAS_TANK.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.GAS_TANK.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.GAS_TANK.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.FLUID.get()))))));
                        // Energy-holding machines use the same single-roll, explosion-checked pool
                        // and copy only the energy component.
                        add(FBlocks.ACCUMULATOR1.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.ACCUMULATOR1.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.ACCUMULATOR1.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.ACCUMULATOR2.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.ACCUMULATOR2.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.ACCUMULATOR2.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.BREAKER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BREAKER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BREAKER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        // dropSelf gives the plain block item. No block entity data is copied to
                        // it.
                        dropSelf(FBlocks.BUFFER.get());
                        dropSelf(FBlocks.CABLE_BLOCK.get());
                        dropSelf(FBlocks.CABLE_BLOCK2.get());
                        dropSelf(FBlocks.DRILL.get());
                        dropSelf(FBlocks.DRILL_TIP.get());
                        dropSelf(FBlocks.FLUID_EXTRACTOR.get());
                        dropSelf(FBlocks.FLUID_PIPE.get());

                        add(FBlocks.FOOD_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.FOOD_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.FOOD_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.FURNACE_HEATER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.FURNACE_HEATER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.FURNACE_HEATER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        dropSelf(FBlocks.ITEM_PIPE.get());
                        add(FBlocks.LAVA_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.LAVA_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.LAVA_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.PRINTER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.PRINTER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.PRINTER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        // The pump keeps both its energy and its fluid when broken.
                        add(FBlocks.PUMP_BLOCK.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.PUMP_BLOCK.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.PUMP_BLOCK.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get())
                                                .include(FDataComponents.FLUID.get()))))));
                        dropSelf(FBlocks.MINERS_TNT.get());
                        dropSelf(FBlocks.PUMP_PIPE.get());
                        add(FBlocks.SOLID_FUEL_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.SOLID_FUEL_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.SOLID_FUEL_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        dropSelf(FBlocks.ITEM_IMPORTER.get());
                        // createOreDrop drops the ore block itself under silk touch. Otherwise it
                        // drops the raw item with fortune and explosion decay applied.
                        add(FBlocks.TITANIUM_ORE.get(), createOreDrop(FBlocks.TITANIUM_ORE.get(), FItems.RAW_TITANIUM.get()));
                        add(FBlocks.DEEP_SLATE_TITANIUM_ORE.get(), createOreDrop(FBlocks.DEEP_SLATE_TITANIUM_ORE.get(), FItems.RAW_TITANIUM.get()));
                        add(FBlocks.HALITE.get(), createOreDrop(FBlocks.HALITE.get(), FItems.SALT_CHUNK.get()));
                        add(FBlocks.DISENCHANTER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.DISENCHANTER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.DISENCHANTER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        // The bottle filler keeps both energy and fluid, like the pump.
                        add(FBlocks.BOTTLE_FILLER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BOTTLE_FILLER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BOTTLE_FILLER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get())
                                                .include(FDataComponents.FLUID.get()))))));
                        dropSelf(FBlocks.REDSTONE_CABLE.get());
                        // Each box drop carries its attached items, so breaking a box does not
                        // spill its contents.
                        add(FBlocks.BOX1.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BOX1.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BOX1.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ITEMS.get()))))));
                        add(FBlocks.BOX2.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BOX2.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BOX2.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ITEMS.get()))))));
                        add(FBlocks.BOX3.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BOX3.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BOX3.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ITEMS.get()))))));
                        dropSelf(FBlocks.EXP_BANK.get());
                        add(FBlocks.TREE_HARVESTER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.TREE_HARVESTER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.TREE_HARVESTER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.BIOFUEL_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BIOFUEL_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BIOFUEL_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.RECYCLER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.RECYCLER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.RECYCLER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.HONEYCOMB_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.HONEYCOMB_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.HONEYCOMB_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.ORE_DOUBLER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.ORE_DOUBLER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.ORE_DOUBLER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        dropSelf(FBlocks.CHUNK_KEEPER.get());
                        dropSelf(FBlocks.ITEM_EXPORTER.get());
                        add(FBlocks.CROP_HARVESTER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.CROP_HARVESTER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.CROP_HARVESTER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.BREEDER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.BREEDER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.BREEDER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        add(FBlocks.TELEPORTER.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.TELEPORTER.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.TELEPORTER.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get()))))));
                        dropSelf(FBlocks.COKE_FURNACE.get());
                        dropSelf(FBlocks.PROXY.get());
                        dropSelf(FBlocks.ANVIL.get());
                        dropSelf(FBlocks.FORGE.get());
                        dropSelf(FBlocks.QUARTZITE.get());
                        dropSelf(FBlocks.LIMESTONE.get());
                        dropSelf(FBlocks.SILICA_BRICK.get());
                        dropSelf(FBlocks.RAW_SILICA_BRICK.get());
                        dropSelf(FBlocks.BLAST_FURNACE.get());
                        dropSelf(FBlocks.MIXER.get());
                        dropSelf(FBlocks.STEEL_BLOCK.get());
                        dropSelf(FBlocks.ELECTROLYZER.get());
                        dropSelf(FBlocks.CHLORINE_BLOCK.get());
                        dropSelf(FBlocks.ORE_THERMAL_FURNACE.get());
                        dropSelf(FBlocks.FLUID_REACTOR.get());
                        dropSelf(FBlocks.DOLOMITE.get());
                        dropSelf(FBlocks.TEMPERED_GLASS.get());
                        dropSelf(FBlocks.STORAGE_INTERFACE.get());
                        dropSelf(FBlocks.FINE_CRAFTING_TABLE.get());
                        dropSelf(FBlocks.STEEL_TORCH_DOWN.get());
                        // Every steel torch variant drops the STEEL_TORCH_DOWN item, so only one
                        // torch item exists whichever way the torch was placed.
                        dropOther(FBlocks.STEEL_TORCH_UP.get(), FBlocks.STEEL_TORCH_DOWN.get());
                        dropOther(FBlocks.STEEL_TORCH_SIDE.get(), FBlocks.STEEL_TORCH_DOWN.get());
                        // The experience generator keeps stored experience as well as energy.
                        add(FBlocks.EXPERIENCE_GENERATOR.get(), LootTable.lootTable().withPool(applyExplosionCondition(FBlocks.EXPERIENCE_GENERATOR.get(), LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1))
                                .add(LootItem.lootTableItem(FBlocks.EXPERIENCE_GENERATOR.get())
                                        .apply(CopyComponentsFunction.copyComponents(CopyComponentsFunction.Source.BLOCK_ENTITY)
                                                .include(FDataComponents.ATTACHED_ENERGY.get())
                                                .include(FDataComponents.ATTACHED_EXPERIENCE.get()))))));
                        dropSelf(FBlocks.TRADING_STATION.get());
                        dropSelf(FBlocks.BREWING_STATION.get());
                    }

                    // only this mod's blocks are expected to have loot tables
                    @Override
                    protected Iterable<Block> getKnownBlocks() {
                        // BlockLootSubProvider checks every block returned here against the tables
                        // made in generate(). A new block in this namespace that has a loot table
                        // but no entry above makes the run throw. Blocks built with no loot table
                        // are exempt.
                        return BuiltInRegistries.BLOCK.stream().filter((thing) -> BuiltInRegistries.BLOCK.getKey(thing).getNamespace().equals("f_tech")).toList();
                    }
                };
            } catch (InterruptedException | ExecutionException e) {
                // A failed or interrupted lookup aborts data generation rather than writing
                // partial loot tables.
                throw new RuntimeException(e);
            }
        }, LootContextParamSets.BLOCK)), lookupProvider));
        // Recipes use the same output and lookup as the other providers.
        generateRecipes(dataGenerator, packOutput, lookupProvider);
        // This gathers the configured features, placed features and enchantments that the provider
        // below writes as datapack JSON.
        var builder = new RegistrySetBuilder()
                .add(Registries.CONFIGURED_FEATURE, FTech::createConfiguredFeatures)
                .add(Registries.PLACED_FEATURE, FTech::createPlacedFeatures)
                .add(Registries.ENCHANTMENT, generateEnchantments());
        // The namespace set limits output to entries registered under f_tech. Entries from other
        // namespaces in the builder are not written.
        dataGenerator.addProvider(true, (DataProvider.Factory<DatapackBuiltinEntriesProvider>) output -> new DatapackBuiltinEntriesProvider(packOutput, lookupProvider, builder, Set.of("f_tech")));
        var blockTagsProvider = new BlockTagsProvider(packOutput, lookupProvider, "f_tech", existingFileHelper) {
            @Override
            protected void addTags(HolderLookup.Provider provider) {
                // MINEABLE is the union of all four vanilla tool tags plus wool, cobweb and
                // glowstone. Membership follows later changes to those tags.
                tag(MINEABLE).addTags(BlockTags.MINEABLE_WITH_PICKAXE, BlockTags.MINEABLE_WITH_AXE, BlockTags.MINEABLE_WITH_HOE, BlockTags.MINEABLE_WITH_SHOVEL, BlockTags.WOOL).add(Blocks.COBWEB).add(Blocks.GLOWSTONE);
                // Only blocks listed here get pickaxe mining speed. This list is kept apart from
                // the loot entries, so a new block needs both.
                tag(BlockTags.MINEABLE_WITH_PICKAXE).add(
                        FBlocks.TITANIUM_ORE.get(),
                        FBlocks.DEEP_SLATE_TITANIUM_ORE.get(),
                        FBlocks.HALITE.get(),
                        FBlocks.ACCUMULATOR1.get(),
                        FBlocks.ACCUMULATOR2.get(),
                        FBlocks.BIOFUEL_GENERATOR.get(),
                        FBlocks.BOX1.get(),
                        FBlocks.BOX2.get(),
                        FBlocks.BOX3.get(),
                        FBlocks.BOTTLE_FILLER.get(),
                        FBlocks.BREAKER.get(),
                        FBlocks.BREEDER.get(),
                        FBlocks.BUFFER.get(),
                        FBlocks.CABLE_BLOCK.get(),
                        FBlocks.CHUNK_KEEPER.get(),
                        FBlocks.CROP_HARVESTER.get(),
                        FBlocks.DISENCHANTER.get(),
                        FBlocks.DRILL.get(),
                        FBlocks.DRILL_CONTROLLER.get(),
                        FBlocks.DRILL_TIP.get(),
                        FBlocks.EXP_BANK.get(),
                        FBlocks.FLUID_EXTRACTOR.get(),
                        FBlocks.FLUID_PIPE.get(),
                        FBlocks.FOOD_GENERATOR.get(),
                        FBlocks.FURNACE_HEATER.get(),
                        FBlocks.HONEYCOMB_GENERATOR.get(),
                        FBlocks.ITEM_EXPORTER.get(),
                        FBlocks.ITEM_IMPORTER.get(),
                        FBlocks.ITEM_PIPE.get(),
                        FBlocks.LAVA_GENERATOR.get(),
                        FBlocks.LIQUID_TANK.get(),
                        FBlocks.ORE_DOUBLER.get(),
                        FBlocks.PRINTER.get(),
                        FBlocks.PUMP_BLOCK.get(),
                        FBlocks.PUMP_PIPE.get(),
                        FBlocks.RECYCLER.get(),
                        FBlocks.REDSTONE_CABLE.get(),
                        FBlocks.SOLID_FUEL_GENERATOR.get(),
                        FBlocks.TELEPORTER.get(),
                        FBlocks.TREE_HARVESTER.get(),
                        FBlocks.COKE_FURNACE.get(),
                        FBlocks.PROXY.get(),
                        FBlocks.ANVIL.get(),
                        FBlocks.QUARTZITE.get(),
                        FBlocks.LIMESTONE.get(),
                        FBlocks.MIXER.get(),
                        FBlocks.RAW_SILICA_BRICK.get(),
                        FBlocks.SILICA_BRICK.get(),
                        FBlocks.BLAST_FURNACE.get(),
                        FBlocks.ORE_THERMAL_FURNACE.get(),
                        FBlocks.DOLOMITE.get(),
                        FBlocks.STEEL_BLOCK.get(),
                        FBlocks.GAS_TANK.get(),
                        FBlocks.EXPERIENCE_GENERATOR.get(),
                        FBlocks.BREWING_STATION.get(),
                        FBlocks.FLUID_REACTOR.get()
                );
                // Titanium ore counts as correctly mined only with an iron-tier tool or better.
                tag(BlockTags.NEEDS_IRON_TOOL).add(FBlocks.TITANIUM_ORE.get(), FBlocks.DEEP_SLATE_TITANIUM_ORE.get());
                // Adding to the shared c:ores tag lets other mods' ore handling include titanium
                // ore.
                tag(ORES).add(FBlocks.TITANIUM_ORE.get(), FBlocks.DEEP_SLATE_TITANIUM_ORE.get());

            }
        };
        dataGenerator.addProvider(true, blockTagsProvider);
        // The item tag provider reads block tag contents through contentsGetter(), so the block
        // tag provider must be built first.
        var itemTagsProvider = new ItemTagsProvider(packOutput, lookupProvider, blockTagsProvider.contentsGetter(), "f_tech", existingFileHelper) {
            @Override
            protected void addTags(HolderLookup.Provider provider) {
                tag(MUSHROOMS).add(Items.BROWN_MUSHROOM, Items.RED_MUSHROOM, Items.WARPED_FUNGUS, Items.CRIMSON_FUNGUS);
                // Multitools appear in the axe, hoe, pickaxe and shovel tags alike, so they pass
                // checks for each of those tool types.
                tag(ItemTags.AXES).add(FItems.TITANIUM_AXE.asItem(), FItems.IRON_MULTITOOL.asItem(), FItems.TITANIUM_MULTITOOL.asItem(), FItems.DIAMOND_MULTITOOL.asItem(), FItems.NETHERITE_MULTITOOL.asItem(), FItems.STEEL_AXE.get());
                tag(ItemTags.HOES).add(FItems.TITANIUM_HOE.asItem(), FItems.IRON_MULTITOOL.asItem(), FItems.TITANIUM_MULTITOOL.asItem(), FItems.DIAMOND_MULTITOOL.asItem(), FItems.NETHERITE_MULTITOOL.asItem(), FItems.STEEL_HOE.get());
                tag(ItemTags.PICKAXES).add(FItems.TITANIUM_PICKAXE.asItem(), FItems.IRON_MULTITOOL.asItem(), FItems.TITANIUM_MULTITOOL.asItem(), FItems.DIAMOND_MULTITOOL.asItem(), FItems.NETHERITE_MULTITOOL.asItem(), FItems.STEEL_PICKAXE.get());
                tag(ItemTags.SHOVELS).add(FItems.TITANIUM_SHOVEL.asItem(), FItems.IRON_MULTITOOL.asItem(), FItems.TITANIUM_MULTITOOL.asItem(), FItems.DIAMOND_MULTITOOL.asItem(), FItems.NETHERITE_MULTITOOL.asItem(), FItems.STEEL_SHOVEL.get());
                tag(ItemTags.SWORDS).add(FItems.TITANIUM_SWORD.asItem(), FItems.STEEL_SWORD.get());
                // Shears are added to the durability and mining enchantable tags so durability and
                // mining-speed enchantments can be applied to them.
                tag(ItemTags.DURABILITY_ENCHANTABLE).add(FItems.TITANIUM_SHEARS.get());
                tag(ItemTags.MINING_ENCHANTABLE).add(FItems.TITANIUM_SHEARS.get());
                tag(ItemTags.DURABILITY_ENCHANTABLE).add(FItems.STEEL_SHEARS.get());
                tag(ItemTags.MINING_ENCHANTABLE).add(FItems.STEEL_SHEARS.get());
                // This is declared with no entries so the c:seeds tag is still written and the
                // fuel data map entry for SEEDS resolves when no other pack fills it.
                tag(FTech.SEEDS);
                tag(COKE).add(FItems.COKE.get());
                tag(STEEL_INGOTS).add(FItems.STEEL_INGOT.get());
            }
        };
        dataGenerator.addProvider(true, itemTagsProvider);
        dataGenerator.addProvider(true, new DataMapProvider(packOutput, lookupProvider) {
            @Override
            protected void gather(HolderLookup.Provider provider) {
                // The false argument is the replace flag, so these values merge with other packs'
                // entries for the same items instead of overwriting them. The amounts are
                // relative: a tall flower gives 3200, twice a small flower's 1600. A sapling gives
                // 32, twice the 16 of leaves, kelp and seeds.
                builder(FuelData.DATA_MAP_TYPE)
                        .add(ItemTags.SMALL_FLOWERS, new FuelData(1600), false)
                        .add(ItemTags.TALL_FLOWERS, new FuelData(3200), false)
                        .add(MUSHROOMS, new FuelData(800), false)
                        .add(Items.CACTUS.builtInRegistryHolder(), new FuelData(320), false)
                        .add(Items.SUGAR_CANE.builtInRegistryHolder(), new FuelData(160), false)
                        .add(Items.COCOA_BEANS.builtInRegistryHolder(), new FuelData(160), false)
                        .add(ItemTags.SAPLINGS, new FuelData(32), false)
                        .add(ItemTags.LEAVES, new FuelData(16), false)
                        .add(ItemTags.CHICKEN_FOOD, new FuelData(16), false)
                        .add(Items.NETHER_WART.builtInRegistryHolder(), new FuelData(160), false)
                        .add(Items.BAMBOO.builtInRegistryHolder(), new FuelData(160), false)
                        .add(Items.KELP.builtInRegistryHolder(), new FuelData(16), false)
                        .add(SEEDS, new FuelData(16), false)
                        .add(Items.POISONOUS_POTATO.builtInRegistryHolder(), new FuelData(10_000), false)
                ;
            }
        });
        // The advancement tree runs from start to steel, then titanium, then printer, and most
        // machines hang off printer. Changing a parent moves that branch in the tree.
        AdvancementProvider.AdvancementGenerator advancementGenerator = (registries, saver, helper) -> {
            // Only the root advancement gives a background texture; children pass null. The three
            // booleans are toast, chat announcement and hidden, so this root shows a toast but is
            // not announced.
            AdvancementHolder start = Advancement.Builder.advancement()
                    .display(FItems.PRINTER,
                            Component.literal("F-Tech"),
                            Component.translatable("f_tech.start"),
                            ResourceLocation.fromNamespaceAndPath("f_tech", "textures/block/steel_block.png"),
                            AdvancementType.TASK,
                            true,
                            false,
                            false)
                    .addCriterion("has_raw_ilmenite", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.RAW_TITANIUM))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "start"), existingFileHelper);
            // The id given to save() becomes the file name and the key for stored player progress.
            // Renaming it resets players' progress for that advancement.
            Advancement.Builder.advancement()
                    .parent(start)
                    .addCriterion("get_tempered_glass", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.TEMPERED_GLASS))
                    .display(FItems.TEMPERED_GLASS, Component.translatable("f_tech.strong.glass"), Component.translatable("f_tech.obtained.tempered.glass"), null, AdvancementType.TASK, true, false, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_tempered_glass"), existingFileHelper);
            // The GOAL type with chat announcement marks this as a milestone step.
            AdvancementHolder obtained_steel = Advancement.Builder.advancement()
                    .parent(start)
                    .addCriterion("get_steel", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.STEEL_INGOT))
                    .display(FItems.STEEL_INGOT, Component.translatable("f_tech.steel.ingot"), Component.translatable("f_tech.obtain.steel.ingot"), null, AdvancementType.GOAL, true, true, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "got_steel_ingot"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_steel)
                    .addCriterion("obtained_combustion_generator", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.SOLID_FUEL_GENERATOR))
                    .display(FItems.SOLID_FUEL_GENERATOR, Component.translatable("block.f_tech.solid_fuel_generator"), Component.translatable("f_tech.obtain.combustion.generator"), null, AdvancementType.TASK, true, true, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_combustion_generator"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_steel)
                    .addCriterion("obtained_experience_generator", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.EXPERIENCE_GENERATOR))
                    .display(FItems.EXPERIENCE_GENERATOR, Component.translatable("block.f_tech.experience_generator"), Component.translatable("f_tech.exp.generator"), null, AdvancementType.TASK, true, true, false)
                    .save(saver, location("obtain_experience_generator"), existingFileHelper);
            AdvancementHolder obtained_titanium = Advancement.Builder.advancement()
                    .parent(obtained_steel)
                    .display(FItems.TITANIUM_INGOT.get(), Component.translatable("item.f_tech.titanium_ingot"), Component.translatable("f_tech.obtained.titanium.ingot"), null, AdvancementType.GOAL, true, true, false)
                    .addCriterion("get_titanium_ingot", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.TITANIUM_INGOT))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_titanium_ingot"), existingFileHelper);
            // Most later advancements take this one as their parent, so changing its id or parent
            // moves all of them.
            AdvancementHolder obtained_printer = Advancement.Builder.advancement()
                    .parent(obtained_titanium)
                    .display(FItems.PRINTER, Component.translatable("block.f_tech.3d_printer"), Component.translatable("f_tech.obtain.printer"), null, AdvancementType.GOAL, true, true, false)
                    .addCriterion("got_printer", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.PRINTER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_printer"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.FRIENDLY_MOB_CONTAINER, Component.translatable("item.f_tech.friendly_mob_container"), Component.translatable("f_tech.fr.mob.container"), null, AdvancementType.TASK, true, false, false)
                    .addCriterion("got_friendly_mob_container", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.FRIENDLY_MOB_CONTAINER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_friendly_mob_container"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.UNIVERSAL_MOB_CONTAINER, Component.translatable("item.f_tech.universal_mob_container"), Component.translatable("f_tech.universal.mob.container"), null, AdvancementType.TASK, true, true, false)
                    .addCriterion("got_universal_mob_container", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.UNIVERSAL_MOB_CONTAINER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_universal_mob_container"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .addCriterion("got_experience_tank", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.EXP_BANK))
                    .display(FItems.EXP_BANK, Component.translatable("block.f_tech.experience_bank"), Component.translatable("f_tech.obtain.experience.tank"), null, AdvancementType.TASK, true, false, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_experience_tank"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .addCriterion("got_box1", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.BOX1))
                    .display(FItems.BOX1, Component.translatable("block.f_tech.box1"), Component.translatable("f_tech.obtained.box1"), null, AdvancementType.TASK, true, false, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_box1"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .addCriterion("got_box2", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.BOX2))
                    .display(FItems.BOX2, Component.translatable("block.f_tech.box2"), Component.translatable("f_tech.obtained.box2"), null, AdvancementType.TASK, true, false, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_box2"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .addCriterion("got_box3", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.BOX3))
                    .display(FItems.BOX3, Component.translatable("block.f_tech.box3"), Component.translatable("f_tech.obtained.box3"), null, AdvancementType.TASK, true, false, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "obtain_box3"), existingFileHelper);
            // This is a GOAL, unlike the TASK entries beside it, and it is announced in chat.
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .addCriterion("got_ore_refiner", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.ORE_DOUBLER))
                    .display(FItems.ORE_DOUBLER, Component.translatable("f_tech.ore.doubling"), Component.translatable("f_tech.obtained.ore.refiner"), null, AdvancementType.GOAL, true, true, false)
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "got_ore_refiner"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.DISENCHANTER, Component.translatable("block.f_tech.disenchanter"), Component.translatable("f_tech.obtained.disenchanter"), null, AdvancementType.TASK, true, true, false)
                    .addCriterion("got_disenchanter", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.DISENCHANTER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_disenchanter"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.FURNACE_HEATER, Component.translatable("block.f_tech.furnace_heater"), Component.translatable("f_tech.obtained.furnace.heater"), null, AdvancementType.TASK, true, false, false)
                    .addCriterion("got_furnace_heater", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.FURNACE_HEATER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_furnace_heater"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.TNT, Component.translatable("block.f_tech.miners_tnt"), Component.translatable("f_tech.got.tnt"), null, AdvancementType.TASK, true, true, false)
                    .addCriterion("got_tnt", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.TNT))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_tnt"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.DRILL_CONTROLLER, Component.translatable("block.f_tech.drill_controller"), Component.translatable("f_tech.drill.controller"), null, AdvancementType.GOAL, true, true, false)
                    .addCriterion("got_drill_controller", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.DRILL_CONTROLLER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_drill_controller"), existingFileHelper);
            // The recursive crafter hangs directly off start, so it is reachable without steel or
            // the printer.
            Advancement.Builder.advancement()
                    .parent(start)
                    .display(FItems.RECURSIVE_CRAFTER, Component.translatable("block.f_tech.recursive_crafter"), Component.translatable("f_tech.recursive.crafter"), null, AdvancementType.TASK, true, false, false)
                    .addCriterion("obtained_crafter", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.RECURSIVE_CRAFTER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_crafter"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.DRAINER, Component.translatable("item.f_tech.drainer"), Component.translatable("f_tech.drainer.adv"), null, AdvancementType.TASK, true, true, false)
                    .addCriterion("got_drainer", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.DRAINER))
                    .save(saver, ResourceLocation.fromNamespaceAndPath("f_tech", "get_drainer"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.TRADING_STATION, Component.translatable("block.f_tech.trading_station"), Component.translatable("f_tech.remote.trading"), null, AdvancementType.TASK, true, true, false)
                    .addCriterion("got_trading_station", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.TRADING_STATION))
                    .save(saver, location("get_trading_station"), existingFileHelper);
            Advancement.Builder.advancement()
                    .parent(obtained_printer)
                    .display(FItems.BREWING_STATION, Component.translatable("block.f_tech.brewing_station"), Component.translatable("f_tech.better.brewing"), null, AdvancementType.TASK, true, false, false)
                    .addCriterion("got_brewing_station", InventoryChangeTrigger.TriggerInstance.hasItems(FItems.BREWING_STATION))
                    .save(saver, location("get_brewing_station"), existingFileHelper);

        };
        // Every advancement above comes from this one generator.
        dataGenerator.addProvider(true, new AdvancementProvider(packOutput, lookupProvider, existingFileHelper, List.of(advancementGenerator)));
    }
}
