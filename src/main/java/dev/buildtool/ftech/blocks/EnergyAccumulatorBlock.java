/*
 * Shared block for the energy accumulators. It ticks EnergyAccumulatorBE.work, opens the block
 * entity's menu on a bare-hand use, and lists stored energy against capacity in the item tooltip.
 * The class is abstract and creates no block entity itself, so each subclass supplies
 * newBlockEntity. getEnergyCapacity lets a subclass change the capacity figure the tooltip prints.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.blockentities.EnergyAccumulatorBE;
import dev.buildtool.satako.blocks.Block2;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Base of both accumulator tiers. The ticker runs on both sides; the block entity's work keeps its
 * server parts to the server.
 */
public abstract class EnergyAccumulatorBlock extends Block2 implements EntityBlock {
    public EnergyAccumulatorBlock(Properties properties) {
        super(properties);
    }

    /**
     * Capacity shown in the tooltip; tier 2 overrides it.
     */
    protected int getEnergyCapacity() {
        // In this class only the tooltip reads this value, so an override changes what players
        // see, not anything the ticker does here.
        return EnergyAccumulatorBE.BASE_CAPACITY;
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Unlike the other machines, this ticker does not return null on the client, so work is
        // called on both sides every tick.
        return EnergyAccumulatorBE::work;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The block position goes into the open buffer so the client menu can look up the same
        // block entity.
        player.openMenu((MenuProvider) level.getBlockEntity(pos), byteBuf -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        // Energy is read from the stack's ATTACHED_ENERGY component. A stack without that
        // component shows 0 against the capacity, e.g. 0 of BASE_CAPACITY for tier 1.
        tooltipComponents.add(Component.translatable("f_tech.energy",
                stack.getOrDefault(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(0)).energy(), getEnergyCapacity()));
    }
}
