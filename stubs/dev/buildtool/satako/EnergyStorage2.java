// Stand-in for the author's library (satako): an energy store with one transfer limit and a change listener.
package dev.buildtool.satako;

import java.util.function.Consumer;

public class EnergyStorage2 extends EnergyContainer {
    public EnergyStorage2(int capacity, int maxTransfer, Consumer<EnergyContainer> listener) {
        super(capacity, maxTransfer, maxTransfer, listener);
    }
}
