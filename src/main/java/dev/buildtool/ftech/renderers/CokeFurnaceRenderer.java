/*
 * Extends the multiblock renderer base and only enlarges its culling bounds to cover the coke
 * furnace.
 */
package dev.buildtool.ftech.renderers;

import dev.buildtool.ftech.blockentities.CokeFurnaceBlockEntity;

import net.minecraft.world.phys.AABB;

public class CokeFurnaceRenderer extends MultiblockBERenderer<CokeFurnaceBlockEntity> {
    
    @Override
    public AABB getRenderBoundingBox(CokeFurnaceBlockEntity blockEntity) {
        // Inflating by 1 gives 3x3x3. Expanding 2 up and 1 toward +z then gives 3 wide, 5 tall and
        // 4 deep.
        return new AABB(blockEntity.getBlockPos())
                       .inflate(1)
                       .expandTowards(0, 2, 1);
    }
}
