// Stand-in for Minecraft's LevelRenderer: packed light at a position (always full light here).
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public class LevelRenderer {
    /** Sky and block light 15, packed. */
    public static final int FULL_BRIGHT = 15728880;

    public static int getLightColor(BlockAndTintGetter level, BlockPos pos) {
        return FULL_BRIGHT;
    }

    public static int getLightColor(BlockAndTintGetter level, BlockState state, BlockPos pos) {
        return FULL_BRIGHT;
    }
}
