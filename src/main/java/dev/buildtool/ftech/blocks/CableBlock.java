/*
 * Base energy cable block. Its shape connects to any neighbour that exposes an energy storage, and
 * each CableBlockEntity keeps caches of the network's cable storages and of neighbouring blocks
 * that can receive energy. Placing a cable rebuilds those caches for the whole connected network,
 * and a neighbour change patches them for the changed position. The searches recurse over the six
 * face neighbours, using each block entity's checked flag to avoid stepping back along the current
 * path and FTech.recursionLimit to bound the work. Subclasses supply the block entity, the codec
 * and a configured transfer rate shown in the tooltip.
 */
package dev.buildtool.ftech.blocks;

import com.google.common.base.Supplier;

import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.CableBlockEntity;
import dev.buildtool.satako.blocks.BlockConnectable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.jetbrains.annotations.Nullable;

public abstract class CableBlock extends BlockConnectable implements EntityBlock {

    /**
     * Read from the supplier each time, so the tooltip shows the current configured value.
     */
    private final Supplier<Integer> transferRate;

    public CableBlock(BlockBehaviour.Properties properties, Supplier<Integer> transferRate) {
        // Passes half of 0.25, that is 0.125, as the first BlockConnectable argument.
        super(0.25f / 2f, properties);
        this.transferRate = transferRate;
    }

    /**
     * Collects the energy storages of cables reachable from start. Each unchecked neighbouring
     * cable is added and, while recursionCount is under the limit, explored with findCables.
     * recursionCount is a local copy increased once per cable found. The same set is filled and
     * returned.
     */
    public static HashSet<IEnergyStorage> cacheCables(HashSet<IEnergyStorage> storages, int recursionCount, Level level, BlockPos start) {
        for (Direction direction : Direction.values()) {
            BlockPos side = start.relative(direction);
            BlockEntity blockEntity = level.getBlockEntity(side);
            if (blockEntity instanceof CableBlockEntity cableBlockEntity) {
                if (!cableBlockEntity.checked) {
                    recursionCount++;
                    storages.add(cableBlockEntity.energyStorage);
                    if (recursionCount < FTech.recursionLimit.get()) storages.addAll(findCables(storages, cableBlockEntity,
                            recursionCount, level));
                }
            }
        }
        return storages;
    }

    /**
     * Depth-first walk from cable. checked is set while its neighbours are explored and cleared on
     * return, so it only blocks revisiting cables on the current path, and a cable can be reached
     * again from another branch. Storages go into the shared set, while each visited cable's own
     * cables set records its position and those of its unchecked neighbours.
     */
    public static HashSet<IEnergyStorage> findCables(HashSet<IEnergyStorage> storages, CableBlockEntity cable, int recursionCount, Level level) {
        cable.checked = true;
        storages.add(cable.energyStorage);
        cable.cables.add(cable.getBlockPos());
        for (Direction direction : Direction.values()) {
            BlockPos side = cable.getBlockPos().relative(direction);
            BlockEntity blockEntity = level.getBlockEntity(side);
            if (blockEntity instanceof CableBlockEntity cableBlockEntity) {
                if (!cableBlockEntity.checked) {
                    recursionCount++;
                    storages.add(cableBlockEntity.energyStorage);
                    cable.cables.add(side);
                    if (recursionCount < FTech.recursionLimit.get()) findCables(storages, cableBlockEntity, recursionCount, level);
                }
            }
        }
        cable.checked = false;
        return storages;
    }

