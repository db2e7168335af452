/*
 * Drives the mod's client side in a booted game and checks what the player would see: block
 * screens and their menus, the persistence of screen controls, block entity and TNT renderers, the
 * structure preview, the config screen, item tooltips, the hue value and the anvil HUD bar. Every
 * test shares one level and one player, so each builds its setup at its own coordinates. The
 * placeAll, open, controls, state and click helpers form the path most screen tests take: place
 * every mod block, use one to get its screen, collect its settings widgets, then press one and
 * read back what it shows.
 */
package dev.buildtool.ftech;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import dev.buildtool.ftech.blockentities.FineAnvilBE;
import dev.buildtool.ftech.entities.MinersTNT;
import dev.buildtool.ftech.screens.*;
import dev.buildtool.satako.client.gui.DropDownButton;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.ScrollArea;
import dev.buildtool.satako.client.gui.SwitchButton;
import dev.buildtool.satako.client.gui.TextField;
import host.Host;
import java.util.*;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientSideTest {
    @BeforeAll
    static void boot() {
        // Boot runs once for the whole class, so the level, the player and anything placed earlier
        // stay shared between tests.
        Host.boot();
    }

    @BeforeEach
    void reset() {
        // Closing the menu before clearing the screen keeps the server menu and the client screen
        // from carrying over into the next test, together with the cleared inventory and the fixed
        // position.
        Host.player.closeContainer();
        Minecraft.getInstance().setScreen(null);
        Host.player.getInventory().clearContent();
        Host.player.teleportTo(15500, 100, 0);
    }

    /** Places every block of the mod in a row at z and a farmer next to the trading station; the blocks by position. */
    private static Map<BlockPos, Block> placeAll(int z) {
        // A LinkedHashMap keeps the registry order, so iteration and failure messages follow the
        // same block order on every run.
        Map<BlockPos, Block> placed = new LinkedHashMap<>();
        int x = 15000;
        for (var holder : FBlocks.BLOCKS.getEntries()) {
            // x is incremented before use, so the first block lands at 15005, the next at 15010
            // and so on; with a gap of 5, no two placed blocks are adjacent.
            BlockPos pos = new BlockPos(x += 5, 70, z);
            Host.level.setBlockAndUpdate(pos, holder.get().defaultBlockState());
            placed.put(pos, holder.get());
        }
        Villager farmer = new Villager(EntityType.VILLAGER, Host.level);
        farmer.setVillagerData(new VillagerData(VillagerType.PLAINS, VillagerProfession.FARMER, 1));
        // Throws if no trading station was registered, which makes every test that calls placeAll
        // fail early.
        BlockPos station = placed.entrySet().stream().filter(e -> e.getValue() == FBlocks.TRADING_STATION.get()).findFirst().orElseThrow().getKey();
        // Puts the farmer at the centre of the block two rows further along z from the station, at
        // the same height.
        farmer.setPos(station.getX() + 0.5, 70, station.getZ() + 2.5);
        Host.level.addFreshEntity(farmer);
        return placed;
    }

    private static Screen open(BlockPos pos) {
        // Closes any menu first, so the screen returned belongs to this block and not to the one
        // used before.
        Host.player.closeContainer();
        Host.useOn(pos, Direction.NORTH);
        // The result is null for a block that opens nothing; callers skip those blocks.
        return Minecraft.getInstance().screen;
    }

    private static List<AbstractWidget> controls(Screen screen) {
        List<AbstractWidget> controls = new ArrayList<>();
        // Looks inside a ScrollArea one level deep, so settings placed in a scroll area count like
        // top-level ones; the order follows children(), and the index-based checks rely on that
        // order staying the same after reopening.
        for (Object child : screen.children())
            for (Object widget : child instanceof ScrollArea area ? area.getWidgets() : List.of(child))
                if (widget instanceof SwitchButton || widget instanceof ImageButton2 || widget instanceof DropDownButton || widget instanceof ExtendedSlider)
                    controls.add((AbstractWidget) widget);
        return controls;
    }

    private static String state(AbstractWidget control) {
        // Reduces each kind of control to a string so that all of them compare the same way: a
        // switch by its state, an image button by its active sprite, and a drop-down or slider by
        // its label.
        return control instanceof SwitchButton s ? "" + s.state : control instanceof ImageButton2 i ? "" + i.activeSprite : control.getMessage().getString();
    }

    /** Clicks the control; a drop-down opens and then takes its first choice other than the shown one. */
    private static void click(Screen screen, AbstractWidget control) {
        // Presses and releases at 80 % of the width, 1 pixel below the top edge; for a slider this
        // moves the value towards its upper end.
        screen.mouseClicked(control.getX() + control.getWidth() * 0.8, control.getY() + 1, 0);
        screen.mouseReleased(control.getX() + control.getWidth() * 0.8, control.getY() + 1, 0);
        // Once open, the list is taken to show its entries in rows of the button's height below
        // it; with selection 0 the click lands on the second row (y + 2·height + 1), otherwise on
        // the first (y + height + 1), so the shown choice always changes.
        if (control instanceof DropDownButton drop)
            screen.mouseClicked(control.getX() + 1, control.getY() + control.getHeight() * (drop.getSelected() == 0 ? 2 : 1) + 1, 0);
    }

    @Test
    void everyRegisteredScreenOpensFromItsBlockOnTheServerMenu() {
        // Menu types reached through container screens; compared at the end with every registered
        // screen factory.
        Set<MenuType<?>> opened = new HashSet<>();
        // Screen classes that opened without a container menu.
        Set<Class<?>> direct = new HashSet<>();
        for (BlockPos pos : placeAll(0).keySet()) {
            Screen screen = open(pos);
            if (screen == null)
                continue;
            GuiGraphics graphics = new GuiGraphics();
            // Renders once with the mouse over each widget, so hover paths such as tooltips run
            // too; it walks a copy, so changes to renderables during rendering can't disturb the
            // loop.
            for (Renderable part : List.copyOf(screen.renderables))
                if (part instanceof AbstractWidget widget)
                    screen.render(graphics, widget.getX() + 1, widget.getY() + 1, 0);
            if (screen instanceof AbstractContainerScreen<?> containerScreen) {
                // The client screen must be bound to the same menu the server opened for the
                // player, matching both type and container id.
                assertSame(Host.player.containerMenu.getType(), containerScreen.getMenu().getType());
                assertEquals(Host.player.containerMenu.containerId, containerScreen.getMenu().containerId);
                opened.add(containerScreen.getMenu().getType());
            } else
                direct.add(screen.getClass());
        }
        Host.player.closeContainer();
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(FItems.TNTGUN.get()));
        // The TNT gun has no block, so its screen is opened by posting a key-0 press (action 1)
        // while the gun is held.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(InputConstants.KEY_0, 0, 1, 0));
        opened.add(((TNTGunScreen) Minecraft.getInstance().screen).getMenu().getType());
        // Any registered menu screen that no block or the key press reached makes this fail.
        assertEquals(MenuScreens.SCREENS.keySet(), opened);
        assertEquals(Set.of(LavaGeneratorScreen.class, RedstoneCableScreen.class, TeleporterScreen.class, ExpTankScreen.class,
                ExperienceGeneratorScreen.class), direct);
    }

    @Test
    void everyControlKeepsItsSettingOnTheBlockEntity() {
        int checked = 0;
        for (var placed : placeAll(20).entrySet()) {
            Screen screen = open(placed.getKey());
            // controls(screen) is called again on every pass because the screen object is replaced
            // on each reopen; checked counts every control of every block.
            for (int k = 0; screen != null && k < controls(screen).size(); k++, checked++) {
                AbstractWidget control = controls(screen).get(k);
                click(screen, control);
                String set = state(control);
                // The setting is read from a freshly built screen after reopening, so it has to
                // come back from the block entity and not from the widget that was clicked.
                screen.onClose();
                screen = open(placed.getKey());
                assertEquals(set, state(controls(screen).get(k)), placed.getValue() + " control " + k);
            }
        }
        // Total number of controls across all blocks; adding or removing a control on any screen
        // changes this count.
        assertEquals(67, checked);
    }

    @Test
    void everyRendererDrawsABlockEntityOfItsTypeAndTheTntRendererItsEntity() {
        // Keeps one block entity per type; when a type is placed more than once, the last one
        // wins.
        Map<BlockEntityType<?>, BlockEntity> byType = new HashMap<>();
        for (BlockPos pos : placeAll(40).keySet()) {
            BlockEntity blockEntity = Host.level.getBlockEntity(pos);
            if (blockEntity == null)
                continue;
            byType.put(blockEntity.getType(), blockEntity);
            // Energy, water and glass bottles are offered through the block's capabilities so the
            // renderers have contents to draw; blocks lacking a capability are skipped.
            var energy = Host.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.UP);
            if (energy != null)
                energy.receiveEnergy(10_000, false);
            var fluids = Host.level.getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP);
            if (fluids != null)
                fluids.fill(new FluidStack(Fluids.WATER, 1000), IFluidHandler.FluidAction.EXECUTE);
            var items = Host.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
            for (int slot = 0; items != null && slot < items.getSlots(); slot++)
                items.insertItem(slot, new ItemStack(Items.GLASS_BOTTLE, 20), false);
        }
        // A few ticks let the inserted contents settle before rendering.
        Host.tick(3);
        var dispatcher = Minecraft.getInstance().getBlockEntityRenderDispatcher();
        // Every render type gets a new, discarded buffer, so only the absence of exceptions and
        // the presence of a renderer are checked.
        MultiBufferSource buffers = type -> new BufferBuilder();
        // Every registered block entity renderer must have a matching placed block entity; the
        // type is the failure message.
        for (BlockEntityType<?> type : BlockEntityRenderers.PROVIDERS.keySet()) {
            BlockEntity blockEntity = byType.get(type);
            assertNotNull(dispatcher.getRenderer(blockEntity), type.toString());
            dispatcher.render(blockEntity, 0.5f, new PoseStack(), buffers);
        }
        @SuppressWarnings("unchecked")
        var tnt = (EntityRendererProvider<MinersTNT>) EntityRenderers.PROVIDERS.get(FEntities.TNT.get());
        tnt.create(new EntityRendererProvider.Context()).render(new MinersTNT(Host.level), 0, 0.5f, new PoseStack(), buffers, 15728880);
    }

    @Test
    void structurePreviewReachesTheClientAndMarksWrongBlocks() {
        BlockPos pos = new BlockPos(15600, 80, 60);
        Host.level.setBlockAndUpdate(pos, FBlocks.COKE_FURNACE.get().defaultBlockState());
        // One tick carries the server's preview to the client, where it must equal the server's
        // map entry for this position.
        Host.tick(1);
        var preview = FTechClient.previews.get(pos);
        assertEquals(FTech.previewMap.get(pos), preview);
        // Takes the first position that should hold a non-air block and puts stone there, so
        // exactly that spot is wrong.
        BlockPos wrong = preview.keySet().stream().filter(p -> !preview.get(p).isAir()).findFirst().orElseThrow();
        Host.level.setBlockAndUpdate(wrong, Blocks.STONE.defaultBlockState());
        List<RenderType> requested = new ArrayList<>();
        MultiBufferSource buffers = type -> {
            requested.add(type);
            return new BufferBuilder();
        };
        // With one wrong block, the renderer must ask only for the GUI render type, once.
        Minecraft.getInstance().getBlockEntityRenderDispatcher().render(Host.level.getBlockEntity(pos), 0, new PoseStack(), buffers);
        assertEquals(List.of(RenderType.gui()), requested);
        // Placing every expected state completes the structure, after which the renderer must
        // request no buffer at all.
        preview.forEach((p, state) -> Host.level.setBlockAndUpdate(p, state));
        requested.clear();
        Minecraft.getInstance().getBlockEntityRenderDispatcher().render(Host.level.getBlockEntity(pos), 0, new PoseStack(), buffers);
        assertEquals(List.of(), requested);
    }

    /** The first widget of the kind among the config screen's settings, scrolled into view. */
    private static <T extends AbstractWidget> T setting(Class<T> kind) {
        // Throws if the current screen has no ScrollArea.
        ScrollArea area = (ScrollArea) Minecraft.getInstance().screen.children().stream().filter(ScrollArea.class::isInstance).findFirst().orElseThrow();
        T widget = area.getWidgets().stream().filter(kind::isInstance).map(kind::cast).findFirst().orElseThrow();
        // Scrolls up while the widget lies above the area and down otherwise, until it is visible;
        // after 200 steps the widget is returned even if still hidden.
        for (int i = 0; i < 200 && !widget.visible; i++)
            area.mouseScrolled(area.getX() + 1, area.getY() + 1, 0, widget.getY() < area.getY() ? 1 : -1);
        return widget;
    }

    private static void press(String label) {
        Screen screen = Minecraft.getInstance().screen;
        // Matches the label exactly and clicks 1 pixel inside the top-left corner.
        AbstractWidget button = screen.children().stream().map(AbstractWidget.class::cast).filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
        screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    void configScreenFromTheFactorySavesDiscardsAndResetsAll() {
        // Parent screen that Discard and Save must return to.
        Screen mods = new Screen(Component.literal("Mods")) {
        };
        var factory = Host.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        var options = FTech.configValues;
        // The first boolean option, the first int option with a maximum of at most 240, and the
        // first with a larger maximum; the test expects the first slider shown to belong to ranged
        // and the first text field to typed.
        var bool = options.stream().filter(o -> o.configValue instanceof ModConfigSpec.BooleanValue).findFirst().orElseThrow();
        var ranged = options.stream().filter(o -> o.configValue instanceof ModConfigSpec.IntValue && o.maximum <= 240).findFirst().orElseThrow();
        var typed = options.stream().filter(o -> o.configValue instanceof ModConfigSpec.IntValue && o.maximum > 240).findFirst().orElseThrow();
        try {
            Minecraft.getInstance().setScreen(factory.createScreen(Host.container, mods));
            setting(SwitchButton.class).onPress();
            // Discard must return to the parent without writing the toggled value.
            press("Discard");
            assertSame(mods, Minecraft.getInstance().screen);
            assertEquals(bool.defaultBoolean, bool.configValue.get());

            Minecraft.getInstance().setScreen(factory.createScreen(Host.container, mods));
            setting(SwitchButton.class).onPress();
            ExtendedSlider slider = setting(ExtendedSlider.class);
            // A click at the slider's right end sets it to the option's maximum.
            Minecraft.getInstance().screen.mouseClicked(slider.getX() + slider.getWidth() - 1, slider.getY() + 1, 0);
            setting(TextField.class).setValue("7");
            // Save writes all three changes: the toggled boolean, the slider maximum and the typed
            // 7.
            press("Save");
            assertSame(mods, Minecraft.getInstance().screen);
            assertEquals(!bool.defaultBoolean, bool.configValue.get());
            assertEquals(ranged.maximum, ranged.configValue.get());
            assertEquals(7, typed.configValue.get());

            Minecraft.getInstance().setScreen(factory.createScreen(Host.container, mods));
            // Reset all must put every int option back to its default while the saved boolean
            // keeps its toggled value.
            press("Reset all");
            options.stream().filter(o -> o.configValue instanceof ModConfigSpec.IntValue).forEach(option -> assertEquals(option.getDefault(), option.configValue.get(), option.name));
            assertEquals(!bool.defaultBoolean, bool.configValue.get());
            ExtendedSlider shown = setting(ExtendedSlider.class);
            // After Reset all, the open slider still shows the saved maximum.
            assertEquals(ranged.maximum, shown.getValueInt());
            // The row's own Reset button is the widget at the slider's height labelled "Reset".
            AbstractWidget reset = Minecraft.getInstance().screen.children().stream().filter(ScrollArea.class::isInstance).map(ScrollArea.class::cast).findFirst().orElseThrow()
                    .getWidgets().stream().filter(w -> w.getY() == shown.getY() && w.getMessage().getString().equals("Reset")).findFirst().orElseThrow();
            Minecraft.getInstance().screen.mouseClicked(reset.getX() + 1, reset.getY() + 1, 0);
            // That button moves the shown slider to the option's default.
            assertEquals(ranged.defaultInt, shown.getValueInt());
        } finally {
            // Restores every default even when an assertion fails, so later tests see an unchanged
            // config.
            options.forEach(option -> ((ModConfigSpec.ConfigValue<Object>) option.configValue).set(option.getDefault()));
        }
    }

    private static List<String> tooltip(ItemStack stack) {
        // Builds the lines against the client level and local player with the normal flag and
        // returns their plain text.
        return stack.getTooltipLines(Item.TooltipContext.of(Host.clientLevel), Host.localPlayer, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void tooltipsShowBiofuelValueDrainerMobContainerAndSteelTorchLines() {
        assertTrue(tooltip(new ItemStack(Items.CACTUS)).contains("Biofuel value: 320"));
        // Stone carries only its name line, so no biofuel line is added for items outside the fuel
        // data.
        assertEquals(1, tooltip(new ItemStack(Items.STONE)).size());
        assertTrue(tooltip(new ItemStack(FItems.DRAINER.get())).contains(Component.translatable("f_tech.destroys.liquids").getString()));
        assertTrue(tooltip(new ItemStack(FItems.STEEL_TORCH.get())).contains(Component.translatable("f_tech.can.be.place.upside.down").getString()));
        ItemStack container = new ItemStack(FItems.FRIENDLY_MOB_CONTAINER.get());
        assertTrue(tooltip(container).contains("Empty"));
        Cow cow = new Cow(EntityType.COW, Host.level);
        cow.setPos(15700, 70, 80);
        Host.level.addFreshEntity(cow);
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, container);
        // The used stack may be replaced, so the tooltip is read from the main hand again rather
        // than from container.
        Host.useOn(cow);
        assertTrue(tooltip(Host.player.getMainHandItem()).contains(Component.translatable("f_tech.stored.entity", EntityType.COW.getDescription()).getString()));
    }

    @Test
    void hueAdvancesEachClientTickAndWraps() {
        ClientEvents.hue = 0.5f;
        Host.tick(1);
        // One client tick adds 0.003: 0.5 becomes 0.503.
        assertEquals(0.503f, ClientEvents.hue, 1e-6);
        ClientEvents.hue = 0.998f;
        Host.tick(1);
        // 0.998 + 0.003 passes 1, and the result must be exactly 0 rather than 0.001.
        assertEquals(0f, ClientEvents.hue);
    }

    /** Draws the HUD as the game does after each frame; the right ends of the filled bars. */
    private static List<Integer> hudBars() {
        List<Integer> ends = new ArrayList<>();
        // Records the right edge of each fill and draws nothing, so the list gives the filled bars
        // in call order.
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics() {
            @Override
            public void fill(int minX, int minY, int maxX, int maxY, int color) {
                ends.add(maxX);
            }
        }, DeltaTracker.ZERO));
        return ends;
    }

    @Test
    void anvilProgressBarShowsTheStrikesWhileAHammerIsHeldOverTheAnvil() {
        BlockPos pos = new BlockPos(15700, 70, 100);
        Host.level.setBlockAndUpdate(pos, FBlocks.ANVIL.get().defaultBlockState());
        FineAnvilBE anvil = (FineAnvilBE) Host.level.getBlockEntity(pos);
        Host.player.getInventory().add(new ItemStack(FItems.HOT_STEEL_INGOT.get()));
        Host.useOn(pos, Direction.UP);
        var menu = Host.player.containerMenu;
        // Picks up the hot ingot from the player's slot and drops it into menu slot 0, the anvil's
        // input.
        menu.clicked(menu.slots.stream().filter(slot -> slot.getItem().is(FItems.HOT_STEEL_INGOT.get())).findFirst().orElseThrow().index, 0, ClickType.PICKUP, Host.player);
        menu.clicked(0, 0, ClickType.PICKUP, Host.player);
        Host.player.closeContainer();
        // The HUD reads the client's hit result, so aiming is simulated by setting it directly.
        Minecraft.getInstance().hitResult = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        // No bar is drawn while no hammer is held.
        assertEquals(List.of(), hudBars());
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(FItems.HAMMER.get()));
        assertEquals(List.of(100), hudBars());
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        Host.level.getBlockState(pos).useItemOn(Host.player.getMainHandItem(), Host.level, Host.player, InteractionHand.MAIN_HAND, hit);
        assertEquals(1, anvil.struck);
        // One strike moves the bar's right end from 100 to 100 + 280/5 = 156.
        assertEquals(List.of(100 + 280 / 5), hudBars());
        Minecraft.getInstance().hitResult = new BlockHitResult(Vec3.atCenterOf(pos.above()), Direction.UP, pos.above(), false);
        // Looking at the block above the anvil hides the bar again.
        assertEquals(List.of(), hudBars());
    }
}
