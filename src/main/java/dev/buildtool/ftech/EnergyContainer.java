/*
 * Lets a caller overwrite an object's stored energy with one integer.
 */
package dev.buildtool.ftech;

public interface EnergyContainer {
    void setEnergy(int energy);
}
