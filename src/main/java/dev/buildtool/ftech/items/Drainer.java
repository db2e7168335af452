/*
 * Removes fluid blocks around the block the player looks at, spreading from the hit position
 * through touching fluid blocks. The item wears by one point per removed block. use picks the
 * target and plays a sound on the server, then drain walks the neighbours recursively, sharing one
 * counter across every branch.
 */
package dev.buildtool.ftech.items;

import dev.buildtool.ftech.FTech;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.apache.commons.lang3.ArrayUtils;

public class Drainer extends Item {
    public Drainer(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Fluid.ANY lets the ray stop at fluid surfaces, so aiming at water or lava yields the
        // fluid's position instead of the block beneath it.
        BlockHitResult blockHitResult = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        if (blockHitResult.getType() == HitResult.Type.MISS) {
            return InteractionResultHolder.pass(player.getItemInHand(hand));
        }
        BlockPos pos = blockHitResult.getBlockPos();
        if (!level.isClientSide) {
            if (!level.getFluidState(pos).isEmpty()) {
                level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.PLAYERS);
            }
            // Removal runs on the server only, with the counter starting at 0 and all six
            // directions open.
            drain(level, pos, 0, Direction.values(), player.getItemInHand(hand), player);
        }
        return super.use(level, player, hand);
    }

    /**
     * Recursive spread. Each call passes on a copy of the directions without the one pointing back
     * where it came from. From the 6 values, stepping UP leaves 5, which excludes DOWN. Each call
     * returns the count so far, so spreading stops once the removals of all branches reach
     * FTech.drainerCycles.
     */
    private int drain(Level level, BlockPos pos, int counter, Direction[] directions, ItemStack drainer, Player player) {
        FluidState fluidState = level.getFluidState(pos);
        // The starting block is removed without counting toward the cycle limit. In recursive
        // calls the caller has already cleared this position, so the check finds it empty.
        if (!fluidState.isEmpty() && drainer.getDamageValue() < drainer.getMaxDamage()) {
            // Flags 3 and 8 together notify neighbours, send the change to clients and ask for an
            // immediate re-render.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3 | 8);
            drainer.hurtAndBreak(1, player, player.getEquipmentSlotForItem(drainer));
        }
        for (Direction direction : directions) {
            // The limit is checked per direction inside the loop, so a sibling direction sees
            // removals made deeper in earlier branches. With drainerCycles at 2, at most the first
            // block plus two more are cleared.
            if (counter < FTech.drainerCycles.get()) {
                BlockPos side = pos.relative(direction);
                FluidState sideFluid = level.getFluidState(side);
                if (!sideFluid.isEmpty() && drainer.getDamageValue() < drainer.getMaxDamage()) {
                    level.setBlock(side, Blocks.AIR.defaultBlockState(), 3 | 8);
                    counter++;
                    drainer.hurtAndBreak(1, player, player.getEquipmentSlotForItem(drainer));
                    counter = drain(level, side, counter, ArrayUtils.removeElement(directions, direction.getOpposite()), drainer, player);
                }
            }
        }
        return counter;
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
        pTooltipComponents.add(Component.translatable("f_tech.destroys.liquids"));
    }
}
