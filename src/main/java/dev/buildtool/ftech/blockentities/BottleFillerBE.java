/*
 * A block entity that turns glass bottles into water bottles using stored water and energy. The
 * static work method, shaped as a block entity ticker, makes one bottle whenever delay is 0 and
 * the inputs allow, then sets a 15-call cooldown; otherwise it counts delay down. Each side maps
 * to either the empty-bottle input or the water-bottle output. With pushing on, work hands bottles
 * from the output to a neighbouring inventory on an output side. Water and energy changes are sent
 * to nearby players on the server and carried onto the block's item form through data components.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.menus.BottleFillerMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeFiller;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.FluidContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeMethods;

import java.util.HashMap;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BottleFillerBE extends BlockEntity2 implements MenuProvider, ConfigurableItemHandlerAccess, ISynchronizeEnergy, ItemEjector {
    /**
     * The number of work calls left before the next fill or push, where 0 means ready. It is
     * saved, so a cooldown survives a reload.
     */
    public int delay;
    /**
     * Accepts only water, up to 1000 mB. Each change marks the block dirty and, on the server,
     * sends the fluid, stored energy and water-bottle contents to players within 7 blocks as one
     * SynchronizeFiller payload.
     */
    public FluidContainer water = new FluidContainer(1000, stack -> stack.is(Fluids.WATER), false) {
        @Override
        protected void onContentsChanged() {
            super.onContentsChanged();
            BottleFillerBE.this.setChanged();
            if (!level.isClientSide)
                PacketDistributor.sendToPlayersNear((ServerLevel) level, null, getX(), getY(), getZ(), 7, new SynchronizeFiller(getBlockPos(), getFluid(), energyStorage.getEnergyStored(), waterBottles.getItems()));
        }
    };
    /**
     * Holds up to 1000 energy. Each change is sent, on the server, to players within readable-text
     * distance as a SynchronizeEnergy payload.
     */
    public EnergyContainer energyStorage = new EnergyContainer(1000, (Integer) FTech.bottleFillerConsumption.get(), s -> {
        if (!level.isClientSide)
            PacketDistributor.sendToPlayersNear((ServerLevel) level, null, getX(), getY(), getZ(), Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE, new SynchronizeEnergy(getBlockPos(), s.getEnergyStored()));
    });
    /**
     * A single input slot that accepts only glass bottles.
     */
    public ItemHandler emptyBottles = new ItemHandler(1, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(Items.GLASS_BOTTLE);
        }
    };
    /**
     * Twenty-four output slots that accept any Items.POTION stack, not only water bottles.
     */
    public ItemHandler waterBottles = new ItemHandler(24, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(Items.POTION);
        }
    };
    /**
     * Maps each side to one of the two bottle handlers; work reads it when pushing, and it is
     * saved per side. The constructor sets the top and all four horizontal sides to input and the
     * bottom to output.
     */
    public HashMap<Direction, ItemHandler> handlerMap = new HashMap<>(6);
    /**
     * When true, work pushes output bottles into adjacent inventories. It is set through setEject
     * and saved under Push.
     */
    public boolean pushItems;

    public BottleFillerBE(BlockPos pos, BlockState blockState) {
        super(FBlockEntities.BOTTLE_FILLER.get(), pos, blockState);
        handlerMap.put(Direction.UP, emptyBottles);
        handlerMap.put(Direction.EAST, emptyBottles);
        handlerMap.put(Direction.WEST, emptyBottles);
        handlerMap.put(Direction.NORTH, emptyBottles);
        handlerMap.put(Direction.SOUTH, emptyBottles);
        handlerMap.put(Direction.DOWN, waterBottles);
    }

    public static void work(Level level, BlockPos pos, BlockState blockState, BlockEntity blockEntity) {
        BottleFillerBE filler = (BottleFillerBE) blockEntity;
        if (filler.delay == 0) {
            // Three checks come before any water is touched. Energy must be strictly greater than
            // one fill's consumption, so a stored amount equal to the cost does not fill. At least
            // one empty bottle must be present, and a simulated insert of a potion into the output
            // must fit completely.
            if (filler.energyStorage.getEnergyStored() > (Integer) FTech.bottleFillerConsumption.get() && !filler.emptyBottles.isEmpty() && Functions.insertItemStacked(filler.waterBottles, new ItemStack(Items.POTION), true).isEmpty()) {
                // each bottle takes 333 mB of water
                FluidStack fluidStack = filler.water.forceExtract(333, IFluidHandler.FluidAction.SIMULATE);
                // Simulating first leaves a tank holding under 333 mB untouched. Only a full 333
                // mB draw goes on to the real extraction, bottle removal and insert, so a full
                // 1000 mB tank yields three bottles and keeps 1 mB.
                if (fluidStack.getAmount() == 333) {
                    filler.water.forceExtract(333, IFluidHandler.FluidAction.EXECUTE);
                    filler.emptyBottles.extractItem(0, 1, false);
                    Functions.insertItemStacked(filler.waterBottles, PotionContents.createItemStack(Items.POTION, Potions.WATER), false);
                    // The cooldown is set only when a bottle was made, so a filler blocked by
                    // missing inputs checks again on the very next call.
                    filler.delay = 15;
                    filler.setChanged();
                    filler.energyStorage.extractEnergy((Integer) FTech.bottleFillerConsumption.get(), false);
                }
            }
            // Pushing runs only on calls where delay is 0, which includes the call that just made
            // a bottle.
            if (filler.pushItems) {
                for (Direction direction : Direction.values()) {
                    ItemHandler handler = filler.handlerMap.get(direction);
                    // Only sides mapped to the output are used. The neighbour's handler is queried
                    // on the face that touches this block.
                    if (handler == filler.waterBottles) {
                        IItemHandler to = level.getCapability(Capabilities.ItemHandler.BLOCK, filler.getBlockPos().relative(direction), direction.getOpposite());
                        if (to != null) {
                            // The return ends work after the first output side that has a
                            // neighbouring inventory, whether or not anything moved. At most one
                            // side is served per call.
                            NeoforgeMethods.transferItems(filler.waterBottles, to, 1);
                            return;
                        }
                    }
                }
            }
        } else filler.delay--;
    }

    @Override
    public @Nonnull Component getDisplayName() {
        return Component.translatable("f_tech.bottle.filler");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, @Nonnull Inventory playerInventory, @Nonnull Player player) {
        // The menu gets a fresh buffer that carries only this block's position.
        var buf = Functions.emptyBuffer();
        buf.writeBlockPos(getBlockPos());
        return new BottleFillerMenu(containerId, playerInventory, buf);
    }

    @Override
    protected void saveAdditional(@Nonnull CompoundTag tag, @Nonnull HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Energy", energyStorage.serializeNBT(registries));
        tag.put("Water", water.writeToNBT(registries, new CompoundTag()));
        tag.putInt("Delay", delay);
        tag.put("Empty bottles", emptyBottles.serializeNBT(registries));
        tag.put("Water bottles", waterBottles.serializeNBT(registries));
        // 0 = empty bottle input, 1 = water bottle output
        handlerMap.forEach((direction, handler) -> tag.putInt("Access " + direction.ordinal(), handler == emptyBottles ? 0 : 1));
        tag.putBoolean("Push", pushItems);
    }

    @Override
    protected void loadAdditional(@Nonnull CompoundTag tag, @Nonnull HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        delay = tag.getInt("Delay");
        energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
        water.readFromNBT(registries, tag.getCompound("Water"));
        emptyBottles.deserializeNBT(registries, tag.getCompound("Empty bottles"));
        // Output contents are read only when present; otherwise waterBottles keeps what it already
        // holds.
        if (tag.contains("Water bottles"))
            waterBottles.deserializeNBT(registries, tag.getCompound("Water bottles"));
        for (Direction direction : Direction.values()) {
            // A missing Access key reads as 0, so any side absent from the tag becomes an
            // empty-bottle input. This includes the bottom side, which the constructor had set to
            // output.
            handlerMap.put(direction, tag.getInt("Access " + direction.ordinal()) == 0 ? emptyBottles : waterBottles);
        }
        pushItems = tag.getBoolean("Push");
    }

    @Override
    public void setAccess(Direction direction, int handler) {
        // Any value other than 0 selects the output, matching the 0/1 encoding written by
        // saveAdditional.
        if (handler == 0) {
            handlerMap.put(direction, emptyBottles);
        } else {
            handlerMap.put(direction, waterBottles);
        }
    }

    @Override
    public void setEnergy(int energy) {
        energyStorage.setEnergy(energy);
    }

    @Override
    protected void collectImplicitComponents(@NotNull DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Only energy and water go onto the item form; the bottle inventories do not.
        // applyImplicitComponents restores both, defaulting to 0 energy and an empty tank when a
        // component is absent.
        components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(energyStorage.getEnergyStored()));
        components.set(FDataComponents.FLUID, new FDataComponents.AttachedFluid(water.getFluid()));
    }

    @Override
    protected void applyImplicitComponents(@NotNull DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        energyStorage.setEnergy(componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(0)).energy());
        water.setFluid(componentInput.getOrDefault(FDataComponents.FLUID, new FDataComponents.AttachedFluid(FluidStack.EMPTY)).fluid());
    }

    @Override
    public void setEject(boolean e) {
        pushItems = e;
    }
}
