/*
 * Runs a block breaker. A ticking method, work, waits on a countdown, then checks that the energy
 * store holds one break's cost. If so, it breaks the block the machine faces and puts the drops
 * into an 18-slot inventory. A break only happens when every drop fits; otherwise the drops
 * already inserted are pulled back out, and nothing is destroyed or charged. Each energy change is
 * pushed to nearby players as a SynchronizeEnergy payload, and setEnergy writes such a value back
 * in.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.blocks.BreakerBlock;
import dev.buildtool.ftech.menus.BreakerMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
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
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class BreakerBlockEntity extends BlockEntity2 implements MenuProvider, ISynchronizeEnergy {

    /**
     * Ticks left before the next attempt: work sets it to 30 after an attempt and lowers it by one
     * on each later call.
     */
    private int delay;

    /**
     * Holds up to 6000 energy, and the second argument is the configured cost of one break. The
     * callback receives this container and, on the server only, sends its stored amount to players
     * within the text-readable distance.
     */
    public EnergyContainer energyStorage2 = new EnergyContainer(6000, FTech.breakerConsumption.get(),
            thisStorage -> {
                if (!level.isClientSide) {
                    PacketDistributor.sendToPlayersNear(((ServerLevel) level), null,
                            getX(), getY(), getZ(), Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE,
                            new SynchronizeEnergy(getBlockPos(), thisStorage.getEnergyStored()));
                }
            });

    public ItemHandler items = new ItemHandler(18, this);

    public BreakerBlockEntity(BlockPos pos, BlockState blockState) {
        super(FBlockEntities.BREAKER.get(), pos, blockState);
    }

    public static void work(Level level, BlockPos blockPos, BlockState blockState, BlockEntity e) {
        BreakerBlockEntity breakerBlockEntity = ((BreakerBlockEntity) e);
        // When the countdown is 0 but energy is short, delay is not reset, so the check repeats on
        // every call until enough energy is stored.
        if (breakerBlockEntity.delay == 0) {
            // Simulated extraction (true) only confirms that a full break's cost is available; the
            // real charge comes after the block is destroyed.
            int extractedEnergy = breakerBlockEntity.energyStorage2.extractEnergy(FTech.breakerConsumption.get(), true);
            if (extractedEnergy == FTech.breakerConsumption.get()) {
                Direction blockFacingDirection = blockState.getValue(BreakerBlock.FACING);
                BlockPos blockPosRelatedToFacing = blockPos.relative(blockFacingDirection);
                BlockState facingBlockState = level.getBlockState(blockPosRelatedToFacing);

                // Skips air, blocks with a block entity, and blocks whose default destroy time is
                // -1, which marks them unbreakable.
                if (!facingBlockState.isAir() && !facingBlockState.hasBlockEntity() && facingBlockState.getBlock().defaultDestroyTime() != -1.0f) {
                    // The drops are computed with no block entity passed, which matches the check
                    // above that excludes blocks that have one.
                    var dropped = Block.getDrops(facingBlockState, ((ServerLevel) level), blockPosRelatedToFacing, null);
                    List<ItemStack> inserted = new ArrayList<>(dropped.size());
                    boolean notFull = true;
                    for (ItemStack itemStack : dropped) {
                        // The returned stack is treated as the part that did not fit. Example: 5
                        // drops with room for 3 return 2, so 5 - 2 = 3 is recorded for rollback
                        // and the loop stops.
                        ItemStack insertedItems = Functions.insertItemStacked(breakerBlockEntity.items, itemStack, false);
                        if (insertedItems
                                .isEmpty()) {
                            inserted.add(itemStack);
                            continue;
                        }
                        if (insertedItems.getCount() < itemStack.getCount()) {
                            inserted.add(itemStack.copyWithCount(itemStack.getCount() - insertedItems.getCount()));
                        }
                        notFull = false;
                        break;
                    }
                    if (notFull) {
                        // With false, the block is removed without spawning drops in the world,
                        // because they are already in the inventory.
                        level.destroyBlock(blockPosRelatedToFacing, false);
                        breakerBlockEntity.energyStorage2.extractEnergy(FTech.breakerConsumption.get(), false);
                    } else {
                        // not all drops fit, so take back the ones already inserted
                        inserted.forEach((itemStack -> Functions.extractItems(breakerBlockEntity.items, itemStack, false)));
                    }
                }
                // Set after any attempt that had enough energy, even when the facing block was
                // skipped or its drops did not fit, so the next try comes 30 calls later.
                breakerBlockEntity.delay = 30;
            }
        } else breakerBlockEntity.delay--;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider pRegistries) {
        super.saveAdditional(tag, pRegistries);
        tag.put("Energy", energyStorage2.serializeNBT(pRegistries));
        // Saving the countdown lets a reloaded breaker resume it instead of trying again at once.
        tag.putInt("Delay", delay);
        tag.put("Items", items.serializeNBT(pRegistries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider pRegistries) {
        super.loadAdditional(tag, pRegistries);
        energyStorage2.deserializeNBT(pRegistries, tag.getCompound("Energy"));
        delay = tag.getInt("Delay");
        items.deserializeNBT(pRegistries, tag.getCompound("Items"));
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.breaker");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        var buf = Functions.emptyBuffer();
        buf.writeBlockPos(getBlockPos());
        return new BreakerMenu(containerId, playerInventory, buf);
    }

    @Override
    public void setEnergy(int energy) {
        this.energyStorage2.setEnergy(energy);
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        this.energyStorage2.setEnergy(componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY.get(), new FDataComponents.AttachedEnergy(0)).energy());
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Only the energy amount goes on the item; the 18 item slots are not put into any
        // component.
        components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(energyStorage2.getEnergyStored()));
    }
}
