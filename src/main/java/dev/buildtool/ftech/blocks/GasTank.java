/*
 * Gas tank block. A use with an item that holds fluid moves contents between that item and the
 * tank. A use while holding a block item defers to the parent. Any other use shows the amount
 * held. That message is built on the client from its own copy of GasTankBE.gasContainer.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.blockentities.GasTankBE;
import dev.buildtool.satako.blocks.Block2;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.fluids.FluidUtil;

import org.jetbrains.annotations.Nullable;

/**
 * Tank for gases; fills and empties through fluid containers and pipes like the liquid tank.
 */
public class GasTank extends Block2 implements EntityBlock {
    public GasTank(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.GAS_TANK.get().create(pos, state);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hitResult) {
        // Any item that exposes a fluid handler goes through NeoForge's FluidUtil, which fills or
        // drains against the handler at pos with a null side.
        if (FluidUtil.getFluidHandler(stack).isPresent()) {
            if (FluidUtil.interactWithFluidHandler(player, hand, level, pos, null))
                return ItemInteractionResult.SUCCESS;
            // When the transfer fails, e.g. an empty container on an empty tank, the use passes on
            // to the empty-hand handler, which shows the contents.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // If the hand reported by getUsedItemHand holds a block item, the parent's result is
        // returned and no message is printed.
        if (player.getItemInHand(player.getUsedItemHand()).getItem() instanceof BlockItem)
            return super.useWithoutItem(state, level, pos, player, hitResult);
        // The cast assumes a GasTankBE sits at pos.
        GasTankBE gasTank = (GasTankBE) level.getBlockEntity(pos);
        if (level.isClientSide) {
            // An empty tank shows the plain empty message. Otherwise amount, capacity and gas name
            // fill the translation, e.g. 500 of 4000 and the gas name, shown above the hotbar
            // because the overlay flag is true.
            if (gasTank.gasContainer.getFluidAmount() == 0)
                player.displayClientMessage(Component.translatable("f_tech.empty"), true);
            else
                player.displayClientMessage(Component.translatable("f_tech.gas", gasTank.gasContainer.getFluidAmount(),
                        gasTank.gasContainer.getCapacity(), gasTank.gasContainer.getFluid().getHoverName()), true);
        }
        // SUCCESS is returned on both sides, although only the client prints.
        return InteractionResult.SUCCESS;
    }
}
