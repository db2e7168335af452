package dev.buildtool.ftech.fluids;

import net.neoforged.neoforge.fluids.BaseFlowingFluid;

/**
 * Base of the gaseous fluids. Liquid tanks refuse them, and gas tanks take nothing else.
 */
public abstract class Gas extends BaseFlowingFluid {
    protected Gas(Properties properties) {
        super(properties);
    }
}
