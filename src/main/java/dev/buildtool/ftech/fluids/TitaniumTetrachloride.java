/*
 * Sets up titanium tetrachloride as a flowing fluid; a single static Properties object connects
 * its fluid type, source and flowing fluids, bucket and block. Source reports itself as a source
 * with the full amount of 8 in every state. Flowing puts LEVEL on its states and returns that
 * level as its amount.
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
 * Titanium tetrachloride, made in the fluid reactor from chlorine.
 * Source is the still form; Flowing carries the level that spreads from it.
 */
public abstract class TitaniumTetrachloride extends BaseFlowingFluid {
    /**
     * The holders go in unresolved, so these Properties can be built before the registered objects
     * are available.
     */
    private static final Properties PROPERTIES = new Properties(FFluids.TITANIUM_TETRACHLORIDE_TYPE, FFluids.TITANIUM_TETRACHLORIDE_SOURCE, FFluids.TITANIUM_TETRACHLORIDE_FLOWING)
            .bucket(FItems.TITANIUM_TETRACHLORIDE_BUCKET).block(FBlocks.TITANIUM_TETRACHLORIDE_BLOCK);

    protected TitaniumTetrachloride() {
        super(PROPERTIES);
    }

    public static class Source extends TitaniumTetrachloride {
        @Override
        public boolean isSource(FluidState state) {
            return true;
        }

        @Override
        public int getAmount(FluidState state) {
            // A source state always reports a full cell of 8.
            return 8;
        }
    }

    public static class Flowing extends TitaniumTetrachloride {
        @Override
        protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            // LEVEL is declared only for the flowing form, whose cells can hold less than a full
            // source.
            builder.add(LEVEL);
        }

        @Override
        public boolean isSource(FluidState state) {
            return false;
        }

        @Override
        public int getAmount(FluidState state) {
            // A flowing state at LEVEL 6 reports an amount of 6.
            return state.getValue(LEVEL);
        }
    }
}
