/*
 * Runs the controller of a multiblock electrolyzer that holds a tank for any fluid, a water-only
 * tank and an energy store. The constructor maps the two tanks to the sides clockwise and
 * counterclockwise of FACING. Saving stores that mapping as 0 for the solution tank or 1 for the
 * water tank per side, and the same numbers tag the SynchronizeFluid packets that setFluid
 * applies. On load the energy store is registered with the proxy block behind the controller,
 * while the MultiBlockBlockEntity hooks supply the structure name and start and receive the block
 * map.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeFluid;
import dev.buildtool.ftech.blocks.ElectrolyzerBlock;
import dev.buildtool.ftech.payloads.SynchronizeFluid;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.FluidContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.blocks.BlockHorizontal;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class ElectrolyzerBlockEntity extends MultiBlockBlockEntity implements ISynchronizeFluid {
    /**
     * Side-to-tank lookup; keys are horizontal sides relative to FACING and values are one of the
     * two tanks.
     */
    public HashMap<Direction, FluidContainer> fluidContainerMap = new HashMap<>(2);
    /**
     * isComplete and prevComplete are saved under "State" and "Previous state"; state and
     * prevProgress are not saved.
     */
    public boolean isComplete, prevComplete;
    public boolean state;
    public int progress, prevProgress;
    /**
     * Accepts any fluid up to 16000. Each change is sent only from the server, to players within 7
     * blocks, as handler 0.
     */
    public FluidContainer solutionContainer = new FluidContainer(16000, fluidStack -> true, true, thisContainer -> {
        if (!level.isClientSide) {
            PacketDistributor.sendToPlayersNear(((ServerLevel) level), null, getX(), getY(), getZ(), 7, new SynchronizeFluid(getBlockPos(), thisContainer.getFluid(), 0), new CustomPacketPayload[0]);
        }
    });

    /**
     * Accepts only water up to 16000; its changes are sent as handler 1.
     */
    public FluidContainer waterContainer = new FluidContainer(16000, fluidStack -> fluidStack.is(Fluids.WATER), true, thisContainer -> {
        if (!level.isClientSide) {
            PacketDistributor.sendToPlayersNear(((ServerLevel) level), null, getX(), getY(), getZ(), 7, new SynchronizeFluid(getBlockPos(), thisContainer.getFluid(), 1), new CustomPacketPayload[0]);
        }
    });
    /**
     * Capacity is Functions.secondsToTicks(50); this is the store that onLoad hands to the proxy.
     */
    public EnergyContainer energyStorage2 = new EnergyContainer(Functions.secondsToTicks(50), FTech.electrolyzerConsumption.get());
    /**
     * Replaced as a whole map by provideStructure.
     */
    public HashMap<BlockPos, BlockState> structure = new HashMap<>();

    public ElectrolyzerBlockEntity(BlockPos position, BlockState blockState) {
        super(FBlockEntities.ELECTROLYZER.get(), position, blockState);
        // The tanks are placed from the initial facing; loadAdditional can overwrite these entries
        // with saved sides.
        Direction direction = blockState.getValue(ElectrolyzerBlock.FACING);
        fluidContainerMap.put(direction.getClockWise(), solutionContainer);
        fluidContainerMap.put(direction.getCounterClockWise(), waterContainer);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("Progress", progress);
        tag.put("Container", solutionContainer.writeToNBT(registries, new CompoundTag()));
        tag.put("Water container", waterContainer.writeToNBT(registries, new CompoundTag()));
        tag.put("Energy", energyStorage2.serializeNBT(registries));
        tag.putBoolean("Previous state", prevComplete);
        tag.putBoolean("State", isComplete);
        // Writes one int per mapped side, keyed by the direction's name: 0 for the solution tank
        // and 1 for any other tank.
        fluidContainerMap.forEach((direction, fluidContainer) -> tag.putInt(direction.name(),
                fluidContainer == solutionContainer ? 0 : 1));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        progress = tag.getInt("Progress");
        solutionContainer.readFromNBT(registries, tag.getCompound("Container"));
        waterContainer.readFromNBT(registries, tag.getCompound("Water container"));
        energyStorage2.deserializeNBT(registries, tag.getCompound("Energy"));
        prevComplete = tag.getBoolean("Previous state");
        isComplete = tag.getBoolean("State");
        // Only sides present in the tag are remapped, and any nonzero number maps to the water
        // tank; the constructor's entries for other sides remain.
        for (Direction direction : Direction.values()) {
            if (tag.contains(direction.name())) {
                int handlerNumber = tag.getInt(direction.name());
                if (handlerNumber == 0) {
                    fluidContainerMap.put(direction, solutionContainer);
                } else {
                    fluidContainerMap.put(direction, waterContainer);
                }
            }
        }
    }

    @Override
    public void setFluid(FluidStack fluidStack, int handlerNumber) {
        // Numbers 0 and 1 match the numbers the tanks' callbacks send; any other number is
        // ignored.
        if (handlerNumber == 0) {
            solutionContainer.setFluid(fluidStack);
        } else if (handlerNumber == 1) {
            waterContainer.setFluid(fluidStack);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        Direction direction = getBlockState().getValue(BlockHorizontal.FACING);
        // The proxy sits one block up and two blocks behind the controller. Facing north, that is
        // one up and two south; it gets energyStorage2 under the backward side.
        BlockEntity backProxy = level.getBlockEntity(getBlockPos().above().relative(direction.getOpposite(), 2));
        if (backProxy instanceof ProxyBE proxyBE) {
            proxyBE.energyStorageMap.put(direction.getOpposite(), energyStorage2);
        }
    }

    @Override
    protected String getStructureName() {
        return "electrolyzer";
    }

    @Override
    protected void provideStructure(HashMap<BlockPos, BlockState> map) {
        structure = map;
    }

    @Override
    protected BlockPos getStructureStart(BlockPos blockEntityPos) {
        Direction direction = getBlockState().getValue(ElectrolyzerBlock.FACING);
        // The structure starts two blocks to the counterclockwise side of FACING; facing north,
        // that is two blocks west.
        return getBlockPos().relative(direction.getCounterClockWise(), 2);
    }
}
