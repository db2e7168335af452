package dev.buildtool.ftech;

import com.mojang.logging.LogUtils;
import dev.buildtool.ftech.blockentities.BiofuelBasedGeneratorBE;
import dev.buildtool.ftech.blockentities.Box1BlockEntity;
import dev.buildtool.ftech.blockentities.Box2BlockEntity;
import dev.buildtool.ftech.blockentities.Box3BlockEntity;
import dev.buildtool.ftech.blockentities.BreakerBlockEntity;
import dev.buildtool.ftech.blockentities.BreederBlockEntity;
import dev.buildtool.ftech.blockentities.BrewingStationBE;
import dev.buildtool.ftech.blockentities.BufferBlockEntity;
import dev.buildtool.ftech.blockentities.CropHarvesterBlockEntity;
import dev.buildtool.ftech.blockentities.DrillControllerBE;
import dev.buildtool.ftech.blockentities.ElectrolyzerBlockEntity;
import dev.buildtool.ftech.blockentities.ExperienceGeneratorBE;
import dev.buildtool.ftech.blockentities.FineBlastFurnace;
import dev.buildtool.ftech.blockentities.FluidReactorBE;
import dev.buildtool.ftech.blockentities.ForgeBE;
import dev.buildtool.ftech.blockentities.GasTankBE;
import dev.buildtool.ftech.blockentities.HoneycombGeneratorBE;
import dev.buildtool.ftech.blockentities.MixerBE;
import dev.buildtool.ftech.blockentities.OreRefinerBlockEntity;
import dev.buildtool.ftech.blockentities.OreThermalFurnaceBE;
import dev.buildtool.ftech.blockentities.PrinterBlockEntity;
import dev.buildtool.ftech.blockentities.ProxyBE;
import dev.buildtool.ftech.blockentities.RecyclerBlockEntity;
import dev.buildtool.ftech.blockentities.TeleporterBlockEntity;
import dev.buildtool.ftech.blockentities.TreeHarvesterBE;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentAttributeEffect;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.LakeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.heightproviders.UniformHeight;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import net.neoforged.neoforge.common.world.chunk.TicketController;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

