// Stand-in for Minecraft's CarrotBlock: a crop whose produce is also its seed.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public class CarrotBlock extends CropBlock {
    public static final MapCodec<CarrotBlock> CODEC = simpleCodec(CarrotBlock::new);

    public CarrotBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends CarrotBlock> codec() {
        return CODEC;
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return Items.CARROT;
    }

    @Override
    ItemLike getProduce() {
        return Items.CARROT;
    }
}
