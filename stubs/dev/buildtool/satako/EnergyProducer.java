// Stand-in for the author's library (satako): an energy store filled by its owner's production, emptied by others.
package dev.buildtool.satako;

public class EnergyProducer extends EnergyContainer {
    /** Others may take up to maxTransfer per call; nothing is received from outside. */
    public EnergyProducer(int capacity, int maxTransfer) {
        super(capacity, 0, maxTransfer, null);
    }

    /** Adds produced energy up to the capacity, whatever the receive limit; returns what was added. */
    public int produceEnergy(int amount) {
        int added = Math.max(0, Math.min(capacity - energy, amount));
        if (added > 0) {
            energy += added;
            onEnergyChanged();
        }
        return added;
    }
}
