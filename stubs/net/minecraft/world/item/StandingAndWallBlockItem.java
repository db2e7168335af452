// Stand-in for Minecraft's StandingAndWallBlockItem: places a standing block, or its wall variant against a side.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.wallBlock = wallBlock;
        this.attachmentDirection = attachmentDirection;
        BY_BLOCK.putIfAbsent(wallBlock, this);
    }

    protected boolean canPlace(LevelReader level, BlockState state, BlockPos pos) {
        return state.canSurvive(level, pos);
    }

    @Nullable
    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState wallState = wallBlock.getStateForPlacement(context);
        BlockState chosen = null;
        LevelReader level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        for (Direction direction : context.getNearestLookingDirections()) {
            if (direction != attachmentDirection.getOpposite()) {
                BlockState candidate = direction == attachmentDirection ? getBlock().getStateForPlacement(context) : wallState;
                if (candidate != null && canPlace(level, candidate, pos)) {
                    chosen = candidate;
                    break;
                }
            }
        }
        // Minecraft also returns null when the chosen state would be obstructed by an entity; this
        // stub returns it unchecked.
        return chosen;
    }

}
