// Stand-in for Minecraft's BlockGetter: read access to block states, fluids and block entities, and block ray tracing.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockEntity getBlockEntity(BlockPos pos);

    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    /**
     * Fixed here, unlike Minecraft's LevelHeightAccessor, which leaves height and minimum build
     * height to each implementer.
     */
    default int getHeight() {
        return 384;
    }

    default int getMinBuildHeight() {
        return -64;
    }

    default int getMaxBuildHeight() {
        return getMinBuildHeight() + getHeight();
    }

    default boolean isOutsideBuildHeight(BlockPos pos) {
        return isOutsideBuildHeight(pos.getY());
    }

    default boolean isOutsideBuildHeight(int y) {
        return y < getMinBuildHeight() || y >= getMaxBuildHeight();
    }

    /** Walks the ray in small steps and stops in the first block (or fluid) the context counts. */
    default BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double dx = to.x - from.x;
        double dy = to.y - from.y;
        double dz = to.z - from.z;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Samples every 0.02 blocks and stops in the first cell whose shape is non-empty, where
        // Minecraft visits each cell crossed and clips the ray against that shape, so the hit
        // point and face here are estimates.
        int steps = Math.max(1, (int) Math.ceil(length / 0.02));
        BlockPos previous = BlockPos.containing(from.x, from.y, from.z);
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = from.x + dx * t;
            double y = from.y + dy * t;
            double z = from.z + dz * t;
            BlockPos pos = BlockPos.containing(x, y, z);
            if (i > 0 && pos.equals(previous)) continue;
            BlockState state = getBlockState(pos);
            FluidState fluid = getFluidState(pos);
            boolean hitBlock = !state.isAir() && !context.getBlockShape(state, this, pos).isEmpty();
            boolean hitFluid = context.getFluid().canPick(fluid);
            if (hitBlock || hitFluid) {
                Direction face = faceBetween(pos, previous, dx, dy, dz);
                return new BlockHitResult(new Vec3(x, y, z), face, pos, false);
            }
            previous = pos;
        }
        return BlockHitResult.miss(to, faceBetween(previous, previous, dx, dy, dz), BlockPos.containing(to.x, to.y, to.z));
    }

    private static Direction faceBetween(BlockPos hit, BlockPos previous, double dx, double dy, double dz) {
        int ox = previous.getX() - hit.getX();
        int oy = previous.getY() - hit.getY();
        int oz = previous.getZ() - hit.getZ();
        if (ox != 0 && oy == 0 && oz == 0) return ox > 0 ? Direction.EAST : Direction.WEST;
        if (oy != 0 && ox == 0 && oz == 0) return oy > 0 ? Direction.UP : Direction.DOWN;
        if (oz != 0 && ox == 0 && oy == 0) return oz > 0 ? Direction.SOUTH : Direction.NORTH;
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ax >= ay && ax >= az) return dx > 0 ? Direction.WEST : Direction.EAST;
        if (ay >= az) return dy > 0 ? Direction.DOWN : Direction.UP;
        return dz > 0 ? Direction.NORTH : Direction.SOUTH;
    }
}
