package dev.buildtool.ftech.fluids;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FFluids;

import net.minecraft.world.level.material.FluidState;

/**
 * Chlorine gas. The three chlorine entries are instances of this class and share the chlorine
 * fluid type. A gas fills its own cell whole and does not flow, so every state is a full source.
 * There is no chlorine bucket.
 */
public class Chlorine extends Gas {
    private static final Properties PROPERTIES = new Properties(FFluids.CHLORINE_TYPE, FFluids.CHLORINE, FFluids.CHLORINE_FLOWING)
            .block(FBlocks.CHLORINE_BLOCK);

    public Chlorine() {
        super(PROPERTIES);
    }

    @Override
    public boolean isSource(FluidState state) {
        return true;
    }

    @Override
    public int getAmount(FluidState state) {
        return 8;
    }
}
