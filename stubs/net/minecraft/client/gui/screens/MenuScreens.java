// Stand-in for Minecraft's MenuScreens: the screen constructor registered for each menu type, and opening a menu's screen.
package net.minecraft.client.gui.screens;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuScreens {
    private static final Logger LOGGER = LoggerFactory.getLogger(MenuScreens.class);
    /** Screen constructors by menu type, in registration order. */
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type,
                                                                                   ScreenConstructor<M, U> factory) {
        ScreenConstructor<?, ?> previous = SCREENS.put(type, factory);
        if (previous != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    /**
     * Builds the screen registered for the menu's type, makes the menu the client player's open menu and shows the
     * screen. Returns the screen, or null (with a warning, as in the game) when no screen is registered for the type.
     */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen openScreen(MenuType<? extends M> type, M menu, Component title) {
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(type);
        if (constructor == null) {
            LOGGER.warn("Failed to create screen for menu type: {}", type);
            return null;
        }
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        Screen screen = constructor.create(menu, player.getInventory(), title);
        player.containerMenu = menu;
        minecraft.setScreen(screen);
        return screen;
    }

    /** U is bounded by Screen alone so that the mod's implicitly typed lambdas (menu, inventory, title) -> ... compile. */
    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
