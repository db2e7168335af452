// Stand-in for Minecraft's LevelReader: read access to a level beyond single blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

public interface LevelReader extends BlockAndTintGetter {
    boolean isClientSide();

    RegistryAccess registryAccess();

    default boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    default boolean hasChunkAt(BlockPos pos) {
        return true;
    }

    default boolean hasChunk(int chunkX, int chunkZ) {
        return true;
    }

    @Deprecated
    default boolean hasChunkAt(int x, int z) {
        return true;
    }

    default boolean isLoaded(BlockPos pos) {
        return true;
    }

    default boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) {
        return true;
    }

    default boolean canSeeSky(BlockPos pos) {
        return true;
    }

    default int getMaxLocalRawBrightness(BlockPos pos) {
        return 15;
    }

    default int getRawBrightness(BlockPos pos, int amount) {
        return 15;
    }

    default int getSeaLevel() {
        return 63;
    }
}
