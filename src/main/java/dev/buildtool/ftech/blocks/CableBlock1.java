/*
 * First cable tier: a concrete CableBlock with strength 1, explosion resistance 10.683333, solid
 * forced on, and a transfer rate read from FTech.cable1TransferRate.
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

public class CableBlock1 extends CableBlock {
    /**
     * The codec ignores the decoded properties and always builds a default CableBlock1.
     */
    private final MapCodec<CableBlock1> codec = simpleCodec(properties -> new CableBlock1());
    public CableBlock1() {
        super(BlockBehaviour.Properties.of().strength(1, 10.683333F)
                .forceSolidOn(), () -> FTech.cable1TransferRate.get());
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed block gets a CABLE1 block entity.
        return FBlockEntities.CABLE1.get().create(pos, state);
    }

    @Override
    protected MapCodec<? extends PipeBlock> codec() {
        return codec;
    }
}