    @Override
    protected void neighborChanged(BlockState blockState, Level level, BlockPos blockPos, Block fromBlock, BlockPos neighbor, boolean movedByPiston) {
        super.neighborChanged(blockState, level, blockPos, fromBlock, neighbor, movedByPiston);
        // Timing is logged at debug level only when the update takes more than 16 ms.
        long time0 = System.currentTimeMillis();
        BlockEntity changed = level.getBlockEntity(neighbor);
        // The whole network containing this cable is patched for the changed neighbour.
        HashSet<BlockPos> cables = findCables(level, new HashSet<>(), blockPos, 0);
        // For a non-cable neighbour, sides are queried in Direction.values() order. A side without
        // a receiving storage removes the entry, and the first side that has one puts it back and
        // ends the loop, so the neighbour stays cached exactly when some side can receive.
        if (!(changed instanceof CableBlockEntity)) for (Direction direction : Direction.values()) {
            IEnergyStorage iEnergyStorage = level.getCapability(Capabilities.EnergyStorage.BLOCK, neighbor, direction);
            if (iEnergyStorage != null && iEnergyStorage.canReceive()) {
                cables.forEach(blockPos1 -> {
                    CableBlockEntity cable = (CableBlockEntity) level.getBlockEntity(blockPos1);
                    cable.cachedEnergyAcceptors.put(neighbor, iEnergyStorage);
                    cable.energyAcceptorsAt.put(neighbor, direction);
                });
                break;
            } else cables.forEach(blockPos1 -> {
                CableBlockEntity cable = (CableBlockEntity) level.getBlockEntity(blockPos1);
                cable.cachedEnergyAcceptors.remove(neighbor);
                cable.energyAcceptorsAt.remove(neighbor);
            });
        }
        else cables.forEach(blockPos1 -> {
            CableBlockEntity cable = (CableBlockEntity) level.getBlockEntity(blockPos1);
            IEnergyStorage cableStorage = level.getCapability(Capabilities.EnergyStorage.BLOCK, neighbor, null);
            cable.cachedCables.add(Objects.requireNonNull(cableStorage));
        });
        long time1 = System.currentTimeMillis() - time0;
        if (time1 > 16) FTech.debug("Energy cable update took {} ms", time1);
    }

    /**
     * Depth-first walk over connected cables that records, by position, each non-cable neighbour
     * whose storage can receive, queried on the face touching the cable. The cable that finds an
     * acceptor also stores that face in its own energyAcceptorsAt. The checked flag and the
     * recursion limit work as in findCables.
     */
    public static HashMap<BlockPos, IEnergyStorage> cacheEnergyAcceptors(HashMap<BlockPos, IEnergyStorage> acceptors,
                                                                         int recursionCount, Level level, BlockPos start) {
        CableBlockEntity cable = (CableBlockEntity) level.getBlockEntity(start);
        cable.checked = true;
        for (Direction direction : Direction.values()) {
            BlockPos side = start.relative(direction);
            BlockEntity sideBE = level.getBlockEntity(side);
            if (sideBE instanceof CableBlockEntity otherCable) {
                if (!otherCable.checked) {
                    recursionCount++;
                    if (recursionCount < FTech.recursionLimit.get()) cacheEnergyAcceptors(acceptors, recursionCount, level,
                            side);
                }
            } else {
                IEnergyStorage potentialAcceptor = level.getCapability(Capabilities.EnergyStorage.BLOCK, side,
                        direction.getOpposite());
                if (potentialAcceptor != null) {
                    if (potentialAcceptor.canReceive()) {
                        acceptors.put(side, potentialAcceptor);
                        cable.energyAcceptorsAt.put(side, direction.getOpposite());
                    }
                }
            }
        }
        cable.checked = false;
        return acceptors;
    }

