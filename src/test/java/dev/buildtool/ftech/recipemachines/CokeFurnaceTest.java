/*
 * Builds a coke furnace multiblock through Rig in the host world, with Rig.reset before each test.
 * It checks that coal becomes coke after 600 ticks and that the input and output proxies move
 * items. It also checks that ejection can be turned off and that breaking a brick stops the
 * furnace.
 */
package dev.buildtool.ftech.recipemachines;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.blockentities.CokeFurnaceBlockEntity;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CokeFurnaceTest {
    @BeforeAll
    static void boot() { Host.boot(); }

    @BeforeEach
    void reset() { Rig.reset(); }

    @Test
    void coalThroughTheMenuBecomesCokeAfterThirtySeconds() {
        BlockPos pos = new BlockPos(8000, 70, 0);
        CokeFurnaceBlockEntity furnace = Rig.build(pos, FBlocks.COKE_FURNACE.get());
        assertTrue(furnace.isComplete);
        Rig.feed(pos, new ItemStack(Items.COAL, 2));
        // 599 ticks leave the output empty and the 600th makes one coke, that is 30 seconds at 20
        // ticks a second; the second coal waits in the input.
        Host.tick(599);
        assertTrue(furnace.cokeOutput.getStackInSlot(0).isEmpty());
        Host.tick(1);
        assertEquals(1, furnace.cokeOutput.getStackInSlot(0).getCount());
        assertEquals(1, furnace.coalInput.getStackInSlot(0).getCount());
    }

    @Test
    void inputProxyTakesCoalAndOutputProxyEjectsCokeWhileEjectIsOn() {
        BlockPos pos = new BlockPos(8000, 70, 20);
        CokeFurnaceBlockEntity furnace = Rig.build(pos, FBlocks.COKE_FURNACE.get());
        var box = Rig.place(pos.offset(-2, 0, 1), FBlocks.BOX1.get());
        // The input proxy sits at offset (1, 0, 1) and takes coal from its east face; an empty
        // remainder means both pieces were accepted.
        var input = Host.level.getCapability(Capabilities.ItemHandler.BLOCK, pos.offset(1, 0, 1), Direction.EAST);
        assertTrue(input.insertItem(0, new ItemStack(Items.COAL, 2), false).isEmpty());
        Host.tick(601);
        var boxItems = Host.level.getCapability(Capabilities.ItemHandler.BLOCK, box.getBlockPos(), Direction.EAST);
        assertTrue(boxItems.getStackInSlot(0).is(FItems.COKE.get()));
        // With ejection off, the next 600 ticks leave the second coke in the furnace's own output.
        furnace.setEject(false);
        Host.tick(600);
        assertEquals(1, furnace.cokeOutput.getStackInSlot(0).getCount());
    }

    @Test
    void breakingABrickUnformsTheFurnaceAndStopsIt() {
        BlockPos pos = new BlockPos(8000, 70, 40);
        CokeFurnaceBlockEntity furnace = Rig.build(pos, FBlocks.COKE_FURNACE.get());
        Rig.feed(pos, new ItemStack(Items.COAL));
        // The brick at offset (0, 1, 1) is removed without drops; 20 ticks later the furnace
        // reports that it is not complete.
        Host.level.destroyBlock(pos.offset(0, 1, 1), false);
        Host.tick(20);
        assertFalse(furnace.isComplete);
        // Progress is recorded here and must be unchanged 600 ticks later, with no coke made.
        int progress = furnace.operationProgress;
        Host.tick(600);
        assertEquals(progress, furnace.operationProgress);
        assertTrue(furnace.cokeOutput.getStackInSlot(0).isEmpty());
    }
}
