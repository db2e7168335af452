/*
 * Tests the printer multiblock. The power helper puts exactly printerConsumption energy into the
 * energy capability two blocks below and one south of the controller before each tick. Tests fill
 * the inputs through the menu or a side item handler, then check what lands in output and what is
 * left in inputs.
 */
package dev.buildtool.ftech.recipemachines;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.PrinterBlockEntity;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PrinterTest {
    @BeforeAll
    static void boot() { Host.boot(); }

    @BeforeEach
    void reset() { Rig.reset(); }

    private static void power(BlockPos printer, int ticks) {
        // The energy is taken from the block at offset (0,-2,1) through its south face, not from
        // the controller itself.
        IEnergyStorage energy = Host.level.getCapability(Capabilities.EnergyStorage.BLOCK, printer.offset(0, -2, 1), Direction.SOUTH);
        for (int i = 0; i < ticks; i++) {
            energy.receiveEnergy(FTech.printerConsumption.get(), false);
            Host.tick(1);
        }
    }

    @Test
    void smoothStoneCopperAndEnergyPrintACable() {
        BlockPos pos = new BlockPos(8600, 72, 0);
        PrinterBlockEntity printer = Rig.build(pos, FBlocks.PRINTER.get());
        assertTrue(printer.isComplete);
        Rig.feed(pos, new ItemStack(Items.SMOOTH_STONE), new ItemStack(Items.COPPER_INGOT));
        // 80 powered ticks are not enough; the cable appears on the 81st, and both inputs are used
        // up.
        power(pos, 80);
        assertTrue(printer.output.isEmpty());
        power(pos, 1);
        assertTrue(printer.output.getStackInSlot(0).is(FItems.CABLE1.get()));
        assertTrue(printer.inputs.isEmpty());
    }

    @Test
    void itemsPutInThroughASidePrintToo() {
        BlockPos pos = new BlockPos(8600, 72, 60);
        PrinterBlockEntity printer = Rig.build(pos, FBlocks.PRINTER.get());
        // The controller's top face exposes an item handler whose slots 0 and 1 take the
        // ingredients directly, without the menu.
        IItemHandler side = Host.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        side.insertItem(0, new ItemStack(Items.SMOOTH_STONE), false);
        side.insertItem(1, new ItemStack(Items.COPPER_INGOT), false);
        power(pos, 81);
        assertTrue(printer.output.getStackInSlot(0).is(FItems.CABLE1.get()));
    }

    @Test
    void aTagIngredientTakesAnyOfItsItems() {
        BlockPos pos = new BlockPos(8600, 72, 80);
        PrinterBlockEntity printer = Rig.build(pos, FBlocks.PRINTER.get());
        // Eight white wool with one red dye print eight red wool, the wool ingredient being
        // matched through a tag.
        Rig.feed(pos, new ItemStack(Items.WHITE_WOOL, 8), new ItemStack(Items.RED_DYE));
        power(pos, 81);
        assertTrue(printer.output.getStackInSlot(0).is(Items.RED_WOOL));
        assertEquals(8, printer.output.getStackInSlot(0).getCount());
    }

    @Test
    void repeatedIngredientsTakeTheirCountOnceEach() {
        BlockPos pos = new BlockPos(8600, 72, 20);
        PrinterBlockEntity printer = Rig.build(pos, FBlocks.PRINTER.get());
        Rig.feed(pos, new ItemStack(Items.SMOOTH_STONE, 2), new ItemStack(Items.COPPER_INGOT, 2));
        // The printer menu opened by Rig.feed is still open, so setting the carried stack and
        // left-clicking menu slot 2 drops both copper ingots into a third input slot.
        Host.player.containerMenu.setCarried(new ItemStack(Items.COPPER_INGOT, 2));
        Host.player.containerMenu.clicked(2, 0, ClickType.PICKUP, Host.player);
        power(pos, 161);
        // Each of the three input slots gives up one item, leaving one in each, and the output is
        // the second cable kind.
        assertTrue(printer.output.getStackInSlot(0).is(FItems.CABLE2.get()));
        for (int slot = 0; slot < 3; slot++)
            assertEquals(1, printer.inputs.getStackInSlot(slot).getCount());
    }

    @Test
    void withoutEnergyNothingIsPrinted() {
        BlockPos pos = new BlockPos(8600, 72, 40);
        PrinterBlockEntity printer = Rig.build(pos, FBlocks.PRINTER.get());
        Rig.feed(pos, new ItemStack(Items.SMOOTH_STONE), new ItemStack(Items.COPPER_INGOT));
        Host.tick(200);
        // With no energy, operationTime stays at -1 after 200 ticks and nothing is printed.
        assertEquals(-1, printer.operationTime);
        assertTrue(printer.output.isEmpty());
    }
}
