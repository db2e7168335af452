// Stand-in for Minecraft's PipeBlock: a block with a connection flag per side and a core-and-arms shape.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class PipeBlock extends Block {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final BooleanProperty DOWN = BlockStateProperties.DOWN;
    public static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION;

    static {
        EnumMap<Direction, BooleanProperty> map = new EnumMap<>(Direction.class);
        map.put(Direction.NORTH, NORTH);
        map.put(Direction.EAST, EAST);
        map.put(Direction.SOUTH, SOUTH);
        map.put(Direction.WEST, WEST);
        map.put(Direction.UP, UP);
        map.put(Direction.DOWN, DOWN);
        PROPERTY_BY_DIRECTION = java.util.Collections.unmodifiableMap(map);
    }

    private final float apothem;
    private final Map<BlockState, VoxelShape> shapes = new HashMap<>();

    protected PipeBlock(float apothem, Properties properties) {
        super(properties);
        this.apothem = apothem;
    }

    @Override
    protected abstract MapCodec<? extends PipeBlock> codec();

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapes.computeIfAbsent(state, this::makeShape);
    }

    private VoxelShape makeShape(BlockState state) {
        double lo = 0.5 - apothem;
        double hi = 0.5 + apothem;
        VoxelShape shape = Shapes.box(lo, lo, lo, hi, hi, hi);
        for (Direction direction : Direction.values()) {
            BooleanProperty property = PROPERTY_BY_DIRECTION.get(direction);
            // A side whose flag the state lacks is skipped in this stub; Minecraft's PipeBlock
            // reads all six flags, so a state missing one fails there.
            if (state.hasProperty(property) && state.getValue(property)) {
                double x1 = direction.getStepX() < 0 ? 0 : direction.getStepX() > 0 ? hi : lo;
                double x2 = direction.getStepX() < 0 ? lo : direction.getStepX() > 0 ? 1 : hi;
                double y1 = direction.getStepY() < 0 ? 0 : direction.getStepY() > 0 ? hi : lo;
                double y2 = direction.getStepY() < 0 ? lo : direction.getStepY() > 0 ? 1 : hi;
                double z1 = direction.getStepZ() < 0 ? 0 : direction.getStepZ() > 0 ? hi : lo;
                double z2 = direction.getStepZ() < 0 ? lo : direction.getStepZ() > 0 ? 1 : hi;
                shape = Shapes.or(shape, Shapes.box(x1, y1, z1, x2, y2, z2));
            }
        }
        return shape;
    }
}
