/*
 * The controller block of a multiblock blast furnace. It carries an ACTIVE state and drives its
 * FineBlastFurnace block entity through tickers. On the server, the ticker re-checks the structure
 * every 20 ticks. While the structure is complete, it points each proxy block's item handler map
 * at the furnace's handlers, then advances recipe progress by burning buffered fuel. It also sets
 * ACTIVE, sends progress to nearby players and plays a sound when the structure forms or breaks.
 * On the client, the ticker only starts or stops a looping machine sound from ACTIVE. Interacting
 * with the block opens the block entity's menu.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FSounds;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.FineBlastFurnace;
import dev.buildtool.ftech.blockentities.ProxyBE;
import dev.buildtool.ftech.payloads.SynchronizeProgress;
import dev.buildtool.ftech.recipes.FineBlastFurnaceInput;
import dev.buildtool.ftech.recipes.FineBlastFurnaceRecipe;
import dev.buildtool.satako.SoundController;
import dev.buildtool.satako.blocks.BlockHorizontal;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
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
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class FineBlastFurnaceBlock extends BlockHorizontal implements EntityBlock {
    private static final MapCodec<FineBlastFurnaceBlock> MAP_CODEC = simpleCodec(FineBlastFurnaceBlock::new);
    /**
     * Reuses the shared ENABLED property. The constructor sets it false by default.
     */
    public static final BooleanProperty ACTIVE = BlockStateProperties.ENABLED;

    public FineBlastFurnaceBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(
            this.getStateDefinition()
                .any()
                .setValue(ACTIVE, false)
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateBuilder) {
        super.createBlockStateDefinition(stateBuilder);
        // ACTIVE must be added here next to the parent's properties, because getValue and setValue
        // throw for a property the state doesn't define.
        stateBuilder.add(ACTIVE);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return MAP_CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return FBlockEntities.BLAST_FURNACE.get().create(blockPos, blockState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        // The client only handles sound: it plays while the playMachineSounds option is on and the
        // state is ACTIVE, and stops otherwise.
        if(level.isClientSide) {
            return (BlockEntityTicker<T>) (BlockEntityTicker<FineBlastFurnace>)
                (l, pos, state, be) -> {
                    if(FTech.playMachineSounds.get() && state.getValue(ACTIVE))
                        SoundController.startBlockSound(FSounds.FURNACE2.get(), pos, 0.5F);
                    else SoundController.stopBlockSound(pos);
                };
        }

        //noinspection DuplicatedCode
        return (BlockEntityTicker<T>) (BlockEntityTicker<FineBlastFurnace>)
            (l, blockPos, state, blockEntity) -> {
                FineBlastFurnace blastFurnace = (FineBlastFurnace) blockEntity;
                Direction direction = state.getValue(FACING);
                // direction1 is the back of the controller. The proxy positions below are measured
                // from it.
                Direction direction1 = direction.getOpposite();

                // For a north-facing controller, clockwise is east and the opposite is south, so
                // proxyPos1 is (+2, 0, +2). Likewise proxyPos2 is (-2, 0, +2), topProxy is (0, 8,
                // +2), the rear proxy is (0, 0, +4) and the upper one is (0, 4, 0).
                BlockPos proxyPos1 = blockPos
                    .relative(direction.getClockWise(), 2)
                    .relative(direction1, 2);

                BlockPos proxyPos2 = blockPos
                    .relative(direction.getCounterClockWise(), 2)
                    .relative(direction1, 2);

                BlockPos topProxy = blockPos.above(8).relative(direction1, 2);
                // The structure scan runs once every 20 game ticks. Between scans, the cached
                // isComplete value drives the rest of the tick.
                if(level.getGameTime() % 20 == 0) {
                    blastFurnace.isComplete = blastFurnace.isComplete(blastFurnace.structure);
                }
                if(blastFurnace.isComplete) {
                    // Each proxy's map entry for the side it serves is set to the furnace's
                    // handler for that same direction. The put happens only when the stored object
                    // differs by reference.
                    if(level.getBlockEntity(topProxy) instanceof ProxyBE proxy) {
                        var set1 = proxy.itemHandlerMap.get(Direction.UP);
                        var set2 = blastFurnace.handlerHashMap.get(Direction.UP);
                        if(set2 != set1) proxy.itemHandlerMap.put(Direction.UP, set2);
                    }
                    if(level.getBlockEntity(blockPos.relative(direction1, 4)) instanceof ProxyBE proxy) {
                        var set1 = proxy.itemHandlerMap.get(direction1);
                        var set2 = blastFurnace.handlerHashMap.get(direction1);
                        if(set2 != set1) proxy.itemHandlerMap.put(direction1, set2);
                    }
                    if(level.getBlockEntity(proxyPos1) instanceof ProxyBE proxy) {
                        var set1 = proxy.itemHandlerMap.get(direction.getClockWise());
                        var set2 = blastFurnace.handlerHashMap.get(direction.getClockWise());
                        if(set2 != set1) proxy.itemHandlerMap.put(direction.getClockWise(), set2);
                    }
                    if(level.getBlockEntity(proxyPos2) instanceof ProxyBE proxy) {
                        var set1 = proxy.itemHandlerMap.get(direction.getCounterClockWise());
                        var set2 = blastFurnace.handlerHashMap.get(direction.getCounterClockWise());
                        if(set2 != set1) proxy.itemHandlerMap.put(direction.getCounterClockWise(), set2);
                    }
                    // The proxy four blocks up gets the handler for the front direction.
                    if(level.getBlockEntity(blockPos.above(4)) instanceof ProxyBE proxy) {
                        var set1 = proxy.itemHandlerMap.get(direction);
                        var set2 = blastFurnace.handlerHashMap.get(direction);
                        if(set2 != set1) proxy.itemHandlerMap.put(direction, set2);
                    }
                    // Looks the recipe up again on every tick from the three input slots.
                    Optional<RecipeHolder<FineBlastFurnaceRecipe>> recipe = level
                        .getRecipeManager()
                        .getRecipeFor(
                            FRecipes.BLAST_FURNACE_TYPE.get(),
                            new FineBlastFurnaceInput(
                                blastFurnace.input1.getStackInSlot(0),
                                blastFurnace.input1.getStackInSlot(1),
                                blastFurnace.input1.getStackInSlot(2)
                            ),
                            level
                        );
                    // When the inputs no longer match, progress drops to 0, so partial work is
                    // lost.
                    if(recipe.isEmpty())
                        blastFurnace.progress = 0;
                    else {
                        // Each tick of progress uses one unit of buffered fuel. With an empty
                        // buffer, no progress is made that tick.
                        if(blastFurnace.fuelBuffer > 0) {
                            ItemStack output = blastFurnace.output.getStackInSlot(0);
                            // Output is only allowed while the slot is empty or below its max
                            // stack size, and the whole result fits into it.
                            if((output.isEmpty() || output.getCount() < output.getMaxStackSize())
                                && blastFurnace.output.insertItem(0, recipe.get().value().result.copy(), true).isEmpty()) {
                                blastFurnace.progress++;
                                blastFurnace.fuelBuffer--;
                                // Progress rises by one per fueled tick, so a recipe whose seconds
                                // value is 100 finishes after 100 fueled ticks.
                                if(blastFurnace.progress >= recipe.get().value().seconds) {
                                    blastFurnace.progress = 0;
                                    blastFurnace.output.insertItem(
                                        0,
                                        recipe.get().value().result.copy(),
                                        false
                                    );
                                    // One item is taken from each of the three input slots per
                                    // result.
                                    blastFurnace.input1.extractItem(0, 1, false);
                                    blastFurnace.input1.extractItem(1, 1, false);
                                    blastFurnace.input1.extractItem(2, 1, false);
                                }
                            }
                        }
                        // Refuelling runs only while a recipe matches and the buffer is empty, so
                        // fuel isn't used while the furnace is idle. It runs after the progress
                        // step, so the new fuel is first used on the next tick. An item with burn
                        // time 1600 buys 1600 ticks of progress.
                        if(blastFurnace.fuelBuffer == 0 && !blastFurnace.fuel.isEmpty()) {
                            ItemStack extracted = blastFurnace.fuel.extractItem(0, 1, false);
                            blastFurnace.fuelBuffer = extracted.getBurnTime(null);
                        }
                    }
                    // ACTIVE is true only when progress changed this tick. That includes a reset
                    // to 0 on completion or when the recipe is lost.
                    level.setBlockAndUpdate(
                        blockPos,
                        state.setValue(ACTIVE, blastFurnace.prevProgress != blastFurnace.progress)
                    );
                    if(blastFurnace.prevProgress != blastFurnace.progress) {
                        // Sends the new and previous progress to players within 7 blocks, with no
                        // player excluded, and only on ticks when progress changed.
                        PacketDistributor.sendToPlayersNear(
                            (ServerLevel) level,
                            null,
                            blockPos.getX(),
                            blockPos.getY(),
                            blockPos.getZ(),
                            7.0,
                            new SynchronizeProgress(
                                blockPos,
                                blastFurnace.progress,
                                blastFurnace.prevProgress
                            )
                        );
                    }
                    // Saves this tick's progress for the comparisons on the next tick.
                    blastFurnace.prevProgress = blastFurnace.progress;
                } else if(state.getValue(ACTIVE)) {
                    // An incomplete structure clears ACTIVE, writing the state only when it is
                    // currently set.
                    level.setBlockAndUpdate(blockPos, state.setValue(ACTIVE, false));
                }
                // isComplete only changes on scan ticks, so the formed or unformed sound plays
                // once per change, at volume 2.
                if(blastFurnace.prevComplete != blastFurnace.isComplete) {
                    FTech.debug("Blast furnace formed - {}", blastFurnace.isComplete);
                    if(blastFurnace.isComplete)
                        level.playSound(
                            null,
                            blockPos,
                            FSounds.MULTIBLOCK_FORMED.get(),
                            SoundSource.BLOCKS,
                            2F,
                            1
                        );
                    else
                        level.playSound(
                            null,
                            blockPos,
                            FSounds.MULTIBLOCK_UNFORMED.get(),
                            SoundSource.BLOCKS,
                            2F,
                            1
                        );
                }
                // Recorded after the comparison, so the same transition is not reported again.
                blastFurnace.prevComplete = blastFurnace.isComplete;
            };
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    protected InteractionResult useWithoutItem(BlockState blockState, Level level, BlockPos blockPos, Player player, BlockHitResult blockHitResult) {
        player.openMenu(
            ((MenuProvider) level.getBlockEntity(blockPos)),
            byteBuf -> byteBuf.writeBlockPos(blockPos)
        );
        // Opens the block entity's menu and writes the position into the buffer, the same way the
        // anvil does.
        return InteractionResult.SUCCESS;
    }
}
