/*
 * Block entity holding an experience point count, saved under "Exp", plus static conversions
 * between levels and total points that use three quadratic ranges.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.satako.BlockEntity2;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class ExperienceTankBE extends BlockEntity2 {
	public int experience;
	
	public ExperienceTankBE(BlockPos position, BlockState blockState) {
		super(FBlockEntities.EXP_TANK.get(), position, blockState);
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("Exp", experience);
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		experience = tag.getInt("Exp");
	}
	
	// Total experience points corresponding to the given level, piecewise by level range
	public static int levelsToExperience(int levels) {
		// Example: 10 levels gives 100 + 60 = 160 points, and 20 levels gives 1000 - 810 + 360 =
		// 550. The ranges meet at 17 levels = 394 and 32 levels = 1628.
		if (levels <= 16)
			return (int)(Math.pow(levels, 2) + 6 * levels);
		else if (levels <= 31)
			return (int)(2.5 * Math.pow(levels, 2) - 40.5 * levels + 360);
		else
			return (int)(4.5 * Math.pow(levels, 2) - 162.5 * levels + 2220);
	}
	
	// Inverse of levelsToExperience: level reached with the given amount of experience points
	public static int experienceToLevels(long experience) {
		// The thresholds 394 and 1628 are the point totals for levels 17 and 32. For example, 550
		// gives sqrt(14161) = 119, then (119 + 81) * 0.1 = 20; the int cast drops any partial
		// level.
		if (experience < 394)
			return (int)(Math.sqrt(experience + 9) - 3);
		else if (experience < 1628)
			return (int)((Math.sqrt(40 * experience - 7839) + 81) * 0.1);
		else
			return (int)((Math.sqrt(72 * experience - 54215) + 325) / 18);
	}
}
