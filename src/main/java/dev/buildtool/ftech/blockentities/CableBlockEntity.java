/*
 * Moves energy through cable networks: on each work call the cable clears checked and pushes
 * energy from its cached cable storages and its own storage into every adjacent acceptor that is
 * not full. Acceptors are stored as position-to-side entries and looked up again through the
 * NeoForge energy capability on each call. Cable and acceptor positions are saved. On load, the
 * server calls CableBlock.cacheEnergyHandlers for this position, then each acceptor's capability
 * is cached by position on both sides.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.blocks.CableBlock;
import dev.buildtool.satako.BlockEntity2;

import java.util.HashMap;
import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;

public class CableBlockEntity extends BlockEntity2 {
    /**
     * Cached energy storages that serve as energy sources when distributing energy.
     */
    public HashSet<IEnergyStorage> cachedCables = new HashSet<>();
    /**
     * Filled in onLoad with one capability lookup per acceptor position. The value may be null
     * when nothing answers.
     */
    public HashMap<BlockPos, IEnergyStorage> cachedEnergyAcceptors = new HashMap<>();
    /**
     * NeoForge EnergyStorage built with a single int, so its capacity and its receive and extract
     * limits all equal the transfer speed.
     */
    public EnergyStorage energyStorage;

    /**
     * Positions of cables, saved together with this block entity.
     */
    public final HashSet<BlockPos> cables = new HashSet<>(100);
    /**
     * Acceptor position mapped to the side used for its capability query. The side is saved as its
     * ordinal.
     */
    public final HashMap<BlockPos, Direction> energyAcceptorsAt = new HashMap<>();
    /**
     * Cleared at the start of every work call.
     */
    public boolean checked;
    /**
     * Upper limit on what one source sends to one acceptor per call.
     */
    private final int transferRate;

    public CableBlockEntity(BlockPos position, BlockState blockState, BlockEntityType<?> blockEntityType,
                            int transferSpeed) {
        super(blockEntityType, position, blockState);
        energyStorage = new EnergyStorage(transferSpeed);
        transferRate = transferSpeed;
    }

    /**
     * Static ticker-style entry point. The block entity must be a CableBlockEntity or the cast
     * throws.
     */
    public static void work(Level level, BlockPos blockPos, BlockState blockState, BlockEntity blockEntity) {
        var cableBlockEntity = ((CableBlockEntity) blockEntity);
        cableBlockEntity.checked = false;
        cableBlockEntity.distributeEnergy(cableBlockEntity.cachedCables, cableBlockEntity.cachedEnergyAcceptors);
    }

    /**
     * The sources are a set, so adding the cable's own storage again on every call leaves only one
     * copy. With transferRate 100, a source holding 250 and an acceptor with room for 40: the
     * simulated extract offers up to 100, the simulated receive caps it at 40, then 40 is really
     * received and 40 really extracted.
     */
    private void distributeEnergy(HashSet<IEnergyStorage> energySources,
                                  HashMap<BlockPos, IEnergyStorage> energyAcceptors) {
        // Our cable's own storage is an energy source too
        energySources.add(energyStorage);

        energyAcceptorsAt.forEach((blockPos, direction) -> {
            var energyAcceptor = level.getCapability(Capabilities.EnergyStorage.BLOCK, blockPos, direction);
            // Missing or full acceptors are skipped.
            if (energyAcceptor != null && energyAcceptor.getEnergyStored() < energyAcceptor.getMaxEnergyStored()) {
                // Maybe we can take energy from one of our energy sources?
                for (var energySource : energySources) {
                    // Skip if the acceptor is this energy source
                    if (energyAcceptor == energySource) {
                        // Compared by identity, so a storage never sends energy into itself.
                        continue;
                    }

                    if (energySource.getEnergyStored() > 0) {
                        // Send some energy from source to acceptor
                        int tryToInsert = energySource.extractEnergy(Math.min(transferRate, energySource.getEnergyStored()),
                                                                     true);
                        // Receiving before extracting means the source loses only what the
                        // acceptor actually took.
                        int inserted = energyAcceptor.receiveEnergy(tryToInsert, true);
                        inserted = energyAcceptor.receiveEnergy(inserted, false);
                        energySource.extractEnergy(inserted, false);
                    }
                }
            }
        });
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Acceptor lookups below run on both logical sides, but cache rebuilding through
        // CableBlock runs only on the server.
        assert level != null;
        if (!level.isClientSide) {
            CableBlock.cacheEnergyHandlers(level, getBlockPos());
        }
        energyAcceptorsAt.forEach((blockPos, direction) -> {
            var iEnergyStorage = level.getCapability(Capabilities.EnergyStorage.BLOCK, blockPos, direction);
            cachedEnergyAcceptors.put(blockPos, iEnergyStorage);
        });
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Save the cables and energy acceptors
        int ci = 0;
        for (var cable : cables) {
            // Positions equal to BlockPos.ZERO are not written, and ci advances only for written
            // ones, so the indices stay contiguous and match "Cable count". Example: {A, ZERO, B}
            // is stored as #0 A, #1 B with count 2.
            if (!cable.equals(BlockPos.ZERO)) {
                tag.putLong("Cable position #" + ci, cable.asLong());
                ci++;
            }
        }
        tag.putInt("Cable count", ci);
        int eai = 0;
        for (var energyAcceptor : energyAcceptorsAt.entrySet()) {
            tag.putLong("Energy acceptor position #" + eai, energyAcceptor.getKey().asLong());
            // The side is stored as a byte ordinal, which loadAdditional indexes back into
            // Direction.values().
            tag.putByte("Energy acceptor at #" + eai, (byte) energyAcceptor.getValue().ordinal());
            eai++;
        }
        tag.putInt("Energy acceptor count", eai);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Read the cables
        for (int i = 0; i < tag.getInt("Cable count"); i++) {
            var blockPos = BlockPos.of(tag.getLong("Cable position #" + i));
            if (!blockPos.equals(BlockPos.ZERO)) {
                cables.add(blockPos);
            } else {
                // A stored ZERO position is replaced by this cable's own position.
                cables.add(getBlockPos());
            }
        }
        for (int i = 0; i < tag.getInt("Energy acceptor count"); i++) {
            var aPos = BlockPos.of(tag.getLong("Energy acceptor position #" + i));
            // A byte outside 0 to 5 would throw ArrayIndexOutOfBoundsException.
            var aDirection = Direction.values()[tag.getByte("Energy acceptor at #" + i)];
            energyAcceptorsAt.put(aPos, aDirection);
        }
    }
}
