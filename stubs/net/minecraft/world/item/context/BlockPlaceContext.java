// Stand-in for Minecraft's BlockPlaceContext: where a block item would put its block.
package net.minecraft.world.item.context;

import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked = true;

    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.getBlockPos().relative(hitResult.getDirection());
        this.replaceClicked = level.getBlockState(hitResult.getBlockPos()).canBeReplaced(this);
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this);
    }

    /** The direction the player looks along most closely, whatever face was clicked (as in the game). */
    public Direction getNearestLookingDirection() {
        Player player = getPlayer();
        if (player == null) {
            return Direction.NORTH;
        }
        Vec3 look = player.getViewVector(1.0F);
        return Direction.getNearest(look.x, look.y, look.z);
    }

    /** Directions ordered by how closely the player looks along them; the clicked face's opposite first unless replacing. */
    public Direction[] getNearestLookingDirections() {
        Direction[] ordered = Direction.values().clone();
        Player player = getPlayer();
        if (player != null) {
            Vec3 look = player.getViewVector(1.0F);
            Arrays.sort(ordered, Comparator.comparingDouble(
                    (Direction d) -> -(d.getStepX() * look.x + d.getStepY() * look.y + d.getStepZ() * look.z)));
        }
        if (replaceClicked) {
            return ordered;
        }
        Direction first = getClickedFace().getOpposite();
        Direction[] result = new Direction[ordered.length];
        result[0] = first;
        int i = 1;
        for (Direction d : ordered) {
            if (d != first) {
                result[i++] = d;
            }
        }
        return result;
    }
}
