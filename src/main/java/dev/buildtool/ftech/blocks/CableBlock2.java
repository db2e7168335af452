/*
 * A cable block whose transfer rate is twice the configured cable1TransferRate and whose block
 * entity comes from the CABLE2 type; everything else is inherited from CableBlock.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CableBlock2 extends CableBlock {
    /**
     * The lambda ignores the decoded properties and builds a new CableBlock2, so decoding always
     * gives this block's fixed configuration.
     */
    private final MapCodec<CableBlock2> codec = simpleCodec(properties -> new CableBlock2());

    public CableBlock2() {
        super(BlockBehaviour.Properties.of().strength(1f, 10.683333f), () -> FTech.cable1TransferRate.get() * 2);
    }

    @Override
    protected MapCodec<? extends PipeBlock> codec() {
        return codec;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.CABLE2.get().create(pos, state);
    }
}
