/*
 * Generator block that creates the HONEYCOMB_GENERATOR block entity and opens its menu on a
 * bare-hand use. Any ticker is left to GeneratorBlock.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class HoneycombGeneratorBlock extends GeneratorBlock {
    public HoneycombGeneratorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.HONEYCOMB_GENERATOR.get().create(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The block position goes into the open buffer so the client menu can find the same block
        // entity. The entity must be a MenuProvider or the cast fails.
        player.openMenu((MenuProvider) level.getBlockEntity(pos), byteBuf -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }
}
