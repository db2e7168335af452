/*
 * Lets a receiver overwrite its stored energy with a given value.
 */
package dev.buildtool.ftech;

public interface ISynchronizeEnergy {
    void setEnergy(int energy);
}
