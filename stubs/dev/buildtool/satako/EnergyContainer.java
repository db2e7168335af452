// Stand-in for the author's library (satako): an energy store with receive/extract limits and a change listener.
package dev.buildtool.satako;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.energy.IEnergyStorage;

import java.util.function.Consumer;

public class EnergyContainer implements IEnergyStorage {
    protected int energy;
    protected int capacity;
    protected int maxReceive;
    protected int maxExtract;
    /** Called after every change of the stored energy (not when loading); may be null. */
    protected final Consumer<EnergyContainer> listener;

    public EnergyContainer(int capacity, int maxTransfer) {
        this(capacity, maxTransfer, maxTransfer, null);
    }

    public EnergyContainer(int capacity, int maxTransfer, Consumer<EnergyContainer> listener) {
        this(capacity, maxTransfer, maxTransfer, listener);
    }

    public EnergyContainer(int capacity, int maxReceive, int maxExtract, Consumer<EnergyContainer> listener) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
        this.listener = listener;
    }

    @Override
    public int receiveEnergy(int amount, boolean simulate) {
        if (!canReceive() || amount <= 0) {
            return 0;
        }
        int received = Math.min(capacity - energy, Math.min(maxReceive, amount));
        if (!simulate && received > 0) {
            energy += received;
            onEnergyChanged();
        }
        return received;
    }

    @Override
    public int extractEnergy(int amount, boolean simulate) {
        if (!canExtract() || amount <= 0) {
            return 0;
        }
        return take(Math.min(maxExtract, amount), simulate);
    }

    /** Extraction by the owner itself: not bound by the extract limit. */
    public int selfExtract(int amount, boolean simulate) {
        if (amount <= 0) {
            return 0;
        }
        return take(amount, simulate);
    }

    private int take(int amount, boolean simulate) {
        int extracted = Math.min(energy, amount);
        if (!simulate && extracted > 0) {
            energy -= extracted;
            onEnergyChanged();
        }
        return extracted;
    }

    /** Sets the stored energy (kept within 0 and the capacity) and tells the listener. */
    public void setEnergy(int energy) {
        this.energy = Math.max(0, Math.min(capacity, energy));
        onEnergyChanged();
    }

    public void onEnergyChanged() {
        if (listener != null) {
            listener.accept(this);
        }
    }

    @Override
    public int getEnergyStored() {
        return energy;
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }

    public boolean canExtract() {
        return maxExtract > 0;
    }

    @Override
    public boolean canReceive() {
        return maxReceive > 0;
    }

    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("Energy", energy);
        return tag;
    }

    /** Reads what serializeNBT wrote (a bare number is accepted too); the listener is not called. */
    public void deserializeNBT(HolderLookup.Provider registries, Tag tag) {
        int value = 0;
        if (tag instanceof CompoundTag compound) {
            value = compound.getInt("Energy");
        } else if (tag instanceof NumericTag number) {
            value = number.getAsInt();
        }
        energy = Math.max(0, Math.min(capacity, value));
    }
}
