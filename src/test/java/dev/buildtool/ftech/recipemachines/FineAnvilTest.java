/*
 * Tests hammering on the fine anvil. The anvil helper places the block, opens its menu with an
 * empty hand and drops one hot ingot into each listed grid slot. The strike helper then uses the
 * held hammer on the top face, waiting ten ticks after each use. Every test runs after Rig.reset,
 * works at its own coordinates so the anvils never meet, and reads the block entity's result,
 * inputItems and struck fields directly.
 */
package dev.buildtool.ftech.recipemachines;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.blockentities.FineAnvilBE;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FineAnvilTest {
    @BeforeAll
    static void boot() { Host.boot(); }

    @BeforeEach
    void reset() { Rig.reset(); }

    /** Places an anvil and lays one hot ingot in each given grid slot through its menu. */
    private static FineAnvilBE anvil(BlockPos pos, ItemStack ingots, int... gridSlots) {
        FineAnvilBE anvil = Rig.place(pos, FBlocks.ANVIL.get());
        ItemStack held = Host.player.getMainHandItem();
        // The hand is emptied so this use opens the menu instead of acting with whatever was held;
        // the held stack is put back once the menu is closed.
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        Host.useOn(pos, Direction.UP);
        var menu = Host.player.containerMenu;
        menu.setCarried(ingots);
        for (int slot : gridSlots)
            menu.clicked(slot, 1, ClickType.PICKUP, Host.player);
        Host.player.closeContainer();
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return anvil;
    }

    /** Hammer strikes half a second apart. */
    private static void strike(BlockPos pos, int times) {
        for (int i = 0; i < times; i++) {
            Host.useOn(pos, Direction.UP);
            // The ten-tick wait lets a ten-tick hammer cooldown run out before the next strike,
            // which the cooldown test relies on.
            Host.tick(10);
        }
    }

    @Test
    void fourHotIronIngotsStruckFourTimesGiveAnIronPlateAndWearTheHammer() {
        BlockPos pos = new BlockPos(8800, 70, 0);
        FineAnvilBE anvil = anvil(pos, new ItemStack(FItems.HOT_IRON_INGOT.get(), 4), 0, 1, 3, 4);
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(FItems.HAMMER.get()));
        // After three strikes the result is still empty and the fourth gives the plate, so this
        // pattern needs four strikes; each accepted strike costs one point of hammer damage, hence
        // 4.
        strike(pos, 3);
        assertTrue(anvil.result.isEmpty());
        strike(pos, 1);
        assertTrue(anvil.result.getStackInSlot(0).is(FItems.IRON_PLATE.get()));
        assertTrue(anvil.inputItems.isEmpty());
        assertEquals(4, Host.player.getMainHandItem().getDamageValue());
    }

    @Test
    void aBlockedResultSlotOnlyDelaysThePlate() {
        BlockPos pos = new BlockPos(8800, 70, 40);
        FineAnvilBE anvil = anvil(pos, new ItemStack(FItems.HOT_IRON_INGOT.get(), 4), 0, 1, 3, 4);
        // A steel plate in the result slot stops the iron plate from being output; five strikes
        // pass without it, and once the slot is cleared a single strike delivers the plate, so the
        // blocked strikes were not lost.
        anvil.result.setStackInSlot(0, new ItemStack(FItems.STEEL_PLATE.get()));
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(FItems.HAMMER.get()));
        strike(pos, 5);
        anvil.result.setStackInSlot(0, ItemStack.EMPTY);
        strike(pos, 1);
        assertTrue(anvil.result.getStackInSlot(0).is(FItems.IRON_PLATE.get()));
    }

    @Test
    void aHammerOnCooldownOrAPatternOfNoRecipeStrikesNothing() {
        BlockPos pos = new BlockPos(8800, 70, 20);
        FineAnvilBE anvil = anvil(pos, new ItemStack(FItems.HOT_IRON_INGOT.get(), 4), 0, 1, 3, 4);
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(FItems.HAMMER.get()));
        // With ten ticks of cooldown the first strike is refused and struck stays 0; the wait
        // inside strike lets the cooldown expire, so the second strike counts.
        Host.player.getCooldowns().addCooldown(FItems.HAMMER.get(), 10);
        strike(pos, 1);
        assertEquals(0, anvil.struck);
        strike(pos, 1);
        assertEquals(1, anvil.struck);

        // Three ingots go to slots 0, 4 and 8, a diagonal; the count check confirms all three
        // landed before the strike is tried.
        FineAnvilBE other = anvil(pos.east(), new ItemStack(FItems.HOT_IRON_INGOT.get(), 3), 0, 4, 8);
        assertEquals(3, other.inputItems.getItems().stream().filter(stack -> !stack.isEmpty()).count());
        strike(pos.east(), 1);
        assertEquals(0, other.struck);
        // Damage is still 1, from the single accepted strike on the first anvil, so neither the
        // refused cooldown strike nor the strike on the second pattern wore the hammer.
        assertEquals(1, Host.player.getMainHandItem().getDamageValue());
    }
}
