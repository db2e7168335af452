/*
 * Block of the crop harvester. On the server its ticker runs work, which on every 16th tick visits
 * one position of the area in front, with nextPosition on the block entity carrying the scan from
 * visit to visit. A visit harvests a fully grown CropBlock only if the energy is there and every
 * drop fits. It then replants or clears the position and takes the energy. Separately, on every
 * tick with ejectItems set, stored items are pushed to the first neighbour that has an item
 * handler.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.CropHarvesterBlockEntity;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.NeoforgeMethods;
import dev.buildtool.satako.blocks.BlockHorizontal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Harvests grown crops in the 9 x 9 area in front of it (the area its renderer shows), one
 * position per cycle, into its 27 slots, and replants each with one of its seeds.
 */
public class CropHarvesterBlock extends BlockHorizontal implements EntityBlock {
    private static final MapCodec<CropHarvesterBlock> MAP_CODEC = simpleCodec(CropHarvesterBlock::new);

    public CropHarvesterBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return MAP_CODEC;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        player.openMenu((MenuProvider) level.getBlockEntity(pos), byteBuf -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.CROP_HARVESTER.get().create(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The server only; work needs the ServerLevel for the block drops.
        return level.isClientSide ? null : (tickLevel, pos, tickState, blockEntity) -> work((ServerLevel) tickLevel, pos, tickState, (CropHarvesterBlockEntity) blockEntity);
    }

    private static void work(ServerLevel level, BlockPos pos, BlockState state, CropHarvesterBlockEntity harvester) {
        if (harvester.delay > 0) {
            harvester.delay--;
        } else {
            // After a reset to 15, the next 15 ticks count down and the 16th visits a position.
            harvester.delay = 15;
            Direction facing = state.getValue(FACING);
            // The block five steps ahead is the centre, widened by 4 on x and z only, so the area
            // starts right in front of the block.
            AABB area = new AABB(pos.relative(facing, 5)).inflate(4, 0, 4);
            // The list is rebuilt on each visit, so it follows the current facing.
            List<BlockPos> positions = Functions.bbToPositions(area);
            // Wraps the scan back to the first position after the last one, and also when the list
            // has become shorter than the stored index.
            if (harvester.nextPosition >= positions.size())
                harvester.nextPosition = 0;
            BlockPos next = positions.get(harvester.nextPosition);
            BlockState crop = level.getBlockState(next);
            if (crop.getBlock() instanceof CropBlock cropBlock && cropBlock.isMaxAge(crop)
                    && harvester.energyStorage2.extractEnergy(FTech.cropHarvesterConsumption.get(), true) == FTech.cropHarvesterConsumption.get()) {
                // No block entity, entity or tool is passed, so the drops are computed without
                // them.
                List<ItemStack> drops = Block.getDrops(crop, level, next, null);
                // One seed of the drops is planted again.
                boolean replanted = false;
                // One item equal to the crop block's own item is held back from the drops; when no
                // drop matches, the position is left as air instead of being replanted.
                for (ItemStack drop : drops) {
                    if (drop.is(cropBlock.asItem())) {
                        drop.shrink(1);
                        replanted = true;
                        break;
                    }
                }
                // Each drop goes in only if it fits after the ones before it; otherwise those are
                // taken back out.
                boolean fits = true;
                List<ItemStack> inserted = new ArrayList<>();
                for (ItemStack drop : drops) {
                    // Each drop is first tried as a simulation; if any part of it would be left
                    // over, the drops already inserted in this visit are extracted again and
                    // nothing is harvested.
                    if (!Functions.insertItemStacked(harvester.items, drop, true).isEmpty()) {
                        fits = false;
                        inserted.forEach(stack -> Functions.extractItems(harvester.items, stack, false));
                        break;
                    }
                    Functions.insertItemStacked(harvester.items, drop, false);
                    inserted.add(drop);
                }
                if (fits) {
                    // UPDATE_ALL notifies neighbours and sends the change to clients.
                    level.setBlock(next, replanted ? cropBlock.getStateForAge(0) : Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    harvester.energyStorage2.extractEnergy(FTech.cropHarvesterConsumption.get(), false);
                    harvester.setChanged();
                }
            }
            // The index moves on whether or not the visit harvested, so a crop that is not ripe or
            // did not fit waits for the next round.
            harvester.nextPosition++;
        }
        // Ejection runs on every tick, outside the delay.
        if (harvester.ejectItems)
            for (Direction direction : Direction.values()) {
                // Sides are tried in enum order: down, up, north, south, west, east. The neighbour
                // is asked for its handler on the face that touches this block.
                IItemHandler target = level.getCapability(Capabilities.ItemHandler.BLOCK, pos.relative(direction), direction.getOpposite());
                if (target != null) {
                    // Only the first neighbour with a handler is used, even if it cannot take
                    // anything, with a limit of 64.
                    NeoforgeMethods.transferItems(harvester.items, target, 64);
                    break;
                }
            }
    }
}
