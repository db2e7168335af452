/*
 * Sets up brine as a flowing fluid whose type, source and flowing forms, bucket and block all come
 * from one shared Properties object. The Source subclass always reports itself as a source with
 * the full amount of 8. The Flowing subclass adds the LEVEL property and reports that level as its
 * amount.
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
 * Brine, salt water that the mixer makes and the electrolyzer splits.
 * Source is the still form; Flowing carries the level that spreads from it.
 */
public abstract class Brine extends BaseFlowingFluid {
    /**
     * The holders are passed in unresolved, so these Properties can be built when the class loads,
     * before the registered objects exist.
     */
    private static final Properties PROPERTIES = new Properties(FFluids.BRINE_TYPE, FFluids.BRINE_SOURCE, FFluids.BRINE_FLOWING)
            .bucket(FItems.BRINE_BUCKET).block(FBlocks.BRINE_BLOCK);

    protected Brine() {
        super(PROPERTIES);
    }

    public static class Source extends Brine {
        @Override
        public boolean isSource(FluidState state) {
            return true;
        }

        @Override
        public int getAmount(FluidState state) {
            // 8 is a full cell, the most that LEVEL can hold.
            return 8;
        }
    }

    public static class Flowing extends Brine {
        @Override
        protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            // Only the flowing form has LEVEL; the source state has no level property, which is
            // why its amount is a constant.
            builder.add(LEVEL);
        }

        @Override
        public boolean isSource(FluidState state) {
            return false;
        }

        @Override
        public int getAmount(FluidState state) {
            // A flowing cell at LEVEL 3 holds an amount of 3, thinner than a full source.
            return state.getValue(LEVEL);
        }
    }
}
