// Stand-in for Minecraft's CropBlock: wheat-like crops on farmland, growing through AGE, with the game's drops.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;

public class CropBlock extends BushBlock {
    public static final MapCodec<CropBlock> CODEC = simpleCodec(CropBlock::new);
    public static final int MAX_AGE = 7;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(getAgeProperty(), 0));
    }

    @Override
    protected MapCodec<? extends CropBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        return state.is(Blocks.FARMLAND);
    }

    protected IntegerProperty getAgeProperty() {
        return AGE;
    }

    public int getMaxAge() {
        return MAX_AGE;
    }

    public int getAge(BlockState state) {
        return state.getValue(getAgeProperty());
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(getAgeProperty(), age);
    }

    public final boolean isMaxAge(BlockState state) {
        return getAge(state) >= getMaxAge();
    }

    protected ItemLike getBaseSeedId() {
        return Items.WHEAT_SEEDS;
    }

    /** The harvested produce of a grown crop (the seed item for carrots and potatoes). */
    ItemLike getProduce() {
        return Items.WHEAT;
    }

    @Override
    protected List<ItemStack> getDefaultDrops(BlockState state, LootParams params) {
        List<ItemStack> drops = new ArrayList<>();
        ItemLike seed = getBaseSeedId();
        ItemLike produce = getProduce();
        if (!isMaxAge(state)) {
            drops.add(new ItemStack(seed));
            return drops;
        }
        RandomSource random = params.getLevel().getRandom();
        int extra = 0;
        // Each of three tries adds one with chance 0.5714286, so extra is 0 to 3. The game takes
        // these drops from the block's loot table, where Fortune adds tries; here only the level's
        // random is read from params.
        for (int i = 0; i < 3; i++) if (random.nextFloat() < 0.5714286F) extra++;
        if (produce.asItem() == seed.asItem()) {
            drops.add(new ItemStack(seed, 1 + extra));
        } else {
            drops.add(new ItemStack(produce));
            drops.add(new ItemStack(seed, 1 + extra));
        }
        return drops;
    }
}
