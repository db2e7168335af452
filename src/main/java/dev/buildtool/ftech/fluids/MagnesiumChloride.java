/*
 * Sets up magnesium chloride as a flowing fluid, linking its fluid type, source and flowing
 * fluids, bucket and block through one static Properties object. The Source subclass answers true
 * to isSource and a full amount of 8 for every state. The Flowing subclass declares LEVEL on its
 * states and returns that level as its amount.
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
 * Magnesium chloride, which the electrolyzer splits into chlorine.
 * Source is the still form; Flowing carries the level that spreads from it.
 */
public abstract class MagnesiumChloride extends BaseFlowingFluid {
    /**
     * Unresolved holders let these Properties be built at class load, ahead of registration.
     */
    private static final Properties PROPERTIES = new Properties(FFluids.MAGNESIUM_CHLORIDE_TYPE, FFluids.MAGNESIUM_CHLORIDE_SOURCE, FFluids.MAGNESIUM_CHLORIDE_FLOWING)
            .bucket(FItems.MAGNESIUM_CHLORIDE_BUCKET).block(FBlocks.MAGNESIUM_CHLORIDE_BLOCK);

    protected MagnesiumChloride() {
        super(PROPERTIES);
    }

    public static class Source extends MagnesiumChloride {
        @Override
        public boolean isSource(FluidState state) {
            return true;
        }

        @Override
        public int getAmount(FluidState state) {
            // 8 is the full amount, and every source state reports it.
            return 8;
        }
    }

    public static class Flowing extends MagnesiumChloride {
        @Override
        protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            // The flowing variant alone carries LEVEL; the source has no such property to read.
            builder.add(LEVEL);
        }

        @Override
        public boolean isSource(FluidState state) {
            return false;
        }

        @Override
        public int getAmount(FluidState state) {
            // The amount follows the stored level, so a state at LEVEL 2 reports 2.
            return state.getValue(LEVEL);
        }
    }
}
