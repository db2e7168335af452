/*
 * Tests the ore thermal furnace multiblock: smelting time, an output slot blocked by a different
 * item, and that per-side access settings survive a save and load through a freshly built block
 * entity.
 */
package dev.buildtool.ftech.recipemachines;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.blockentities.OreThermalFurnaceBE;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OreThermalFurnaceTest {
    @BeforeAll
    static void boot() { Host.boot(); }

    @BeforeEach
    void reset() { Rig.reset(); }

    @Test
    void rawIronWithCoalGivesAnIronIngotAfterFourSeconds() {
        BlockPos pos = new BlockPos(8700, 70, 0);
        OreThermalFurnaceBE furnace = Rig.build(pos, FBlocks.ORE_THERMAL_FURNACE.get());
        assertTrue(furnace.isComplete);
        Rig.feed(pos, new ItemStack(Items.RAW_IRON, 2), new ItemStack(Items.COAL));
        // After 80 ticks the output is still empty; tick 81 gives the iron ingot and uses one of
        // the two raw iron.
        Host.tick(80);
        assertTrue(furnace.output.isEmpty());
        Host.tick(1);
        assertTrue(furnace.output.getStackInSlot(0).is(Items.IRON_INGOT));
        assertEquals(1, furnace.input.getStackInSlot(0).getCount());
    }

    @Test
    void anOutputOfAnotherItemBlocksTheRecipe() {
        BlockPos pos = new BlockPos(8700, 70, 20);
        OreThermalFurnaceBE furnace = Rig.build(pos, FBlocks.ORE_THERMAL_FURNACE.get());
        // With eject switched off and a gold ingot in the output, iron has nowhere to go, so after
        // 200 ticks progress is 0 and the raw iron is untouched.
        furnace.setEject(false);
        furnace.output.insertItem(0, new ItemStack(Items.GOLD_INGOT), false);
        Rig.feed(pos, new ItemStack(Items.RAW_IRON), new ItemStack(Items.COAL));
        Host.tick(200);
        assertEquals(0, furnace.progress);
        assertEquals(1, furnace.input.getStackInSlot(0).getCount());
    }

    @Test
    void aSideSetToOutputStaysSoAfterASaveAndLoad() {
        BlockPos pos = new BlockPos(8700, 70, 40);
        OreThermalFurnaceBE furnace = Rig.build(pos, FBlocks.ORE_THERMAL_FURNACE.get());
        // Setting access mode 2 on the top face is expected to map that face to the output
        // handler.
        furnace.setAccess(Direction.UP, 2);
        // A fresh block entity with the same state, outside the level, is loaded from the saved
        // tag, so the face map must be rebuilt from saved data alone.
        OreThermalFurnaceBE loaded = new OreThermalFurnaceBE(pos, Host.level.getBlockState(pos));
        loaded.loadWithComponents(furnace.saveWithoutMetadata(Host.level.registryAccess()), Host.level.registryAccess());
        // assertSame checks the loaded face map points at the loaded instance's own output
        // handler, not just an equal one.
        assertSame(loaded.output, loaded.handlerHashMap.get(Direction.UP));
    }
}
