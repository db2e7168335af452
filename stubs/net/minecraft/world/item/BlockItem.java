// Stand-in for Minecraft's BlockItem: an item that places its block and hands its components to the block entity.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.putIfAbsent(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) {
            return InteractionResult.FAIL;
        }
        // The client view shares the server's world here, so the client's prediction is left out.
        if (context.getLevel().isClientSide) {
            return InteractionResult.SUCCESS;
        }
        BlockPlaceContext placeContext = updatePlacementContext(context);
        if (placeContext == null) {
            return InteractionResult.FAIL;
        }
        BlockState state = getPlacementState(placeContext);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        if (!placeBlock(placeContext, state)) {
            return InteractionResult.FAIL;
        }
        BlockPos pos = placeContext.getClickedPos();
        Level level = placeContext.getLevel();
        Player player = placeContext.getPlayer();
        ItemStack stack = placeContext.getItemInHand();
        BlockState placed = level.getBlockState(pos);
        if (placed.is(state.getBlock())) {
            updateCustomBlockEntityTag(pos, level, player, stack, placed);
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity != null) {
                blockEntity.applyComponentsFromItemStack(stack);
                blockEntity.setChanged();
            }
            placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
        }
        // Unlike Minecraft, this stub plays no placement sound, sends no game event, applies no
        // block state component from the stack and fires no placed-block trigger.
        stack.consume(1, player);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Nullable
    public BlockPlaceContext updatePlacementContext(BlockPlaceContext context) {
        return context;
    }

    protected boolean updateCustomBlockEntityTag(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state) {
        // Always false in this stub, unlike Minecraft, which copies the stack's block entity data
        // component into the placed block entity here.
        return false;
    }

    @Nullable
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = getBlock().getStateForPlacement(context);
        return state != null && canPlace(context, state) ? state : null;
    }

    protected boolean canPlace(BlockPlaceContext context, BlockState state) {
        // Only whether the state can survive is checked here, unlike Minecraft, which also refuses
        // a spot where the block's shape would collide with an entity.
        return state.canSurvive(context.getLevel(), context.getClickedPos());
    }

    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        return context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL_IMMEDIATE);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Unlike Minecraft's BlockItem, this stub does not add the block's own hover text.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    @Override
    public String getDescriptionId() {
        return getBlock().getDescriptionId();
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return super.use(level, player, hand);
    }
}
