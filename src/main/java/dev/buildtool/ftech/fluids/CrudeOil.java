/*
 * Sets up crude oil as a flowing fluid whose fluid type, source and flowing fluids, bucket and
 * block are tied together by one Properties object. Source always answers as a source holding 8,
 * and Flowing adds LEVEL to its states and returns that level as its amount.
 */
package dev.buildtool.ftech.fluids;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FFluids;
import dev.buildtool.ftech.FItems;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

/**
 * Crude oil, a liquid that boats float on.
 * Source is the still form; Flowing carries the level that spreads from it.
 */
public abstract class CrudeOil extends BaseFlowingFluid {
    /**
     * The holders are given unresolved, so building the Properties does not need registration to
     * have finished.
     */
    private static final Properties PROPERTIES = new Properties(FFluids.OIL_TYPE, FFluids.SOURCE_OIL, FFluids.FLOWING_OIL)
            .bucket(FItems.OIL_BUCKET).block(FBlocks.OIL_BLOCK);

    protected CrudeOil() {
        super(PROPERTIES);
    }

    public static class Source extends CrudeOil {
        @Override
        public boolean isSource(FluidState state) {
            return true;
        }

        @Override
        public int getAmount(FluidState state) {
            // A source cell always counts as full, which is 8.
            return 8;
        }
    }

    public static class Flowing extends CrudeOil {
        @Override
        protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            // LEVEL exists only on the flowing form, which lets each flowing state hold a
            // different amount.
            builder.add(LEVEL);
        }

        @Override
        public boolean isSource(FluidState state) {
            return false;
        }

        @Override
        public int getAmount(FluidState state) {
            // A flowing oil state at LEVEL 5 reports an amount of 5.
            return state.getValue(LEVEL);
        }
    }
}
