/*
 * Lets a block decide, from its own position and state, whether an item pipe at a given position
 * attaches to it.
 */
package dev.buildtool.ftech.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface IConnectsToItemPipe {
    boolean connects(BlockPos self, BlockPos pipePosition, BlockState selfState);
}
