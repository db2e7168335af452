/*
 * A directional drill block whose outline follows its model in all six facings. One shape is built
 * for north facing, and the other five are rotated from it once when the class loads, so getShape
 * only picks a stored shape. On placement the drill either copies the facing of a drill the player
 * clicked on or points into the clicked block.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.blocks.BlockDirectional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class DrillBlock extends BlockDirectional implements EntityBlock {
    /**
     * Joins ten boxes, given in fractions of a block, into the north-facing shape; one box reaches
     * slightly past the block edge, below z = 0.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.12707375, 0.247993125, 0.87263875, 0.25207375, 0.747993125, 0.93513875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.12707375, 0.747073125, 0.87263875, 0.87707375, 0.872073125, 0.93513875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.12707375, 0.128355, 0.87263875, 0.87707375, 0.253355, 0.93513875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.7520425, 0.252006875, 0.87263875, 0.8770425, 0.752006875, 0.93513875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.25, 0.43986125, 0.87263875, 0.75, 0.56486125, 0.93513875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.4375, 0.24923625000000002, 0.87263875, 0.5625, 0.43673625000000005, 0.93513875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.4375, 0.56486125, 0.87263875, 0.5625, 0.75236125, 0.93513875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.4375, 0.43986125, -0.0023612499999999814, 0.5625, 0.56486125, 0.24763875000000002), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.3125, 0.31486125, 0.56013875, 0.6875, 0.68986125, 0.87263875), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.375, 0.37736125, 0.24763875, 0.625, 0.62736125, 0.56013875), BooleanOp.OR);

        return shape;
    }

    /**
     * Built once and shared by every state. The rotated shapes are computed from this one, so it
     * must be set first, which the order of the static fields ensures.
     */
    private static final VoxelShape NORTH_SHAPE = DrillBlock.makeShape();
    private static final VoxelShape EAST_SHAPE = Functions.rotateY(NORTH_SHAPE, 90);
    private static final VoxelShape SOUTH_SHAPE = Functions.rotateY(NORTH_SHAPE, 180);
    private static final VoxelShape WEST_SHAPE = Functions.rotateY(NORTH_SHAPE, 270);
    private static final VoxelShape DOWN = Functions.rotateX(NORTH_SHAPE, 270);
    private static final VoxelShape UP = Functions.rotateX(NORTH_SHAPE, 90);

    private static final MapCodec<DrillBlock> CODEC = simpleCodec(DrillBlock::new);

    public DrillBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends DirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.DRILL.get().create(pos, state);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Level level = context.getLevel();
        // The clicked position is the space being placed into, so stepping against the clicked
        // face reaches the block that was clicked.
        BlockState state = level.getBlockState(context.getClickedPos().relative(context.getClickedFace().getOpposite()));
        // Clicking a drill copies its facing, so drills placed against each other form a line
        // pointing the same way.
        if (state.is(this)) {
            return this.defaultBlockState().setValue(FACING, state.getValue(FACING));
        }
        // Otherwise the drill faces into the clicked block: placing on a block's top face (UP)
        // gives a drill facing DOWN.
        return super.getStateForPlacement(context).setValue(FACING, context.getClickedFace().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The switch covers all six directions, so it needs no default branch.
        return switch (state.getValue(FACING)) {
            case DOWN -> DrillBlock.DOWN;
            case UP -> DrillBlock.UP;
            case WEST -> DrillBlock.WEST_SHAPE;
            case NORTH -> DrillBlock.NORTH_SHAPE;
            case SOUTH -> DrillBlock.SOUTH_SHAPE;
            case EAST -> DrillBlock.EAST_SHAPE;
        };
    }
}
