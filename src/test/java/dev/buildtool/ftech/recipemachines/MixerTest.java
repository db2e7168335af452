/*
 * Tests the mixer. The mix helper places it, pours a water bucket in by using the bucket on the
 * block, feeds salt chunks through the menu, and then pushes 1000 energy in through the energy
 * capability before each tick. Tests inspect the fluid through the block's fluid capability and
 * the soluble slot.
 */
package dev.buildtool.ftech.recipemachines;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FFluids;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.blockentities.MixerBE;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MixerTest {
    @BeforeAll
    static void boot() { Host.boot(); }

    @BeforeEach
    void reset() { Rig.reset(); }

    /** A mixer with a bucket of water poured in and the salt put in through its menu, then powered for the given ticks. */
    private static MixerBE mix(BlockPos pos, int salt, int ticks) {
        MixerBE mixer = Rig.place(pos, FBlocks.MIXER.get());
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WATER_BUCKET));
        Host.useOn(pos, Direction.UP);
        // The hand is emptied after pouring so Rig.feed's use of the block is not made with the
        // bucket.
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        Rig.feed(pos, new ItemStack(FItems.SALT_CHUNK.get(), salt));
        var energy = Host.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.UP);
        for (int i = 0; i < ticks; i++) {
            // Energy is topped up every tick rather than once, and passing false makes the insert
            // real instead of simulated.
            energy.receiveEnergy(1000, false);
            Host.tick(1);
        }
        return mixer;
    }

    @Test
    void fourSaltChunksWaterAndEnergyGiveBrine() {
        BlockPos pos = new BlockPos(8300, 70, 0);
        // Four salt chunks and 120 powered ticks turn the water into brine; a full 1000 units can
        // be drained and the soluble slot is empty.
        MixerBE mixer = mix(pos, 4, 120);
        IFluidHandler tank = Host.level.getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP);
        assertTrue(tank.getFluidInTank(0).is(FFluids.BRINE_SOURCE.get()));
        assertEquals(1000, tank.drain(1000, IFluidHandler.FluidAction.EXECUTE).getAmount());
        assertTrue(mixer.soluble.isEmpty());
    }

    @Test
    void threeSaltChunksLeaveTheWaterAndCannotBeDrained() {
        BlockPos pos = new BlockPos(8300, 70, 20);
        // With only three chunks, 200 powered ticks still leave water that the capability will not
        // drain, and all three chunks remain.
        MixerBE mixer = mix(pos, 3, 200);
        assertTrue(mixer.liquidTank.getFluid().is(net.minecraft.world.level.material.Fluids.WATER));
        IFluidHandler tank = Host.level.getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP);
        assertTrue(tank.drain(1000, IFluidHandler.FluidAction.EXECUTE).isEmpty());
        assertEquals(3, mixer.soluble.getStackInSlot(0).getCount());
        // Shift-clicked out into an inventory with room for two: the one left stays one.
        for (int i = 0; i < 36; i++)
            Host.player.getInventory().setItem(i, new ItemStack(Items.STONE, 64));
        // Slots 0 to 35 are full of stone except slot 0, which holds 62 salt chunks, so the
        // player's inventory has room for exactly two more.
        Host.player.getInventory().setItem(0, new ItemStack(FItems.SALT_CHUNK.get(), 62));
        Host.useOn(pos, Direction.NORTH);
        // Quick-moving menu slot 0, the soluble slot, moves two chunks to make 64 in the player's
        // slot and leaves one in the mixer instead of losing it.
        Host.player.containerMenu.clicked(0, 0, ClickType.QUICK_MOVE, Host.player);
        assertEquals(64, Host.player.getInventory().getItem(0).getCount());
        assertEquals(1, mixer.soluble.getStackInSlot(0).getCount());
    }
}
