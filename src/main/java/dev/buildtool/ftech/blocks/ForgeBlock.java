/*
 * Runs a forge multiblock whose controller block ticks only on the server. Every 20 game ticks it
 * rechecks a 3x3x3 brick structure behind it and stores the result in the block entity's
 * isComplete, which the ticks in between reuse. While the structure is complete, each tick links
 * the three proxy blocks to the forge's item handlers for their sides, burns fuel to raise
 * temperature and advances recipe progress in proportion to temperature. It can also push output
 * out through a side proxy, and it sends temperature and progress to nearby players. A change in
 * completion plays the formed or unformed sound, and right-clicking opens the forge menu.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FSounds;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.ForgeBE;
import dev.buildtool.ftech.blockentities.ProxyBE;
import dev.buildtool.ftech.payloads.SynchronizeForge;
import dev.buildtool.ftech.recipes.ForgeInput;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeMethods;
import dev.buildtool.satako.blocks.BlockHorizontal;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class ForgeBlock extends BlockHorizontal implements EntityBlock {
    private static final MapCodec<ForgeBlock> MAP_CODEC = simpleCodec(ForgeBlock::new);

    public ForgeBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return MAP_CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.FORGE.get().create(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The client gets no ticker, so structure checks, fuel and crafting all happen on the
        // server and reach the client only through the SynchronizeForge packet.
        if (level.isClientSide) {
            return null;
        }
        return (tickLevel, pos, tickState, blockEntity) -> {
            ForgeBE forge = (ForgeBE) blockEntity;
            Direction direction = tickState.getValue(FACING);
            Direction toBack = direction.getOpposite();

            // The structure scan reads many block states, so it runs only when game time is a
            // multiple of 20; between scans isComplete keeps the last result. Each scan starts
            // from true and any failed check clears it, and the later guarded checks are skipped
            // once it is false.
            if (level.getGameTime() % 20 == 0) {
                forge.isComplete = true;

                Direction counterClockWise = direction.getCounterClockWise();
                // Corner of the 3x3 ring one block up: two behind the controller and one to its
                // counter-clockwise side. Stepping j along opposite (the clockwise side) and i
                // along toFront (which equals FACING) covers back offsets 2, 1, 0 and side offsets
                // -1, 0, +1.
                BlockPos upperCorner = pos.above()
                        .relative(toBack, 2)
                        .relative(counterClockWise, 1);

                BlockPos aboveCenter = new BlockPos(pos.above().relative(toBack));

                Direction opposite = counterClockWise.getOpposite();
                Direction toFront = opposite.getCounterClockWise();
                //Bricks layer
                outer:
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        BlockPos nextPos = upperCorner.relative(opposite, j)
                                .relative(toFront, i);

                        // The middle of this layer (one up, one behind) is skipped, so it may hold
                        // anything; the other eight positions must be bricks.
                        if (nextPos.equals(aboveCenter))
                            continue;

                        BlockState next = level.getBlockState(nextPos);

                        if (!next.is(Blocks.BRICKS)) {
                            forge.isComplete = false;
                            break outer;
                        }
                    }
                }
                // Ground layer: the controller sits at the front middle of a 3x3 footprint, the
                // back middle and both side middles of the second row must be proxy blocks, and
                // the centre must be bricks.
                if (forge.isComplete) {
                    BlockState atBack = level.getBlockState(pos.relative(toBack, 2));
                    if (!atBack.is(FBlocks.PROXY)) {
                        //Proxy
                        forge.isComplete = false;
                    }
                }
                if (forge.isComplete) {
                    BlockState toLeft = level.getBlockState(pos.relative(toBack).relative(direction.getCounterClockWise()));
                    if (!toLeft.is(FBlocks.PROXY)) {
                        //Proxy
                        forge.isComplete = false;
                    }
                }
                if (forge.isComplete) {
                    BlockState toRight = level.getBlockState(pos.relative(toBack).relative(direction.getClockWise()));
                    if (!toRight.is(FBlocks.PROXY)) {
                        //Proxy
                        forge.isComplete = false;
                    }
                }
                if (forge.isComplete) {
                    BlockState atRear = level.getBlockState(pos.relative(toBack));
                    if (!atRear.is(Blocks.BRICKS)) {
                        //Brick in the middle
                        forge.isComplete = false;
                    }
                }

                //Bricks at the corners
                List<BlockPos> corners = List.of(
                        pos.relative(direction.getClockWise()),
                        pos.relative(direction.getCounterClockWise()),
                        pos.relative(toBack, 2).relative(direction.getCounterClockWise()),
                        pos.relative(toBack, 2).relative(direction.getClockWise())
                );
                // The four remaining footprint corners must be bricks; this loop runs even after
                // an earlier check failed, but it can only clear the flag.
                for (BlockPos next : corners) {
                    BlockState nextState = level.getBlockState(next);
                    if (!nextState.is(Blocks.BRICKS)) {
                        forge.isComplete = false;
                        break;
                    }
                }

                //Top layer slab
                BlockPos topCenter = new BlockPos(pos.relative(toBack).above(2));
                // Top layer: the block two above the ground centre must be a brick slab, and the
                // eight around it brick stairs, walked with the same grid as the bricks layer one
                // block higher.
                if (forge.isComplete) {
                    if (!level.getBlockState(topCenter).is(Blocks.BRICK_SLAB)) {
                        forge.isComplete = false;
                    }
                }

                //Top layer
                if (forge.isComplete) {
                    outer:
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 3; j++) {
                            BlockPos nextPos = upperCorner.above().relative(opposite, j)
                                    .relative(toFront, i);
                            if (nextPos.equals(topCenter))
                                continue;

                            BlockState next = level.getBlockState(nextPos);

                            if (!next.is(Blocks.BRICK_STAIRS)) {
                                forge.isComplete = false;
                                break outer;
                            }
                        }
                    }
                }
            }

            // Everything in this block runs on every tick while the last scan succeeded, not only
            // on scan ticks.
            if (forge.isComplete) {
                BlockPos leftProxyPos = pos.relative(toBack).relative(direction.getClockWise());
                BlockEntity leftProxy = level.getBlockEntity(leftProxyPos);
                if (leftProxy instanceof ProxyBE leftProxyBe) {
                    Direction clockWise = direction.getClockWise();
                    ItemHandler handler = leftProxyBe.itemHandlerMap.get(clockWise);
                    ItemHandler output = forge.itemHandlerHashMap.get(clockWise);
                    // The proxy's entry for this side is replaced only when it is not already the
                    // same handler object, so the debug line is logged once per change instead of
                    // every tick; the right and back proxies are linked the same way, keyed by the
                    // counter-clockwise side and toBack.
                    if (handler != output) {
                        leftProxyBe.itemHandlerMap.put(clockWise, output);
                        FTech.debug("Set left proxy item handler");
                    }
                }
                BlockPos rightProxyPos = pos.relative(toBack).relative(direction.getCounterClockWise());
                BlockEntity rightProxy = level.getBlockEntity(rightProxyPos);
                if (rightProxy instanceof ProxyBE rightProxyBe) {
                    Direction counterClockwise = direction.getCounterClockWise();
                    ItemHandler input = rightProxyBe.itemHandlerMap.get(counterClockwise);
                    ItemHandler actual = forge.itemHandlerHashMap.get(counterClockwise);
                    if (input != actual) {
                        rightProxyBe.itemHandlerMap.put(counterClockwise, actual);
                        FTech.debug("Set right proxy item handler");
                    }
                }
                BlockPos back = pos.relative(toBack, 2);
                BlockEntity backProxy = level.getBlockEntity(back);
                if (backProxy instanceof ProxyBE backProxyBe) {
                    ItemHandler fuel = backProxyBe.itemHandlerMap.get(toBack);
                    ItemHandler actual = forge.itemHandlerHashMap.get(toBack);
                    if (fuel != actual) {
                        backProxyBe.itemHandlerMap.put(toBack, actual);
                        FTech.debug("Set back proxy item handler");
                    }
                }

                // Temperature rises by one per tick while fuel is burning, capped at four minutes
                // of ticks, and otherwise falls by one per tick down to zero. It is adjusted
                // before refuelling, so on the tick a new item is consumed the temperature still
                // drops once.
                if (forge.fuelBuffer > 0) {
                    if (forge.temperature < Functions.minutesToTicks(4)) {
                        forge.temperature++;
                    }
                } else if (forge.temperature > 0) {
                    forge.temperature--;
                }

                if (forge.fuelBuffer <= 0) {
                    // A new fuel item is taken only once the buffer is empty: its burn time for
                    // the forge recipe type fills the buffer and the slot 0 stack is shrunk in
                    // place. The buffer is decremented on the same tick, so an item with burn time
                    // 100 keeps temperature rising for 99 ticks.
                    if (!forge.fuel.isEmpty()) {
                        ItemStack fuel = forge.fuel.getStackInSlot(0);
                        forge.fuelBuffer = fuel.getBurnTime(FRecipes.FORGE_RECIPE_TYPE.get());
                        fuel.shrink(1);
                    }
                }
                if (forge.fuelBuffer > 0) {
                    forge.fuelBuffer--;
                }


                if (!forge.input.isEmpty()) {
                    ForgeInput forgeInput = new ForgeInput(forge.input.getStackInSlot(0));
                    ItemStack output = forge.output.getStackInSlot(0);
                    level.getRecipeManager()
                            .getRecipeFor(FRecipes.FORGE_RECIPE_TYPE.get(), forgeInput, level)
                            .ifPresent(recipeHolder -> {
                                // A recipe is worked only if its whole result fits on the current
                                // output stack and the output is empty or the same item type;
                                // otherwise progress is kept but not advanced.
                                if (output.getCount() + recipeHolder.value().output.getCount() <= recipeHolder.value().output.getMaxStackSize()) {
                                    if (output.isEmpty() || Functions.areItemTypesEqual(output, recipeHolder.value().output)) {
                                        int minutes = Functions.minutesToTicks(1);

                                        // Progress gains temperature divided by the ticks in one
                                        // minute, truncated to an int, so nothing advances until
                                        // temperature reaches one minute of ticks, which takes
                                        // that many ticks of burning; at twice that value progress
                                        // grows by 2 per tick.
                                        float inc = forge.temperature / minutes;
                                        forge.progress += (int) inc;

                                        // When progress reaches the recipe's duration in ticks,
                                        // one copy of the result is inserted, exactly one input
                                        // item is removed and progress restarts at 0. If no recipe
                                        // matches, progress is left unchanged; only an empty input
                                        // slot resets it.
                                        if (forge.progress >= Functions.secondsToTicks(recipeHolder.value().seconds)) {
                                            forge.output.insertItem(0, recipeHolder.value().output.copy(), false);
                                            forge.input.extractItem(0, 1, false);
                                            forge.progress = 0;
                                        }
                                    }
                                }
                            });
                } else {
                    forge.progress = 0;
                }

                if (forge.ejectItems) {
                    if (!forge.output.isEmpty()) {
                        // Ejection looks for a side whose handler in itemHandlerHashMap is the
                        // output handler itself. Only the clockwise and counter-clockwise sides
                        // have a target, the block just beyond that side's proxy, queried on its
                        // face toward the forge. At most 64 items move per tick, to the first side
                        // found.
                        for (Direction d : Direction.values()) {
                            ItemHandler handler = forge.itemHandlerHashMap.get(d);
                            if (handler == forge.output) {
                                IItemHandler to = null;
                                if (d == direction.getClockWise()) {
                                    to = level.getCapability(Capabilities.ItemHandler.BLOCK, leftProxyPos.relative(d), d.getOpposite());
                                } else if (d == direction.getCounterClockWise()) {
                                    to = level.getCapability(Capabilities.ItemHandler.BLOCK, rightProxyPos.relative(d), d.getOpposite());
                                }
                                if (to != null) {
                                    NeoforgeMethods.transferItems(forge.output, to, 64);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Temperature and progress go to players within 7 blocks of the controller on
                // every tick while complete; the ServerLevel cast relies on the ticker existing
                // only on the server.
                PacketDistributor.sendToPlayersNear(((ServerLevel) level), null, (double) pos.getX(), (double) pos.getY(), (double) pos.getZ(), 7d,
                        new SynchronizeForge(pos, forge.temperature, forge.progress));
            }

            // Sounds play only when the completion flag flips, which can happen only on a scan
            // tick; the prev fields are stored after every tick so the next tick compares against
            // this one.
            if (forge.prevIsComplete != forge.isComplete) {
                if (forge.isComplete) {
                    level.playSound(null, pos.getX(), pos.getY(), pos.getZ(), FSounds.MULTIBLOCK_FORMED, SoundSource.BLOCKS, 1f, 1f);
                } else {
                    level.playSound(null, pos.getX(), pos.getY(), pos.getZ(), FSounds.MULTIBLOCK_UNFORMED, SoundSource.BLOCKS, 1f, 1f);
                }
            }

            forge.prevIsComplete = forge.isComplete;
            forge.prevProgress = forge.progress;
        };
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The block entity at pos is used as the menu provider, and the position is written into
        // the opening buffer so the client side can locate the same block entity.
        player.openMenu(((MenuProvider) level.getBlockEntity(pos)),
                (byteBuf) -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }
}
