// Stand-in for Minecraft's Shapes: makes and combines VoxelShapes (as box lists; OR keeps all boxes).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.List;

public final class Shapes {
    public static final double EPSILON = 1.0E-7;
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    private Shapes() {
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) {
            throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        }
        return create(x1, y1, z1, x2, y2, z2);
    }

    public static VoxelShape create(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x2 - x1 < EPSILON || y2 - y1 < EPSILON || z2 - z1 < EPSILON) {
            return EMPTY;
        }
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    public static VoxelShape or(VoxelShape a, VoxelShape b) {
        return join(a, b, BooleanOp.OR);
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        VoxelShape result = first;
        for (VoxelShape s : others) {
            result = or(result, s);
        }
        return result;
    }

    public static VoxelShape join(VoxelShape a, VoxelShape b, BooleanOp op) {
        // Returns the boxes unmerged, while the game's join also optimizes the result, so
        // overlapping OR boxes stay duplicated here.
        return joinUnoptimized(a, b, op);
    }

    /** OR keeps the boxes of both; AND keeps the overlaps; FIRST/ONLY_FIRST keep the first; SECOND/ONLY_SECOND the second. */
    public static VoxelShape joinUnoptimized(VoxelShape a, VoxelShape b, BooleanOp op) {
        // Unlike the game, this does not reject an op that is true for two false inputs, and
        // ONLY_FIRST does not subtract the second shape.
        boolean keepFirst = op.apply(true, false);
        boolean keepSecond = op.apply(false, true);
        boolean keepBoth = op.apply(true, true);
        List<AABB> boxes = new ArrayList<>();
        if (keepFirst) {
            boxes.addAll(a.toAabbs());
        }
        if (keepSecond) {
            boxes.addAll(b.toAabbs());
        }
        if (keepBoth && !keepFirst && !keepSecond) {
            for (AABB x : a.toAabbs()) {
                for (AABB y : b.toAabbs()) {
                    if (x.intersects(y)) {
                        boxes.add(x.intersect(y));
                    }
                }
            }
        }
        return boxes.isEmpty() ? EMPTY : new VoxelShape(boxes);
    }

}
