/*
 * Tests the trading station, which trades with a villager near it. Using the station opens a
 * TradingStationMenu. Selecting an offer moves the payment items from the player's inventory into
 * the menu. Shift-clicking result slot 2 makes the trade with the villager. Closing the menu
 * returns the payment that was not spent, and picking another offer swaps the payment. When no
 * villager in range has trades, no menu opens and the player gets a single message instead.
 */
package dev.buildtool.ftech.utilities;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.menus.TradingStationMenu;
import dev.buildtool.satako.client.gui.ScrollArea;
import host.Host;
import java.util.List;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TradingStationTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Hands.reset();
    }

    /**
     * Spawns a level-1 plains farmer at the centre of the block at pos. The tests rely on its
     * first offer taking wheat for one emerald and its second giving six bread.
     */
    private static Villager farmer(BlockPos pos) {
        Villager villager = new Villager(EntityType.VILLAGER, Host.level);
        villager.setVillagerData(new VillagerData(VillagerType.PLAINS, VillagerProfession.FARMER, 1));
        villager.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        Host.level.addFreshEntity(villager);
        return villager;
    }

    @Test
    void tradesWithANearbyVillager() {
        BlockPos station = new BlockPos(14200, 70, 0);
        Villager villager = farmer(station.east(5));
        Hands.place(FItems.TRADING_STATION, station);
        Host.player.getInventory().setItem(5, new ItemStack(Items.WHEAT, 30));
        Host.useOn(station, Direction.UP);
        assertInstanceOf(TradingStationMenu.class, Host.player.containerMenu);
        // Selecting the offer moves all 30 wheat out of the inventory and into the menu.
        Hands.click("Select this trade");
        assertEquals(0, Host.player.getInventory().countItem(Items.WHEAT));
        // Shift-clicking the result makes one trade: the player gets one emerald and the
        // villager's first offer records one use.
        Hands.clickSlot(2, true);
        assertEquals(1, Host.player.getInventory().countItem(Items.EMERALD));
        assertEquals(1, villager.getOffers().get(0).getUses());
        Host.player.closeContainer();
        // Closing the menu returns the wheat that was not spent: 30 − 20 = 10.
        assertEquals(10, Host.player.getInventory().countItem(Items.WHEAT));
    }

    @Test
    void ignoresVillagersOutOfReachOrWithoutTrades() {
        BlockPos station = new BlockPos(14200, 70, 100);
        // One farmer is 70 blocks east, out of reach. The other villager, 3 blocks east, is turned
        // into a nitwit, which has no trades.
        farmer(station.east(70));
        Villager nitwit = farmer(station.east(3));
        nitwit.setVillagerData(new VillagerData(VillagerType.PLAINS, VillagerProfession.NITWIT, 1));
        Hands.place(FItems.TRADING_STATION, station);
        // The message list is cleared first, so only this use's message is counted.
        Host.player.receivedMessages.clear();
        Host.useOn(station, Direction.UP);
        // No menu opened, so the player's current menu is still its own inventory menu.
        assertSame(Host.player.inventoryMenu, Host.player.containerMenu);
        assertEquals(List.of(Component.translatable("f_tech.no.merchants")), Host.player.receivedMessages);
    }

    @Test
    void selectingAnotherTradeGivesThePaymentBack() {
        BlockPos station = new BlockPos(14200, 70, -100);
        farmer(station.west(2));
        Hands.place(FItems.TRADING_STATION, station);
        Host.player.getInventory().setItem(0, new ItemStack(Items.WHEAT, 20));
        Host.player.getInventory().setItem(1, new ItemStack(Items.EMERALD, 2));
        Host.useOn(station, Direction.UP);
        // The "Offers" scroll area has one "Select this trade" button per offer, in offer order.
        List<AbstractWidget> select = ((ScrollArea) Hands.widget("Offers")).getWidgets().stream()
                .filter(w -> w.getMessage().getString().equals("Select this trade")).toList();
        select.get(0).onClick(0, 0);
        // Picking the second offer returns the 20 wheat taken by the first and takes both
        // emeralds. Result slot 2 then shows 6 bread. ItemStack does not override equals, so the
        // stacks are compared through toString.
        select.get(1).onClick(0, 0);
        assertEquals(20, Host.player.getInventory().countItem(Items.WHEAT));
        assertEquals(0, Host.player.getInventory().countItem(Items.EMERALD));
        assertEquals(new ItemStack(Items.BREAD, 6).toString(), Host.player.containerMenu.getSlot(2).getItem().toString());
    }
}
