/*
 * Runs a tree harvester on the server tick while its block state is ACTIVE. It scans a flat square
 * in front of the machine for a log, flood-fills the connected logs and leaves into a batch, then
 * cuts that batch one block per work pass into a 27-slot inventory, paying energy for each cut.
 * The same pass can replant one sapling from the inventory inside the area, and every active tick
 * can push items into the first adjacent item handler. Energy and the working flag reach nearby
 * clients through packets. Energy, inventory, delay, scan indices and the eject flag are saved to
 * NBT.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.blocks.TreeHarvesterBlock;
import dev.buildtool.ftech.menus.TreeHarvesterMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeTreeHarvester;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeMethods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class TreeHarvesterBE extends BlockEntity2 implements MenuProvider, ISynchronizeEnergy, ItemEjector {

    /**
     * Holds up to 10,000 energy. The callback passed here runs only on the server and sends the
     * stored amount to players within text-readable distance, so client screens can show it.
     */
    public EnergyContainer energyStorage = new EnergyContainer(10_000, FTech.treeHarvesterConsumption.get(), thisStorage -> {
        if (!level.isClientSide)
            PacketDistributor.sendToPlayersNear((ServerLevel) level, null, getBlockPos().getX(),
                    getBlockPos().getY(), getBlockPos().getZ(),
                    Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE,
                    new SynchronizeEnergy(getBlockPos(), thisStorage.getEnergyStored())
            );
    });
    /**
     * Side length of the work area; work derives both the centre offset and the box size from it.
     */
    public int width = 8;
    /**
     * Ticks left before the next work pass. It is reset to 5 after each pass, so passes run every
     * sixth tick.
     */
    int delay;
    public boolean working;
    /**
     * The working value sent last, used to send a packet only when the state flips.
     */
    public boolean previousState;
    public float rotation;

    /**
     * Accepts any item in any of the 27 slots; harvested drops go in here and saplings for
     * replanting are taken from here.
     */
    public ItemHandler inventory = new ItemHandler(27, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return true;
        }
    };
    /**
     * Index into startingArea of the next position checked for a log; it advances only when that
     * position holds no log.
     */
    private int nextLog;
    /**
     * Index into nextBatch of the next block to cut, wrapped back to 0 once it passes the end.
     */
    private int nextBlock;
    /**
     * Work area positions, built on the first pass and never saved, so they are rebuilt after
     * loading.
     */
    private List<BlockPos> startingArea;
    /**
     * Connected logs and leaves being cut; null while the area is being scanned for a new tree.
     */
    private List<BlockPos> nextBatch;
    public boolean showWorkingArea;
    public boolean ejectItems;

    public TreeHarvesterBE(BlockPos position, BlockState blockState) {
        super(FBlockEntities.TREE_HARVESTER.get(), position, blockState);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.tree.harvester");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives the block position in a buffer so it can find this block entity.
        FriendlyByteBuf buf = Functions.emptyBuffer();
        buf.writeBlockPos(getBlockPos());
        return new TreeHarvesterMenu(containerId, playerInventory, buf);
    }

    public static void work(Level level, BlockPos pos, BlockState blockState, BlockEntity blockEntity) {
        if (blockState.getValue(TreeHarvesterBlock.ACTIVE)) {
            TreeHarvesterBE harvester = (TreeHarvesterBE) blockEntity;
            // A full pass runs only when delay is 0; other ticks just count down, so with a reset
            // value of 5 passes fall on ticks 0, 6, 12 and so on.
            if (harvester.delay == 0) {
                BlockPos harvesterPos = blockEntity.getBlockPos();
                Direction facing = blockState.getValue(TreeHarvesterBlock.FACING);
                BlockPos center = harvesterPos.relative(facing, harvester.width / 2 + 1);
                // With width 8 the centre sits 5 blocks ahead and the one-block box grows 4 blocks
                // each way horizontally but not vertically, giving a 9 by 9 single layer whose
                // near edge is 1 block in front of the machine.
                AABB aabb = new AABB(center)
                        .inflate(harvester.width / 2.0, 0, harvester.width / 2.0);
                // The HashSet drops duplicate positions, and List.copyOf gives an unmodifiable
                // list for the index lookups below.
                if (harvester.startingArea == null)
                    harvester.startingArea = List.copyOf(new HashSet<>(Functions.bbToPositions(aabb)));
                if (harvester.nextLog >= harvester.startingArea.size())
                    harvester.nextLog = 0;
                if (harvester.nextBatch != null) {
                    // nextBlock can be out of range after a new batch or a loaded index, so it
                    // restarts at 0.
                    if (harvester.nextBlock >= harvester.nextBatch.size()) {
                        harvester.nextBlock = 0;
                    }
                    if (!harvester.nextBatch.isEmpty()) {
                        BlockPos blockPos = harvester.nextBatch.get(harvester.nextBlock);
                        BlockState nextLog = level.getBlockState(blockPos);
                        // Drops are computed before removal with no entity or tool; destroyBlock
                        // below is called without drops, so items are gained only through the
                        // inventory.
                        List<ItemStack> droppedItems = Block.getDrops(nextLog, (ServerLevel) level, blockPos, null);
                        // Simulated extraction: a cut proceeds only when a full consumption unit
                        // is available, and the real charge happens only after a successful cut.
                        int energy = harvester.energyStorage.extractEnergy(FTech.treeHarvesterConsumption.get(), true);
                        if (energy == FTech.treeHarvesterConsumption.get()) {
                            boolean cut = true;
                            if (!droppedItems.isEmpty()) {
                                boolean allInserted = true;
                                List<ItemStack> inserted = new ArrayList<>(droppedItems.size());
                                for (ItemStack droppedItem : droppedItems) {
                                    // Each drop is simulated first and inserted for real only if
                                    // it fits completely; the loop stops at the first drop that
                                    // does not fit.
                                    if (!Functions.insertItemStacked(harvester.inventory, droppedItem, true).isEmpty()) {
                                        allInserted = false;
                                        break;
                                    } else {
                                        Functions.insertItemStacked(harvester.inventory, droppedItem, false);
                                        inserted.add(droppedItem);
                                    }
                                }
                                // Either every drop went in and the block is removed, or the
                                // stacks already inserted are taken back out and the block stays
                                // for a later pass.
                                if (allInserted)
                                    level.destroyBlock(blockPos, false);
                                else
                                    inserted.forEach(itemStack -> Functions.extractItems(harvester.inventory, itemStack, false));
                                cut = allInserted;
                            } else {
                                level.destroyBlock(blockPos, false);
                            }
                            // Only working if energy was available and the block was cut
                            harvester.working = cut;
                            // The index advances even when the cut failed, so a full inventory
                            // moves on to the next block instead of retrying the same one.
                            harvester.nextBlock++;
                            // Once no position in the batch still holds a log, the batch is
                            // dropped along with any uncut leaves, and the next pass goes back to
                            // scanning the area.
                            harvester.nextBatch.stream()
                                    .filter(pos1 -> level.getBlockState(pos1).is(BlockTags.LOGS))
                                    .findAny()
                                    .ifPresentOrElse(
                                            pos1 -> { },
                                            () -> harvester.nextBatch = null
                                    );
                            if (cut)
                                harvester.energyStorage.extractEnergy(FTech.treeHarvesterConsumption.get(), false);
                        } else harvester.working = false;
                    } else {
                        harvester.nextBlock = 0;
                    }
                } else {
                    // Scanning step: a log here starts a flood fill of the whole tree. nextLog
                    // stays put, so this position is checked again once the batch is finished.
                    BlockPos nextStartPos = harvester.startingArea.get(harvester.nextLog);
                    if (level.getBlockState(nextStartPos).is(BlockTags.LOGS))
                        harvester.nextBatch = findConnectedLogsAndLeaves(level, nextStartPos,
                                new HashSet<>(harvester.startingArea.size() * 8),
                                0
                        );
                    else {
                        harvester.nextBlock = 0;
                        harvester.nextLog++;
                    }
                    // A scanning pass never cuts, so the machine reports not working.
                    harvester.working = false;
                }
                if (harvester.startingArea != null) {
                    int extracted = harvester.energyStorage.extractEnergy(FTech.treeHarvesterConsumption.get(), true);
                    // Replanting needs a full consumption unit, checked by simulation and charged
                    // only when a sapling is actually placed.
                    if (extracted == FTech.treeHarvesterConsumption.get()) {
                        for (ItemStack item : harvester.inventory.getItems()) {
                            if (item.getItem() instanceof BlockItem blockItem) {
                                // Only the first sapling stack in slot order is tried; the break
                                // after it limits planting to at most one sapling per pass, even
                                // when no spot was found.
                                if (blockItem.getBlock() instanceof SaplingBlock saplingBlock) {
                                    harvester.startingArea.stream()
                                            .filter(blockPos1 -> level.getBlockState(blockPos1).isEmpty() && saplingBlock.defaultBlockState().canSurvive(level, blockPos1))
                                            .findAny()
                                            .ifPresent(blockPos1 -> {
                                                level.setBlock(blockPos1, saplingBlock.defaultBlockState(), Block.UPDATE_CLIENTS);
                                                level.playSound(null, blockPos1, SoundEvents.GRASS_PLACE, SoundSource.BLOCKS);
                                                item.shrink(1);
                                                harvester.energyStorage.extractEnergy(extracted, false);
                                            });
                                    break;
                                }
                            }
                        }
                    }
                }
                harvester.delay = 5;
            } else harvester.delay--;
            // The packet goes out only when working changes, to players within 100 blocks.
            if (harvester.previousState != harvester.working)
                PacketDistributor.sendToPlayersNear((ServerLevel) level, null, pos.getX(),
                        pos.getY(), pos.getZ(), 100, new SynchronizeTreeHarvester(pos, harvester.working)
                );
            harvester.previousState = harvester.working;
            // Ejection runs on every active tick, not only on work passes. Directions are tried in
            // Direction.values() order, and items go only to the first neighbour that exposes an
            // item handler on the facing side, with 64 passed as the limit.
            if (harvester.ejectItems)
                for (Direction dir : Direction.values()) {
                    ItemHandler handler = harvester.inventory;
                    IItemHandler to = level.getCapability(Capabilities.ItemHandler.BLOCK,
                            pos.relative(dir),
                            dir.getOpposite()
                    );
                    if (to != null) {
                        NeoforgeMethods.transferItems(handler, to, 64);
                        break;
                    }
                }
        }
    }

    /**
     * Recursive flood fill over logs and leaves anywhere in the cube inflated by one around start,
     * so diagonal contacts count. poss is both the shared visited set and the result. iteration
     * counts depth along one path, and a branch deeper than 1000 stops and returns what it has.
     * Each return is an unmodifiable copy, and only the outermost one is used.
     */
    private static List<BlockPos> findConnectedLogsAndLeaves(Level level, BlockPos start, HashSet<BlockPos> poss, int iteration) {
        BlockState next = level.getBlockState(start);
        if ((next.is(BlockTags.LOGS) || next.is(BlockTags.LEAVES)) &&
                !poss.contains(start)) {
            poss.add(start);
            List<BlockPos> around = Functions.bbToPositions(new AABB(start).inflate(1));
            around.remove(start);
            iteration++;
            if (iteration > 1000) return List.copyOf(poss);
            int finalIteration = iteration;
            around.forEach(pos -> findConnectedLogsAndLeaves(level, pos, poss, finalIteration));
        }
        return List.copyOf(poss);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Width, the work area, the current batch and the working flag are not saved; after
        // loading, scanning resumes at the saved indices.
        tag.put("Energy", energyStorage.serializeNBT(registries));
        tag.putInt("Delay", delay);
        tag.put("Items", inventory.serializeNBT(registries));
        tag.putInt("Next log index", nextLog);
        tag.putInt("Next block index", nextBlock);
        tag.putBoolean("Eject items", ejectItems);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
        delay = tag.getInt("Delay");
        inventory.deserializeNBT(registries, tag.getCompound("Items"));
        nextLog = tag.getInt("Next log index");
        nextBlock = tag.getInt("Next block index");
        ejectItems = tag.getBoolean("Eject items");
    }

    @Override
    public void setEnergy(int energy) {
        energyStorage.setEnergy(energy);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Copies the current energy into the ATTACHED_ENERGY component gathered from this block
        // entity.
        components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(energyStorage.getEnergyStored()));
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // Restores energy from the component, or 0 when none is present.
        energyStorage.setEnergy(componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(0)).energy());
    }

    @Override
    public void setEject(boolean eject) {
        ejectItems = eject;
    }
}
