/*
 * Lets a receiver take a fluid stack together with an int delta.
 */
package dev.buildtool.ftech;

import net.neoforged.neoforge.fluids.FluidStack;

public interface ISynchronizeFluid {
    void setFluid(FluidStack fluid, int delta);
}
