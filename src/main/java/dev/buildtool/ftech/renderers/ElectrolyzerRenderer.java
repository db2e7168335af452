/*
 * Extends the multiblock renderer base and only enlarges its culling bounds to cover the
 * electrolyzer.
 */
package dev.buildtool.ftech.renderers;

import dev.buildtool.ftech.blockentities.ElectrolyzerBlockEntity;

import net.minecraft.world.phys.AABB;

public class ElectrolyzerRenderer extends MultiblockBERenderer<ElectrolyzerBlockEntity> {
    @Override
    public AABB getRenderBoundingBox(ElectrolyzerBlockEntity blockEntity) {
        // Inflating by (2, 0, 1) gives 5 by 1 by 3. Growing 3 upward makes it 5 by 4 by 3.
        return new AABB(blockEntity.getBlockPos())
                .inflate(2, 0, 1)
                .expandTowards(0, 3, 0);
    }
}
