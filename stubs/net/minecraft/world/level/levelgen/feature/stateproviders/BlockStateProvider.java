// Stand-in for the game's BlockStateProvider: the block state a feature places.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockStateProvider {

    public static SimpleStateProvider simple(BlockState state) {
        return new SimpleStateProvider(state);
    }

}
