// Stand-in for the author's library (satako): a pipe-like block whose six sides connect to suitable neighbours.
package dev.buildtool.satako.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public abstract class BlockConnectable extends PipeBlock {
    /** apothem: half the thickness of the pipe's core, in blocks. */
    public BlockConnectable(float apothem, Properties properties) {
        super(apothem, properties);
        registerDefaultState(defaultBlockState()
                .setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false)
                .setValue(WEST, false).setValue(UP, false).setValue(DOWN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN);
    }

    /** The state with each side connected where doConnectTo allows. */
    protected BlockState makeConnections(Level level, BlockPos pos) {
        BlockState state = defaultBlockState();
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.relative(direction);
            state = state.setValue(PROPERTY_BY_DIRECTION.get(direction),
                    doConnectTo(level, state, level.getBlockState(neighbour), pos, neighbour, direction));
        }
        return state;
    }

    /**
     * Whether the side toward direction connects to the block at toPos. By default a pipe joins
     * pipes of the same block.
     */
    protected boolean doConnectTo(LevelAccessor level, BlockState blockState, BlockState to, BlockPos pos,
                                  BlockPos toPos, Direction direction) {
        return to.is(this);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return makeConnections(context.getLevel(), context.getClickedPos());
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbourState, LevelAccessor level,
                                     BlockPos pos, BlockPos neighbourPos) {
        return state.setValue(PROPERTY_BY_DIRECTION.get(direction),
                doConnectTo(level, state, neighbourState, pos, neighbourPos, direction));
    }
}
