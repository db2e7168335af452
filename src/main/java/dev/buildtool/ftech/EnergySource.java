/*
 * An energy producer that reports its maximum extract amount as its production rate.
 */
package dev.buildtool.ftech;

import dev.buildtool.satako.EnergyProducer;

public class EnergySource extends EnergyProducer {
    public EnergySource(int capacity, int maxTransfer) {
        super(capacity, maxTransfer);
    }

    public int getProductionRate() {
        return maxExtract;
    }
}
