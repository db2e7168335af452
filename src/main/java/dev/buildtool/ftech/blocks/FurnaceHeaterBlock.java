/*
 * Toggle block with an ON state property. Each bare-hand use on the server flips ON and sends the
 * new state out, while FurnaceHeaterBE.work ticks on the server only. The ON flag lives in the
 * block state, so it is saved with the world and needs no block entity data to persist. The
 * tooltip adds one fixed info line.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.blockentities.FurnaceHeaterBE;
import dev.buildtool.satako.blocks.Block2;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Speeds up the furnaces next to it while ON. Using the block switches it on and off.
 */
public class FurnaceHeaterBlock extends Block2 implements EntityBlock {
    public static final BooleanProperty ON = BooleanProperty.create("on");

    public FurnaceHeaterBlock(Properties properties) {
        super(properties);
        // A newly placed heater starts off until its first use.
        registerDefaultState(getStateDefinition().any().setValue(ON, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // ON must be added here, or the constructor's setValue would throw.
        builder.add(ON);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.FURNACE_HEATER.get().create(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Ticks only on the server; the client runs no heater logic.
        return level.isClientSide ? null : FurnaceHeaterBE::work;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide)
            level.setBlock(pos, state.cycle(ON), Block.UPDATE_ALL);
        // Both sides return SUCCESS, so the use is consumed on the client even though only the
        // server changes the state.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        // The line is a fixed translation key, with no values filled in.
        tooltipComponents.add(Component.translatable("f_tech.furnace.heater.info"));
    }
}