@Mod("f_tech")
public class FTech {
    /**
     * Registered in registerChunkManager; NeoForge only lets a ticket controller force chunks
     * after it has been registered in RegisterTicketControllersEvent.
     */
    public static final TicketController TICKET_CONTROLLER = new TicketController(ResourceLocation.fromNamespaceAndPath("f_tech", "chunks"));
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Builds the f_tech:step_boost enchantment for foot armor: weight 2, max level 1, costs fixed
     * at 1 and 41, anvil cost 4, active in the feet slot.
     */
    private static RegistrySetBuilder.@NotNull RegistryBootstrap<Enchantment> generateEnchantments() {

        return (context) -> {
            var items = context.lookup(Registries.ITEM);
            final ResourceKey<Enchantment> STEP_BOOST = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("f_tech", "step_boost"));
            // The modifier adds a flat 0.4 to step height whatever the level. The modifier id and
            // the enchantment description both reuse the "step_boost" path.
            context.register(STEP_BOOST,
                    Enchantment.enchantment(Enchantment.definition(items.getOrThrow(ItemTags.FOOT_ARMOR), 2, 1, Enchantment.constantCost(1), Enchantment.constantCost(41), 4, EquipmentSlotGroup.FEET))
                            .withEffect(EnchantmentEffectComponents.ATTRIBUTES,
                                    new EnchantmentAttributeEffect(location("step_boost"), Attributes.STEP_HEIGHT, LevelBasedValue.constant(0.4f), AttributeModifier.Operation.ADD_VALUE)).build(location("step_boost")));

        };

    }

    /**
     * The int goes to CountPlacement, so it is a fixed number of attempts per chunk, not a chance.
     * For example, 20 gives 20 veins tried in every chunk.
     */
    private static List<PlacementModifier> commonOrePlacement(int rarity, PlacementModifier heightRange) {
        return orePlacement(CountPlacement.of(rarity), heightRange);
    }

    /**
     * Order matters. The count makes the positions, spread moves each one randomly within the
     * chunk, the height range sets y, and the biome filter drops positions in biomes that do not
     * list the feature.
     */
    private static List<PlacementModifier> orePlacement(PlacementModifier rarity, PlacementModifier heightRange) {
        return List.of(rarity, InSquarePlacement.spread(), heightRange, BiomeFilter.biome());
    }

    /**
     * Every key made here is looked up again by path in createPlacedFeatures with getOrThrow.
     * Renaming one path on only one side makes the bootstrap throw.
     */
    private static void createConfiguredFeatures(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // Oil is the lake fluid and air is the barrier block placed around it.
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("surface_oil_lake")), Feature.LAKE, new LakeFeature.Configuration(BlockStateProvider.simple(FBlocks.OIL_BLOCK.get().defaultBlockState()), BlockStateProvider.simple(Blocks.AIR.defaultBlockState())));
        final ResourceKey<ConfiguredFeature<?, ?>> titaniumOre = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("titanium_ore"));
        // TagMatchTest only replaces blocks in the tag, so this vein only forms in stone-type
        // blocks. The last argument is the vein size, here 9.
        FeatureUtils.register(context, titaniumOre, Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), FBlocks.TITANIUM_ORE.get().defaultBlockState(), 9)
        );

        // Only deepslate-type blocks are replaced, so this vein appears only where deepslate lies
        // in the height range set for it.
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("deepslate_titanium_ore")), Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES), FBlocks.DEEP_SLATE_TITANIUM_ORE.get().defaultBlockState(), 9));
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("halite")), Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), FBlocks.HALITE.get().defaultBlockState(), 7));
        // Vein sizes 36 and 48 make these minerals form much larger blobs than the ores above.
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("quartzite")), Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), FBlocks.QUARTZITE.get().defaultBlockState(), 36));
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("limestone")), Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), FBlocks.LIMESTONE.get().defaultBlockState(), 36));
        FeatureUtils.register(context, ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("dolomite")), Feature.ORE, new OreConfiguration(new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES), FBlocks.DOLOMITE.get().defaultBlockState(), 48));
    }

    private static void createPlacedFeatures(BootstrapContext<PlacedFeature> context) {
        final ResourceKey<ConfiguredFeature<?, ?>> titaniumOre = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("titanium_ore"));

        var cfs = context.lookup(Registries.CONFIGURED_FEATURE);
        var ore = cfs.getOrThrow(titaniumOre);

        // 20 attempts per chunk, spread evenly from the world bottom up to y 72.
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("titanium_ore")), ore, commonOrePlacement(20, HeightRangePlacement.uniform(VerticalAnchor.bottom(), VerticalAnchor.absolute(72))));

        var deepslateOre = cfs.getOrThrow(ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("deepslate_titanium_ore")));

        // The height range runs from -60 to the top, but the deepslate tag test keeps the vein to
        // deepslate layers.
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("deepslate_titanium_ore")), deepslateOre, commonOrePlacement(20, HeightRangePlacement.uniform(VerticalAnchor.absolute(-60), VerticalAnchor.top())));

        final ResourceKey<ConfiguredFeature<?, ?>> halite = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("halite"));
        // 16 attempts per chunk between y -50 and 63, in stone only.
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("halite")), cfs.getOrThrow(halite), commonOrePlacement(16, HeightRangePlacement.uniform(VerticalAnchor.absolute(-50), VerticalAnchor.absolute(63))));
        final ResourceKey<ConfiguredFeature<?, ?>> surfaceOilLakeCf = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("surface_oil_lake"));
        var surfaceLake = cfs.getOrThrow(surfaceOilLakeCf);

        // RarityFilter gives a 1 in 40 chance per chunk, so there is no count. The height is
        // uniform between -40 and 40, which lets the lake form underground as well as at the
        // surface.
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("surface_oil_lake")), surfaceLake, List.of(RarityFilter.onAverageOnceEvery(40), InSquarePlacement.spread(), HeightRangePlacement.of(UniformHeight.of(VerticalAnchor.absolute(-40), VerticalAnchor.absolute(40))), BiomeFilter.biome()));

        // The list holds only a height range, so each of the three minerals below gets one attempt
        // per chunk between y -30 and 120.
        List<PlacementModifier> mineralPlacementSettings =
                List.of(HeightRangePlacement.uniform(VerticalAnchor.absolute(-30), VerticalAnchor.absolute(120)));


        final ResourceKey<ConfiguredFeature<?, ?>> quartzite = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("quartzite"));
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("quartzite")), cfs.getOrThrow(quartzite), mineralPlacementSettings
        );
        final ResourceKey<ConfiguredFeature<?, ?>> limestone = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("limestone"));
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("limestone")), cfs.getOrThrow(limestone), mineralPlacementSettings
        );

        final ResourceKey<ConfiguredFeature<?, ?>> dolomite = ResourceKey.create(Registries.CONFIGURED_FEATURE, FTech.location("dolomite"));
        PlacementUtils.register(context, ResourceKey.create(Registries.PLACED_FEATURE, FTech.location("dolomite")), cfs.getOrThrow(dolomite), mineralPlacementSettings);

    }


    /**
     * TICKET_CONTROLLER can only force chunks after this registration.
     */
    private void registerChunkManager(RegisterTicketControllersEvent event) {
        event.register(TICKET_CONTROLLER);
    }

    /**
     * The params fill the SLF4J "{}" placeholders in order, and a trailing Throwable is logged
     * with its stack trace.
     */
    public static void debug(String message, Object... params) {
        LOGGER.debug(message, params);
    }

    public static void warning(String message, Object... params) {
        LOGGER.warn(message, params);
    }

    public static void error(String message, Object... params) {
        LOGGER.error(message, params);
    }

    public static void info(String message, Object... params) {
        LOGGER.info(message, params);
    }

    /**
     * Asks the "inventorysorter" mod to skip the f_tech:recursive_crafter container. The supplier
     * runs on the receiving side, and the message only takes effect when that mod is loaded.
     */
    private void addContainerBlackList(final InterModEnqueueEvent event) {
        InterModComms.sendTo("inventorysorter", "containerblacklist", () -> FTech.location("recursive_crafter"));
    }

    /**
     * fromNamespaceAndPath throws on an invalid path, for example one with uppercase letters or
     * spaces, so every id built here must use lowercase id characters only.
     */
    public static ResourceLocation location(String path) {
        return ResourceLocation.fromNamespaceAndPath("f_tech", path);
    }

    // The top side exposes the ingredient slots, every other side the potion slots
    private static IItemHandler brewingStationItemHandler(BrewingStationBE blockEntity, Direction side) {
        // A null side, meaning a query with no side, is not UP, so it gets the potion slots.
        if (side == Direction.UP) return blockEntity.brewingIngredients;
        return blockEntity.potions;
    }

    /**
     * The same energy storage serves every side, including a null side. The other handlers below
     * that ignore the side work the same way.
     */
    private static IEnergyStorage brewingStationEnergy(BrewingStationBE blockEntity, Direction side) {
        return blockEntity.energyContainer;
    }

    private static IEnergyStorage experienceGeneratorEnergy(ExperienceGeneratorBE blockEntity, Direction side) {
        return blockEntity.getEnergyProducer();
    }

    private static IItemHandler fineBlastFurnaceItems(FineBlastFurnace blockEntity, Direction side) {
        // Per-side lookup. A side with no entry returns null, which the capability system reads as
        // no handler on that face. A null side returns null unless the map holds an entry for it.
        return blockEntity.handlerHashMap.get(side);
    }

    private static IItemHandler forgeItems(ForgeBE blockEntity, Direction side) {
        return blockEntity.itemHandlerHashMap.get(side);
    }

    private static IItemHandler fluidReactorItems(FluidReactorBE blockEntity, Direction side) {
        return blockEntity.handlerHashMap.get(side);
    }

    private static IItemHandler oreThermalFurnaceItems(OreThermalFurnaceBE blockEntity, Direction side) {
        return blockEntity.handlerHashMap.get(side);
    }


    private static IEnergyStorage electrolyzerEnergy(ElectrolyzerBlockEntity blockEntity, Direction side) {
        // energyStorage2 is exposed here, not any other storage the block entity may hold.
        return blockEntity.energyStorage2;
    }

    private static IFluidHandler electrolyzerFluid(ElectrolyzerBlockEntity blockEntity, Direction side) {
        // Fluid access is per side and follows the same null rules as the per-side item maps.
        return blockEntity.fluidContainerMap.get(side);
    }


    private static IFluidHandler gasTankFluid(GasTankBE blockEntity, Direction side) {
        return blockEntity.gasContainer;
    }

    private static IEnergyStorage mixerEnergy(MixerBE blockEntity, Direction side) {
        return blockEntity.energyStorage2;
    }

    private static IFluidHandler mixerFluid(MixerBE blockEntity, Direction side) {
        return blockEntity.liquidTank;
    }

    /**
     * All three proxy handlers come from separate per-side maps, so energy, fluid and items can
     * each be present on different faces.
     */
    private static IEnergyStorage proxyEnergy(ProxyBE blockEntity, Direction side) {
        return blockEntity.energyStorageMap.get(side);
    }

    private static IFluidHandler proxyFluid(ProxyBE blockEntity, Direction side) {
        return blockEntity.fluidHandlerMap.get(side);
    }

    private static IItemHandler proxyItems(ProxyBE blockEntity, Direction side) {
        return blockEntity.itemHandlerMap.get(side);
    }


    private static IItemHandler honeycombGeneratorItems(HoneycombGeneratorBE blockEntity, Direction side) {
        return blockEntity.getFuelHandler();
    }

    private static IEnergyStorage honeycombGeneratorEnergy(HoneycombGeneratorBE blockEntity, Direction side) {
        return blockEntity.getEnergyProducer();
    }

    private static IEnergyStorage teleporterEnergy(TeleporterBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IEnergyStorage breederEnergy(BreederBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IItemHandler breederItems(BreederBlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IEnergyStorage cropHarvesterEnergy(CropHarvesterBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage2;
    }

    private static IItemHandler cropHarvesterItems(CropHarvesterBlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IEnergyStorage biofuelGeneratorEnergy(BiofuelBasedGeneratorBE blockEntity, Direction side) {
        return blockEntity.getEnergyProducer();
    }

    private static IItemHandler biofuelGeneratorItems(BiofuelBasedGeneratorBE blockEntity, Direction side) {
        return blockEntity.biofuel;
    }

    private static IItemHandler oreRefinerItems(OreRefinerBlockEntity blockEntity, Direction side) {
        return blockEntity.handlerMap.get(side);
    }

    private static IEnergyStorage oreRefinerEnergy(OreRefinerBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IEnergyStorage recyclerEnergy(RecyclerBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IItemHandler recyclerItems(RecyclerBlockEntity blockEntity, Direction side) {
        return blockEntity.handlerMap.get(side);
    }

    private static IEnergyStorage treeHarvesterEnergy(TreeHarvesterBE blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IItemHandler treeHarvesterItems(TreeHarvesterBE blockEntity, Direction side) {
        return blockEntity.inventory;
    }

    private static IItemHandler box3Items(Box3BlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IItemHandler box2Items(Box2BlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IItemHandler box1Items(Box1BlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IItemHandler bufferItems(BufferBlockEntity blockEntity, Direction side) {
        return blockEntity.item;
    }

    private static IEnergyStorage drillControllerEnergy(DrillControllerBE blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }

    private static IItemHandler drillControllerItems(DrillControllerBE blockEntity, Direction side) {
        return blockEntity.drill_bits;
    }

    private static IItemHandler breakerItems(BreakerBlockEntity blockEntity, Direction side) {
        return blockEntity.items;
    }

    private static IEnergyStorage breakerEnergy(BreakerBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage2;
    }

    private static IItemHandler printerItems(PrinterBlockEntity blockEntity, Direction side) {
        // Printer items are per side, while printer energy is the same on every side.
        return blockEntity.map.get(side);
    }

    private static IEnergyStorage printerEnergy(PrinterBlockEntity blockEntity, Direction side) {
        return blockEntity.energyStorage;
    }
}
