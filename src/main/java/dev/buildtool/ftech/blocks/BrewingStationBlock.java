/*
 * Block of the brewing station: on the server its ticker advances the block entity's progress and
 * calls doBrew when it completes. Each change in progress is sent to nearby players with a
 * SynchronizeProgress payload and marks the block entity for saving. Using the block opens its
 * menu.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.BrewingStationBE;
import dev.buildtool.ftech.payloads.SynchronizeProgress;
import dev.buildtool.satako.blocks.Block2;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Brews like a brewing stand, powered by energy: while something is brewable, progress grows by one
 * on every tick that draws brewingStationConsumption, and at 400 the brew is done.
 */
public class BrewingStationBlock extends Block2 implements EntityBlock {
    public BrewingStationBlock(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.BREWING_STATION.get().create(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        return level.isClientSide ? null : (tickLevel, pos, tickState, blockEntity) -> {
            BrewingStationBE station = (BrewingStationBE) blockEntity;
            // When nothing can be brewed, progress drops to 0, so taking out an ingredient loses
            // the progress made so far.
            if (station.isBrewable()) {
                // The full consumption is checked by simulation before it is taken; when energy
                // runs short, progress only stalls and keeps its value.
                if (station.energyContainer.extractEnergy(FTech.brewingStationConsumption.get(), true) == FTech.brewingStationConsumption.get()) {
                    station.energyContainer.extractEnergy(FTech.brewingStationConsumption.get(), false);
                    station.progress++;
                    // From 399 the next powered tick reaches 400, brews, and sets progress back to
                    // 0, so that tick sends 0 with the previous value 399.
                    if (station.progress >= 400) {
                        station.doBrew();
                        station.progress = 0;
                    }
                }
            } else {
                station.progress = 0;
            }
            // prevProgress holds the value from the end of the last tick, so a payload goes out
            // only on ticks that changed progress.
            if (station.progress != station.prevProgress) {
                // Goes to players within 7 blocks of the block; null excludes no player.
                PacketDistributor.sendToPlayersNear((ServerLevel) tickLevel, null, pos.getX(), pos.getY(), pos.getZ(), 7,
                        new SynchronizeProgress(pos, station.progress, station.prevProgress));
                station.setChanged();
            }
            // This must stay after the comparison, or no change would ever be seen.
            station.prevProgress = station.progress;
        };
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The block entity must implement MenuProvider for this cast; its position lets the client
        // build the matching menu.
        player.openMenu((MenuProvider) level.getBlockEntity(pos), byteBuf -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }
}
