/*
 * Block of the breeder: it opens the breeder's menu, creates its block entity, and on the server
 * runs work every tick. work counts down the block entity's delay and checks for enough energy. It
 * then looks for ready adult animals in front of the block and spends two food items and one
 * charge of energy on the first pair it sets in love.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.BreederBlockEntity;
import dev.buildtool.satako.blocks.BlockHorizontal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Every 40 ticks feeds two animals of one kind in the 9 x 9 area in front of it (the area its
 * renderer shows) with food from its slots, so they breed.
 */
public class BreederBlock extends BlockHorizontal implements EntityBlock {
    private static final MapCodec<BreederBlock> MAP_CODEC = simpleCodec(BreederBlock::new);

    public BreederBlock(Properties properties) {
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
        return FBlockEntities.BREEDER.get().create(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The server only; the level is cast to ServerLevel for the entity search in work.
        return level.isClientSide ? null : (tickLevel, pos, tickState, blockEntity) -> work((ServerLevel) tickLevel, pos, tickState, (BreederBlockEntity) blockEntity);
    }

    private static void work(ServerLevel level, BlockPos pos, BlockState state, BreederBlockEntity breeder) {
        // After a reset to 40, the next 40 ticks count the delay down to 0, and the tick after
        // that runs the search again.
        if (breeder.delay > 0) {
            breeder.delay--;
            return;
        }
        // The delay is reset before the checks below, so a cycle that finds no energy, no pair or
        // no food still waits the full delay.
        breeder.delay = 40;
        // A simulated extraction returns less than asked when energy is short, for example 60 of
        // 100, and then nothing happens; energy is taken for real only once a pair is fed.
        if (breeder.energyStorage.extractEnergy(FTech.breederConsumption.get(), true) != FTech.breederConsumption.get())
            return;
        // The block five steps ahead is the centre, widened by 4 on x and z but not on y. Facing
        // north from z = 0, the centre is z = -5 and the box covers blocks z = -9 to -1, so the
        // area starts right in front of the breeder.
        AABB area = new AABB(pos.relative(state.getValue(FACING), 5)).inflate(4, 0, 4);
        // Age 0 picks adults that are not on a breeding cooldown, and canFallInLove leaves out
        // animals already in love.
        List<Animal> animals = level.getEntitiesOfClass(Animal.class, area, animal -> animal.getAge() == 0 && animal.canFallInLove());
        // Feeds the first two animals of one kind for which two pieces of their food are in the
        // slots.
        for (Animal first : animals) {
            for (Animal second : animals) {
                if (first != second && first.getType() == second.getType()) {
                    // Slots are tried in order, and one slot must hold at least two pieces: with 1
                    // wheat in slot 0 and 3 in slot 1, slot 0 is skipped and slot 1 is left with
                    // 1.
                    for (int slot = 0; slot < breeder.items.getSlots(); slot++) {
                        ItemStack food = breeder.items.getStackInSlot(slot);
                        if (food.getCount() >= 2 && first.isFood(food)) {
                            breeder.items.extractItem(slot, 2, false);
                            // No player is passed, so no player is credited with the breeding.
                            first.setInLove(null);
                            second.setInLove(null);
                            breeder.energyStorage.extractEnergy(FTech.breederConsumption.get(), false);
                            breeder.setChanged();
                            // At most one pair is fed per cycle.
                            return;
                        }
                    }
                }
            }
        }
    }
}
