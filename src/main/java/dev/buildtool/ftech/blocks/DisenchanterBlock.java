/*
 * Horizontally facing block of the disenchanter: it creates its block entity from the DISENCHANTER
 * type and opens that block entity's menu when used. On the server it hands each tick to
 * DisenchanterBE.work, and the client gets no ticker.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.blockentities.DisenchanterBE;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class DisenchanterBlock extends BlockHorizontal implements EntityBlock {
    /**
     * Rebuilds the block from its Properties alone, which is all the constructor needs.
     */
    private static final MapCodec<DisenchanterBlock> MAP_CODEC = simpleCodec(DisenchanterBlock::new);

    public DisenchanterBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return MAP_CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.DISENCHANTER.get().create(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // blockEntityType is not checked, so the ticker relies on the block entity here being the
        // one newBlockEntity creates.
        return level.isClientSide ? null : DisenchanterBE::work;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The block entity at this position is cast to MenuProvider, and its position is sent so
        // the client opens the matching menu.
        player.openMenu((MenuProvider) level.getBlockEntity(pos), byteBuf -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }
}
