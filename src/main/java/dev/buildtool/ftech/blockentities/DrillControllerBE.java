/*
 * Runs a drill network from one controller block: on each tick the static work method either pulls
 * drill tips back or pushes them forward, depending on retracting and on. Drills are found by
 * flood-filling DrillBlockEntity neighbours from the first one touching the controller, and each
 * drill's checked flag serves as the visited mark until work clears it after handling that drill.
 * Drilling breaks the block past each drill's tip column, sends its drops to an adjacent item
 * handler or into the world, and spends one bit from drill_bits to place a new tip; retracting
 * turns tips back into bits. Both paths pay from energyStorage, which pushes every change to
 * nearby clients.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.blocks.DrillBlock;
import dev.buildtool.ftech.blocks.DrillTip;
import dev.buildtool.ftech.menus.DrillControllerMenu;
import dev.buildtool.ftech.payloads.SynchronizeDrillController;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DrillControllerBE extends BlockEntity2 implements MenuProvider, ISynchronizeEnergy {
    /**
     * Ticks left before the next drilling step. It is reset to 40 after each step, so drilling
     * acts once every 41 ticks.
     */
    private int delay;
    /**
     * Ticks left before the next retraction step. It is reset to 5, so retraction acts once every
     * 6 ticks, and it only counts down while the full cost of one retraction step is available.
     */
    private int retractionDelay;
    /**
     * Whether drilling runs; it is ignored while retracting is true, because work checks
     * retracting first.
     */
    public boolean on;
    public boolean retracting;

    /**
     * Spare drill bits in 36 slots, accepting only drill bit items; drilling takes one per placed
     * tip and retraction returns one per removed tip.
     */
    public ItemHandler drill_bits = new ItemHandler(36, this) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return stack.is(FItems.DRILL_BIT);
        }
    };

    /**
     * Holds up to 40000 energy; onEnergyChanged pushes each change to clients.
     */
    public EnergyContainer energyStorage = new EnergyContainer(40000, FTech.drillControllerConsumptionWhenDrilling.get()) {
        @Override
        public void onEnergyChanged() {
            super.onEnergyChanged();
            // Only the server broadcasts, sending the new amount to every player tracking this
            // chunk.
            if (!level.isClientSide)
                PacketDistributor.sendToPlayersTrackingChunk(
                        ((ServerLevel) level),
                        new ChunkPos(getBlockPos()),
                        new SynchronizeEnergy(getBlockPos(), energy), new CustomPacketPayload[0]);
        }
    };

    public DrillControllerBE(BlockPos position, BlockState blockState) {
        super(FBlockEntities.DRILL_CONTROLLER.get(), position, blockState);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Drill tips", drill_bits.serializeNBT(registries));
        tag.putBoolean("On", on);
        tag.putInt("Delay", delay);
        tag.putBoolean("Retracting", retracting);
        tag.putInt("Retraction delay", retractionDelay);
        tag.put("Energy", energyStorage.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Missing keys read back as an empty compound, false or 0, so a tag without them leaves
        // the controller off, not retracting and with both delays at zero.
        drill_bits.deserializeNBT(registries, tag.getCompound("Drill tips"));
        on = tag.getBoolean("On");
        delay = tag.getInt("Delay");
        retracting = tag.getBoolean("Retracting");
        retractionDelay = tag.getInt("Retraction delay");
        energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
    }

    /**
     * Expects blockEntity to be a DrillControllerBE, and the casts to ServerLevel mean it must run
     * on the server side.
     */
    public static void work(Level level, BlockPos pos, BlockState blockState, BlockEntity blockEntity) {
        DrillControllerBE controllerBE = ((DrillControllerBE) blockEntity);
        if (controllerBE.retracting) {
            // The extraction here is only a simulation: nothing is spent, and the delay does not
            // count down, unless the full retraction cost is available.
            int extrEnergy = controllerBE.energyStorage.extractEnergy(FTech.drillControllerConsumptionWhenRetracting.get(), true);
            if (extrEnergy == FTech.drillControllerConsumptionWhenRetracting.get()) {
                if (controllerBE.retractionDelay == 0) {
                    HashSet<DrillBlockEntity> drills = controllerBE.getDrills(level, pos, controllerBE);
                    if (!drills.isEmpty()) {
                        HashSet<Boolean> booleans = new HashSet<>(drills.size());
                        for (DrillBlockEntity drillBlockEntity : drills) {
                            BlockState drillBS = drillBlockEntity.getBlockState();
                            Direction drillDirection = drillBS.getValue(DrillBlock.FACING);
                            BlockPos inDrillFront = drillBlockEntity.getBlockPos().relative(drillDirection);
                            BlockState stateInFront = level.getBlockState(inDrillFront);
                            // Walks past the tip column in front of the drill; skips counts the
                            // tips, and lastDrillBitPosition becomes the farthest tip. Example:
                            // drill, tip, tip, stone gives skips 2 and removes the second tip.
                            // With no tips, skips is 0 and the position is the drill itself, so
                            // nothing is removed.
                            int skips = 0;
                            while (stateInFront.is(FBlocks.DRILL_TIP.get())) {
                                inDrillFront = inDrillFront.relative(drillDirection);
                                stateInFront = level.getBlockState(inDrillFront);
                                skips++;
                            }
                            BlockPos lastDrillBitPosition = inDrillFront.relative(drillDirection.getOpposite());
                            if (level.getBlockState(lastDrillBitPosition).is(FBlocks.DRILL_TIP.get())) {
                                // A simulated insert runs first, so the tip is removed only if a
                                // bit fits; a full drill_bits leaves the tip in place and keeps
                                // skips above 0.
                                if (Functions.insertItemStacked(controllerBE.drill_bits, new ItemStack(FItems.DRILL_BIT.get()), true).isEmpty()) {
                                    level.removeBlock(lastDrillBitPosition, false);
                                    Functions.insertItemStacked(controllerBE.drill_bits, new ItemStack(FItems.DRILL_BIT.get()), false);
                                }
                            }
                            // Clears the visited mark set by getDrills so that the next search
                            // finds this drill again.
                            drillBlockEntity.checked = false;
                            // A drill counts as done only when it had no tips this step, so
                            // retraction stops one step after its last tip was removed.
                            if (skips == 0) {
                                booleans.add(true);
                            } else {
                                booleans.add(false);
                            }
                        }
                        // Retraction ends only when every drill reported done.
                        boolean stopRetracting = true;
                        for (Boolean stop : booleans) {
                            if (!stop) {
                                stopRetracting = false;
                                break;
                            }
                        }
                        if (stopRetracting) {
                            controllerBE.retracting = false;
                            // Tells players within 7 blocks that retracting is now off, keeping
                            // the current on value.
                            PacketDistributor.sendToPlayersNear(
                                    ((ServerLevel) level),
                                    null,
                                    pos.getX(),
                                    pos.getY(),
                                    pos.getZ(),
                                    7d, new SynchronizeDrillController(pos, controllerBE.on, false), new CustomPacketPayload[0]);
                        }
                    }
                    // Energy is charged once per retraction step, whatever the number of drills.
                    controllerBE.retractionDelay = 5;
                    controllerBE.energyStorage.extractEnergy(FTech.drillControllerConsumptionWhenRetracting.get(), false);
                } else {
                    controllerBE.retractionDelay--;
                }
            }
        } else {
            if (controllerBE.on) {
                if (controllerBE.delay == 0) {
                    HashSet<DrillBlockEntity> drills = controllerBE.getDrills(level, pos, controllerBE);
                    if (!drills.isEmpty()) {
                        drills.forEach(drillBlockEntity -> {
                            BlockState drillBS = drillBlockEntity.getBlockState();
                            Direction drillDirection = drillBS.getValue(DrillBlock.FACING);
                            BlockPos inDrillFront = drillBlockEntity.getBlockPos().relative(drillDirection);
                            BlockState stateInFront = level.getBlockState(inDrillFront);
                            while (stateInFront.is(FBlocks.DRILL_TIP.get())) {
                                inDrillFront = inDrillFront.relative(drillDirection);
                                stateInFront = level.getBlockState(inDrillFront);
                            }
                            // A block is drilled only if it has no block entity and its default
                            // destroy time is not -1, the value for unbreakable blocks. Otherwise
                            // the drill is skipped, but delay is still reset below.
                            if (!stateInFront.hasBlockEntity() && stateInFront.getBlock().defaultDestroyTime() != -1) {
                                // The cost is checked and charged per drill, so a single drilling
                                // step can cost several times the drilling amount.
                                int extrEnergy = controllerBE.energyStorage.extractEnergy(FTech.drillControllerConsumptionWhenDrilling.get(), true);
                                if (extrEnergy == FTech.drillControllerConsumptionWhenDrilling.get()) {
                                    // The block-entity argument is null, which fits the filter
                                    // above; with no entity or tool given, drops come from the
                                    // block's loot rules alone.
                                    List<ItemStack> drops = Block.getDrops(stateInFront, ((ServerLevel) level), inDrillFront, null);
                                    boolean foundOutput = false;
                                    // Drops go to the first adjacent item handler in
                                    // Direction.values() order (down, up, north, south, west,
                                    // east), reached through the face that touches the controller.
                                    // Whatever does not fit is popped out at that handler's
                                    // position.
                                    for (Direction direction : Direction.values()) {
                                        BlockPos onTheSide = pos.relative(direction);
                                        IItemHandler handlerOnSide = level.getCapability(Capabilities.ItemHandler.BLOCK, onTheSide, direction.getOpposite());
                                        if (handlerOnSide != null) {
                                            drops.forEach(stack -> {
                                                ItemStack remainder = ItemHandlerHelper.insertItemStacked(handlerOnSide, stack, false);
                                                Block.popResource(level, onTheSide, remainder);
                                            });
                                            foundOutput = true;
                                            break;
                                        }
                                    }
                                    // With no adjacent handler, drops are popped into the first
                                    // empty neighbour; if there is none, they are not spawned
                                    // anywhere.
                                    if (!foundOutput) {
                                        for (Direction direction : Direction.values()) {
                                            if (level.isEmptyBlock(pos.relative(direction))) {
                                                drops.forEach(itemStack -> Block.popResource(level, pos.relative(direction), itemStack));
                                                break;
                                            }
                                        }
                                    }
                                    // Passing false means the world spawns no drops of its own,
                                    // because they were already handled above.
                                    level.destroyBlock(inDrillFront, false);
                                    // One bit is consumed per step. With no bits left the block is
                                    // still broken, but no tip is placed. UPDATE_CLIENTS updates clients
                                    // without updating neighbours.
                                    ItemStack drillBit = Functions.extractItems(controllerBE.drill_bits, new ItemStack(FItems.DRILL_BIT.get()), false);
                                    if (!drillBit.isEmpty()) {
                                        level.setBlock(inDrillFront, FBlocks.DRILL_TIP.get().defaultBlockState().setValue(DrillTip.AXIS, drillDirection.getAxis()), Block.UPDATE_CLIENTS);
                                    }
                                    // Energy is taken only when the broken block produced drops.
                                    if (!drops.isEmpty()) {
                                        controllerBE.energyStorage.extractEnergy(FTech.drillControllerConsumptionWhenDrilling.get(), false);
                                    }
                                }
                            }
                            drillBlockEntity.checked = false;
                        });
                    }
                    controllerBE.delay = 40;
                } else {
                    controllerBE.delay--;
                }
            }
        }
    }

    /**
     * Seeds the search with the first drill next to the controller in Direction.values() order.
     * Drills touching other sides of the controller are found only if other drills link them to
     * that first one. Every returned drill has checked set to true, and the caller must clear it.
     */
    private @NotNull HashSet<DrillBlockEntity> getDrills(Level level, BlockPos pos, DrillControllerBE controllerBE) {
        HashSet<DrillBlockEntity> drills = new HashSet<>(256);
        for (Direction direction : Direction.values()) {
            BlockPos side = pos.relative(direction);
            BlockEntity sideBE = level.getBlockEntity(side);
            if (sideBE instanceof DrillBlockEntity dbe) {
                drills.add(dbe);
                dbe.checked = true;
                controllerBE.findDrills(level, side, drills, 0);
                break;
            }
        }
        return drills;
    }

    /**
     * Depth-first flood fill over face-adjacent drills that skips any already marked checked.
     * counter is passed by value and each nested call gets at least one more than its caller, so
     * it limits recursion depth to 1024 rather than the total number of drills.
     */
    private void findDrills(Level level, BlockPos pos, HashSet<DrillBlockEntity> in, int counter) {
        if (counter < 1024) {
            for (Direction direction : Direction.values()) {
                BlockPos side = pos.relative(direction);
                BlockEntity be = level.getBlockEntity(side);
                if (be instanceof DrillBlockEntity drill) {
                    if (!drill.checked) {
                        in.add(drill);
                        counter++;
                        drill.checked = true;
                        findDrills(level, side, in, counter);
                    }
                }
            }
        }
    }


    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.drill.controller");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // DrillControllerMenu's constructor takes a buffer, so the controller's position is
        // written into a fresh one to build the menu.
        FriendlyByteBuf buf = Functions.emptyBuffer();
        buf.writeBlockPos(getBlockPos());
        return new DrillControllerMenu(containerId, playerInventory, buf);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        // Copies the bits and stored energy onto the item form of the block;
        // applyImplicitComponents reads them back.
        super.collectImplicitComponents(components);
        components.set(FDataComponents.ATTACHED_ITEMS, new FDataComponents.AttachedItems(drill_bits.getItems()));
        components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(energyStorage.getEnergyStored()));
    }

    @Override
    protected void applyImplicitComponents(BlockEntity.DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // Missing components default to no items and zero energy; slots past the end of the stored
        // list keep their current contents.
        FDataComponents.AttachedItems attachedItems = componentInput.getOrDefault(FDataComponents.ATTACHED_ITEMS, new FDataComponents.AttachedItems(List.of()));
        for (int i = 0; i < attachedItems.items().size(); i++) {
            drill_bits.setStackInSlot(i, attachedItems.items().get(i));
        }
        FDataComponents.AttachedEnergy attachedEnergy = componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(0));
        energyStorage.setEnergy(attachedEnergy.energy());
    }

    @Override
    public void setEnergy(int energy) {
        this.energyStorage.setEnergy(energy);
    }
}