    /**
     * Rebuilds the caches for the network around blockPos from the connected cable positions,
     * their storages and the receiving neighbours. The same set and map are then assigned to every
     * cable, so all cables of a network share them and later changes made through one cable are
     * seen by all. The Thread is passed to the server executor, which runs it as a Runnable.
     */
    public static void cacheEnergyHandlers(Level level, BlockPos blockPos) {
        Thread thread = new Thread(() -> {
            long time0 = System.currentTimeMillis();
            HashSet<BlockPos> cables = findCables(level, new HashSet<>(100), blockPos, 0);
            HashSet<IEnergyStorage> cablesForCache = cacheCables(new HashSet<>(), 0,
                    level, blockPos);
            HashMap<BlockPos, IEnergyStorage> energyAcceptors = cacheEnergyAcceptors(new HashMap<>(100), 0,
                    level, blockPos);
            cables.forEach(cablePos -> {
                CableBlockEntity cableBlockEntity = (CableBlockEntity) level.getBlockEntity(cablePos);
                cableBlockEntity.cachedCables = cablesForCache;
                cableBlockEntity.cachedEnergyAcceptors = energyAcceptors;
            });
            long time1 = System.currentTimeMillis() - time0;
            if (time1 > 16) FTech.debug("Energy cable caching took {} ms", time1);
        });
        level.getServer().executeIfPossible(thread);
    }

    /**
     * Finds cables connected to the start cable
     */
    public static HashSet<BlockPos> findCables(Level level, HashSet<BlockPos> cables, BlockPos start, int recursion) {
        // Past the recursion limit the search stops and logs a warning with the current count;
        // positions found so far are still returned.
        if (recursion < FTech.recursionLimit.get()) {
            // start must hold a CableBlockEntity, or this cast throws.
            CableBlockEntity cableBlockEntity = (CableBlockEntity) level.getBlockEntity(start);
            cableBlockEntity.checked = true;
            cables.add(start);
            for (Direction direction : Direction.values()) {
                BlockPos sidePos = start.relative(direction);
                BlockEntity sideEntity = level.getBlockEntity(sidePos);
                if (!(sideEntity instanceof CableBlockEntity sideCable)) continue;
                if (!sideCable.checked) {
                    // recursion rises once per cable found, not once per depth level; a cable with
                    // three unchecked neighbours passes 1, 2 and 3 to the three recursive calls.
                    recursion++;
                    cables.add(sidePos);
                    findCables(level, cables, sidePos, recursion);
                }
            }
            cableBlockEntity.checked = false;
        } else FTech.warning("Reached recursion limit in searching redstone cables at {}", recursion);
        return cables;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // A newly placed cable rebuilds the caches of the network it joins.
        cacheEnergyHandlers(level, pos);
    }

    @Override
    protected boolean doConnectTo(LevelAccessor world, BlockState blockState, BlockState to, BlockPos pos, BlockPos toPos, Direction direction) {
        // In a full Level, connects only when the block at toPos exposes energy storage for the
        // given direction; other accessors fall back to BlockConnectable's rule.
        if (world instanceof Level level) return level.getCapability(Capabilities.EnergyStorage.BLOCK,
                toPos, direction) != null;
        else return super.doConnectTo(world, blockState, to, pos, toPos, direction);
    }

    protected BlockState makeConnections(Level level, BlockPos pos) {
        // Each side's property is true when the neighbour offers energy storage on its face toward
        // this cable; for example, UP checks the block above on its DOWN side.
        return defaultBlockState()
                .setValue(UP, level.getCapability(Capabilities.EnergyStorage.BLOCK, pos.above(),
                        Direction.DOWN) != null)
                .setValue(DOWN, level.getCapability(Capabilities.EnergyStorage.BLOCK,
                        pos.below(), Direction.UP) != null)
                .setValue(EAST, level.getCapability(Capabilities.EnergyStorage.BLOCK,
                        pos.east(), Direction.WEST) != null)
                .setValue(WEST, level.getCapability(Capabilities.EnergyStorage.BLOCK,
                        pos.west(), Direction.EAST) != null)
                .setValue(SOUTH, level.getCapability(Capabilities.EnergyStorage.BLOCK,
                        pos.south(), Direction.NORTH) != null)
                .setValue(NORTH, level.getCapability(Capabilities.EnergyStorage.BLOCK,
                        pos.north(), Direction.SOUTH) != null);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Cable logic ticks only on the server.
        return level.isClientSide ? null : CableBlockEntity::work;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> components, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, components, tooltipFlag);
        components.add(Component.translatable("f_tech.transfer.rate", transferRate.get()));
    }
}
