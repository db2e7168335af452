// Stand-in for NeoForge's loader and the game's start: the host program that loads the mod as the game would, then prints what is loaded.
package host;

import dev.buildtool.ftech.ClientBusEvents;
import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.Events;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.FTechClient;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.data.GeneratedData;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class Host {
    public static IEventBus modBus;
    public static ModContainer container;
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;
    public static ClientLevel clientLevel;
    public static LocalPlayer localPlayer;
    private static boolean booted;

    private Host() {
    }

    public static void main(String[] args) {
        boot();
        report();
        System.exit(0);
    }

    /** Loads the mod and starts a world with one player; later calls do nothing. */
    public static synchronized void boot() {
        if (booted)
            return;
        booted = true;
        Bootstrap.bootStrap();
        modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        container = new ModContainer(FTech.ID, modBus);
        new FTech(modBus, container);
        new FTechClient(modBus, container);
        // Each listed class is registered on the bus its annotation names, whatever sides the
        // annotation lists, whereas NeoForge skips a subscriber whose listed sides do not include
        // the running one.
        for (Class<?> subscriber : List.of(Events.class, ClientEvents.class, ClientBusEvents.class)) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            (annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
        }
        // Each event is posted once here, whereas NeoForge posts RegisterEvent once per registry,
        // and a dedicated server never gets the client-only events in this list.
        for (Event event : List.of(new RegisterEvent(), new RegisterDataMapTypesEvent(), new RegisterCapabilitiesEvent(),
                new RegisterPayloadHandlersEvent(), new RegisterTicketControllersEvent(), new FMLCommonSetupEvent(container),
                new FMLClientSetupEvent(container), new RegisterMenuScreensEvent(), new EntityRenderersEvent.RegisterRenderers(),
                new EntityRenderersEvent.RegisterLayerDefinitions(), new RegisterKeyMappingsEvent(),
                new RegisterClientExtensionsEvent(), new RegisterClientReloadListenersEvent(), new InterModEnqueueEvent(container)))
            modBus.post(event);
        RegistryAccess.Frozen registries = RegistryAccess.shared();
        // Data generation runs at every boot here and its in-memory output is loaded straight into
        // the game, whereas NeoForge fires GatherDataEvent only in a separate data run, whose
        // written files the game later reads as resources.
        GatherDataEvent gatherData = new GatherDataEvent(registries);
        modBus.post(gatherData);
        gatherData.getGenerator().run();
        loadGeneratedData(registries);

        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        server.reloadableRegistries().setLootTables(GeneratedData.lootTables);
        level = new ServerLevel(server, Level.OVERWORLD);
        player = new ServerPlayer(server, level);
        server.getPlayerList().getPlayers().add(player);
        level.addFreshEntity(player);
        clientLevel = new ClientLevel(level);
        localPlayer = new LocalPlayer(clientLevel, player);
        Minecraft.getInstance().level = clientLevel;
        Minecraft.getInstance().player = localPlayer;
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Loads the in-memory output of data generation into the game, as the game loads a datapack. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void loadGeneratedData(RegistryAccess.Frozen registries) {
        MinecraftServer.sharedRecipeManager().replaceRecipes(new ArrayList<>(GeneratedData.recipes));
        GeneratedData.tags.forEach((registryKey, tags) -> {
            MappedRegistry registry = (MappedRegistry) registries.registryOrThrow((ResourceKey) registryKey);
            tags.forEach((tag, ids) -> registry.bindTagIds((TagKey) tag, ids));
            // An included tag adds its members, the game's own as well as the generated ones.
            Map<TagKey<?>, List<TagKey<?>>> includes = GeneratedData.tagIncludes.getOrDefault(registryKey, Map.of());
            // Three passes are made, so a chain of included tags deeper than that may not be fully
            // expanded, unlike the game's tag loader, which follows nested tags to any depth.
            for (int depth = 0; depth < 3; depth++)
                includes.forEach((tag, inner) -> inner.forEach(other -> registry.bindTag((TagKey) tag,
                        registry.tagContents((TagKey) other).stream().map(holder -> ((net.minecraft.core.Holder<?>) holder).value()).toList())));
        });
        GeneratedData.dataMaps.forEach((type, entries) -> {
            MappedRegistry registry = (MappedRegistry) registries.registryOrThrow(((DataMapType) type).registryKey());
            for (GeneratedData.DataMapEntry entry : entries) {
                if (entry.isTag())
                    registry.tagContents((TagKey) entry.tag()).forEach(holder -> registry.setData((DataMapType) type,
                            ((net.minecraft.core.Holder<?>) holder).unwrapKey().orElseThrow(), entry.value()));
                else
                    registry.setData((DataMapType) type, (ResourceKey) entry.key(), entry.value());
            }
        });
        GeneratedData.registryEntries.forEach((registryKey, entries) -> {
            MappedRegistry registry = (MappedRegistry) registries.registryOrThrow((ResourceKey) registryKey);
            entries.forEach((key, value) -> {
                if (!registry.containsKey((ResourceKey) key))
                    registry.register((ResourceKey) key, value);
            });
        });
        Language.getInstance().putAll(GeneratedData.translations);
    }

    /** Runs n game ticks: the server's, then the client view's. */
    public static void tick(int n) {
        // Server and client ticks run in turn on the calling thread, whereas the game runs its
        // integrated server on a thread of its own.
        for (int i = 0; i < n; i++) {
            server.tickServer(() -> true);
            clientLevel.tick(() -> true);
            Minecraft.getInstance().tick();
        }
    }

    /**
     * The player uses the item in the main hand on a face of the block at pos, client side first and
     * then server side, in the game's order: the item's onItemUseFirst, the block's useItemOn, then
     * useWithoutItem, then the item's useOn.
     */
    public static InteractionResult useOn(BlockPos pos, Direction face) {
        // The client view shares the server's block entity, so what the client side predicts in it
        // is put back before the server side runs, as the server's state is the one that counts.
        BlockEntity blockEntity = level.getBlockEntity(pos);
        CompoundTag saved = blockEntity == null ? null : blockEntity.saveWithFullMetadata(level.registryAccess());
        useOn(localPlayer, pos, face);
        if (blockEntity != null)
            blockEntity.loadWithComponents(saved, level.registryAccess());
        return useOn(player, pos, face);
    }

    private static InteractionResult useOn(Player user, BlockPos pos, Direction face) {
        Level world = user.level();
        // The game's client works on its own copy of the held stack; the server's stack is the real one.
        ItemStack stack = world.isClientSide ? user.getItemInHand(InteractionHand.MAIN_HAND).copy() : user.getItemInHand(InteractionHand.MAIN_HAND);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        UseOnContext context = new UseOnContext(world, user, InteractionHand.MAIN_HAND, stack, hit);
        // No PlayerInteractEvent.RightClickBlock is posted first, whereas NeoForge posts it before
        // calling onItemUseFirst.
        InteractionResult first = stack.onItemUseFirst(context);
        if (first != InteractionResult.PASS)
            return first;
        // Only the main hand is checked here, whereas the game skips the block's handlers when
        // secondary use is active and either hand holds an item.
        if (!user.isSecondaryUseActive() || stack.isEmpty()) {
            BlockState state = world.getBlockState(pos);
            ItemInteractionResult result = state.useItemOn(stack, world, user, InteractionHand.MAIN_HAND, hit);
            if (result.consumesAction())
                return result.result();
            if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
                InteractionResult without = state.useWithoutItem(world, user, hit);
                if (without.consumesAction())
                    return without;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(context);
    }

    /** The player uses the item in the main hand in the air, client side first, then server side. */
    public static InteractionResult useItem() {
        localPlayer.getItemInHand(InteractionHand.MAIN_HAND).use(clientLevel, localPlayer, InteractionHand.MAIN_HAND);
        // No cooldown is checked before use, unlike the game's server, which passes while the held
        // item is on cooldown.
        InteractionResultHolder<ItemStack> result = player.getItemInHand(InteractionHand.MAIN_HAND).use(level, player, InteractionHand.MAIN_HAND);
        player.setItemInHand(InteractionHand.MAIN_HAND, result.getObject());
        return result.getResult();
    }

    /** The player uses the item in the main hand on an entity, as the game does on the server. */
    public static InteractionResult useOn(Entity target) {
        // No PlayerInteractEvent.EntityInteract is posted first, whereas NeoForge posts it before
        // the entity's own interact.
        InteractionResult result = target.interact(player, InteractionHand.MAIN_HAND);
        if (result.consumesAction() || !(target instanceof LivingEntity living))
            return result;
        return player.getItemInHand(InteractionHand.MAIN_HAND).interactLivingEntity(player, living, InteractionHand.MAIN_HAND);
    }

    /** Lists the loaded content by kind. */
    public static void report() {
        System.out.println("f_tech loaded:");
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                BuiltInRegistries.MENU, BuiltInRegistries.FLUID, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.SOUND_EVENT,
                BuiltInRegistries.RECIPE_TYPE)) {
            long count = registry.keySet().stream().filter(id -> id.getNamespace().equals(FTech.ID)).count();
            System.out.println("  " + registry.key().location().getPath() + ": " + count);
        }
        Map<String, Integer> recipes = new TreeMap<>();
        for (RecipeHolder<?> recipe : MinecraftServer.sharedRecipeManager().getRecipes())
            recipes.merge(BuiltInRegistries.RECIPE_TYPE.getKey(recipe.value().getType()).toString(), 1, Integer::sum);
        recipes.forEach((type, count) -> System.out.println("  recipes " + type + ": " + count));
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath(FTech.ID, "tab"));
        System.out.println("  creative tab entries: " + tab.getDisplayItems().size());
    }
}
