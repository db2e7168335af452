/*
 * Upgrades a clicked storage block one tier in place: a BOX1 block becomes BOX2, and a BOX2 block
 * becomes BOX3. Each stored stack moves into the same slot index of the new block entity. Any
 * other clicked block falls through to the default item behaviour.
 */
package dev.buildtool.ftech.items;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.blockentities.Box1BlockEntity;
import dev.buildtool.ftech.blockentities.Box2BlockEntity;
import dev.buildtool.ftech.blockentities.Box3BlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BoxUpgrade extends Item {
    public BoxUpgrade(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext pContext) {
        BlockPos pos = pContext.getClickedPos();
        Level level = pContext.getLevel();
        BlockState blockState = level.getBlockState(pos);
        if (blockState.is(FBlocks.BOX1)) {
            // The old block entity must be read before setBlock. Replacing the block state
            // replaces the block entity at this position, and its items would then be unreachable.
            Box1BlockEntity box1BlockEntity = (Box1BlockEntity) level.getBlockEntity(pos);
            level.setBlock(pos, FBlocks.BOX2.get().defaultBlockState(), Block.UPDATE_CLIENTS);
            Box2BlockEntity box2BlockEntity = (Box2BlockEntity) level.getBlockEntity(pos);
            // Slot i of the old box goes to slot i of the new one, so a stack in slot 3 of BOX1
            // ends up in slot 3 of BOX2. The new handler needs at least as many slots as the old
            // one.
            for (int i = 0; i < box1BlockEntity.items.getItems().size(); i++) {
                ItemStack next = box1BlockEntity.items.getStackInSlot(i);
                box2BlockEntity.items.setStackInSlot(i, next);
                box2BlockEntity.setChanged();
            }
            return InteractionResult.SUCCESS;
        } else if (blockState.is(FBlocks.BOX2)) {
            Box2BlockEntity box2Block = (Box2BlockEntity) level.getBlockEntity(pos);
            level.setBlock(pos, FBlocks.BOX3.get().defaultBlockState(), Block.UPDATE_CLIENTS);
            Box3BlockEntity box3Block = (Box3BlockEntity) level.getBlockEntity(pos);
            for (int i = 0; i < box2Block.items.getItems().size(); i++) {
                ItemStack next = box2Block.items.getStackInSlot(i);
                box3Block.items.setStackInSlot(i, next);
                box3Block.setChanged();
            }
            return InteractionResult.SUCCESS;
        }
        return super.onItemUseFirst(stack, pContext);
    }
}
