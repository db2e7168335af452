/*
 * Builds an electrolyzer multiblock with Rig, with Rig.reset before each test. It pours a solution
 * in through one proxy, feeds energy through another, and reads the chlorine collected in the
 * right gas tank.
 */
package dev.buildtool.ftech.recipemachines;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FFluids;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.ElectrolyzerBlockEntity;
import dev.buildtool.ftech.blockentities.GasTankBE;
import dev.buildtool.ftech.blocks.ElectrolyzerBlock;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ElectrolyzerTest {
    @BeforeAll
    static void boot() { Host.boot(); }

    @BeforeEach
    void reset() { Rig.reset(); }

    /** A formed electrolyzer with both gas tanks, the solution poured in at its left proxy, powered at its back proxy for the given ticks. */
    private static GasTankBE electrolyze(BlockPos pos, FluidStack solution, int ticks) {
        Rig.build(pos, FBlocks.ELECTROLYZER.get());
        IFluidHandler solutionIn = Host.level.getCapability(Capabilities.FluidHandler.BLOCK, pos.offset(2, 1, 1), Direction.EAST);
        // The whole stack must be accepted, so each test starts from a known solution amount.
        assertEquals(solution.getAmount(), solutionIn.fill(solution, IFluidHandler.FluidAction.EXECUTE));
        var energy = Host.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos.offset(0, 1, 2), Direction.SOUTH);
        for (int i = 0; i < ticks; i++) {
            // Exactly the configured consumption is offered each tick, so each tick pays for one
            // mB and no energy is left over.
            energy.receiveEnergy(FTech.electrolyzerConsumption.get(), false);
            Host.tick(1);
        }
        // The right tank sits at offset (-1, 3, 1); the left one is at (1, 3, 1).
        return (GasTankBE) Host.level.getBlockEntity(pos.offset(-1, 3, 1));
    }

    @Test
    void brineAndEnergyGiveChlorineInTheRightGasTank() {
        BlockPos pos = new BlockPos(8400, 70, 0);
        // 100 mB of brine and 10 ticks give 10 mB of chlorine, leave 90 mB of solution and 10 mB
        // of water, and empty the energy store.
        GasTankBE right = electrolyze(pos, new FluidStack(FFluids.BRINE_SOURCE.get(), 100), 10);
        ElectrolyzerBlockEntity electrolyzer = (ElectrolyzerBlockEntity) Host.level.getBlockEntity(pos);
        assertTrue(electrolyzer.isComplete);
        assertTrue(Host.level.getBlockState(pos).getValue(ElectrolyzerBlock.WORKING));
        assertTrue(right.gasContainer.getFluid().is(FFluids.CHLORINE.get()));
        assertEquals(10, right.gasContainer.getFluidAmount());
        assertEquals(90, electrolyzer.solutionContainer.getFluidAmount());
        assertEquals(10, electrolyzer.waterContainer.getFluidAmount());
        assertEquals(0, electrolyzer.energyStorage2.getEnergyStored(), "each mB costs the configured consumption");
        // The left tank stays empty when brine is used.
        assertTrue(((GasTankBE) Host.level.getBlockEntity(pos.offset(1, 3, 1))).gasContainer.isEmpty());
        // A fresh block entity loaded from the saved data must keep the 10 mB of water.
        ElectrolyzerBlockEntity loaded = new ElectrolyzerBlockEntity(pos, Host.level.getBlockState(pos));
        loaded.loadWithComponents(electrolyzer.saveWithoutMetadata(Host.level.registryAccess()), Host.level.registryAccess());
        assertEquals(10, loaded.waterContainer.getFluidAmount());
    }

    @Test
    void magnesiumChlorideGivesChlorineToo() {
        // Five ticks of magnesium chloride give 5 mB of gas, one mB per tick as with brine.
        GasTankBE right = electrolyze(new BlockPos(8400, 70, 20), new FluidStack(FFluids.MAGNESIUM_CHLORIDE_SOURCE.get(), 100), 5);
        assertEquals(5, right.gasContainer.getFluidAmount());
        assertTrue(right.gasContainer.getFluid().is(FFluids.CHLORINE_SOURCE.get()));
    }
}
