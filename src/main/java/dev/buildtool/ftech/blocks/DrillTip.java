/*
 * Thin rod block whose AXIS property selects a 4x4-pixel cross-section that runs the full block
 * length along X, Y or Z. It has no block entity and no behaviour beyond its shape, and it
 * defaults to vertical.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.satako.blocks.Block2;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The drill bit that a drill controller extends along the axis its drill faces.
 */
public class DrillTip extends Block2 {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS;
    /**
     * Box coordinates are in sixteenths of a block: 6 to 10 centres a bar 4 wide on the two cross
     * axes, and 0 to 16 spans the whole run axis, so X_SHAPE lies east-west.
     */
    private static final VoxelShape X_SHAPE = box(0, 6, 6, 16, 10, 10);
    private static final VoxelShape Y_SHAPE = box(6, 0, 6, 10, 16, 10);
    private static final VoxelShape Z_SHAPE = box(6, 6, 0, 10, 10, 16);

    public DrillTip(Properties properties) {
        super(properties);
        // Whatever places a tip must set AXIS to match the drill direction, or the tip stays
        // vertical.
        registerDefaultState(getStateDefinition().any().setValue(AXIS, Direction.Axis.Y));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Calling super first keeps the parent's properties. Without adding AXIS here, the
        // constructor's setValue(AXIS) would throw.
        builder.add(AXIS);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The switch names all three axis constants, so it needs no default branch.
        return switch (state.getValue(AXIS)) {
            case X -> X_SHAPE;
            case Y -> Y_SHAPE;
            case Z -> Z_SHAPE;
        };
    }
}
