// Stand-in for Minecraft's BucketItem: picks up a fluid source into an empty bucket or places a full bucket's fluid.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.Nullable;

public class BucketItem extends Item {
    /** NeoForge makes this public. */
    public final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The client view shares the server's world here, so the client's prediction is left out.
        if (level.isClientSide) {
            return InteractionResultHolder.pass(stack);
        }
        BlockHitResult hit = getPlayerPOVHitResult(level, player, content == Fluids.EMPTY ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.pass(stack);
        }
        BlockPos pos = hit.getBlockPos();
        if (content == Fluids.EMPTY) {
            FluidState fluidState = level.getFluidState(pos);
            if (!fluidState.isSource()) {
                return InteractionResultHolder.fail(stack);
            }
            Item filled = fluidState.getType().getBucket();
            if (filled == null || filled == Items.AIR) {
                return InteractionResultHolder.fail(stack);
            }
            // This stub clears a fluid source straight to air, unlike Minecraft, which drains
            // through the block's pickup, so waterlogged blocks keep their block, and also checks
            // build rights and plays a sound.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 11);
            return InteractionResultHolder.sidedSuccess(exchange(stack, player, new ItemStack(filled)), level.isClientSide());
        }
        BlockState clicked = level.getBlockState(pos);
        BlockPos target = clicked.canBeReplaced(content) ? pos : pos.relative(hit.getDirection());
        if (emptyContents(player, level, target, hit, stack)) {
            return InteractionResultHolder.sidedSuccess(getEmptySuccessItem(stack, player), level.isClientSide());
        }
        return InteractionResultHolder.fail(stack);
    }

    private static ItemStack exchange(ItemStack held, Player player, ItemStack result) {
        if (player.hasInfiniteMaterials()) {
            if (!player.getInventory().contains(result)) {
                player.getInventory().add(result);
            }
            return held;
        }
        held.shrink(1);
        if (held.isEmpty()) {
            return result;
        }
        if (!player.getInventory().add(result)) {
            player.drop(result, false);
        }
        return held;
    }

    public static ItemStack getEmptySuccessItem(ItemStack stack, Player player) {
        return !player.hasInfiniteMaterials() ? new ItemStack(Items.BUCKET) : stack;
    }

    /** Places this bucket's fluid as a source block at pos if the block there can be replaced. */
    public boolean emptyContents(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult result, @Nullable ItemStack container) {
        if (content == Fluids.EMPTY) {
            return false;
        }
        // Unlike Minecraft, this stub does not waterlog fluid containers, evaporate water in hot
        // dimensions, play a sound or send a game event.
        BlockState state = level.getBlockState(pos);
        if (!state.isAir() && !state.canBeReplaced(content)) {
            return false;
        }
        return level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), 11);
    }

}
