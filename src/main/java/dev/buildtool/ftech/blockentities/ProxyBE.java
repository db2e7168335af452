/*
 * Holds, per face, an item handler, a fluid handler and an energy storage that other block
 * entities place into it; the printer's work writes its output handler and energy container here.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.ItemHandler;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class ProxyBE extends BlockEntity2 {
    /**
     * Each map has one entry per Direction at most, and the printer replaces an entry only when it
     * differs.
     */
    public HashMap<Direction, ItemHandler> itemHandlerMap = new HashMap<>(6);
    public HashMap<Direction, IFluidHandler> fluidHandlerMap = new HashMap<>(6);
    public HashMap<Direction, IEnergyStorage> energyStorageMap = new HashMap<>(6);

    public ProxyBE(BlockPos position, BlockState blockState) {
        super(FBlockEntities.PROXY.get(), position, blockState);
    }
}
