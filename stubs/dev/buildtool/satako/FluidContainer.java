// Stand-in for the author's library (satako): a fluid tank with a fluid test, an outside-drain switch and a change listener.
package dev.buildtool.satako;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class FluidContainer extends FluidTank {
    /** Whether others may drain this tank; the owner always can, through forceExtract. */
    protected final boolean drainableFromOutside;
    /** Called after every change of the contents; may be null. */
    protected final Consumer<FluidContainer> listener;

    public FluidContainer(int capacity, boolean drainableFromOutside) {
        this(capacity, fluidStack -> true, drainableFromOutside, null);
    }

    public FluidContainer(int capacity, Predicate<FluidStack> validator, boolean drainableFromOutside) {
        this(capacity, validator, drainableFromOutside, null);
    }

    public FluidContainer(int capacity, Predicate<FluidStack> validator, boolean drainableFromOutside,
                          Consumer<FluidContainer> listener) {
        super(capacity, validator);
        this.drainableFromOutside = drainableFromOutside;
        this.listener = listener;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (!drainableFromOutside) {
            return FluidStack.EMPTY;
        }
        return super.drain(maxDrain, action);
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (!drainableFromOutside) {
            return FluidStack.EMPTY;
        }
        return super.drain(resource, action);
    }

    /** Drains for the owner, whether or not others may drain. */
    public FluidStack forceExtract(int maxDrain, FluidAction action) {
        return super.drain(maxDrain, action);
    }

    @Override
    protected void onContentsChanged() {
        super.onContentsChanged();
        if (listener != null) {
            listener.accept(this);
        }
    }
}
