/*
 * Implements a directional exporter that, on each server tick, pulls items matching its toExport
 * list from behind it and inserts them into the inventory in front. When the block behind is an
 * item pipe, it searches every pipe in that pipe's network for an adjacent inventory holding the
 * item; otherwise it uses the block behind directly. At most one extraction happens per tick. The
 * block's shape and its pipe connection both follow FACING, which placement points at the clicked
 * block.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.api.IConnectsToItemPipe;
import dev.buildtool.ftech.blockentities.ItemExporterBE;
import dev.buildtool.ftech.blockentities.ItemPipeBE;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.NeoforgeFunctions;
import dev.buildtool.satako.blocks.BlockDirectional;

import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

public class ItemExporterBlock extends BlockDirectional implements EntityBlock, IConnectsToItemPipe {
    private static final MapCodec<ItemExporterBlock> MAP_CODEC = simpleCodec(ItemExporterBlock::new);

    public ItemExporterBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends DirectionalBlock> codec() {
        return MAP_CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        ItemExporterBE exporterBE = FBlockEntities.ITEM_EXPORTER.get().create(pos, state);
        // insertionSide is fixed when the block entity is created, as the face of the front block
        // that looks back at this exporter; the ticker uses it to query the target inventory.
        exporterBE.insertionSide = state.getValue(FACING).getOpposite();
        return exporterBE;
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        return (level.isClientSide ? null : (tickLevel, pos, tickState, blockEntity) -> {
            ItemExporterBE exporter = (ItemExporterBE) blockEntity;

            Direction facing = tickState.getValue(FACING);
            BlockPos inFront = pos.relative(facing);

            // With no inventory in front there is nowhere to put items, so the whole search behind
            // is skipped for this tick.
            IItemHandler itemHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, inFront, exporter.insertionSide);

            if (itemHandler == null) {
                return;
            }

            // Each non-empty entry of toExport acts as a request; entries the target cannot accept
            // are skipped before anything is extracted, and the first entry that is actually moved
            // ends the tick.
            for (ItemStack item : exporter.toExport.getItems()) {
                if (!item.isEmpty()) {

                    if (!NeoforgeFunctions.canInsertItem(itemHandler, item))
                        continue;

                    BlockPos relative = pos.relative(facing.getOpposite());

                    BlockEntity behind = level.getBlockEntity(relative);

                    if (behind instanceof ItemPipeBE itemPipe) {

                        // This is the set all pipes of the network share, not a copy, so adding
                        // the adjacent pipe's position changes connectedPipes of each of them.
                        HashSet<BlockPos> allPipes = itemPipe.connectedPipes;

                        allPipes.add(relative);

                        for (BlockPos pipePos : allPipes) {
                            BlockEntity pipe1 = level.getBlockEntity(pipePos);
                            if (pipe1 instanceof ItemPipeBE pipe) {
                                for (Direction direction : Direction.values()) {
                                    // Every pipe in the network is checked on each side marked for
                                    // insertion and not ignored. The first neighbouring inventory
                                    // that contains the item and returns a non-empty stack from
                                    // the call with true is then extracted from with false, and
                                    // the result goes to the target.
                                    if (pipe.insertionMap.get(direction) && !pipe.ignoredInsertionDirections.contains(direction)) {
                                        IItemHandler handlerOnSide = level.getCapability(Capabilities.ItemHandler.BLOCK, pipePos.relative(direction), direction.getOpposite());

                                        if (handlerOnSide != null && !NeoforgeFunctions.findItem(item.getItem(), handlerOnSide).isEmpty()) {
                                            ItemStack extract = NeoforgeFunctions.extractItems(handlerOnSide, item, true);
                                            if (!extract.isEmpty()) {
                                                extract = NeoforgeFunctions.extractItems(handlerOnSide, item, false);
                                                NeoforgeFunctions.insertItem(itemHandler, extract);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Without a pipe, the block directly behind is queried on its face toward
                        // the exporter (FACING seen from that block), using the same two
                        // extraction calls.
                        IItemHandler itemHandler2 = level.getCapability(Capabilities.ItemHandler.BLOCK, relative, facing);
                        if (itemHandler2 != null) {
                            ItemStack extract = NeoforgeFunctions.extractItems(itemHandler2, item, true);
                            if (!extract.isEmpty()) {
                                extract = NeoforgeFunctions.extractItems(itemHandler2, item, false);
                                NeoforgeFunctions.insertItem(itemHandler, extract);
                                return;
                            }
                        }
                    }
                }

            }
        });
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        player.openMenu(((MenuProvider) level.getBlockEntity(pos)),
                (byteBuf) -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }

    /**
     * Shape for FACING DOWN: a wide plate on the bottom face, a collar above it and a thin stem
     * reaching almost to the top.
     */
    public static final VoxelShape DOWN = Shapes.or(
            Shapes.box(0.1875f, 0.0f, 0.1875f, 0.8125f, 0.3125f, 0.8125f),
            Shapes.box(0.3125f, 0.3125f, 0.3125f, 0.6875f, 0.5f, 0.6875f),
            Shapes.box(0.375f, 0.46875f, 0.375f, 0.625f, 0.96875f, 0.625f));

    /**
     * The UP shape mirrors DOWN vertically, with the plate at the top and the stem down to the
     * bottom; the horizontal shapes are derived from it by rotation.
     */
    private static VoxelShape makeShape() {
        VoxelShape shape = Shapes.empty();
        shape = Shapes.join(shape, Shapes.box(0.1875f, 0.65625f, 0.1875f, 0.8125f, 0.96875f, 0.8125f), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.3125f, 0.46875f, 0.3125f, 0.6875f, 0.65625f, 0.6875f), BooleanOp.OR);
        shape = Shapes.join(shape, Shapes.box(0.375f, 0.0f, 0.375f, 0.625f, 0.5f, 0.625f), BooleanOp.OR);
        return shape;
    }

    private static final VoxelShape UP = makeShape();
    /**
     * NORTH is UP rotated 90 degrees about X, and the other horizontal shapes are NORTH rotated
     * about Y.
     */
    private static final VoxelShape NORTH = Functions.rotateX(UP, 90);
    private static final VoxelShape EAST = Functions.rotateY(NORTH, 90);
    private static final VoxelShape SOUTH = Functions.rotateY(NORTH, 180);
    private static final VoxelShape WEST = Functions.rotateY(NORTH, 270);

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Horizontal facings use the shape named after the opposite direction, while UP and DOWN
        // use their own; this pairing follows the turning direction of Functions.rotateX and
        // rotateY. All six directions are listed, so the default branch is not reached.
        return switch (state.getValue(FACING)) {
            case NORTH -> SOUTH;
            case EAST -> WEST;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case UP -> UP;
            case DOWN -> DOWN;
            default -> null;
        };
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // FACING is set opposite to the clicked face, so the exporter points into the block it was
        // placed against: clicking the top of a chest gives FACING DOWN and makes the chest the
        // target in front.
        return super.getStateForPlacement(context).setValue(FACING, context.getClickedFace().getOpposite());
    }

    @Override
    public boolean connects(BlockPos at, BlockPos from, BlockState thisState) {
        // Connects only when at lies one step from from against FACING; with from as this
        // exporter's position, that is the block behind it, the same position the ticker pulls
        // from.
        return from.relative(thisState.getValue(FACING).getOpposite()).equals(at);
    }
}
