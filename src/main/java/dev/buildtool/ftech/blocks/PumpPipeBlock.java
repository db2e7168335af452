/*
 * Defines a thin pipe block with a fixed centred shape and one extra tooltip line; it has no block
 * entity and no behaviour beyond these two overrides.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.satako.blocks.Block2;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A pipe section that the pump lowers below itself. It has one state only, because the pump
 * compares it with the default state.
 */
public class PumpPipeBlock extends Block2 {
    /**
     * Box coordinates are in sixteenths of a block: x and z run from 6 to 10, a column 4 pixels
     * wide centred in the cell, and y spans the full 0 to 16 height.
     */
    private static final VoxelShape SHAPE = box(6, 0, 6, 10, 16, 10);

    public PumpPipeBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same shape is returned whatever the state, position or context.
        return SHAPE;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        // The translated line is appended after whatever the superclass has already added, so it
        // shows last in the tooltip.
        tooltipComponents.add(Component.translatable("f_tech.pump.pipe.info"));
    }
}
