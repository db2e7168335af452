/*
 * Tests the blast furnace multiblock. Rig.build forms the structure, Rig.feed shift-clicks
 * ingredients and fuel in through the menu, and Host.tick advances time before the test reads
 * output, input1, fuel and progress.
 */
package dev.buildtool.ftech.recipemachines;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.blockentities.FineBlastFurnace;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FineBlastFurnaceTest {
    @BeforeAll
    static void boot() { Host.boot(); }

    @BeforeEach
    void reset() { Rig.reset(); }

    @Test
    void limestoneCokeAndIronWithCoalGiveSteelAfterSeventeenSeconds() {
        BlockPos pos = new BlockPos(8200, 70, 0);
        FineBlastFurnace furnace = Rig.build(pos, FBlocks.BLAST_FURNACE.get());
        assertTrue(furnace.isComplete);
        Rig.feed(pos, new ItemStack(FItems.LIMESTONE.get()), new ItemStack(FItems.COKE.get()), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.COAL));
        // At 340 ticks, seventeen seconds, the output is still empty and the steel appears on the
        // next tick, so the run finishes on tick 341 after feeding.
        Host.tick(340);
        assertTrue(furnace.output.getStackInSlot(0).isEmpty());
        Host.tick(1);
        assertTrue(furnace.output.getStackInSlot(0).is(FItems.STEEL_INGOT.get()));
        furnace.input1.getItems().forEach(stack -> assertTrue(stack.isEmpty()));
        // The one coal is used up as fuel along with the three inputs.
        assertTrue(furnace.fuel.getStackInSlot(0).isEmpty());
    }

    @Test
    void anotherItemInTheOutputKeepsTheInputs() {
        BlockPos pos = new BlockPos(8200, 70, 40);
        FineBlastFurnace furnace = Rig.build(pos, FBlocks.BLAST_FURNACE.get());
        // Dirt already in the output cannot take steel, so even after 400 ticks, more than the 341
        // a run needs, each input slot still holds its one item.
        furnace.output.setStackInSlot(0, new ItemStack(Items.DIRT));
        Rig.feed(pos, new ItemStack(FItems.LIMESTONE.get()), new ItemStack(FItems.COKE.get()), new ItemStack(Items.IRON_INGOT), new ItemStack(Items.COAL));
        Host.tick(400);
        assertTrue(furnace.output.getStackInSlot(0).is(Items.DIRT));
        furnace.input1.getItems().forEach(stack -> assertEquals(1, stack.getCount()));
    }

    @Test
    void withoutFuelNothingProgresses() {
        BlockPos pos = new BlockPos(8200, 70, 20);
        FineBlastFurnace furnace = Rig.build(pos, FBlocks.BLAST_FURNACE.get());
        // Nothing burnable is fed here, only quartzite, coke and iron, so progress must stay 0.
        Rig.feed(pos, new ItemStack(FItems.QUARTZITE.get()), new ItemStack(FItems.COKE.get()), new ItemStack(Items.IRON_INGOT));
        Host.tick(400);
        assertEquals(0, furnace.progress);
        assertTrue(furnace.output.getStackInSlot(0).isEmpty());
    }
}
