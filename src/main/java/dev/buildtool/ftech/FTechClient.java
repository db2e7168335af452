/*
 * Registers everything the f_tech mod needs on the client and, in data-generation runs, writes its
 * English language entries, blockstates and item models. The constructor hooks one private handler
 * per lifecycle event onto the mod event bus. NeoForge then calls each handler with its own event,
 * so the handlers share no state and the order they are added in does not matter. Most handlers
 * hand fixed pairs to their event: menu types to screen constructors, block entity types to
 * renderer factories, fluid types to texture and tint sets. The public static members are offered
 * to other client code: a key mapping, a nested map of preview block states, two drawing helpers,
 * and a way to open the experience generator screen without a server menu. The steel shield links
 * three handlers: one shared renderer instance is returned for the item and registered as a reload
 * listener, its model layer is registered, and a "blocking" item property reports its use.
 */
package dev.buildtool.ftech;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.blockentities.ExperienceGeneratorBE;
import dev.buildtool.ftech.blockentities.HoneycombGeneratorBE;
import dev.buildtool.ftech.blocks.BreakerBlock;
import dev.buildtool.ftech.blocks.CableBlock;
import dev.buildtool.ftech.blocks.DrillBlock;
import dev.buildtool.ftech.blocks.FluidPipe;
import dev.buildtool.ftech.blocks.ItemPipeBlock;
import dev.buildtool.ftech.blocks.RedstoneCable;
import dev.buildtool.ftech.renderers.AccumulatorRenderer;
import dev.buildtool.ftech.renderers.BiofuelGeneratorRenderer;
import dev.buildtool.ftech.renderers.BottleFillerRenderer;
import dev.buildtool.ftech.renderers.BreederRenderer;
import dev.buildtool.ftech.renderers.BufferRenderer;
import dev.buildtool.ftech.renderers.CokeFurnaceRenderer;
import dev.buildtool.ftech.renderers.CropHarvesterRenderer;
import dev.buildtool.ftech.renderers.ElectrolyzerRenderer;
import dev.buildtool.ftech.renderers.ExperienceGeneratorRenderer;
import dev.buildtool.ftech.renderers.ExperienceTankRenderer;
import dev.buildtool.ftech.renderers.FineAnvilRenderer;
import dev.buildtool.ftech.renderers.FineBlastFurnaceRenderer;
import dev.buildtool.ftech.renderers.FluidReactorRenderer;
import dev.buildtool.ftech.renderers.FoodGeneratorRenderer;
import dev.buildtool.ftech.renderers.ForgeRenderer;
import dev.buildtool.ftech.renderers.GeneratorRenderer;
import dev.buildtool.ftech.renderers.ItemPipeRenderer;
import dev.buildtool.ftech.renderers.LavaGeneratorRenderer;
import dev.buildtool.ftech.renderers.LiquidTankRenderer;
import dev.buildtool.ftech.renderers.MixerRenderer;
import dev.buildtool.ftech.renderers.OreRefinerRenderer;
import dev.buildtool.ftech.renderers.OreThermalFurnaceRenderer;
import dev.buildtool.ftech.renderers.PotionStationRenderer;
import dev.buildtool.ftech.renderers.PrinterRenderer;
import dev.buildtool.ftech.renderers.PumpRenderer;
import dev.buildtool.ftech.renderers.RecyclerRenderer;
import dev.buildtool.ftech.renderers.ShieldRenderer;
import dev.buildtool.ftech.renderers.SolidFuelGeneratorRenderer;
import dev.buildtool.ftech.renderers.TreeHarvesterRenderer;
import dev.buildtool.ftech.screens.AccumulatorScreen;
import dev.buildtool.ftech.screens.BiofuelGeneratorScreen;
import dev.buildtool.ftech.screens.BottleFillerScreen;
import dev.buildtool.ftech.screens.Box1Screen;
import dev.buildtool.ftech.screens.Box2Screen;
import dev.buildtool.ftech.screens.Box3Screen;
import dev.buildtool.ftech.screens.BreakerScreen;
import dev.buildtool.ftech.screens.BreederScreen;
import dev.buildtool.ftech.screens.BrewingStationScreen;
import dev.buildtool.ftech.screens.BufferScreen;
import dev.buildtool.ftech.screens.CokeFurnaceScreen;
import dev.buildtool.ftech.screens.ConfigScreen;
import dev.buildtool.ftech.screens.CropHarvesterScreen;
import dev.buildtool.ftech.screens.DisenchanterScreen;
import dev.buildtool.ftech.screens.DrillControllerScreen;
import dev.buildtool.ftech.screens.ExperienceGeneratorScreen;
import dev.buildtool.ftech.screens.FineAnvilScreen;
import dev.buildtool.ftech.screens.FineBlastFurnaceScreen;
import dev.buildtool.ftech.screens.FluidReactorScreen;
import dev.buildtool.ftech.screens.FoodGeneratorScreen;
import dev.buildtool.ftech.screens.ForgeScreen;
import dev.buildtool.ftech.screens.HoneycombGeneratorScreen;
import dev.buildtool.ftech.screens.ItemExporterScreen;
import dev.buildtool.ftech.screens.ItemImporterScreen;
import dev.buildtool.ftech.screens.ItemPipeScreen;
import dev.buildtool.ftech.screens.MixerScreen;
import dev.buildtool.ftech.screens.OreRefinerScreen;
import dev.buildtool.ftech.screens.OreThermalFurnaceScreen;
import dev.buildtool.ftech.screens.PrinterScreen;
import dev.buildtool.ftech.screens.PumpScreen;
import dev.buildtool.ftech.screens.RecursiveCrafterScreen;
import dev.buildtool.ftech.screens.RecyclerScreen;
import dev.buildtool.ftech.screens.SolidFuelGeneratorScreen;
import dev.buildtool.ftech.screens.StorageInterfaceScreen;
import dev.buildtool.ftech.screens.TNTGunScreen;
import dev.buildtool.ftech.screens.TradingStationScreen;
import dev.buildtool.ftech.screens.TreeHarvesterScreen;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.ClientMethods;
import dev.buildtool.satako.client.NeoforgeClientMethods;

import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.TntRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.common.data.LanguageProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.fluids.FluidType;

import org.antlr.v4.runtime.misc.Triple;

/**
 * The CLIENT dist restriction means the loader builds this entry point only on the physical
 * client. That keeps the screen, renderer and key-mapping classes referenced here from loading on
 * a dedicated server.
 */
@Mod(value = "f_tech", dist = Dist.CLIENT)
public class FTechClient {
    /**
     * Resource locations in the f_tech namespace, each resolving to "f_tech:<colour path>". They
     * are built once at class load and are immutable.
     */
    public static final ResourceLocation ORANGE = ResourceLocation.fromNamespaceAndPath("f_tech", "orange");
    public static final ResourceLocation DARK = ResourceLocation.fromNamespaceAndPath("f_tech", "dark");
    public static final ResourceLocation BLUE = ResourceLocation.fromNamespaceAndPath("f_tech", "blue");
    public static final ResourceLocation GRAY = ResourceLocation.fromNamespaceAndPath("f_tech", "gray");
    public static final ResourceLocation GREEN = ResourceLocation.fromNamespaceAndPath("f_tech", "green");
    public static final ResourceLocation YELLOW = ResourceLocation.fromNamespaceAndPath("f_tech", "yellow");
    public static final ResourceLocation WHITE = ResourceLocation.fromNamespaceAndPath("f_tech", "white");
    public static final ResourceLocation BLACK = ResourceLocation.fromNamespaceAndPath("f_tech", "black");
    /**
     * The key mapping's name is a translation key; generate() gives it the English label "Open TNT
     * gun UI", and the third argument puts it in an "f_tech" category. It defaults to the 0 key.
     * The mapping is public, static and not final, so the instance passed to registerKey is
     * whatever this field holds when that event fires.
     */
    public static KeyMapping openTNTGui = new KeyMapping("f_tech.open.tnt.gun.gui", InputConstants.KEY_0, "f_tech");
    /**
     * Shared mutable state: an outer HashMap keyed by BlockPos, whose values map further positions
     * to the BlockState to show at each. Both levels are plain HashMaps, so reads and writes must
     * stay on the client thread. Removing an outer key drops its whole inner map at once.
     */
    public static HashMap<BlockPos, HashMap<BlockPos, BlockState>> previews = new HashMap<>();
    /**
     * Fully opaque ARGB colours (top byte 0xff), returned as the tints of the titanium
     * tetrachloride and magnesium chloride fluids in registerExtensions.
     */
    private static final IntegerColor PALE_BLUE = new IntegerColor(0xff81c7e8);
    private static final IntegerColor PALE_YELLOW = new IntegerColor(0xffd6cf8b);

