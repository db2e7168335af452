// Stand-in for NeoForge's IEnergyStorage: something that stores, takes and gives energy.
package net.neoforged.neoforge.energy;

public interface IEnergyStorage {
    int receiveEnergy(int toReceive, boolean simulate);

    int extractEnergy(int toExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canReceive();
}
