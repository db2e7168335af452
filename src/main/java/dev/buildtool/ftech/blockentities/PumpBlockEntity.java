/*
 * Runs a pump that lowers a column of pipe blocks beneath itself, drains fluid source blocks into
 * a 20000 mB tank, and pushes that fluid into neighbouring fluid handlers. The static work method
 * drives each cycle. It pays energy from energyStorage and extends the pipe from the pipes slot
 * while no source is in range. Once it hits solid ground, it sets reachedBottom and pulls pipes
 * back into the slot instead of pumping. Tank and energy changes go to nearby players through
 * payloads, and the state is kept in NBT and in item components.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.ISynchronizeFluid;
import dev.buildtool.ftech.menus.PumpMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeFluid;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class PumpBlockEntity extends BlockEntity2 implements MenuProvider, ISynchronizeEnergy, ISynchronizeFluid {
    /**
     * Source-fluid positions on the layer of the pipe end, rebuilt on each active cycle and not
     * saved.
     */
    public ArrayList<BlockPos> fluidPoss;
    /**
     * Horizontal reach on each side of the pipe end; the scan box has no vertical extent, so only
     * one layer is searched.
     */
    public int operationRange = 10;
    public boolean showArea;
    /**
     * Set when the pipe end sits over a non-air block with no fluid; while it is true, work
     * retracts pipes instead of pumping. It is saved, so retraction carries on after a reload.
     */
    public boolean reachedBottom;
    private BlockPos previousPositionBelow = BlockPos.ZERO;
    /**
     * Accepts any fluid; at 1000 mB per source block it holds twenty blocks' worth.
     */
    public FluidTank fluidTank = new FluidTank(20000, fluidStack -> true) {
        @Override
        protected void onContentsChanged() {
            super.onContentsChanged();
            PumpBlockEntity.this.setChanged();
            // Only non-empty contents are broadcast, to players within 7 blocks.
            if (!fluidTank.getFluid().isEmpty())
                PacketDistributor.sendToPlayersNear((ServerLevel) level, null, getX(), getY(), getZ(), 7, new SynchronizeFluid(getBlockPos(), getFluid(), 0));
        }
    };
    /**
     * Calls left before the next active cycle; counts down by one per call to work and is not
     * saved.
     */
    private int delay;
    /**
     * A single slot feeds pipes downward and takes them back when retracting; only pump pipe items
     * fit.
     */
    public ItemHandler pipes = new ItemHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(FItems.PUMP_PIPE.get());
        }
    };
    /**
     * The callback sends the stored amount to nearby players only on the server and only on game
     * ticks divisible by 10.
     */
    public EnergyContainer energyStorage = new EnergyContainer(12000, FTech.pumpConsumption.get(), thisStorage -> {
        if (!level.isClientSide && level.getGameTime() % 10 == 0) {
            PacketDistributor.sendToPlayersNear(
                    (ServerLevel) level, null, getX(), getY(), getZ(),
                    Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE,
                    new SynchronizeEnergy(getBlockPos(), thisStorage.getEnergyStored())
            );
        }
    });

    public PumpBlockEntity(BlockPos position, BlockState blockState) {
        super(FBlockEntities.PUMP.get(), position, blockState);
    }

    /**
     * After each pumping cycle, and after each retracted pipe, delay becomes 15, so when called
     * once per tick the pump acts once every 16 ticks. While retracting with a full slot or no
     * pipe left, delay stays 0 and the check repeats on every call.
     */
    public static void work(Level level, BlockPos pos, BlockEntity blockEntity) {
        PumpBlockEntity thi = (PumpBlockEntity) blockEntity;

        if (thi.delay == 0) {
            // Simulated first so nothing is spent when the store holds less than one cycle's cost;
            // the real extraction happens only after the pumping step.
            var simE = thi.energyStorage.extractEnergy(FTech.pumpConsumption.get(), true);
            if (simE != FTech.pumpConsumption.get())
                return;

            BlockPos positionBelow = pos.relative(Direction.DOWN);

            // Walks down through pipe blocks; positionBelow ends at the first non-pipe block,
            // where the next pipe would go or where fluid is taken.
            while (level.getBlockState(positionBelow) == FBlocks.PUMP_PIPE.get().defaultBlockState()) {
                positionBelow = positionBelow.below();
            }
            //We found the lowest pipe

            thi.fluidPoss = new ArrayList<>(Functions.bbToPositions(
                    new AABB(positionBelow).inflate(thi.operationRange, 0, thi.operationRange)
            ));
            // The scan layer is at positionBelow's height; that position is dropped because it is
            // treated separately as the source directly below.
            thi.fluidPoss.remove(positionBelow);

            // Only source blocks can be picked up; flowing fluid is filtered out.
            thi.fluidPoss = new ArrayList<>(thi.fluidPoss.stream().filter(blockPos -> level.getFluidState(blockPos).isSource()).toList());

            FluidState fluidState = level.getFluidState(positionBelow);

            BlockState stateBelow;

            // A pipe is added only when no source lies on this layer, the space below is air, and
            // the bottom hasn't been reached.
            if (thi.fluidPoss.isEmpty() && level.isEmptyBlock(positionBelow) && !fluidState.isSource() && !thi.reachedBottom) {
                //Place one more pipe if there is one in the slot
                var extractedPipe = thi.pipes.extractItem(0, 1, true);
                if (!extractedPipe.isEmpty()) {
                    level.setBlock(positionBelow, FBlocks.PUMP_PIPE.get().defaultBlockState(), Block.UPDATE_CLIENTS);
                    thi.pipes.extractItem(0, 1, false);
                }
            } else {
                stateBelow = level.getBlockState(positionBelow);
                // A non-air block with no fluid means the pipe has hit solid ground.
                if (fluidState.isEmpty() && !stateBelow.isAir()) {
                    thi.reachedBottom = true;
                }
                // Flowing fluid makes isEmptyBlock fail and blocks the next pipe, so it is
                // replaced with air and a pipe can go there on a later cycle.
                if (!fluidState.isEmpty() && !fluidState.isSource()) {
                    level.setBlock(positionBelow, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                }

            }

            // Each cycle returns the lowest pipe to the slot if there is room, stopping once the
            // pipe end is directly under the pump. No energy is taken in this branch.
            if (thi.reachedBottom) {
                //Bottom is reached. Try to go up by one piece
                if (!positionBelow.above().equals(pos)) {
                    ItemStack simulatedPipe = new ItemStack(FItems.PUMP_PIPE.get());
                    // A simulated insert checks that the slot can take one more pipe before the
                    // block is removed.
                    var i = thi.pipes.insertItem(0, simulatedPipe, true);
                    if (i.isEmpty()) {
                        thi.pipes.insertItem(0, simulatedPipe, false);
                        level.removeBlock(positionBelow.above(), false);
                        thi.delay = 15;
                    }
                }
            } else {
                //Bottom isn't reached yet. Find the lowest pipe again and pump
                positionBelow = pos.below();
                // The walk is repeated because a pipe may have just been placed at the old
                // positionBelow; it then ends one block lower, under that new pipe.
                BlockState tbs = level.getBlockState(positionBelow);
                while (tbs == FBlocks.PUMP_PIPE.get().defaultBlockState()) {
                    tbs = level.getBlockState(positionBelow.below());
                    positionBelow = positionBelow.below();
                }


                //Drain a random source in range, otherwise the source below
                final List<BlockPos> positionsWithSources = thi.fluidPoss.stream().filter(blockPos -> level.getFluidState(blockPos).isSource()).toList();
                // A random source is taken only with 1000 mB free: with 19500 mB stored, only 500
                // is free, so nothing is drained here until outputs lower the tank.
                if (!positionsWithSources.isEmpty()) {
                    if (thi.fluidTank.getCapacity() - thi.fluidTank.getFluidAmount() >= 1000) {
                        final var tblp = positionsWithSources.get(level.random.nextInt(positionsWithSources.size()));
                        Fluid tF = level.getFluidState(tblp).getType();

                        // The simulated fill must take the full 1000 mB; a fluid other than the
                        // one already in the tank fills nothing, so that source stays.
                        if (thi.fluidTank.fill(new FluidStack(tF, 1000), IFluidHandler.FluidAction.SIMULATE) == 1000) {
                            level.setBlock(tblp, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                            tF.getPickupSound().ifPresent(soundEvent ->
                                    level.playSound(null, tblp, soundEvent, SoundSource.BLOCKS)
                            );

                            thi.fluidTank.fill(new FluidStack(tF, 1000), IFluidHandler.FluidAction.EXECUTE);
                        }
                    }
                } else {
                    // Falls back to the block directly under the current pipe end, with the same
                    // all-or-nothing 1000 mB check.
                    fluidState = level.getFluidState(positionBelow);

                    if (fluidState.isSource() && thi.fluidTank.fill(new FluidStack(fluidState.getType(), 1000), IFluidHandler.FluidAction.SIMULATE) == 1000) {
                        Fluid f = fluidState.getType();
                        final BlockPos finalBelow = positionBelow;
                        f.getPickupSound().ifPresent(soundEvent -> level.playSound(
                                null, finalBelow, soundEvent, SoundSource.BLOCKS));
                        level.setBlock(positionBelow, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                        thi.fluidTank.fill(new FluidStack(f, 1000), IFluidHandler.FluidAction.EXECUTE);
                    }
                }
                // Delay and energy are charged whether or not any fluid was drained this cycle.
                thi.delay = 15;

                thi.energyStorage.extractEnergy(simE, false);

                thi.previousPositionBelow = positionBelow;

                // Offers up to 500 mB to each of the six sides in turn, looking up the neighbour's
                // handler on its face toward the pump. In total, up to 3000 mB can leave per
                // cycle.
                for (Direction face : Direction.values()) {
                    var fh = level.getCapability(Capabilities.FluidHandler.BLOCK, pos.relative(face), face.getOpposite());
                    if (fh != null) {
                        FluidStack fctpu = thi.fluidTank.drain(500, IFluidHandler.FluidAction.SIMULATE);

                        int fe = fh.fill(fctpu, IFluidHandler.FluidAction.SIMULATE);

                        if (fe > 0) {
                            fh.fill(fctpu, IFluidHandler.FluidAction.EXECUTE);
                            // Drains only what the neighbour accepted, so a partial fill leaves
                            // the rest in the tank.
                            thi.fluidTank.drain(fe, IFluidHandler.FluidAction.EXECUTE);
                        }
                    }
                }
            }
        } else {
            // On a waiting call nothing else happens until delay reaches 0.
            thi.delay--;
        }

    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.pump");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The buffer carries only the block position, which PumpMenu uses to find this pump.
        FriendlyByteBuf buf = Functions.emptyBuffer();
        buf.writeBlockPos(getBlockPos());
        return new PumpMenu(containerId, playerInventory, buf);
    }

    /**
     * fluidPoss, delay and showArea are not written, so they start fresh after loading.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Pipes", pipes.serializeNBT(registries));
        tag.putInt("Range", operationRange);
        tag.put("Fluid", fluidTank.writeToNBT(registries, new CompoundTag()));
        tag.put("Energy", energyStorage.serializeNBT(registries));
        tag.putBoolean("Reached bottom", reachedBottom);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        pipes.deserializeNBT(registries, tag.getCompound("Pipes"));
        // A tag without a Range key reads as 0 here, not the field's default of 10.
        operationRange = tag.getInt("Range");
        fluidTank.readFromNBT(registries, tag.getCompound("Fluid"));
        energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
        reachedBottom = tag.getBoolean("Reached bottom");
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        components.set(FDataComponents.ATTACHED_ENERGY.get(), new FDataComponents.AttachedEnergy(this.energyStorage.getEnergyStored()));
        components.set(FDataComponents.FLUID.get(), new FDataComponents.AttachedFluid(this.fluidTank.getFluid()));
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // Missing components fall back to zero energy and an empty tank.
        this.energyStorage.setEnergy(componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY.get(), new FDataComponents.AttachedEnergy(0)).energy());
        this.fluidTank.setFluid(componentInput.getOrDefault(FDataComponents.FLUID.get(), new FDataComponents.AttachedFluid(FluidStack.EMPTY)).fluid());
    }

    @Override
    public void setEnergy(int energy) {
        this.energyStorage.setEnergy(energy);
    }

    @Override
    public void setFluid(FluidStack fluidStack, int n) {
        this.fluidTank.setFluid(fluidStack);
    }
}