    /**
     * NeoForge supplies the mod's own event bus and container to this constructor. Every
     * addListener call below takes a method reference, and the bus works out the event type from
     * the single parameter of that method. A handler whose parameter type changes is therefore
     * silently moved to a different event.
     */
    public FTechClient(IEventBus modEventBus, ModContainer modContainer) {
        // The config screen factory is registered only when no mod with id "configured" is loaded.
        // If that mod is present, this code adds no factory of its own.
        if (!ModList.get().isLoaded("configured"))
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigScreen.Factory::new);
        // Client extensions (fluid textures and tints, the shield's item renderer) must be in
        // place before resources are used. That is why they go through
        // RegisterClientExtensionsEvent and not client setup.
        modEventBus.addListener(this::registerExtensions);
        modEventBus.addListener(this::registerScreens);
        modEventBus.addListener(this::registerRenderers);
        modEventBus.addListener(this::registerKey);
        modEventBus.addListener(this::register);
        // GatherDataEvent fires only during data-generation runs, so generate() does nothing in
        // normal play.
        modEventBus.addListener(this::generate);
        modEventBus.addListener(this::registerReloadListeners);
        modEventBus.addListener(this::registerLayers);
    }


    /**
     * Draws a whole block state through the shared helper with fixed settings. These are the value
     * 16777215, no overlay texture, empty model data, the translucent render type, and 0.4f as the
     * last argument. No translation is applied here, so the block lands at the origin of the pose
     * the caller has already set up; callers must push and translate the PoseStack to the target
     * position first.
     */
    public static void renderBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource) {
        NeoforgeClientMethods.renderBlock(state, poseStack, bufferSource, 16777215, OverlayTexture.NO_OVERLAY, ModelData.EMPTY, RenderType.translucent(), 0.4f);
    }

    /**
     * Draws a translucent red unit cube
     */
    public static void renderRed(PoseStack poseStack, MultiBufferSource bufferSource) {
        // The box runs from corner (0,0,0) to (1,1,1) in the current pose, so one unit equals one
        // block once the caller has translated to a block position. The colour arguments 1, 0, 0
        // and 0.3f give the red, translucent look, drawn through the buffer for RenderType.gui().
        // As with renderBlock, positioning is entirely up to the caller's PoseStack.
        ClientMethods.addBox(bufferSource.getBuffer(RenderType.gui()), poseStack.last().pose(), 0, 0, 0, 1, 1, 1, 1, 0, 0, 0.3f, false, 0.01f);
    }

    /**
     * Opens the screen directly on the client without a server-side menu, so no container sync
     * takes place. The block entity at pos is cast straight to ExperienceGeneratorBE. If another
     * kind of block entity sits there, the cast throws ClassCastException. If there is none, null
     * is passed into the screen. Callers must check the position first.
     */
    public static void openExperienceGeneratorScreen(Level level, BlockPos pos) {
        setScreen(new ExperienceGeneratorScreen(Component.translatable("block.f_tech.experience_generator"), (ExperienceGeneratorBE) level.getBlockEntity(pos)));
    }

    /**
     * Replaces whatever screen is open on the client's Minecraft instance. This must run on the
     * client thread like any other Minecraft.setScreen call.
     */
    private static void setScreen(Screen screen) {
        Minecraft.getInstance().setScreen(screen);
    }

    /**
     * Gives five fluid types their still and flowing textures and, for three of them, a tint. It
     * also attaches a custom item renderer to the steel shield. Any fluid type left out here would
     * have no client texture set by this handler.
     */
    private void registerExtensions(RegisterClientExtensionsEvent event) {
        // Crude oil is the only fluid here with its own texture pair. It has no getTintColor
        // override, so it keeps the interface's default tint.
        event.registerFluidType(new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                return ResourceLocation.fromNamespaceAndPath("f_tech", "block/oil_still");
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return ResourceLocation.fromNamespaceAndPath("f_tech", "block/oil_flowing");
            }

        }, FFluids.OIL_TYPE);
        // Brine reuses the water textures and is told apart only by its Constants.BLUE tint. The
        // flowing texture path is "water_flow", unlike oil's "oil_flowing" naming.
        event.registerFluidType(new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getStillTexture() {
                return ResourceLocation.fromNamespaceAndPath("f_tech", "block/water_still");
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return ResourceLocation.fromNamespaceAndPath("f_tech", "block/water_flow");
            }

            @Override
            public int getTintColor() {
                return Constants.BLUE.getIntColor();
            }
        }, FFluids.BRINE_TYPE);
        // Titanium tetrachloride shares brine's water textures; only the PALE_YELLOW tint
        // distinguishes it.
        event.registerFluidType(new IClientFluidTypeExtensions() {

            @Override
            public ResourceLocation getFlowingTexture() {
                return ResourceLocation.fromNamespaceAndPath("f_tech", "block/water_flow");
            }

            @Override
            public ResourceLocation getStillTexture() {
                return ResourceLocation.fromNamespaceAndPath("f_tech", "block/water_still");
            }

            @Override
            public int getTintColor() {
                return PALE_YELLOW.getIntColor();
            }
        }, FFluids.TITANIUM_TETRACHLORIDE_TYPE);
        // Magnesium chloride uses the same water textures with the PALE_BLUE tint.
        event.registerFluidType(new IClientFluidTypeExtensions() {

            @Override
            public ResourceLocation getFlowingTexture() {
                return ResourceLocation.fromNamespaceAndPath("f_tech", "block/water_flow");
            }

            @Override
            public ResourceLocation getStillTexture() {
                return ResourceLocation.fromNamespaceAndPath("f_tech", "block/water_still");
            }

            @Override
            public int getTintColor() {
                return PALE_BLUE.getIntColor();
            }
        }, FFluids.MAGNESIUM_CHLORIDE_TYPE);
        // Chlorine gets the water textures but no getTintColor override, so it is drawn with the
        // default tint.
        event.registerFluidType(new IClientFluidTypeExtensions() {
            @Override
            public ResourceLocation getFlowingTexture() {
                return ResourceLocation.fromNamespaceAndPath("f_tech", "block/water_flow");
            }

            @Override
            public ResourceLocation getStillTexture() {
                return ResourceLocation.fromNamespaceAndPath("f_tech", "block/water_still");
            }
        }, FFluids.CHLORINE_TYPE);
        // The shield's custom renderer is the single shared ShieldRenderer.SHIELD_RENDERER
        // instance. registerReloadListeners registers that same object, so a resource reload
        // refreshes exactly the renderer that item drawing uses.
        event.registerItem(new IClientItemExtensions() {
                               @Override
                               public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                                   return ShieldRenderer.SHIELD_RENDERER;
                               }
                           }, FItems.STEEL_SHIELD
        );
    }

    /**
     * Maps each menu type to a screen factory. When the server opens a menu of that type, the
     * client builds the matching screen from the menu, the player inventory and the title. A menu
     * type with no entry here opens no screen on the client. Entries in the first group pass the
     * FMenus fields as they are; later ones call get() on them first.
     */
    private void registerScreens(RegisterMenuScreensEvent event) {
        event.register(FMenus.SOLID_FUEL_GENERATOR_MENU_MENU_TYPE, SolidFuelGeneratorScreen::new);
        event.register(FMenus.FOOD_GENERATOR_MENU_MENU_TYPE, FoodGeneratorScreen::new);
        event.register(FMenus.PUMP_MENU_TYPE, PumpScreen::new);
        event.register(FMenus.PRINTER_TYPE, PrinterScreen::new);
        event.register(FMenus.DISENCHANTER_TYPE, DisenchanterScreen::new);
        event.register(FMenus.TNT_GUN_MENU, TNTGunScreen::new);
        event.register(FMenus.BOTTLE_FILLER_MT, BottleFillerScreen::new);
        event.register(FMenus.ITEM_PIPE_TYPE, ItemPipeScreen::new);
        event.register(FMenus.ACCUMULATOR_TYPE, AccumulatorScreen::new);
        event.register(FMenus.BREAKER_TYPE, BreakerScreen::new);
        event.register(FMenus.DRILL_C_MENU, DrillControllerScreen::new);
        event.register(FMenus.BUFFER_TYPE, BufferScreen::new);
        event.register(FMenus.BOX1_TYPE, Box1Screen::new);
        event.register(FMenus.BOX2_TYPE, Box2Screen::new);
        event.register(FMenus.BOX3_TYPE, Box3Screen::new);
        event.register(FMenus.TREE_HARV_TYPE, TreeHarvesterScreen::new);
        // Pairings go by the code, not the names: FLOWER_GENERATOR_TYPE opens
        // BiofuelGeneratorScreen, and ORE_DOUBLER_MENU_MENU_TYPE opens OreRefinerScreen.
        event.register(FMenus.FLOWER_GENERATOR_TYPE, BiofuelGeneratorScreen::new);
        event.register(FMenus.RECYCLER_TYPE, RecyclerScreen::new);
        event.register(FMenus.HONEYCOMB_GEN_TYPE, HoneycombGeneratorScreen::new);
        event.register(FMenus.ORE_DOUBLER_MENU_MENU_TYPE, OreRefinerScreen::new);
        // The explicit lambdas behave the same as constructor references; each call builds a fresh
        // screen. ITEM_EXTRACTOR opens ItemImporterScreen.
        event.register(FMenus.ITEM_EXTRACTOR.get(), (menu, inventory, title) -> new ItemImporterScreen(menu, inventory, title));
        event.register(FMenus.ITEM_EXPORTER.get(), (menu, inventory, title) -> new ItemExporterScreen(menu, inventory, title));
        event.register(FMenus.CROP_HARVESTER.get(), (menu, inventory, title) -> new CropHarvesterScreen(menu, inventory, title));
        event.register(FMenus.BREEDER.get(), (menu, inventory, title) -> new BreederScreen(menu, inventory, title));
        event.register(FMenus.COKE_FURNACE.get(), (menu, inventory, title) -> new CokeFurnaceScreen(menu, inventory, title));
        event.register(FMenus.ANVIL.get(), (menu, inventory, title) -> new FineAnvilScreen(menu, inventory, title));
        event.register(FMenus.FORGE.get(), (menu, inventory, title) -> new ForgeScreen(menu, inventory, title));
        event.register(FMenus.BLAST_FURNACE.get(), (menu, inventory, title) -> new FineBlastFurnaceScreen(menu, inventory, title));
        event.register(FMenus.MIXER.get(), (menu, inventory, title) -> new MixerScreen(menu, inventory, title));
        event.register(FMenus.ORE_THERMAL_FURNACE.get(), (menu, inventory, title) -> new OreThermalFurnaceScreen(menu, inventory, title));
        event.register(FMenus.FLUID_REACTOR.get(), (menu, inventory, title) -> new FluidReactorScreen(menu, inventory, title));
        event.register(FMenus.STORAGE_INTERFACE.get(), (menu, inventory, title) -> new StorageInterfaceScreen(menu, inventory, title));
        event.register(FMenus.RECURSIVE_CRAFTER.get(), (menu, inventory, title) -> new RecursiveCrafterScreen(menu, inventory, title));
        event.register(FMenus.TRADING_STATION.get(), (menu, inventory, title) -> new TradingStationScreen(menu, inventory, title));
        event.register(FMenus.BREWING_STATION.get(), (menu, inventory, title) -> new BrewingStationScreen(menu, inventory, title));
    }

    /**
     * Registers a renderer factory for each block entity type plus one entity renderer. Most
     * factories ignore the context and construct a new renderer each time they are called. The
     * game may call a factory again when renderers are rebuilt on a resource reload, so factories
     * must not hand back a shared instance that holds baked state.
     */
    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(FBlockEntities.LIQUID_TANK.get(), (context) -> new LiquidTankRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.ITEM_PIPE.get(), context -> new ItemPipeRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.BOTTLE_FILLER.get(), context -> new BottleFillerRenderer());
        // FEntities.TNT is drawn with the vanilla TntRenderer. Its constructor takes the provider
        // context, so a constructor reference fits directly.
        event.registerEntityRenderer(FEntities.TNT.get(), TntRenderer::new);
        event.registerBlockEntityRenderer(FBlockEntities.PRINTER3D.get(), context -> new PrinterRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.SOLID_FUEL_GENERATOR.get(), context -> new SolidFuelGeneratorRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.FOOD_GENERATOR.get(), context -> new FoodGeneratorRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.ACCUMULATOR1.get(), context -> new AccumulatorRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.LAVA_GENERATOR.get(), context -> new LavaGeneratorRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.BUFFER.get(), context -> new BufferRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.TREE_HARVESTER.get(), context -> new TreeHarvesterRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.PUMP.get(), context -> new PumpRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.RECYCLER.get(), context -> new RecyclerRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.BIOFUEL_GENERATOR.get(), context -> new BiofuelGeneratorRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.ORE_DOUBLER.get(), context -> new OreRefinerRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.COKE_FURNACE.get(), context -> new CokeFurnaceRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.ANVIL.get(), context -> new FineAnvilRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.FORGE.get(), context -> new ForgeRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.BLAST_FURNACE.get(), context -> new FineBlastFurnaceRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.MIXER.get(), context -> new MixerRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.ELECTROLYZER.get(), context -> new ElectrolyzerRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.ORE_THERMAL_FURNACE.get(), context -> new OreThermalFurnaceRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.FLUID_REACTOR.get(), context -> new FluidReactorRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.EXP_TANK.get(), context -> new ExperienceTankRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.EXPERIENCE_GENERATOR.get(), context -> new ExperienceGeneratorRenderer());
        // The honeycomb generator has no renderer class of its own. An anonymous GeneratorRenderer
        // subclass supplies only the list of smoke source points that the base class asks for
        // through getXYZSmokeSources.
        event.registerBlockEntityRenderer(FBlockEntities.HONEYCOMB_GENERATOR.get(), context ->
                new GeneratorRenderer<HoneycombGeneratorBE>() {
                    //smoke comes out of a single point on top
                    public static final List<Triple<Float, Float, Float>> TRIPLES = List.of(new Triple<>(8f, 15f, 8f));

                    @Override
                    protected List<Triple<Float, Float, Float>> getXYZSmokeSources() {
                        return TRIPLES;
                    }
                });
        event.registerBlockEntityRenderer(FBlockEntities.BREWING_STATION.get(), context -> new PotionStationRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.BREEDER.get(), context -> new BreederRenderer());
        event.registerBlockEntityRenderer(FBlockEntities.CROP_HARVESTER.get(), context -> new CropHarvesterRenderer());
    }

    /**
     * Runs once at client setup. Oil and brine are each registered as two separate fluids (source
     * and flowing), and both need the translucent layer. If one is missed, that state renders
     * without blending.
     */
    private void register(FMLClientSetupEvent event) {
        ItemBlockRenderTypes.setRenderLayer(FFluids.FLOWING_OIL.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(FFluids.SOURCE_OIL.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(FFluids.BRINE_SOURCE.get(), RenderType.translucent());
        ItemBlockRenderTypes.setRenderLayer(FFluids.BRINE_FLOWING.get(), RenderType.translucent());
        // The vanilla "blocking" property that item model overrides read: 1.0 while a living
        // entity is actively using this exact stack, otherwise 0.0. The check compares references,
        // so a player raising the shield gives 1.0, the same shield in an idle slot gives 0.0, and
        // a null entity gives 0.0 before getUseItem is ever called.
        ItemProperties.register(FItems.STEEL_SHIELD.get(), ResourceLocation.withDefaultNamespace("blocking"), (stack, level, entity, seed) -> entity != null && entity.getUseItem() == stack ? 1.0f : 0.0f);
    }

    /**
     * Adding openTNTGui here is what puts it in the controls menu and lets the game save and
     * restore its binding. A mapping built but not registered would never report presses.
     */
    private void registerKey(RegisterKeyMappingsEvent event) {
        event.register(openTNTGui);
    }

    /**
     * All three providers share one PackOutput and are added with run set to true, so they run
     * whenever data generation runs. They write the en_us language file, the blockstates and block
     * models, and the item models.
     */
    private void generate(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        // LanguageProvider stores each entry in a map and throws IllegalStateException on a
        // duplicate key. Every key below must be unique, even where two keys carry the same text.
        generator.addProvider(true, new LanguageProvider(packOutput, "f_tech", "en_us") {
            @Override
            protected void addTranslations() {
                // addBlock and addItem use the description id of the registered object, so the
                // JSON key follows the registry name, while the text can differ from it. For
                // example, TITANIUM_ORE is shown as "Ilmenite".
                addBlock(FBlocks.BIOFUEL_GENERATOR, "Biofuel based Generator");
                addBlock(FBlocks.ACCUMULATOR1, "Energy Accumulator Tier 1");
                addBlock(FBlocks.ACCUMULATOR2, "Energy Accumulator Tier 2");
                addBlock(FBlocks.BOX1, "Box Tier 1");
                addBlock(FBlocks.BOX2, "Box Tier 2");
                addBlock(FBlocks.BOX3, "Box Tier 3");
                addBlock(FBlocks.BOTTLE_FILLER, "Bottle Filler");
                addBlock(FBlocks.BREAKER, "Block Breaker");
                addBlock(FBlocks.BUFFER, "Buffer");
                addBlock(FBlocks.CABLE_BLOCK, "Cable Tier 1");
                addBlock(FBlocks.DEEP_SLATE_TITANIUM_ORE, "Deepslate Ilmenite");
                addBlock(FBlocks.TITANIUM_ORE, "Ilmenite");
                addBlock(FBlocks.DISENCHANTER, "Enchantment Extractor");
                addBlock(FBlocks.DRILL, "Drill");
                addBlock(FBlocks.DRILL_TIP, "Drill Bit");
                addBlock(FBlocks.DRILL_CONTROLLER, "Drill Controller");
                addBlock(FBlocks.EXP_BANK, "Experience Tank");
                addBlock(FBlocks.FLUID_EXTRACTOR, "Fluid Extractor");
                addBlock(FBlocks.FLUID_PIPE, "Fluid Pipe");
                addBlock(FBlocks.FOOD_GENERATOR, "Food based Generator");
                addBlock(FBlocks.LAVA_GENERATOR, "Lava based Generator");
                addBlock(FBlocks.SOLID_FUEL_GENERATOR, "Combustion Generator");
                addBlock(FBlocks.FURNACE_HEATER, "Furnace Heater");
                addBlock(FBlocks.ITEM_IMPORTER, "Item Importer");
                addBlock(FBlocks.ITEM_PIPE, "Item Pipe");
                addBlock(FBlocks.LIQUID_TANK, "Liquid Tank");
                addBlock(FBlocks.MINERS_TNT, "Miner's TNT");
                addBlock(FBlocks.PRINTER, "3D Printer");
                addBlock(FBlocks.PUMP_BLOCK, "Pump");
                addBlock(FBlocks.PUMP_PIPE, "Pump Pipe");
                addBlock(FBlocks.RECYCLER, "Recycler");
                addBlock(FBlocks.REDSTONE_CABLE, "Redstone Cable");
                addBlock(FBlocks.TREE_HARVESTER, "Tree Harvester");
                addBlock(FBlocks.HONEYCOMB_GENERATOR, "Honeycomb based Generator");
                addBlock(FBlocks.ORE_DOUBLER, "Ore Refiner");
                addBlock(FBlocks.CHUNK_KEEPER, "Chunk Keeper");
                addBlock(FBlocks.ITEM_EXPORTER, "Item Exporter");
                addBlock(FBlocks.CROP_HARVESTER, "Crop Harvester");
                addBlock(FBlocks.BREEDER, "Breeder");
                addBlock(FBlocks.TELEPORTER, "Teleporter");
                addBlock(FBlocks.HALITE, "Halite");
                addBlock(FBlocks.COKE_FURNACE, "Coke Furnace");
                addBlock(FBlocks.PROXY, "Multiblock Proxy");
                addBlock(FBlocks.ANVIL, "Fine Anvil");
                addBlock(FBlocks.FORGE, "Forge");
                addBlock(FBlocks.QUARTZITE, "Quartzite");
                addBlock(FBlocks.LIMESTONE, "Limestone");
                addBlock(FBlocks.RAW_SILICA_BRICK, "Raw Silica Brick");
                addBlock(FBlocks.SILICA_BRICK, "Silica Brick");
                addBlock(FBlocks.BLAST_FURNACE, "Fine Blast Furnace");
                addBlock(FBlocks.MIXER, "Mixer");
                addBlock(FBlocks.STEEL_BLOCK, "Steel Block");
                addBlock(FBlocks.GAS_TANK, "Gas Tank");
                addBlock(FBlocks.ELECTROLYZER, "Electrolyzer");
                addBlock(FBlocks.ORE_THERMAL_FURNACE, "Ore Thermal Furnace");
                addBlock(FBlocks.FLUID_REACTOR, "Fluid Reactor");
                addBlock(FBlocks.DOLOMITE, "Dolomite");
                addBlock(FBlocks.TEMPERED_GLASS, "Tempered Glass");
                addBlock(FBlocks.FINE_CRAFTING_TABLE, "Fine Crafting Table");
                // Two separate blocks, STEEL_TORCH_DOWN and STEEL_TORCH_UP, both get the text
                // "Steel Torch". That is allowed because their description ids differ.
                addBlock(FBlocks.STEEL_TORCH_DOWN, "Steel Torch");
                addBlock(FBlocks.STEEL_TORCH_UP, "Steel Torch");
                addBlock(FBlocks.EXPERIENCE_GENERATOR, "Experience-based Generator");
                addBlock(FBlocks.TRADING_STATION, "Trading Station");
                addBlock(FBlocks.BREWING_STATION, "Potion Station");
                addBlock(FBlocks.CABLE_BLOCK2, "Cable Tier 2");
                // Item names are registered with the same mechanism, keyed by each item's
                // description id.
                addItem(FItems.DRAINER, "Drainer");
                addItem(FItems.TITANIUM_MULTITOOL, "Titanium Multitool");
                addItem(FItems.TITANIUM_AXE, "Titanium Axe");
                addItem(FItems.TITANIUM_INGOT, "Titanium Ingot");
                addItem(FItems.TITANIUM_HOE, "Titanium Hoe");
                addItem(FItems.TITANIUM_PICKAXE, "Titanium Pickaxe");
                addItem(FItems.TITANIUM_SHEARS, "Titanium Shears");
                addItem(FItems.TITANIUM_SHOVEL, "Titanium Shovel");
                addItem(FItems.OIL_BUCKET, "Crude Oil Bucket");
                addItem(FItems.BRINE_BUCKET, "Brine Bucket");
                addItem(FItems.RAW_TITANIUM, "Raw Ilmenite");
                addItem(FItems.WRENCH, "Titanium Wrench");
                addItem(FItems.TNTGUN, "TNT Gun");
                addItem(FItems.TITANIUM_SWORD, "Titanium Sword");
                addItem(FItems.BOX_UPGRADE_TO2, "Box Upgrade from 1 to 2");
                addItem(FItems.BOX_UPGRADE_TO3, "Box Upgrade from 2 to 3");
                addItem(FItems.FRIENDLY_MOB_CONTAINER, "Friendly Mob Container");
                addItem(FItems.UNIVERSAL_MOB_CONTAINER, "Universal Mob Container");
                addItem(FItems.SPAWNER_TRANSPORTER, "Spawner Transporter");
                addItem(FItems.IRON_DUST, "Iron Dust");
                addItem(FItems.GOLD_DUST, "Gold Dust");
                addItem(FItems.COPPER_DUST, "Copper Dust");
                addItem(FItems.TITANIUM_DUST, "Titanium Dust");
                addItem(FItems.IRON_MULTITOOL, "Iron Multitool");
                addItem(FItems.DIAMOND_MULTITOOL, "Diamond Multitool");
                addItem(FItems.NETHERITE_MULTITOOL, "Netherite Multitool");
                addItem(FItems.SALT_CHUNK, "Salt Chunk");
                addItem(FItems.COKE, "Coke");
                addItem(FItems.HAMMER, "Fine Hammer");
                addItem(FItems.IRON_PLATE, "Iron Plate");
                addItem(FItems.HOT_IRON_INGOT, "Hot Iron Ingot");
                addItem(FItems.STEEL_INGOT, "Steel Ingot");
                addItem(FItems.HOT_STEEL_INGOT, "Hot Steel Ingot");
                addItem(FItems.STEEL_PLATE, "Steel Plate");
                addItem(FItems.TITANIUM_SLAG, "Titanium Slag");
                addItem(FItems.FERROSILICON, "Ferrosilicon");
                addItem(FItems.TITANIUM_TETRACHLORIDE_BUCKET, "Titanium Tetrachloride Bucket");
                addItem(FItems.MAGNESIUM_INGOT, "Magnesium Ingot");
                addItem(FItems.MAGNESIUM_CHLORIDE_BUCKET, "Magnesium Chloride Bucket");
                addItem(FItems.STEEL_AXE, "Steel Axe");
                addItem(FItems.STEEL_HOE, "Steel Hoe");
                addItem(FItems.STEEL_PICKAXE, "Steel Pickaxe");
                addItem(FItems.STEEL_SHOVEL, "Steel Shovel");
                addItem(FItems.STEEL_SWORD, "Steel Sword");
                addItem(FItems.STEEL_SWORD_BLADE, "Steel Sword Blade");
                addItem(FItems.STEEL_AXE_HEAD, "Steel Axe Head");
                addItem(FItems.STEEL_HOE_HEAD, "Steel Hoe Head");
                addItem(FItems.STEEL_PICKAXE_HEAD, "Steel Pickaxe Head");
                addItem(FItems.STEEL_SHOVEL_HEAD, "Steel Shovel Head");
                addItem(FItems.STEEL_MULTITOOL, "Steel Multitool");
                addItem(FItems.STEEL_SHIELD, "Steel Shield");
                addItem(FItems.STEEL_NUGGET, "Steel Nugget");
                addItem(FItems.STEEL_SHEARS, "Steel Shears");
                // Plain keys are added as written. Positional markers such as %1$s are filled when
                // a translatable component is built with arguments, so the argument order in the
                // calling code must match the marker numbers.
                add("itemGroup.f_tech", "F-Tech");
                add("f_tech.transfer.rate", "Transfer rate: %1$s");
                add("f_tech.pump.pipe.info", "Used by the pump");
                add("f_tech.energy.generation.rate", "Generation rate: %1$s");
                add("f_tech.furnace.heater.info", "Speeds up furnaces up to 3 times");
                add("f_tech.breaker.info", "Breaks blocks without block entities");
                // Worked example: arguments 250, 1000 and X turn "Fluid: %1$s/%2$s %3$s" into
                // "Fluid: 250/1000 X". "f_tech.attached.fluids" holds the same text under its own
                // key.
                add("f_tech.fluid", "Fluid: %1$s/%2$s %3$s");
                add("f_tech.liquid", "Liquid: %1$s/%2$s %3$s");
                add("f_tech.gas", "Gas: %1$s/%2$s %3$s");
                add("f_tech.energy", "Energy: %1$s/%2$s");
                add("f_tech.breaker", "Breaker");
                add("f_tech.accumulator", "Energy accumulator tier 1");
                add("f_tech.bottle.filler", "Bottle filler");
                add("f_tech.box1", "Box tier 1");
                add("f_tech.box2", "Box tier 2");
                add("f_tech.box3", "Box tier 3");
                add("f_tech.buffer", "Buffer");
                add("f_tech.disenchanter", "Enchantment extractor");
                add("f_tech.drill.controller", "Drill controller");
                add("f_tech.exp.tank", "Experience bank");
                add("f_tech.exp.amount", "Stored experience levels:");
                add("f_tech.withdraw.all", "Withdraw all");
                add("f_tech.deposit.all", "Deposit all");
                add("f_tech.withdraw.levels", "Withdraw custom amount");
                add("f_tech.amount", "Level count:");
                add("f_tech.confirm", "Confirm");
                add("f_tech.flower.generator", "Biofuel-based generator");
                add("f_tech.food.generator", "Food-based generator");
                add("f_tech.item.extractor", "Item importer");
                add("f_tech.extraction.side", "Extraction side");
                add("f_tech.insertion.statuses", "Insertion permissions");
                add("f_tech.lava", "Lava %1$s/%2$s");
                add("f_tech.printer", "3D printer");
                add("f_tech.pump", "Pump");
                add("f_tech.recycler", "Recycler");
                add("f_tech.side.configuration", "Side configuration");
                add("f_tech.solid.fuel.generator", "Solid fuel-based generator");
                add("f_tech.show.area", "Show working area");
                add("f_tech.hide.area", "Hide working area");
                add("f_tech.turn.on", "Turn on");
                add("f_tech.turn.off", "Turn off");
                add("f_tech.retract.drill.bits", "Retract drill bits");
                add("f_tech.lava.generator", "Lava-based generator");
                add("f_tech.item.pipe", "Item pipe");
                add("f_tech.tree.harvester", "Tree harvester");
                // A single-argument pattern; passing 5 gives "5 seconds".
                add("f_tech.time", "%1$s seconds");
                add("f_tech.honey.generator", "Honeycomb-based generator");
                add("f_tech.cant.contain.unfriendly", "This item can't contain an unfriendly mob");
                add("f_tech.open.tnt.gun.gui", "Open TNT gun UI");
                add("f_tech.accessible.items.top", "Items accessible from the top");
                add("f_tech.accessible.items.bottom", "Items accessible from the bottom");
                add("f_tech.empty.bottles", "Empty bottles");
                add("f_tech.water", "Water: %1$s/%2$s");
                add("f_tech.input.slot", "Input slot");
                add("f_tech.books", "Books");
                add("f_tech.progress", "Progress");
                add("f_tech.preview", "Preview");
                add("f_tech.output", "Output slot");
                add("f_tech.attached.fluids", "Fluid: %1$s/%2$s %3$s");
                // The leading and trailing spaces in "Range: " and " blocks" exist so callers can
                // put a number between the two texts. Trimming them would run the words together,
                // for example "Range:8blocks".
                add("f_tech.pump.range", "Range: ");
                add("f_tech.blocks", " blocks");
                add("f_tech.stored.entity", "Stored mob: %1$s");
                add("f_tech.has.block", "Contains a spawner");
                add("f_tech.empty", "Empty");
                add("f_tech.tnt.gun", "TNT gun");
                add("f_tech.accessible.items.front", "Items accessible from the front");
                add("f_tech.accessible.items.right", "Items accessible from the right");
                add("f_tech.accessible.items.left", "Items accessible from the left");
                add("f_tech.accessible.items.back", "Items accessible from the back");
                add("f_tech.eject.items", "Eject items");
                add("f_tech.dont.eject.items", "Don't eject items");
                add("f_tech.3d_printer", "3D Printing");
                add("enchantment.f_tech.step_boost", "Step Boost");
                add("f_tech.save", "Save");
                add("f_tech.discard", "Discard");
                add("f_tech.ore.doubler", "Ore refiner");
                add("f_tech.ore.doubling", "Ore refining");
                add("f_tech.recycling", "Recycling");
                add("f_tech.pipe.slot", "Pump pipes");
                add("f_tech.whitelist", "Whitelist");
                add("f_tech.redstone.cable", "Redstone cable configuration");
                // Fluid names go through addFluidType, which looks up the key from each fluid
                // type.
                addFluidType(FFluids.OIL_TYPE, "Crude Oil");
                addFluidType(FFluids.BRINE_TYPE, "Brine");
                addFluidType(FFluids.CHLORINE_TYPE, "Chlorine");
                addFluidType(FFluids.TITANIUM_TETRACHLORIDE_TYPE, "Titanium Tetrachloride");
                addFluidType(FFluids.MAGNESIUM_CHLORIDE_TYPE, "Magnesium Chloride");
                add("f_tech.cancel", "Cancel");
                add("f_tech.not.a.number", "Not a number");
                add("f_tech.item.exporter", "Item exporter");
                add("f_tech.insertion.side", "Insertion side");
                add("f_tech.crop.harvester", "Crop harvester");
                add("f_tech.breeder", "Breeder");
                add("f_tech.name", "Teleporter name");
                add("f_tech.destination", "Select destination");
                add("f_tech.teleporter", "Teleporter");
                add("f_tech.no.such.teleporter", "There is no teleporter with such name");
                add("f_tech.set.name", "Set teleporter name");
                add("f_tech.set.destination", "Set destination");
                add("f_tech.not.enough.energy", "Not enough energy, %1$s needed");
                add("f_tech.name.set", "Name set!");
                add("f_tech.biofuel", "Biofuel value: %1$s");
                add("f_tech.crafter", "Crafter");
                add("f_tech.request.crafting", "Request");
                add("f_tech.request", "Request crafting");
                add("f_tech.missing.ingredients", "Can't craft that many, craft %1$s?");
                add("f_tech.yes", "Yes");
                add("f_tech.no", "No");
                add("f_tech.cant.craft", "Can't craft, missing ingredients");
                add("f_tech.ok", "Ok");
                // "Fuse: " and " ticks" follow the same surrounding-a-number pattern as the range
                // texts, so their spaces are significant.
                add("f_tech.fuse", "Fuse: ");
                add("f_tech.ticks", " ticks");
                add("f_tech.no.tnt", "Not TNT");
                add("f_tech.operation_cost", "Operation cost: %1$s");
                add("f_tech.private", "Private");
                add("f_tech.public", "Public");
                add("f_tech.teleporter.type", "Access type:");
                add("f_tech.cant.set.empty.name", "Can't set empty name!");
                add("f_tech.yours", "Yours");
                add("f_tech.name.reserved", "There is already such teleporter!");
                add("f_tech.anvil.category", "Fine Smithing");
                add("f_tech.strikes", "%1$s strikes");
                add("f_tech.temperature", "Temperature");
                add("f_tech.heating", "Forge");
                add("f_tech.iron.ingots", "Iron Ingots");
                add("f_tech.steel.ingots", "Steel Ingots");
                add("f_tech.fuel", "Fuel");
                add("f_tech.regress", "Regress");
                add("f_tech.input1", "Input 1");
                add("f_tech.input2", "Input 2");
                add("f_tech.input3", "Input 3");
                add("f_tech.experience", "Experience: %1$s/%2$s");
                add("f_tech.no.merchants", "There are no villagers with trades nearby");
                add("f_tech.ingredient1", "First ingredient");
                add("f_tech.ingredient2", "Second ingredient");
                add("f_tech.ingredient3", "Third ingredient");
                add("f_tech.can.be.place.upside.down", "Can be placed upside down");
                add("f_tech.destroys.liquids", "Destroys liquids");
                // "Contains a" and "spawner" are separate entries that the displaying code joins.
                // Neither ends with a space, so the joining code supplies any separator.
                add("f_tech.contains", "Contains a");
                add("f_tech.spawner", "spawner");
                add("f_tech.steel.ingot", "Steel Ingot");
                add("f_tech.obtain.steel.ingot", "Steel production");
                add("f_tech.obtained.titanium.ingot", "Titanium production");
                add("f_tech.finally", "Finally!");
                add("f_tech.strong.glass", "Strong Glass");
                add("f_tech.obtained.tempered.glass", "Obtained tempered glass");
                add("f_tech.obtain.combustion.generator", "Starter Generator");
                add("f_tech.obtain.experience.tank", "Experience Storage");
                add("f_tech.obtain.printer", "Obtained 3D printer");
                add("f_tech.obtained.box1", "Bigger storage Tier 1");
                add("f_tech.obtained.box2", "Bigger storage Tier 2");
                add("f_tech.obtained.box3", "Bigger storage Tier 3");
                add("f_tech.obtained.ore.refiner", "Obtained Ore Refiner");
                add("f_tech.start", "Starting F-Tech");
                add("f_tech.fr.mob.container", "Yoink");
                add("f_tech.universal.mob.container", "Yoink 2");
                add("f_tech.obtained.disenchanter", "Obtained disenchanter");
                add("f_tech.obtained.furnace.heater", "Furnace accelerator");
                add("f_tech.got.tnt", "Special TNT");
                add("f_tech.recursive.crafter", "Faster crafting");
                add("f_tech.drainer.adv", "Destroyer of liquids");
                add("f_tech.exp.generator", "Obtain experience-based generator");
                add("f_tech.remote.trading", "Remote trading");
                add("f_tech.better.brewing", "Better brewing");
                add("f_tech.potion", "Potion");
                add("f_tech.intro", "Introduction");
                add("f_tech.intro.text", "F-Tech is an auxiliary tech mod that provides energy generators, useful items, blocks and automation. To start, you have to gather following minerals: halite, dolomite, quartzite, limestone and ilmenite. They are required in the process of producing titanium.");
                // The book.f_tech.guide keys follow a guide.<category>.<entry>.<name|description>
                // layout. Several descriptions are set to an empty string on purpose: a defined
                // key shows nothing, whereas a missing key would be shown as the raw key text.
                add("book.f_tech.guide.introduction.name", "Introduction");
                add("book.f_tech.guide.introduction.introduction.description", "");
                add("book.f_tech.guide.introduction.introduction.name", "Start here");
                add("book.f_tech.guide.tooltip", "Information");
                add("book.f_tech.guide.name", "F-Tech Guide");
                add("f_tech.halite.info", "Halite is a salt mineral. It is used to produce brine.");
                add("f_tech.dolomite.info", "Dolomite is a mineral that contains magnesium. Magnesium is used in production of titanium.");
                add("f_tech.quartzite.info", "Quartzite is a mineral that contains silicon. It is used to produce ferrosilicon and make Silica Bricks.");
                add("f_tech.ilmenite.info", "Ilmenite is a mineral that contains titanium.");
                add("f_tech.limestone.info", "Limestone is a mineral that is used in production of steel.");
                add("f_tech.about.steel", "Production of steel");
                add("f_tech.steel.intro", "Before you can produce titanium, you need to set up steel production. For this you will need to set up coke production and build a Fine Blast Furnace.");
                add("book.f_tech.guide.steel_production.name", "Steel production");
                add("book.f_tech.guide.steel_production.steel_production.name", "Steel production");
                add("book.f_tech.guide.steel_production.steel_production.description", "");
                add("f_tech.coke.furnace.info", "Coke is produced in a coke furnace.");
                add("f_tech.about.multiblocks", "About F-Tech multiblocks");
                // A single long entry; the text is stored exactly as written, including its
                // punctuation and spacing.
                add("f_tech.multiblocks", "There are several multiblock structures in F-Tech. When you place the main block, it will show a preview of blocks needed to be placed. If the block is invalid, it will show a red cube. Once the structure is complete, you will hear 2 beeps. If the structure becomes incomplete, you will hear 2 rough beeps.");
                add("book.f_tech.guide.introduction.minerals.name", "Minerals");
                add("book.f_tech.guide.introduction.minerals.description", "Minerals added by the mod");
                add("book.f_tech.guide.steel_production.coke_furnace.name", "Coke Furnace");
                add("book.f_tech.guide.steel_production.coke_furnace.description", "");
                add("f_tech.about.silica.bricks", "Some structures in the mod consist of silica bricks.");
                add("f_tech.blast.furnace", "Fine blast furnace is used to produce steel ingots, ferrosilicon, and magnesium ingots. It consists of silica bricks.");
                add("book.f_tech.guide.steel_production.blast_furnace.name", "Fine Blast Furnace");
                add("book.f_tech.guide.steel_production.blast_furnace.description", "");
                add("f_tech.magnesium.production", "Magnesium production");
                add("f_tech.magnesium", "To make titanium, you need to make magnesium first. Magnesium is produced from dolomite and ferrosilicon in the Fine blast furnace");
                add("f_tech.ferrosilicon", "Ferrosilicon is made from quartzite, coke and iron.");
                add("book.f_tech.guide.titanium_production.name", "Titanium production");
                add("book.f_tech.guide.titanium_production.magnesium.name", "Magnesium production");
                add("book.f_tech.guide.titanium_production.magnesium.description", "");
                add("f_tech.titanium_slag", "You will need to make titanium slag from ilmenite.");
                add("book.f_tech.guide.titanium_production.titanium_slag.name", "Titanium slag production");
                add("book.f_tech.guide.titanium_production.titanium_slag.description", "");
                add("f_tech.brine", "You will need brine. It can be made in the Mixer. Put salt chunks into it and fill it with water. It also needs energy. When ready, it will produce brine.");
                add("book.f_tech.guide.titanium_production.brine.name", "Brine production");
                add("book.f_tech.guide.titanium_production.brine.description", "");
                add("f_tech.chlorine", "Chlorine is needed in titanium production. You can make it the electrolyzer by processing brine.");
                add("book.f_tech.guide.titanium_production.chlorine.name", "Chlorine production");
                add("book.f_tech.guide.titanium_production.chlorine.description", "");
                add("f_tech.electrolyzer.info", "Electrolyzer is currently used to make chlorine from brine. Supply brine to the left proxy, supply energy to the back proxy, get chlorine in the right gas tank.");
                add("f_tech.titanium.tetrachloride", "Once you have coke, titanium slag and chlorine, you can produce titanium tetrachloride in the Fluid reactor.");
                add("f_tech.fluid.reactor", "Fluid reactor is used to process fluids with solid ingredients.");
                add("book.f_tech.guide.titanium_production.titanium_tetrachloride.name", "Titanium tetrachloride production");
                add("book.f_tech.guide.titanium_production.titanium_tetrachloride.description", "");
                add("f_tech.iron_plate2", "Once you have an anvil, you can make iron plates from less iron ingots.");
                add("f_tech.iron_plate", "Iron plates are needed to make some items.");
                add("book.f_tech.guide.introduction.iron_plate.name", "Iron plates");
                add("book.f_tech.guide.introduction.iron_plate.description", "");
                add("f_tech.smithing", "Smithing");
                add("f_tech.about.smithing", "F-Tech has simple smithing mechanics. It involves heating metal ingots and then working on them with a hammer in a Fine anvil. Currently you can make iron plates,steel plates and steel blocks in the anvil.");
                add("f_tech.anvil", "To work on metal ingots, you need to heat them up first in the forge. Forge itself needsto heat up first. Once it is, it will process ingots into heated ingots. The higher the forge's temperature, the faster is the process.");
                add("f_tech.fine.anvil", "Fine anvil is used to make some items from metal ingots. Once you have the heated metal ingots, arrange them in the anvil according to a recipe,and strike on the anvil with a hammer.");
                add("f_tech.fine.anvil2", "A progress bar will be shown while you are holding the hammer above the anvil.");
                add("book.f_tech.guide.introduction.forge.name", "Smithing");
                add("book.f_tech.guide.introduction.forge.description", "");
                add("f_tech.salt_chunk.info", "Can be made into brine with water in the mixer");
                add("f_tech.coke.info", "Coke is purified carbon. Can be made in the coke furnace from coal. It can be used as a fuel (lasts 4 times longer than coal), and is also used in production of steel, ferrosilicon and titanium tetrachloride.");
                add("f_tech.proxy.info", "Acts as an input or output for the multiblock structures.");
            }

            // Resolves the supplier while generation runs, so the fluid type must already be
            // registered when this is called. Each fluid's language key is its FluidType
            // description id.
            private void addFluidType(Supplier<FluidType> type, String name) {
                add(type.get().getDescriptionId(), name);
            }
        });
        // The helper tells the providers which model files already exist in the resources. Models
        // referenced as ExistingModelFile are hand-written and are not created by this generator.
        ExistingFileHelper fileHelper = event.getExistingFileHelper();
        // Writes blockstate files and any models built through models(). Each block in this method
        // gets exactly one blockstate definition.
        generator.addProvider(true, new BlockStateProvider(packOutput, "f_tech", fileHelper) {
            @Override
            protected void registerStatesAndModels() {
                // simpleBlock with only a block makes a cube_all model that uses the block's own
                // texture, and gives every state that one model.
                simpleBlock(FBlocks.TITANIUM_ORE.get());
                simpleBlock(FBlocks.DEEP_SLATE_TITANIUM_ORE.get());
                simpleBlock(FBlocks.HALITE.get());
                // The cable is a multipart blockstate: the core model always draws, and one side
                // arm is added for each direction property that is true. The side model points
                // north unrotated; Y rotations of 90, 180 and 270 turn it east, south and west,
                // and X rotations of 270 and 90 point it up and down. Example: NORTH and UP true
                // draw the core, an unrotated arm and an arm rotated X 270.
                ModelFile.ExistingModelFile cable = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/cable1"), fileHelper);
                ModelFile.ExistingModelFile cableSide = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/cable1_side"), fileHelper);
                getMultipartBuilder(FBlocks.CABLE_BLOCK.get()).part()
                        .modelFile(cable).addModel().end().part()
                        .modelFile(cableSide)
                        .addModel().condition(CableBlock.NORTH, true).end().part()
                        .modelFile(cableSide).rotationY(90).addModel().condition(CableBlock.EAST, true).end().part()
                        .modelFile(cableSide).rotationY(180).addModel().condition(CableBlock.SOUTH, true).end().part()
                        .modelFile(cableSide).rotationY(270).addModel().condition(CableBlock.WEST, true).end().part()
                        .modelFile(cableSide).rotationX(270).addModel().condition(CableBlock.UP, true).end().part().modelFile(cableSide).rotationX(90).addModel().condition(CableBlock.DOWN, true).end().toJson();
                // The tier 2 cable uses CableBlock's direction properties in its conditions. The
                // multipart builder checks that a condition's property belongs to the block it is
                // building for, so CABLE_BLOCK2 must carry those same properties.
                ModelFile.ExistingModelFile cable2 = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/cable2"), fileHelper);
                ModelFile.ExistingModelFile cable2Side = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/cable2_side"), fileHelper);
                getMultipartBuilder(FBlocks.CABLE_BLOCK2.get()).part()
                        .modelFile(cable2).addModel().end().part()
                        .modelFile(cable2Side)
                        .addModel().condition(CableBlock.NORTH, true).end().part()
                        .modelFile(cable2Side).rotationY(90).addModel().condition(CableBlock.EAST, true).end().part()
                        .modelFile(cable2Side).rotationY(180).addModel().condition(CableBlock.SOUTH, true).end().part()
                        .modelFile(cable2Side).rotationY(270).addModel().condition(CableBlock.WEST, true).end().part()
                        .modelFile(cable2Side).rotationX(270).addModel().condition(CableBlock.UP, true).end().part().modelFile(cable2Side).rotationX(90).addModel().condition(CableBlock.DOWN, true).end().toJson();
                // The item pipe uses the same core-plus-six-arms layout. Its arms use the
                // "item_pipe_side_enabled" model, and the conditions use ItemPipeBlock's
                // properties.
                ModelFile.ExistingModelFile itemPipe = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/item_pipe"), fileHelper);
                ModelFile.ExistingModelFile itemPipeSide = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/item_pipe_side_enabled"), fileHelper);
                getMultipartBuilder(FBlocks.ITEM_PIPE.get()).part()
                        .modelFile(itemPipe).addModel().end().part()
                        .modelFile(itemPipeSide)
                        .addModel().condition(ItemPipeBlock.NORTH, true).end().part()
                        .modelFile(itemPipeSide).rotationY(90).addModel().condition(ItemPipeBlock.EAST, true).end().part()
                        .modelFile(itemPipeSide).rotationY(180).addModel().condition(ItemPipeBlock.SOUTH, true).end().part()
                        .modelFile(itemPipeSide).rotationY(270).addModel().condition(ItemPipeBlock.WEST, true).end().part()
                        .modelFile(itemPipeSide).rotationX(270).addModel().condition(ItemPipeBlock.UP, true).end().part().modelFile(itemPipeSide).rotationX(90).addModel().condition(ItemPipeBlock.DOWN, true).end().toJson();
                // The fluid pipe follows the same multipart pattern, keyed on FluidPipe's
                // direction properties.
                ModelFile.ExistingModelFile fluidPipe = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/fluid_pipe"), fileHelper);
                ModelFile.ExistingModelFile fluidPipeSide = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/fluid_pipe_side"), fileHelper);
                getMultipartBuilder(FBlocks.FLUID_PIPE.get()).part()
                        .modelFile(fluidPipe).addModel().end().part()
                        .modelFile(fluidPipeSide)
                        .addModel().condition(FluidPipe.NORTH, true).end().part()
                        .modelFile(fluidPipeSide).rotationY(90).addModel().condition(FluidPipe.EAST, true).end().part()
                        .modelFile(fluidPipeSide).rotationY(180).addModel().condition(FluidPipe.SOUTH, true).end().part()
                        .modelFile(fluidPipeSide).rotationY(270).addModel().condition(FluidPipe.WEST, true).end().part()
                        .modelFile(fluidPipeSide).rotationX(270).addModel().condition(FluidPipe.UP, true).end().part().modelFile(fluidPipeSide).rotationX(90).addModel().condition(FluidPipe.DOWN, true).end().toJson();
                // The redstone cable follows the same multipart pattern with RedstoneCable's
                // properties and its own core and side models.
                ModelFile.ExistingModelFile redCable = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/red_cable"), fileHelper);
                ModelFile.ExistingModelFile redCableSide = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/red_cable_side"), fileHelper);
                getMultipartBuilder(FBlocks.REDSTONE_CABLE.get()).part()
                        .modelFile(redCable).addModel().end().part()
                        .modelFile(redCableSide)
                        .addModel().condition(RedstoneCable.NORTH, true).end().part()
                        .modelFile(redCableSide).rotationY(90).addModel().condition(RedstoneCable.EAST, true).end().part()
                        .modelFile(redCableSide).rotationY(180).addModel().condition(RedstoneCable.SOUTH, true).end().part()
                        .modelFile(redCableSide).rotationY(270).addModel().condition(RedstoneCable.WEST, true).end().part()
                        .modelFile(redCableSide).rotationX(270).addModel().condition(RedstoneCable.UP, true).end().part().modelFile(redCableSide).rotationX(90).addModel().condition(RedstoneCable.DOWN, true).end().toJson();

                // A partialState with no properties covers every state, so the honeycomb generator
                // shows one unrotated model whatever other properties it has.
                ModelFile.ExistingModelFile honeycombGenerator = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/honeycomb_generator"), fileHelper);
                getVariantBuilder(FBlocks.HONEYCOMB_GENERATOR.get())
                        .partialState().modelForState().modelFile(honeycombGenerator).addModel().toJson();

                // horizontalBlock rotates by the block's horizontal facing property, with a
                // default offset of 180 degrees. The model is authored facing north: north gives
                // (180+180)%360 = 0, and east gives (270+180)%360 = 90. The block must have that
                // property, or the builder cannot read it.
                horizontalBlock(FBlocks.TREE_HARVESTER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/tree_harvester"), fileHelper));
                ModelFile.ExistingModelFile experienceBank = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/experience_bank"), fileHelper);
                getVariantBuilder(FBlocks.EXP_BANK.get())
                        .partialState().modelForState().modelFile(experienceBank).addModel().toJson();

                // The breaker faces all six directions, so each FACING value gets its own variant.
                // The model is authored facing north; WEST uses Y 270, SOUTH uses Y 180, EAST uses
                // Y 90, UP uses X 270 and DOWN uses X 90. A partial state also covers every value
                // of properties it does not name, and the builder rejects a block whose states are
                // not all covered. Dropping any of these six lines would therefore break
                // generation.
                ModelFile.ExistingModelFile breaker = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/breaker"), fileHelper);
                getVariantBuilder(FBlocks.BREAKER.get())
                        .partialState().with(BreakerBlock.FACING, Direction.NORTH).modelForState().modelFile(breaker).addModel()
                        .partialState().with(BreakerBlock.FACING, Direction.WEST).modelForState().rotationY(270).modelFile(breaker).addModel()
                        .partialState().with(BreakerBlock.FACING, Direction.SOUTH).modelForState().rotationY(180).modelFile(breaker).addModel()
                        .partialState().with(BreakerBlock.FACING, Direction.EAST).modelForState().rotationY(90).modelFile(breaker).addModel()
                        .partialState().with(BreakerBlock.FACING, Direction.UP).modelForState().rotationX(270).modelFile(breaker).addModel()
                        .partialState().with(BreakerBlock.FACING, Direction.DOWN).modelForState().rotationX(90).modelFile(breaker).addModel()
                        .toJson();
                // The three box tiers each use a single fixed model for all their states.
                ModelFile.ExistingModelFile box1 = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/box1"), fileHelper);
                getVariantBuilder(FBlocks.BOX1.get())
                        .partialState().modelForState().modelFile(box1).addModel().toJson();
                ModelFile.ExistingModelFile box2 = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/box2"), fileHelper);
                getVariantBuilder(FBlocks.BOX2.get())
                        .partialState().modelForState().modelFile(box2).addModel().toJson();
                ModelFile.ExistingModelFile box3 = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/box3"), fileHelper);
                getVariantBuilder(FBlocks.BOX3.get())
                        .partialState().modelForState().modelFile(box3).addModel().toJson();
                ModelFile.ExistingModelFile flowerGenerator = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/biofuel_generator"), fileHelper);
                getVariantBuilder(FBlocks.BIOFUEL_GENERATOR.get())
                        .partialState().modelForState().modelFile(flowerGenerator).addModel().toJson();
                // The drill uses the same rotation table as the breaker, keyed on
                // DrillBlock.FACING. Its entries are listed in a different order, which has no
                // effect.
                ModelFile.ExistingModelFile drill = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/drill"), fileHelper);
                getVariantBuilder(FBlocks.DRILL.get())
                        .partialState().with(DrillBlock.FACING, Direction.NORTH).modelForState().modelFile(drill).addModel()
                        .partialState().with(DrillBlock.FACING, Direction.EAST).modelForState().rotationY(90).modelFile(drill).addModel()
                        .partialState().with(DrillBlock.FACING, Direction.SOUTH).modelForState().rotationY(180).modelFile(drill).addModel()
                        .partialState().with(DrillBlock.FACING, Direction.WEST).modelForState().rotationY(270).modelFile(drill).addModel()
                        .partialState().with(DrillBlock.FACING, Direction.DOWN).modelForState().rotationX(90).modelFile(drill).addModel()
                        .partialState().with(DrillBlock.FACING, Direction.UP).modelForState().rotationX(270).modelFile(drill).addModel()
                        .toJson();
                // The recycler and the blocks after it rely on horizontalBlock's facing-based
                // rotation described above.
                ModelFile.ExistingModelFile recycler = new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/recycler"), fileHelper);
                horizontalBlock(FBlocks.RECYCLER.get(), recycler);
                horizontalBlock(FBlocks.DRILL_CONTROLLER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/drill_controller"), fileHelper));
                horizontalBlock(FBlocks.DISENCHANTER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/disenchanter"), fileHelper));
                horizontalBlock(FBlocks.ORE_DOUBLER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/ore_doubler"), fileHelper));
                // simpleBlock with an existing model points every state at that hand-written
                // model, with no rotation.
                simpleBlock(FBlocks.CHUNK_KEEPER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/chunk_keeper"), fileHelper));
                // directionalBlock handles all six facings, with the model authored pointing up.
                // DOWN gets X 180, the horizontal facings get X 90 plus Y (facing angle + 180) %
                // 360, and UP is unrotated. For example, EAST gets X 90 and Y (270+180)%360 = 90.
                directionalBlock(FBlocks.ITEM_EXPORTER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/item_exporter"), fileHelper));
                horizontalBlock(FBlocks.CROP_HARVESTER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/crop_harvester"), fileHelper));
                horizontalBlock(FBlocks.BREEDER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/breeder"), fileHelper));
                simpleBlock(FBlocks.TELEPORTER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/teleporter"), fileHelper));
                horizontalBlock(FBlocks.COKE_FURNACE.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/coke_furnace"), fileHelper));
                // The proxy gets a generated cube_all model that uses its own block texture.
                simpleBlock(FBlocks.PROXY.get());
                horizontalBlock(FBlocks.ANVIL.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/anvil"), fileHelper));
                horizontalBlock(FBlocks.FORGE.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/forge"), fileHelper));
                simpleBlock(FBlocks.QUARTZITE.get());
                simpleBlock(FBlocks.LIMESTONE.get());
                simpleBlock(FBlocks.RAW_SILICA_BRICK.get());
                simpleBlock(FBlocks.SILICA_BRICK.get());
                horizontalBlock(FBlocks.BLAST_FURNACE.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/blast_furnace"), fileHelper));
                horizontalBlock(FBlocks.MIXER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/mixer"), fileHelper));
                simpleBlock(FBlocks.STEEL_BLOCK.get());
                simpleBlock(FBlocks.GAS_TANK.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/gas_tank"), fileHelper));
                horizontalBlock(FBlocks.ELECTROLYZER.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/electrolyzer"), fileHelper));
                horizontalBlock(FBlocks.ORE_THERMAL_FURNACE.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/ore_thermal_furnace"), fileHelper));
                horizontalBlock(FBlocks.FLUID_REACTOR.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/fluid_reactor"), fileHelper));
                simpleBlock(FBlocks.DOLOMITE.get());
                // Tempered glass gets a generated cube_all model named after its registry path and
                // textured with its own block texture. The model also records the "cutout" render
                // type, so fully transparent pixels are cut out instead of drawn. setModels on an
                // empty partialState applies that model to every state.
                getVariantBuilder(FBlocks.TEMPERED_GLASS.get()).partialState().setModels(new ConfiguredModel(models().cubeAll(BuiltInRegistries.BLOCK.getKey(FBlocks.TEMPERED_GLASS.get()).getPath(), blockTexture(FBlocks.TEMPERED_GLASS.get())).renderType("cutout")));
                simpleBlock(FBlocks.FINE_CRAFTING_TABLE.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/recursive_crafter"), fileHelper));
                simpleBlock(FBlocks.ACCUMULATOR2.get(),
                        new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/accumulator2"), fileHelper));
                // The upright and hanging steel torches are separate blocks, each with one fixed
                // model. The wall-mounted variant follows its horizontal facing through
                // horizontalBlock.
                simpleBlock(FBlocks.STEEL_TORCH_UP.get(),
                        new ModelFile.ExistingModelFile(FTech.location("block/steel_torch"), fileHelper));
                simpleBlock(FBlocks.STEEL_TORCH_DOWN.get(),
                        new ModelFile.ExistingModelFile(FTech.location("block/steel_torch_down"), fileHelper));
                horizontalBlock(FBlocks.STEEL_TORCH_SIDE.get(),
                        new ModelFile.ExistingModelFile(FTech.location("block/steel_torch_side"), fileHelper));
                // The four fluid blocks below each get a generated cube_all model named after
                // them, and all of them share this single dummy texture path.
                ResourceLocation dummy = FTech.location("block/dummy");
                simpleBlock(FBlocks.BRINE_BLOCK.get(), models().cubeAll("brine_block", dummy));
                simpleBlock(FBlocks.MAGNESIUM_CHLORIDE_BLOCK.get(), models().cubeAll("magnesium_chloride_block", dummy));
                simpleBlock(FBlocks.TITANIUM_TETRACHLORIDE_BLOCK.get(), models().cubeAll("titanium_tetrachloride_block", dummy));
                simpleBlock(FBlocks.CHLORINE_BLOCK.get(), models().cubeAll("chlorine_block", dummy));
                simpleBlock(FBlocks.EXPERIENCE_GENERATOR.get(),
                        new ModelFile.ExistingModelFile(FTech.location("block/experience_generator"), fileHelper));
                simpleBlock(FBlocks.TRADING_STATION.get(),
                        new ModelFile.ExistingModelFile(FTech.location("block/trading_station"), fileHelper));
                simpleBlock(FBlocks.BREWING_STATION.get(),
                        new ModelFile.ExistingModelFile(FTech.location("block/brewing_station"), fileHelper));

            }
        });
        // Item models: simpleBlockItem takes the matching block model as parent, handheldItem uses
        // the handheld parent with the item's texture, and basicItem uses the flat generated
        // parent. The handheld parent makes tools show angled in the hand.
        generator.addProvider(true, new ItemModelProvider(packOutput, "f_tech", fileHelper) {
            @Override
            protected void registerModels() {
                simpleBlockItem(FBlocks.SOLID_FUEL_GENERATOR.get());
                simpleBlockItem(FBlocks.FOOD_GENERATOR.get());
                simpleBlockItem(FBlocks.LIQUID_TANK.get());
                simpleBlockItem(FBlocks.LAVA_GENERATOR.get());
                // Parent replaces the default block parent with a dedicated inventory model.
                // Otherwise the item would take the cable's core-only block model, since the full
                // look of a multipart block has no single model to inherit.
                simpleBlockItem(FBlocks.CABLE_BLOCK.get())
                        .parent(new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/cable1_inventory"), fileHelper));
                simpleBlockItem(FBlocks.CABLE_BLOCK2.get())
                        .parent(new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/cable2_inventory"), fileHelper));
                simpleBlockItem(FBlocks.PUMP_BLOCK.get());
                handheldItem(FItems.DRAINER.get());
                simpleBlockItem(FBlocks.PUMP_PIPE.get());
                simpleBlockItem(FBlocks.FLUID_EXTRACTOR.get());
                // The fluid pipe, item pipe and redstone cable items likewise take their
                // "_inventory" models as parents instead of the core block model.
                simpleBlockItem(FBlocks.FLUID_PIPE.get()).parent(new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/fluid_pipe_inventory"), fileHelper));
                simpleBlockItem(FBlocks.ITEM_PIPE.get()).parent(new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/item_pipe_inventory"), fileHelper));
                simpleBlockItem(FBlocks.ITEM_IMPORTER.get());
                simpleBlockItem(FBlocks.FURNACE_HEATER.get());
                simpleBlockItem(FBlocks.PRINTER.get());
                simpleBlockItem(FBlocks.BOTTLE_FILLER.get());
                simpleBlockItem(FBlocks.REDSTONE_CABLE.get()).parent(new ModelFile.ExistingModelFile(ResourceLocation.fromNamespaceAndPath("f_tech", "block/redstone_cable_inventory"), fileHelper));
                simpleBlockItem(FBlocks.MINERS_TNT.get());
                simpleBlockItem(FBlocks.TITANIUM_ORE.get());
                simpleBlockItem(FBlocks.DEEP_SLATE_TITANIUM_ORE.get());
                simpleBlockItem(FBlocks.HALITE.get());
                simpleBlockItem(FBlocks.ACCUMULATOR1.get());
                simpleBlockItem(FBlocks.BREAKER.get());
                simpleBlockItem(FBlocks.DRILL_TIP.get());
                simpleBlockItem(FBlocks.DRILL.get());
                handheldItem(FItems.WRENCH.get());
                simpleBlockItem(FBlocks.BUFFER.get());
                handheldItem(FItems.TITANIUM_PICKAXE.get());
                handheldItem(FItems.TITANIUM_SHOVEL.get());
                handheldItem(FItems.TITANIUM_AXE.get());
                handheldItem(FItems.TITANIUM_HOE.get());
                handheldItem(FItems.TITANIUM_SHEARS.get());
                handheldItem(FItems.TITANIUM_SWORD.get());
                basicItem(FItems.TITANIUM_INGOT.get());
                handheldItem(FItems.TITANIUM_MULTITOOL.get());
                simpleBlockItem(FBlocks.HONEYCOMB_GENERATOR.get());
                simpleBlockItem(FBlocks.EXP_BANK.get());
                simpleBlockItem(FBlocks.DISENCHANTER.get());
                // The breaker already received an item model above. The provider's getBuilder
                // returns the same builder for the same output path, so repeating the call
                // rewrites that one model with the same parent rather than making a second file.
                // The same applies to the second BIOFUEL_GENERATOR call further down.
                simpleBlockItem(FBlocks.BREAKER.get());
                simpleBlockItem(FBlocks.BOX1.get());
                simpleBlockItem(FBlocks.BOX2.get());
                simpleBlockItem(FBlocks.BOX3.get());
                simpleBlockItem(FBlocks.BIOFUEL_GENERATOR.get());
                basicItem(FItems.GOLD_DUST.get());
                basicItem(FItems.IRON_DUST.get());
                basicItem(FItems.COPPER_DUST.get());
                basicItem(FItems.TITANIUM_DUST.get());
                // The block is reached through the recycler's block item; simpleBlockItem receives
                // the same block object either way.
                simpleBlockItem(FItems.RECYCLER.get().getBlock());
                basicItem(FItems.FRIENDLY_MOB_CONTAINER.get());
                basicItem(FItems.UNIVERSAL_MOB_CONTAINER.get());
                basicItem(FItems.SPAWNER_TRANSPORTER.get());
                basicItem(FItems.BOX_UPGRADE_TO2.get());
                basicItem(FItems.BOX_UPGRADE_TO3.get());
                simpleBlockItem(FBlocks.DRILL_CONTROLLER.get());
                simpleBlockItem(FBlocks.TREE_HARVESTER.get());
                simpleBlockItem(FBlocks.BIOFUEL_GENERATOR.get());
                simpleBlockItem(FBlocks.ORE_DOUBLER.get());
                simpleBlockItem(FBlocks.CHUNK_KEEPER.get());
                handheldItem(FItems.IRON_MULTITOOL.get());
                handheldItem(FItems.DIAMOND_MULTITOOL.get());
                handheldItem(FItems.NETHERITE_MULTITOOL.get());
                simpleBlockItem(FBlocks.ITEM_EXPORTER.get());
                simpleBlockItem(FBlocks.CROP_HARVESTER.get());
                simpleBlockItem(FBlocks.BREEDER.get());
                simpleBlockItem(FBlocks.TELEPORTER.get());
                basicItem(FItems.SALT_CHUNK.get());
                basicItem(FItems.COKE.get());
                simpleBlockItem(FBlocks.COKE_FURNACE.get());
                simpleBlockItem(FBlocks.PROXY.get());
                basicItem(FItems.HAMMER.get());
                simpleBlockItem(FBlocks.ANVIL.get());
                basicItem(FItems.IRON_PLATE.get());
                simpleBlockItem(FBlocks.FORGE.get());
                basicItem(FItems.HOT_IRON_INGOT.get());
                simpleBlockItem(FBlocks.QUARTZITE.get());
                simpleBlockItem(FBlocks.LIMESTONE.get());
                simpleBlockItem(FBlocks.SILICA_BRICK.get());
                simpleBlockItem(FBlocks.RAW_SILICA_BRICK.get());
                simpleBlockItem(FBlocks.BLAST_FURNACE.get());
                basicItem(FItems.STEEL_INGOT.get());
                basicItem(FItems.HOT_STEEL_INGOT.get());
                basicItem(FItems.STEEL_PLATE.get());
                simpleBlockItem(FBlocks.MIXER.get());
                simpleBlockItem(FBlocks.STEEL_BLOCK.get());
                simpleBlockItem(FBlocks.GAS_TANK.get());
                simpleBlockItem(FBlocks.ELECTROLYZER.get());
                simpleBlockItem(FBlocks.ORE_THERMAL_FURNACE.get());
                basicItem(FItems.TITANIUM_SLAG.get());
                simpleBlockItem(FBlocks.FLUID_REACTOR.get());
                basicItem(FItems.FERROSILICON.get());
                simpleBlockItem(FBlocks.DOLOMITE.get());
                basicItem(FItems.BRINE_BUCKET.get());
                basicItem(FItems.TITANIUM_TETRACHLORIDE_BUCKET.get());
                basicItem(FItems.MAGNESIUM_INGOT.get());
                basicItem(FItems.MAGNESIUM_CHLORIDE_BUCKET.get());
                simpleBlockItem(FBlocks.TEMPERED_GLASS.get());
                handheldItem(FItems.STEEL_HOE.get());
                handheldItem(FItems.STEEL_AXE.get());
                handheldItem(FItems.STEEL_SWORD.get());
                handheldItem(FItems.STEEL_PICKAXE.get());
                handheldItem(FItems.STEEL_SHOVEL.get());
                basicItem(FItems.STEEL_SWORD_BLADE.get());
                basicItem(FItems.STEEL_HOE_HEAD.get());
                basicItem(FItems.STEEL_AXE_HEAD.get());
                basicItem(FItems.STEEL_SHOVEL_HEAD.get());
                basicItem(FItems.STEEL_PICKAXE_HEAD.get());
                simpleBlockItem(FBlocks.FINE_CRAFTING_TABLE.get());
                handheldItem(FItems.STEEL_MULTITOOL.get());
                simpleBlockItem(FBlocks.ACCUMULATOR2.get());
                // Only the hanging steel torch block gets an item model in this method; its parent
                // is the model registered under that block's name.
                simpleBlockItem(FBlocks.STEEL_TORCH_DOWN.get());
                basicItem(FItems.STEEL_NUGGET.get());
                simpleBlockItem(FBlocks.TRADING_STATION.get());
                simpleBlockItem(FBlocks.EXPERIENCE_GENERATOR.get());
                simpleBlockItem(FBlocks.BREWING_STATION.get());
                handheldItem(FItems.STEEL_SHEARS.get());
            }
        });
    }

    /**
     * Registering the shared shield renderer as a reload listener lets it rebuild whatever it
     * caches from resources after each reload. It is the same instance returned by the shield's
     * getCustomRenderer.
     */
    private void registerReloadListeners(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(ShieldRenderer.SHIELD_RENDERER);
    }

    /**
     * Links the steel shield's layer location to its definition factory so the model can be baked
     * from the entity model set. Looking up an unregistered layer location during baking fails
     * with an exception.
     */
    private void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(SteelShieldModel.LAYER_LOCATION, SteelShieldModel::createBodyLayer);
    }
}
