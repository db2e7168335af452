// Stand-in for Minecraft's HalfTransparentBlock: a see-through full block.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

/**
 * Unlike the game's class, faces against the same block are not skipped when rendering.
 */
public class HalfTransparentBlock extends Block {
    public static final MapCodec<HalfTransparentBlock> CODEC = simpleCodec(HalfTransparentBlock::new);

    public HalfTransparentBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HalfTransparentBlock> codec() {
        return CODEC;
    }
}
