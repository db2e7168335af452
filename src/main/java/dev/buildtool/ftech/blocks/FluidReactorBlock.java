/*
 * Controls a horizontally facing fluid reactor multiblock whose state carries an ACTIVE flag. On
 * the client the ticker only starts or stops an ambient loop from ACTIVE; on the server it
 * rechecks the structure every 20 ticks and, while formed, points the two side proxies' item
 * handlers at the reactor's own, then runs the matching recipe one fluid unit per tick from an
 * input tank behind and below into an output tank further back. The block entity's prevProgress
 * and prevComplete hold last tick's values so changes can trigger sounds, progress packets and the
 * ACTIVE update.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FSounds;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.FluidReactorBE;
import dev.buildtool.ftech.blockentities.LiquidTankBlockEntity;
import dev.buildtool.ftech.blockentities.ProxyBE;
import dev.buildtool.ftech.payloads.SynchronizeProgress;
import dev.buildtool.ftech.recipes.FluidReactorInput;
import dev.buildtool.ftech.recipes.FluidReactorRecipe;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.SoundController;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class FluidReactorBlock extends BlockHorizontal implements EntityBlock {

  private static final MapCodec<FluidReactorBlock> MAP_CODEC = simpleCodec(FluidReactorBlock::new);
  /**
   * ACTIVE reuses the vanilla ENABLED property; the server sets it true while progress changed on
   * the last tick.
   */
  public static final BooleanProperty ACTIVE = BlockStateProperties.ENABLED;

  public FluidReactorBlock(Properties properties) {
    super(properties);
    this.registerDefaultState(
        this.getStateDefinition().any().setValue(ACTIVE, false));
  }

  @Override
  protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
    return MAP_CODEC;
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateBuilder) {
    super.createBlockStateDefinition(stateBuilder);
    stateBuilder.add(ACTIVE);
  }

  @Override
  public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState blockState) {
    return FBlockEntities.FLUID_REACTOR.get().create(pos, blockState);
  }

  @Override
  public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
      Level level, BlockState state, BlockEntityType<T> blockEntityType
  ) {
    //noinspection unchecked
    return level.isClientSide ? (BlockEntityTicker<T>) ((BlockEntityTicker<FluidReactorBE>) (blockLevel, pos, tickState, blockEntity) -> {
      // The loop plays only while machine sounds are enabled and the state is ACTIVE; any other
      // tick stops sound at this position.
      if (FTech.playMachineSounds.get() && tickState.getValue(ACTIVE)) {
        SoundController.startBlockSound(FSounds.INDUSTRIAL_AMBIENCE2.get(), pos, 1);
      } else {
        SoundController.stopBlockSound(pos);
      }
    }) : (BlockEntityTicker<T>) (BlockEntityTicker<FluidReactorBE>) (blockLevel, pos, tickState, blockEntity) -> {
      FluidReactorBE fluidReactor = (FluidReactorBE) blockLevel.getBlockEntity(pos);
      Direction direction = tickState.getValue(FACING);
      Direction back = direction.getOpposite();
      // Left and right follow the facing, and each proxy sits one block to that side and one
      // behind; facing NORTH puts the left proxy east and south of the reactor, the right one west
      // and south.
      Direction left = direction.getClockWise();
      Direction right = direction.getCounterClockWise();
      BlockPos leftProxyPos = pos.relative(left).relative(back);
      BlockPos rightProxypos = pos.relative(right).relative(back);
      // The structure check runs once every 20 game ticks; ticks in between reuse the stored
      // isComplete.
      if (level.getGameTime() % 20 == 0) {
        fluidReactor.isComplete = fluidReactor.isComplete(fluidReactor.structure);
      }
      if (fluidReactor.isComplete) {
        BlockEntity leftProxy = level.getBlockEntity(leftProxyPos);
        if (leftProxy instanceof ProxyBE proxy) {
          ItemHandler itemHandler = proxy.itemHandlerMap.get(left);
          ItemHandler linked = fluidReactor.handlerHashMap.get(left);
          // Each side proxy is pointed at the reactor's handler for that direction, written only
          // when the reference differs.
          if (itemHandler != linked) {
            proxy.itemHandlerMap.put(left, linked);
          }
        }
        BlockEntity rightProxy = level.getBlockEntity(rightProxypos);
        if (rightProxy instanceof ProxyBE proxy) {
          ItemHandler itemHandler = proxy.itemHandlerMap.get(right);
          ItemHandler linked = fluidReactor.handlerHashMap.get(right);
          if (itemHandler != linked) {
            proxy.itemHandlerMap.put(right, linked);
          }
        }
        // For a reactor at (0,64,0) facing NORTH, back is SOUTH, so the input tank is at (0,63,1)
        // and is asked for its top face.
        BlockPos inputTankPos = new BlockPos(pos.below().relative(back));
        IFluidHandler fluidHandler = level.getCapability(
            Capabilities.FluidHandler.BLOCK,
            inputTankPos,
            Direction.UP // top face of the input tank
        );
        if (fluidHandler != null) {
          // In the same example the output tank is at (0,65,3); it is used only if it is a
          // LiquidTankBlockEntity.
          BlockPos outputTankPos = new BlockPos(pos.relative(back, 3).above());
          BlockEntity blockEntity1 = level.getBlockEntity(outputTankPos);
          // The recipe is matched on the two input slots and the reactor's own fluid container;
          // the input tank's first tank is checked separately against recipe.fluidStack. No match
          // means no work this tick.
          level.getRecipeManager()
              .getRecipeFor(
                  FRecipes.FLUID_REACTOR_RECIPE.get(),
                  new FluidReactorInput(
                      fluidReactor.input1.getStackInSlot(0),
                      fluidReactor.input1.getStackInSlot(1),
                      fluidReactor.fluidContainer.getFluid()),
                  level
              )
              .ifPresent((recipeHolder) -> {
                FluidReactorRecipe recipe = recipeHolder.value();
                if (fluidHandler
                    .getFluidInTank(0)
                    .is(recipe.fluidStack.getFluidType())) {
                  if (blockEntity1 instanceof LiquidTankBlockEntity liquidTankBlockEntity) {
                    FluidTank outputTank = liquidTankBlockEntity.fluidTank;
                    ItemStack outputItem = fluidReactor.output.getStackInSlot(0);
                    // Work proceeds when the output tank is empty, or when it holds the output
                    // fluid, is below capacity, and the recipe has no item output or the output
                    // slot is below its max stack size.
                    if (outputTank.isEmpty()
                        || (outputTank
                        .getFluid()
                        .is(recipe.outputFluid.getFluidType()) && outputTank.getFluidAmount() < outputTank.getCapacity() && (recipe.output.isEmpty() || outputItem.getCount() < outputItem.getMaxStackSize()))) {
                      // Each working tick moves one unit: progress rises by one, one unit is
                      // drained from the input tank and one unit of output fluid is filled into
                      // the output tank.
                      fluidReactor.progress++;
                      fluidHandler.drain(1, IFluidHandler.FluidAction.EXECUTE);
                      liquidTankBlockEntity.fluidTank.fill(
                          new FluidStack(recipe.outputFluid.getFluid(), 1),
                          IFluidHandler.FluidAction.EXECUTE
                      );
                      // Progress must equal the value Functions.secondsToTicks(8) returns; then it
                      // resets, one item is taken from each input slot and a copy of the recipe's
                      // item output, if any, goes into output slot 0.
                      if (fluidReactor.progress == Functions.secondsToTicks(8)) {
                        fluidReactor.progress = 0;
                        fluidReactor.input1.extractItem(0, 1, false);
                        fluidReactor.input1.extractItem(1, 1, false);
                        if (!recipe.output.isEmpty()) {
                          fluidReactor.output.insertItem(0, recipe.output.copy(), false);
                        }
                      }
                    }
                    // Progress is synced only when it changed this tick, to players within 7
                    // blocks of the reactor.
                    if (fluidReactor.prevProgress != fluidReactor.progress) {
                      PacketDistributor.sendToPlayersNear(
                          (ServerLevel) level, null,
                          pos.getX(), pos.getY(), pos.getZ(),
                          7,
                          new SynchronizeProgress(
                              pos, fluidReactor.progress, fluidReactor.prevProgress
                          )
                      );
                    }
                  }
                }
              });
        }
      }
      // Formed and unformed sounds play once, on the tick where completeness differs from the
      // previous tick.
      if (fluidReactor.isComplete != fluidReactor.prevComplete) {
        if (fluidReactor.isComplete) {
          FTech.debug("Formed fluidReactor");
          level.playSound(null, pos, FSounds.MULTIBLOCK_FORMED.get(), SoundSource.BLOCKS);
        } else {
          FTech.debug("Unformed fluidReactor");
          level.playSound(null, pos, FSounds.MULTIBLOCK_UNFORMED.get(), SoundSource.BLOCKS);
        }
      }
      // This comparison must run before prevProgress is overwritten below, or ACTIVE would always
      // be false; the state is written on every server tick.
      blockLevel.setBlockAndUpdate(
          pos, tickState.setValue(ACTIVE, fluidReactor.prevProgress != fluidReactor.progress));
      fluidReactor.prevProgress = fluidReactor.progress;
      fluidReactor.prevComplete = fluidReactor.isComplete;
    };
  }

  @Override
  protected InteractionResult useWithoutItem(
      BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult
  ) {
    // The block entity at pos is cast to MenuProvider, and the position is written into the extra
    // data sent when the menu opens.
    player.openMenu((MenuProvider) level.getBlockEntity(pos), (byteBuf) -> {
          byteBuf.writeBlockPos(pos);
        }
    );
    return InteractionResult.SUCCESS;
  }
}
