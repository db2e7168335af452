/*
 * Adds a forced-chunk ticket for its own chunk when it is placed on the server. It removes the
 * ticket when it is replaced by another block.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FTech;
import dev.buildtool.satako.blocks.Block2;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the chunk it stands in loaded, through the mod's ticket controller, while it stands.
 */
public class ChunkKeeperBlock extends Block2 {
    public ChunkKeeperBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Shifting right by 4 gives the chunk coordinate, also for negative positions: x = 37 is
        // chunk 2 and x = -1 is chunk -1. The block position is the ticket's owner, and the last
        // true asks for a ticking ticket.
        if (level instanceof ServerLevel serverLevel)
            FTech.TICKET_CONTROLLER.forceChunk(serverLevel, pos, pos.getX() >> 4, pos.getZ() >> 4, true, true);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Changes between states of this same block keep the ticket. Release uses the same owner,
        // chunk and ticking flag as the add, so it clears the ticket set in onPlace.
        if (level instanceof ServerLevel serverLevel && !newState.is(this))
            FTech.TICKET_CONTROLLER.forceChunk(serverLevel, pos, pos.getX() >> 4, pos.getZ() >> 4, false, true);
        // The ticket is released before the base removal runs.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
