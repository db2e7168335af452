/*
 * Block entity for the drill. Its only field, the checked flag, is neither saved nor loaded here.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.satako.BlockEntity2;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class DrillBlockEntity extends BlockEntity2 {
	public boolean checked;

	public DrillBlockEntity(BlockPos pos, BlockState blockState)
	{
		super(FBlockEntities.DRILL.get(), pos, blockState);
	}

}
