/*
 * Defines a pipe block that connects to neighbours exposing a block fluid-handler capability, and
 * gives one shared map of those handlers to a whole connected run of pipes. When a pipe is placed
 * or a neighbour changes, cacheFluidHandlers gathers the joined FluidPipeBE positions with
 * findPipes, builds a side-keyed handler map with its private overload, and hands that same map to
 * each pipe found. Both walks use each pipe entity's checked flag to avoid stepping back onto
 * pipes on the current path, reset it on the way out, and stop descending at FTech.recursionLimit.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.FluidPipeBE;
import dev.buildtool.satako.blocks.BlockConnectable;

import java.util.HashMap;
import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

public class FluidPipe extends BlockConnectable implements EntityBlock {

  private static final MapCodec<FluidPipe> CODEC = simpleCodec(FluidPipe::new);

  public FluidPipe(Properties properties) {
    super(0.125f, properties);
  }

  @Override
  public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState blockState) {
    return FBlockEntities.FLUID_PIPE.get().create(pos, blockState);
  }

  @Override
  public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
      Level level, BlockState state, BlockEntityType<T> blockEntityType
  ) {
    // The client gets no ticker, and the same method reference is returned whatever block entity
    // type is asked for.
    return level.isClientSide ? null : FluidPipeBE::work;
  }

  @Override
  protected void neighborChanged(
      BlockState blockState,
      Level level,
      BlockPos pos,
      Block block,
      BlockPos fromPos,
      boolean movedByPiston
  ) {
    super.neighborChanged(blockState, level, pos, block, fromPos, movedByPiston);
    // Rebuilds the shared cache for the network around this pipe, so a tank added or removed
    // beside it reaches every joined pipe's map.
    cacheFluidHandlers(level, pos);
  }

  /**
   * Depth-first collection of pipe positions reachable from pipe. The checked flag marks only
   * pipes on the current path, so a pipe reachable by two branches can be visited twice; the
   * HashSet keeps each position once. recursionCount rises for every unchecked pipe neighbour,
   * siblings included: with a limit of 2, a start with two pipe neighbours recurses into the first
   * (count 1) but only adds the second (count 2).
   */
  public static HashSet<BlockPos> findPipes(
      HashSet<BlockPos> pipeSet, FluidPipeBE pipe, int recursionCount, Level level
  ) {
    pipe.checked = true;
    pipeSet.add(pipe.getBlockPos());
    for (Direction direction : Direction.values()) {
      BlockPos side = pipe.getBlockPos().relative(direction);
      BlockEntity blockEntity = level.getBlockEntity(side);
      if (blockEntity instanceof FluidPipeBE otherPipe && !otherPipe.checked) {
        recursionCount++;
        pipeSet.add(otherPipe.getBlockPos());
        if (recursionCount < FTech.recursionLimit.get()) {
          findPipes(pipeSet, otherPipe, recursionCount, level);
        }
      }
    }
    // Clearing the flag on return leaves no pipe marked after the walk, which matters because the
    // handler search reads the same flag.
    pipe.checked = false;
    return pipeSet;
  }

  public static void cacheFluidHandlers(Level level, BlockPos pos) {
    long time1 = System.currentTimeMillis();
    // The cast expects a FluidPipeBE at pos; the returned set includes pos itself.
    HashSet<BlockPos> pipes = findPipes(
        new HashSet<>(100), (FluidPipeBE) level.getBlockEntity(pos), 0, level);
    HashMap<Direction, IFluidHandler> fluidHandlersForCache = cacheFluidHandlers(
        pos, level, 0, new HashMap<>(100));
    // Every pipe receives the same map instance, so all of them see one set of handlers until the
    // next rebuild replaces it.
    pipes.forEach((blockPos) -> {
      FluidPipeBE fluidPipe = (FluidPipeBE) level.getBlockEntity(blockPos);
      fluidPipe.cachedFluidHandlers = fluidHandlersForCache;
    });
    long time2 = System.currentTimeMillis() - time1;
    // Only rebuilds taking over 16 ms are logged.
    if (time2 > 16) {
      FTech.debug("Caching fluid handlers took {} ms", time2);
    }
  }

  /**
   * Gathers fluid handlers next to start and to the pipes joined to it, keyed by the side they sit
   * on, so a later handler on the same side replaces an earlier one. Pipe neighbours are never
   * added as handlers.
   */
  private static HashMap<Direction, IFluidHandler> cacheFluidHandlers(
      BlockPos start, Level level, int recursionCount, HashMap<Direction, IFluidHandler> fluidHandlers
  ) {
    for (Direction direction : Direction.values()) {
      BlockPos side = start.relative(direction);
      BlockEntity sideBE = level.getBlockEntity(side);
      if (sideBE instanceof FluidPipeBE otherPipe) {
        // Marking the neighbour before descending keeps the recursive call from walking straight
        // back into it.
        if (!otherPipe.checked) {
          otherPipe.checked = true;
          recursionCount++;
          if (recursionCount < FTech.recursionLimit.get()) {
            cacheFluidHandlers(side, level, recursionCount, fluidHandlers);
          } else {
            // Past the limit that pipe's own neighbours are skipped, so handlers beyond it are not
            // collected.
            FTech.warning("Reached recursion limit in fluid pipe fluid handler caching");
          }
          otherPipe.checked = false;
        }
      } else {
        // Asks the neighbour for the face pointing back at this pipe, e.g. a tank to the north is
        // queried on its SOUTH face.
        IFluidHandler fluidHandler = level.getCapability(
            Capabilities.FluidHandler.BLOCK, side, direction.getOpposite()
        );
        if (fluidHandler != null) {
          fluidHandlers.put(direction, fluidHandler);
        }
      }
    }
    return fluidHandlers;
  }

  @Override
  protected void onPlace(
      BlockState blockState, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston
  ) {
    super.onPlace(blockState, level, pos, oldState, movedByPiston);
    cacheFluidHandlers(level, pos);
  }

  @Override
  protected BlockState makeConnections(Level world, BlockPos pos) {
    // Each connection property is true only when the neighbour on that side exposes a fluid
    // handler on the face turned toward this pipe.
    return this.defaultBlockState()
        .setValue(
            UP, null != world.getCapability(Capabilities.FluidHandler.BLOCK, pos.above(), Direction.DOWN))
        .setValue(
            DOWN, null != world.getCapability(Capabilities.FluidHandler.BLOCK, pos.below(), Direction.UP))
        .setValue(
            EAST, null != world.getCapability(Capabilities.FluidHandler.BLOCK, pos.east(), Direction.WEST))
        .setValue(
            WEST, null != world.getCapability(Capabilities.FluidHandler.BLOCK, pos.west(), Direction.EAST))
        .setValue(NORTH,
            null != world.getCapability(Capabilities.FluidHandler.BLOCK, pos.north(), Direction.SOUTH))
        .setValue(SOUTH,
            null != world.getCapability(Capabilities.FluidHandler.BLOCK, pos.south(), Direction.NORTH)
        );
  }

  @Override
  protected MapCodec<? extends PipeBlock> codec() {
    return CODEC;
  }

  @Override
  protected boolean doConnectTo(
      LevelAccessor world,
      BlockState blockState,
      BlockState to,
      BlockPos pos,
      BlockPos toPos,
      Direction direction
  ) {
    // On a full Level the link depends only on a fluid handler at toPos for direction; other
    // accessors fall back to the base class.
    if (world instanceof Level level) {
      return level.getCapability(Capabilities.FluidHandler.BLOCK, toPos, direction) != null;
    }
    return super.doConnectTo(world, blockState, to, pos, toPos, direction);
  }
}
