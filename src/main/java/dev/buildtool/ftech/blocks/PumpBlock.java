/*
 * Pump block. It creates the PUMP block entity, ticks it on the server through an adapter lambda,
 * moves fluid between a held fluid container and the fluid handler at its position, and opens the
 * pump's menu on other bare-hand uses. A failed container transfer falls through to that menu.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.blockentities.PumpBlockEntity;
import dev.buildtool.satako.blocks.Block2;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.fluids.FluidUtil;

import org.jetbrains.annotations.Nullable;

/**
 * Lowers pump pipes from its slot and drains the fluid below into its tank.
 */
public class PumpBlock extends Block2 implements EntityBlock {
    public PumpBlock(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.PUMP.get().create(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // PumpBlockEntity.work takes the level, position and block entity but not the state, so
        // the lambda drops tickState to fit the ticker's four-argument shape.
        return level.isClientSide ? null : (tickLevel, pos, tickState, blockEntity) -> PumpBlockEntity.work(tickLevel, pos, blockEntity);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hitResult) {
        // Only items that expose a fluid handler, such as buckets, take this path; other items go
        // to the parent's handling.
        if (FluidUtil.getFluidHandler(stack).isPresent()) {
            if (FluidUtil.interactWithFluidHandler(player, hand, level, pos, null))
                return ItemInteractionResult.SUCCESS;
            // When nothing could be moved, e.g. an empty bucket on an empty pump, the use
            // continues to the bare-hand path and opens the menu.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The block position is written so the client menu can find the same pump block entity.
        player.openMenu((MenuProvider) level.getBlockEntity(pos), byteBuf -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }
}
