/*
 * Widens the render bounding box of the ore thermal furnace, starting from the block behind its
 * facing.
 */
package dev.buildtool.ftech.renderers;

import dev.buildtool.ftech.blockentities.OreThermalFurnaceBE;
import dev.buildtool.ftech.blocks.OreThermalFurnace;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class OreThermalFurnaceRenderer extends MultiblockBERenderer<OreThermalFurnaceBE> {

  @Override
  public AABB getRenderBoundingBox(OreThermalFurnaceBE blockEntity) {
    // A one-block box inflated by 1 on x and z and stretched 3 upward spans 3×4×3 blocks, so
    // culling keeps it drawn while any part is visible.
    return new AABB(blockEntity.getBlockPos().relative(blockEntity.getBlockState().getValue(OreThermalFurnace.FACING).getOpposite()))
        .inflate(1,0,1)
        .expandTowards(0, 3, 0);
  }
}
