/*
 * Base block for generators that routes each tick to overridable hooks: on the client the ticker
 * calls clientTick, which does nothing unless a subclass overrides it, and on the server
 * serverTick runs the block entity's work().
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.blockentities.GeneratorBlockEntity;
import dev.buildtool.satako.blocks.Block2;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class GeneratorBlock extends Block2 implements EntityBlock {
    public GeneratorBlock(Properties properties) {
        super(properties, true);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        return (level.isClientSide ? (tickLevel, pos, tickState, blockEntity) -> clientTick(tickLevel, pos, tickState, (GeneratorBlockEntity) blockEntity) : (tickLevel, pos, tickState, blockEntity) -> serverTick(tickLevel, pos, tickState, ((GeneratorBlockEntity) blockEntity)));
    }

    protected <G extends GeneratorBlockEntity> void clientTick(Level level, BlockPos generatorPos, BlockState blockState, G generator) {
    }

    protected <G extends GeneratorBlockEntity> void serverTick(Level level, BlockPos generatorPos, BlockState blockState, G generator) {
        // The block entity is looked up again from the level at generatorPos rather than taken
        // from the generator argument; the assert only takes effect when assertions are enabled.
        GeneratorBlockEntity generatorBlockEntity = (GeneratorBlockEntity) level.getBlockEntity(generatorPos);

        assert generatorBlockEntity != null;

        generatorBlockEntity.work();
    }
}
