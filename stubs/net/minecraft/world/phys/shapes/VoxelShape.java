// Stand-in for Minecraft's VoxelShape: a block shape kept as a list of boxes (block-local coordinates, 0..1).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
