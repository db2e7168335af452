/*
 * Declares the tree harvester as a horizontal block with an ACTIVE state, a block entity of the
 * registered tree-harvester type, and a ticker that exists only on the server and calls
 * TreeHarvesterBE.work. A sneak-use flips ACTIVE on the server and sends the new state out, and a
 * plain use opens the entity's menu with the block position written for the client.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.blockentities.TreeHarvesterBE;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Cuts the trees in front of it while ACTIVE; sneak-use switches ACTIVE, a plain use opens its menu.
 */
public class TreeHarvesterBlock extends BlockHorizontal implements EntityBlock {
    /**
     * The codec rebuilds the block from Properties alone, which matches the single-argument
     * constructor.
     */
    private static final MapCodec<TreeHarvesterBlock> MAP_CODEC = simpleCodec(TreeHarvesterBlock::new);

    /**
     * ACTIVE reuses the vanilla enabled property, so block states store it under that name.
     */
    public static final BooleanProperty ACTIVE = BlockStateProperties.ENABLED;

    public TreeHarvesterBlock(Properties properties) {
        super(properties);
        // A newly placed harvester starts inactive.
        registerDefaultState(getStateDefinition().any().setValue(ACTIVE, false));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return MAP_CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateBuilder) {
        // ACTIVE is added after the properties that BlockHorizontal declares, which stay in place.
        super.createBlockStateDefinition(stateBuilder);
        stateBuilder.add(ACTIVE);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.TREE_HARVESTER.get().create(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The client gets no ticker, so the harvesting work happens only on the server.
        return level.isClientSide ? null : TreeHarvesterBE::work;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Sneak-use switches the harvester on or off; a plain use opens its menu.
        if (player.isShiftKeyDown()) {
            // cycle on a boolean property flips it, so false becomes true and true becomes false;
            // UPDATE_ALL notifies neighbours and sends the change to clients, and the client
            // leaves the write to the server.
            if (!level.isClientSide)
                level.setBlock(pos, state.cycle(ACTIVE), Block.UPDATE_ALL);
            // Returning here keeps a sneak-use from also opening the menu.
            return InteractionResult.SUCCESS;
        }
        // The block entity is cast to MenuProvider, and the buffer carries the block position to
        // the client.
        player.openMenu((MenuProvider) level.getBlockEntity(pos), byteBuf -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }
}
