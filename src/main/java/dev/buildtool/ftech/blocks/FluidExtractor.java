/*
 * Directional block holding a fluid extractor block entity whose work method ticks only on the
 * server. On placement, FACING is set to the face that was clicked. This class adds no use
 * handler, so interaction falls to the parent.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;

import dev.buildtool.ftech.blockentities.FluidExtractorBE;
import dev.buildtool.satako.blocks.BlockDirectional;

import net.minecraft.core.BlockPos;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FluidExtractor extends BlockDirectional implements EntityBlock {
    /**
     * The codec is built from the constructor that takes only properties.
     */
    private static final MapCodec<FluidExtractor> MAP_CODEC = simpleCodec(FluidExtractor::new);

    public FluidExtractor(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends DirectionalBlock> codec() {
        return MAP_CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Created from the FLUID_EXTRACTOR registry type; nothing from the block state is copied
        // into it here.
        return FBlockEntities.FLUID_EXTRACTOR.get().create(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // A null ticker on the client keeps all extraction on the server.
        return level.isClientSide ? null : FluidExtractorBE::work;
    }

    /**
     * This overrides whatever facing the parent chose with the clicked face. For example, clicking
     * the top of a block gives FACING UP.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces away from the clicked block, which becomes the source behind it.
        return super.getStateForPlacement(context).setValue(FACING, context.getClickedFace());
    }
}
