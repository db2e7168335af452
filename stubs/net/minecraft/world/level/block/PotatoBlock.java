// Stand-in for Minecraft's PotatoBlock: a crop whose produce is also its seed.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public class PotatoBlock extends CropBlock {
    public static final MapCodec<PotatoBlock> CODEC = simpleCodec(PotatoBlock::new);

    public PotatoBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends PotatoBlock> codec() {
        return CODEC;
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return Items.POTATO;
    }

    @Override
    ItemLike getProduce() {
        return Items.POTATO;
    }
}
