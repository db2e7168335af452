/*
 * Shared base for energy generators that burn one of three kinds of fuel, chosen by the FuelType
 * the subclass passes in. The work method runs each server tick. It refuels when the burn timer is
 * at zero and otherwise turns one unit of burn time into energy. It then pushes stored energy into
 * neighbouring energy handlers, and last it sends sync packets to players tracking the chunk for
 * values that changed since the previous call. Subclasses supply fuel storage and durations by
 * overriding hooks that return 0 or null here. Save and load use fuelType to decide which of these
 * hooks to persist.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.EnergySource;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeFuelAmount;
import dev.buildtool.ftech.payloads.SynchronizeGenerator;
import dev.buildtool.ftech.payloads.SynchronizeLavaAmount;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.network.PacketDistributor;

public abstract class GeneratorBlockEntity extends BlockEntity2 implements MenuProvider, ISynchronizeEnergy {
    public FuelType fuelType;
    /**
     * Counts down by one for each tick of production; zero means the next work call must refuel
     * before anything is produced.
     */
    public int remainingFuelBurnTime;
    /**
     * Burn time as of the end of the last work call, compared against the current value to detect
     * changes for client sync.
     */
    public int previousFuelBurnTime;
    private int previousEnergy;
    private int previousFuelAmount;

    private int previousFluidAmount;
    /**
     * getEnergyProductionRate is called here during field initialization, before any subclass
     * fields are assigned, so overrides must not depend on subclass instance state.
     */
    protected EnergySource energyTank = new EnergySource(30000, getEnergyProductionRate());
    /**
     * Set while the burn time is changing, so sync packets keep going out until the value settles.
     */
    private boolean sendFueUpdate;

    public GeneratorBlockEntity(BlockEntityType<?> tileEntityType, BlockPos pos, BlockState blockState, FuelType type) {
        super(tileEntityType, pos, blockState);
        fuelType = type;
    }

    /**
     * Must run on the server, because level is cast to ServerLevel for every packet sent below.
     */
    public void work() {
        if (remainingFuelBurnTime == 0) {
            if (fuelType == FuelType.ITEM) {
                // Only the first non-empty slot is used. One item from it is consumed, or the slot
                // is replaced by the item's crafting remainder.
                for (int i = 0; i < getFuelHandler().getSlots(); i++) {
                    var fuelItem = getFuelHandler().getStackInSlot(i);
                    if (!fuelItem.isEmpty()) {
                        remainingFuelBurnTime = getItemBurnDuration(fuelItem);

                        if (fuelItem.hasCraftingRemainingItem()) {
                            getFuelHandler().setStackInSlot(i, fuelItem.getCraftingRemainingItem());
                        } else {
                            fuelItem.shrink(1);
                        }

                        setChanged();
                        break;
                    }
                }
            } else if (fuelType == FuelType.FLUID) {
                var fluidStack = getFuelTank().getFluid();
                if (!fluidStack.isEmpty()) {
                    // Simulating first leaves the tank untouched when nothing can be drained. The
                    // real drain then takes exactly the simulated amount, which can be less than
                    // the configured consumption when the tank is nearly empty.
                    var fluid = getFuelTank().drain(FTech.fluidFuelConsumption.get(), IFluidHandler.FluidAction.SIMULATE);
                    if (!fluid.isEmpty()) {
                        getFuelTank().drain(fluid.getAmount(), IFluidHandler.FluidAction.EXECUTE);

                        remainingFuelBurnTime = getFluidBurnDuration(fluidStack);

                        setChanged();
                    }
                }
            } else {
                // SPECIAL generators decide everything in produceEnergy, and its return value
                // becomes the new burn time.
                remainingFuelBurnTime = produceEnergy();
                setChanged();
            }
        } else if (getEnergyProducer().getEnergyStored() <= getEnergyProducer().getMaxEnergyStored() - getEnergyProductionRate()) {
            getEnergyProducer().produceEnergy(getEnergyProductionRate());
            remainingFuelBurnTime--;
            setChanged();
        }

        for (var direction : Direction.values()) {
            // Checked for each side, so pushing stops once earlier sides have drained the storage.
            if (getEnergyProducer().getEnergyStored() > 0) {
                var potentialStorage = level.getCapability(Capabilities.EnergyStorage.BLOCK,
                        getBlockPos().relative(direction), direction.getOpposite());
                if (potentialStorage != null) {
                    // The neighbour is first asked how much it would take, capped by both the
                    // stored energy and the production rate. That amount is then extracted and
                    // handed over for real. For example, with 100 stored, a rate of 40 and a
                    // neighbour that accepts 25, exactly 25 moves. Each side can take up to a full
                    // rate per tick.
                    var tryGive = potentialStorage.receiveEnergy(Math.min(getEnergyProducer().getEnergyStored(),
                            getEnergyProducer().getProductionRate()), true);

                    var extracted = getEnergyProducer().extractEnergy(tryGive, false);
                    potentialStorage.receiveEnergy(extracted, false);

                    setChanged();
                }
            }
        }

        var chunkPos = new ChunkPos(getBlockPos());
        // While the flag is still set from an earlier change, a packet goes out at the start of
        // every call. When the burn time stops changing, a final packet is sent before the flag
        // clears, so the client ends on the settled value.
        if (sendFueUpdate) PacketDistributor.sendToPlayersTrackingChunk((ServerLevel) level, chunkPos,
                new SynchronizeGenerator(getBlockPos(), remainingFuelBurnTime, previousFuelBurnTime));
        if (previousFuelBurnTime != remainingFuelBurnTime)
            sendFueUpdate = true;
        else {
            if (sendFueUpdate)
                PacketDistributor.sendToPlayersTrackingChunk((ServerLevel) level, chunkPos,
                        new SynchronizeGenerator(getBlockPos(), remainingFuelBurnTime, previousFuelBurnTime));
            sendFueUpdate = false;
        }
        // Sent only when stored energy differs from the value recorded at the end of the previous
        // call.
        if (previousEnergy != getEnergyProducer().getEnergyStored())
            PacketDistributor.sendToPlayersTrackingChunk((ServerLevel) level, chunkPos,
                    new SynchronizeEnergy(getBlockPos(), getEnergyProducer().getEnergyStored()));

        // ITEM generators send no fuel-amount packet; FLUID and SPECIAL generators each use their
        // own payload.
        if (fuelType == FuelType.FLUID) {
            if (previousFuelAmount != getFuelAmount())
                PacketDistributor.sendToPlayersTrackingChunk((ServerLevel) level, chunkPos,
                        new SynchronizeLavaAmount(getFuelAmount(), getBlockPos()));
        } else if (fuelType == FuelType.SPECIAL) {
            if (previousFuelAmount != getFuelAmount())
                PacketDistributor.sendToPlayersTrackingChunk((ServerLevel) level, chunkPos,
                        new SynchronizeFuelAmount(getBlockPos(), getFuelAmount()));
        }

        // These updates must come after every comparison above, or no change would ever be
        // detected.
        previousFuelAmount = getFuelAmount();

        previousFuelBurnTime = remainingFuelBurnTime;

        previousEnergy = getEnergyProducer().getEnergyStored();
    }

    /**
     * Returns 0 unless overridden, and in that case the fuel-amount comparisons in work never see
     * a change.
     */
    public int getFuelAmount() {
        return 0;
    }

    public int getMaximumFuel() {
        return 0;
    }

    /**
     * Only called for SPECIAL fuel, and only when the burn time is zero; its result is stored as
     * the new remaining burn time.
     */
    protected int produceEnergy() {
        return 0;
    }

    public EnergySource getEnergyProducer() {
        return energyTank;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);

        tag.putInt("Remaining burn time", remainingFuelBurnTime);
        tag.put("Energy", getEnergyProducer().serializeNBT(registries));
        // The same "Fuel" key holds an item-handler compound for ITEM and an int for SPECIAL.
        // fuelType, fixed in the constructor, decides which one is written and read back.
        if (fuelType == FuelType.FLUID) {
            if (getFuelTank() != null)
                tag.put("Fluid fuel", getFuelTank().writeToNBT(registries, new CompoundTag()));
        } else if (fuelType == FuelType.ITEM) {
            if (getFuelHandler() != null)
                tag.put("Fuel", getFuelHandler().serializeNBT(registries));
        } else if (fuelType == FuelType.SPECIAL) {
            tag.putInt("Fuel", getFuelAmount());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);

        // A missing key reads as 0, which makes the next work call refuel.
        remainingFuelBurnTime = tag.getInt("Remaining burn time");

        getEnergyProducer().deserializeNBT(registries, tag.getCompound("Energy"));
        if (fuelType == FuelType.FLUID) {
            if (getFuelTank() != null)
                getFuelTank().readFromNBT(registries, tag.getCompound("Fluid fuel"));
        } else if (fuelType == FuelType.ITEM) {
            if (getFuelHandler() != null)
                getFuelHandler().deserializeNBT(registries, tag.getCompound("Fuel"));
        } else if (fuelType == FuelType.SPECIAL) {
            setFuelAmount(tag.getInt("Fuel"));
        }
    }

    /**
     * The null default makes save and load skip item fuel; ITEM subclasses must override it,
     * because work calls it without a null check.
     */
    public ItemHandler getFuelHandler() {
        return null;
    }

    public abstract int getEnergyProductionRate();

    public int getItemBurnDuration(ItemStack itemStack) {
        return 0;
    }

    public FluidTank getFuelTank() {
        return null;
    }

    int getFluidBurnDuration(FluidStack fluidStack) {
        return 0;
    }

    @Override
    public void setEnergy(int energy) {
        energyTank.setEnergy(energy);
    }

    public void setFuelAmount(int amount) {
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Puts the stored energy on the item made from this block, so the energy survives breaking
        // and placing.
        components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(getEnergyProducer().getEnergyStored()));
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // An item without the component resets the energy to 0.
        getEnergyProducer().setEnergy(componentInput.getOrDefault(
                FDataComponents.ATTACHED_ENERGY,
                new FDataComponents.AttachedEnergy(0)).energy());
    }

    /**
     * ITEM and FLUID draw fuel from getFuelHandler and getFuelTank. SPECIAL delegates to
     * produceEnergy, getFuelAmount and setFuelAmount.
     */
    public enum FuelType {
        ITEM,
        FLUID,
        SPECIAL
    }
}
