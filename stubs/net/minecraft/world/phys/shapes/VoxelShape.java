// Stand-in for Minecraft's VoxelShape: a block shape kept as a list of boxes (block-local coordinates, 0..1).
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    public boolean isEmpty() {
        return boxes.isEmpty();
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    public void forAllBoxes(Shapes.DoubleLineConsumer consumer) {
        for (AABB b : boxes) {
            consumer.consume(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ);
        }
    }

    public AABB bounds() {
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        AABB result = boxes.get(0);
        for (AABB b : boxes) {
            result = result.minmax(b);
        }
        return result;
    }

    public double min(Direction.Axis axis) {
        return boxes.isEmpty() ? Double.POSITIVE_INFINITY : bounds().min(axis);
    }

    public double max(Direction.Axis axis) {
        return boxes.isEmpty() ? Double.NEGATIVE_INFINITY : bounds().max(axis);
    }

    public VoxelShape move(double x, double y, double z) {
        List<AABB> moved = new ArrayList<>();
        for (AABB b : boxes) {
            moved.add(b.move(x, y, z));
        }
        return new VoxelShape(moved);
    }

    public VoxelShape optimize() {
        return this;
    }

    public VoxelShape singleEncompassing() {
        return boxes.isEmpty() ? this : new VoxelShape(List.of(bounds()));
    }

    public VoxelShape getFaceShape(Direction direction) {
        return this;
    }

    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        Vec3 a = from.subtract(pos.getX(), pos.getY(), pos.getZ());
        Vec3 b = to.subtract(pos.getX(), pos.getY(), pos.getZ());
        Vec3 best = null;
        for (AABB box : boxes) {
            Optional<Vec3> hit = box.clip(a, b);
            if (hit.isPresent() && (best == null || a.distanceToSqr(hit.get()) < a.distanceToSqr(best))) {
                best = hit.get();
            }
        }
        if (best == null) {
            return null;
        }
        Vec3 d = b.subtract(a);
        Direction face = Direction.getNearest(-d.x, -d.y, -d.z);
        return new BlockHitResult(best.add(pos.getX(), pos.getY(), pos.getZ()), face, pos, false);
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
