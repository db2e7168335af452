/*
 * Tests the fluid reactor multiblock. A helper places a tank beneath the chamber at offset
 * (0,-1,1), builds the structure, fills that tank through its fluid capability from above and
 * feeds items in through the menu. Tests then tick and read the reactor's input1, output and
 * progress, or the liquid tank found at offset (0,1,3) once the structure is built.
 */
package dev.buildtool.ftech.recipemachines;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FFluids;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.blockentities.FluidReactorBE;
import dev.buildtool.ftech.blockentities.LiquidTankBlockEntity;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FluidReactorTest {
    @BeforeAll
    static void boot() { Host.boot(); }

    @BeforeEach
    void reset() { Rig.reset(); }

    /** A formed reactor with the given tank under its chamber, filled with the fluid, and the items put in through its menu. */
    private static FluidReactorBE reactor(BlockPos pos, Block tank, FluidStack fluid, ItemStack... items) {
        // The tank is placed before building, so it already stands there when Rig.build's
        // twenty-tick structure check runs.
        Rig.place(pos.offset(0, -1, 1), tank);
        FluidReactorBE reactor = Rig.build(pos, FBlocks.FLUID_REACTOR.get());
        IFluidHandler in = Host.level.getCapability(Capabilities.FluidHandler.BLOCK, pos.offset(0, -1, 1), Direction.UP);
        // fill returns how much was accepted; comparing it with the full amount fails the test
        // early if the tank refused any of the fluid.
        assertEquals(fluid.getAmount(), in.fill(fluid, IFluidHandler.FluidAction.EXECUTE));
        Rig.feed(pos, items);
        return reactor;
    }

    @Test
    void slagCokeAndChlorineGiveTitaniumTetrachlorideInTheLiquidTank() {
        BlockPos pos = new BlockPos(8500, 70, 0);
        FluidReactorBE reactor = reactor(pos, FBlocks.GAS_TANK.get(), new FluidStack(FFluids.CHLORINE.get(), 1000),
                new ItemStack(FItems.TITANIUM_SLAG.get()), new ItemStack(FItems.COKE.get()));
        assertTrue(reactor.isComplete);
        Host.tick(160);
        // The product is a fluid, so it is read from the liquid tank's fluidTank rather than from
        // the reactor's output slots.
        var out = ((LiquidTankBlockEntity) Host.level.getBlockEntity(pos.offset(0, 1, 3))).fluidTank;
        assertTrue(out.getFluid().is(FFluids.TITANIUM_TETRACHLORIDE_SOURCE.get()));
        // 160 ticks leave 160 units of titanium tetrachloride in the output tank.
        assertEquals(160, out.getFluidAmount());
        // Both item slots end empty: slag and coke are consumed and the recipe yields no item.
        assertTrue(reactor.input1.isEmpty());
        assertTrue(reactor.output.isEmpty());
    }

    @Test
    void magnesiumAndTitaniumTetrachlorideGiveTitaniumIngotsUntilTheFluidRunsOut() {
        BlockPos pos = new BlockPos(8500, 70, 20);
        // Only 200 units of fluid go in with two magnesium ingots; after the first titanium ingot,
        // 100 more ticks leave progress at 40 and one magnesium ingot still in input1.
        FluidReactorBE reactor = reactor(pos, FBlocks.LIQUID_TANK.get(), new FluidStack(FFluids.TITANIUM_TETRACHLORIDE_SOURCE.get(), 200),
                new ItemStack(FItems.MAGNESIUM_INGOT.get(), 2));
        Host.tick(160);
        assertTrue(reactor.output.getStackInSlot(0).is(FItems.TITANIUM_INGOT.get()));
        Host.tick(100);
        assertEquals(40, reactor.progress);
        assertEquals(1, reactor.input1.getStackInSlot(0).getCount());
    }
}
