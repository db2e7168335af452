/*
 * Player-action helpers for the utility tests. reset closes menus and screens, clears the
 * inventory and sneaking and moves the player; place puts stone below a spot and uses the item on
 * its top. first, widget and click find and press widgets of the current client screen by type or
 * translated label, while clickSlot clicks a menu slot by its position on screen. All but reset,
 * hold and place read Minecraft.getInstance().screen, so a screen must be open.
 */
package dev.buildtool.ftech.utilities;

import host.Host;
import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import dev.buildtool.satako.client.gui.ScrollArea;

/** What the player does in the tests: reset, place a block, click a widget. */
final class Hands {
    static void reset() {
        Host.player.closeContainer();
        // The client screen is cleared as well as the server menu, so widget lookups never find
        // the previous test's screen.
        Minecraft.getInstance().setScreen(null);
        Host.player.getInventory().clearContent();
        // Sneaking is cleared on both the server player and the client player, since a sneaking
        // use can skip the block's own use handling.
        Host.player.setShiftKeyDown(false);
        Host.localPlayer.setShiftKeyDown(false);
        Host.player.teleportTo(14500, 100, 0);
    }

    static void hold(ItemStack stack) {
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    /** Places the item's block at pos on stone, as a player clicking the stone's top. */
    static void place(ItemLike item, BlockPos pos) {
        Host.level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        hold(new ItemStack(item));
        // Clicking the stone's top face makes the placed block land at pos.
        Host.useOn(pos.below(), Direction.UP);
    }

    static <T> T first(Class<T> type) {
        // Throws when no child of the given type exists, which fails the test.
        return Minecraft.getInstance().screen.children().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /** Clicks the widget of the open screen showing the text (inside scroll areas too). */
    static void click(String text) {
        Screen screen = Minecraft.getInstance().screen;
        AbstractWidget widget = widget(text);
        // Button 0 one pixel inside the widget's top-left corner is a left click the screen passes
        // on to that widget.
        screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    /** Clicks a slot of the open menu screen, with shift held when quick. */
    static void clickSlot(int index, boolean quick) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) Minecraft.getInstance().screen;
        Slot slot = screen.getMenu().slots.get(index);
        if (quick)
            InputConstants.PRESSED.add(InputConstants.KEY_LSHIFT);
        // Slot x and y are relative to the menu's top-left corner, so the gui left and top are
        // added to reach screen coordinates.
        screen.mouseClicked(screen.getGuiLeft() + slot.x + 1, screen.getGuiTop() + slot.y + 1, 0);
        InputConstants.PRESSED.remove(InputConstants.KEY_LSHIFT);
    }

    static AbstractWidget widget(String text) {
        // The argument is a translation key, turned into its display text so it can be compared
        // with the widgets' rendered messages.
        text = Component.translatable(text).getString();
        for (Object child : Minecraft.getInstance().screen.children()) {
            // A scroll area's inner widgets are searched before the area itself, and the first
            // match in child order wins.
            if (child instanceof ScrollArea area)
                for (AbstractWidget inner : area.getWidgets())
                    if (inner.getMessage().getString().equals(text))
                        return inner;
            if (child instanceof AbstractWidget w && w.getMessage().getString().equals(text))
                return w;
        }
        // An AssertionError makes a missing widget fail the test with the label it looked for.
        throw new AssertionError("no widget " + text);
    }
}
