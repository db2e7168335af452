/*
 * Tests for the recursive crafter block. Each test places a crafter, puts ingredients in the
 * player's first inventory slots and opens the crafter's menu by using it with an empty hand. The
 * results the inventory can currently make appear in the menu's first 128 slots. Clicking a result
 * crafts it from the inventory. A plain click puts one batch on the cursor, and a shift-click
 * repeats the craft until the ingredients run out, putting the output into the inventory. Once
 * crafted items are back in the inventory, they unlock further recipes.
 */
package dev.buildtool.ftech.utilities;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.menus.RecursiveCrafterMenu;
import host.Host;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RecursiveCrafterTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Hands.reset();
    }

    /**
     * Places a crafter at pos and empties the hand, so that using the block opens its menu. Then
     * writes items into inventory slots 0, 1, and so on, overwriting whatever those slots held.
     * Returns the player's open menu after the use from the top face.
     */
    private static AbstractContainerMenu open(BlockPos pos, ItemStack... items) {
        Hands.place(FItems.RECURSIVE_CRAFTER, pos);
        Hands.hold(ItemStack.EMPTY);
        for (int i = 0; i < items.length; i++)
            Host.player.getInventory().setItem(i, items[i]);
        Host.useOn(pos, Direction.UP);
        return Host.player.containerMenu;
    }

    private static List<Item> listed(AbstractContainerMenu menu) {
        // Collects the items in the first 128 menu slots, in slot order, and skips empty slots.
        // The pickaxe click below uses a list index as a slot number, which holds only while
        // results fill the slots from 0 with no gaps.
        return menu.slots.subList(0, 128).stream().filter(s -> s.hasItem()).map(s -> s.getItem().getItem()).toList();
    }

    @Test
    void craftsWhatTheInventoryAllowsAndThenWhatThatAllows() {
        AbstractContainerMenu menu = open(new BlockPos(14300, 70, 0), new ItemStack(FItems.STEEL_INGOT.get(), 2), new ItemStack(Items.TORCH));
        assertInstanceOf(RecursiveCrafterMenu.class, menu);
        assertEquals(List.of(FItems.STEEL_NUGGET.get()), listed(menu));
        // One plain click on the nugget result uses one of the two ingots and leaves nine nuggets
        // on the cursor.
        Hands.clickSlot(0, false);
        assertEquals(9, menu.getCarried().getCount());
        assertEquals(1, Host.player.getInventory().countItem(FItems.STEEL_INGOT.get()));
        // Slot 128 is the first slot after the listed results. Clicking it with the cursor drops
        // the nine nuggets into the player's inventory. The list then grows to an ingot (from
        // nuggets), nuggets (from the remaining ingot) and a steel torch (from a nugget and the
        // torch).
        Hands.clickSlot(128, false);
        assertEquals(List.of(FItems.STEEL_INGOT.get(), FItems.STEEL_NUGGET.get(), FItems.STEEL_TORCH.get()), listed(menu));
        // Slot 2 is the steel torch. Crafting it takes one nugget (9 becomes 8) and the only
        // torch.
        Hands.clickSlot(2, false);
        assertEquals(FItems.STEEL_TORCH.get(), menu.getCarried().getItem());
        assertEquals(8, Host.player.getInventory().countItem(FItems.STEEL_NUGGET.get()));
        assertEquals(0, Host.player.getInventory().countItem(Items.TORCH));
    }

    @Test
    void shiftClickCraftsUntilTheIngredientsRunOut() {
        AbstractContainerMenu menu = open(new BlockPos(14300, 70, 10), new ItemStack(FItems.STEEL_INGOT.get(), 2));
        // The shift-click crafts both ingots: 2 × 9 = 18 nuggets go into the inventory and nothing
        // stays on the cursor. Only nuggets are left, so the ingot is the only result listed.
        Hands.clickSlot(0, true);
        assertEquals(0, Host.player.getInventory().countItem(FItems.STEEL_INGOT.get()));
        assertEquals(18, Host.player.getInventory().countItem(FItems.STEEL_NUGGET.get()));
        assertTrue(menu.getCarried().isEmpty());
        assertEquals(List.of(FItems.STEEL_INGOT.get()), listed(menu));

        open(new BlockPos(14300, 70, 20), new ItemStack(FItems.STEEL_PICKAXE_HEAD.get()), new ItemStack(Items.STICK, 2));
        Hands.clickSlot(listed(Host.player.containerMenu).indexOf(FItems.STEEL_PICKAXE.get()), true);
        assertEquals(1, Host.player.getInventory().countItem(FItems.STEEL_PICKAXE.get()));
    }
}
