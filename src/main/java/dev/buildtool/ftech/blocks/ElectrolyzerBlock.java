/*
 * Runs a multiblock electrolyzer that turns a solution fluid into gas and water, with separate
 * tickers for client and server. The server ticker refreshes the cached structure check every 20
 * game ticks. While the structure is formed, it points proxy blocks at the electrolyzer's fluid
 * containers and energy storage, then looks up a recipe by the solution fluid and processes one
 * unit per tick when energy and tank space allow. Each step increments progress, and the WORKING
 * block state property records whether progress moved this tick. The client ticker uses that
 * property to start or stop a looping machine sound.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FSounds;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.ElectrolyzerBlockEntity;
import dev.buildtool.ftech.blockentities.GasTankBE;
import dev.buildtool.ftech.blockentities.ProxyBE;
import dev.buildtool.ftech.recipes.ElectrolyzerInput;
import dev.buildtool.satako.SoundController;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

public class ElectrolyzerBlock extends BlockHorizontal implements EntityBlock {
    private static final MapCodec<ElectrolyzerBlock> MAP_CODEC = simpleCodec(ElectrolyzerBlock::new);
    /**
     * A block state flag set by the server ticker and read by the client ticker for the ambient
     * sound.
     */
    public static final BooleanProperty WORKING = BooleanProperty.create("working");

    public ElectrolyzerBlock(Properties properties) {
        super(properties);
        // A newly placed electrolyzer starts not working until the server ticker first updates the
        // flag.
        this.registerDefaultState(this.getStateDefinition().any().setValue(WORKING, false));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return MAP_CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.ELECTROLYZER.get().create(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateBuilder) {
        // The parent call comes first so its properties stay in the definition. WORKING must be
        // added here, or setValue on it would throw.
        super.createBlockStateDefinition(stateBuilder);
        stateBuilder.add(WORKING);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // On the client the ticker reacts only to WORKING, which reaches clients through the
        // setBlock calls on the server side.
        if (level.isClientSide) {
            return (l, p, s, be) -> {
                // Sound plays only when the machine-sound option is on and the machine is working.
                // Otherwise any sound at this position is stopped, so turning the option off
                // silences a running machine.
                if (FTech.playMachineSounds.get() && s.getValue(WORKING)) {
                    SoundController.startBlockSound(FSounds.INDUSTRIAL_AMBIENCE.get(), p, 0.3f);
                }else{
                    SoundController.stopBlockSound(p);
                }
            };
        } else {
            return (l, p, s, be) -> {
                var electrolyzer = (ElectrolyzerBlockEntity) be;
                var facing = s.getValue(FACING);
                var left = facing.getClockWise();
                var back = facing.getOpposite();
                var right = facing.getCounterClockWise();
                // Proxy positions relative to the controller, all one block up. The left and right
                // proxies are two blocks sideways and one back; the energy proxy is two blocks
                // straight back.
                var leftPos = new BlockPos(p.above().relative(left, 2).relative(back));
                var rightPos = new BlockPos(p.above().relative(right, 2).relative(back));
                var backPos = new BlockPos(p.above().relative(back, 2));

                // The structure check runs every 20 game ticks; between checks the cached
                // isComplete is used.
                if (l.getGameTime() % 20 == 0) {
                    electrolyzer.isComplete = electrolyzer.isComplete(electrolyzer.structure);
                }

                if (electrolyzer.isComplete) {
                    var leftBE = l.getBlockEntity(leftPos);
                    if (leftBE instanceof ProxyBE proxyBE) {
                        var h = proxyBE.fluidHandlerMap.get(left);
                        var elh = electrolyzer.fluidContainerMap.get(left);
                        // Handlers are compared by identity, so the proxy map is rewritten and
                        // logged only when the mapping differs.
                        if (h != elh) {
                            proxyBE.fluidHandlerMap.put(left, elh);
                            FTech.debug("Set left fluid proxy");
                        }
                    }

                    var rightBE = l.getBlockEntity(rightPos);
                    if (rightBE instanceof ProxyBE proxyBE) {
                        var h = proxyBE.fluidHandlerMap.get(right);
                        var elh = electrolyzer.fluidContainerMap.get(right);
                        if (h != elh) {
                            proxyBE.fluidHandlerMap.put(right, elh);
                            FTech.debug("Set right fluid proxy");
                        }
                    }

                    var backBE = l.getBlockEntity(backPos);
                    if (backBE instanceof ProxyBE proxyBE) {
                        // The back proxy exposes energy rather than fluid, giving access to the
                        // storage that the recipe step draws from.
                        var e = proxyBE.energyStorageMap.get(back);
                        if (e != electrolyzer.energyStorage2) {
                            proxyBE.energyStorageMap.put(back, electrolyzer.energyStorage2);
                            FTech.debug("Set back energy proxy");
                        }
                    }

                    // A recipe is looked up every tick using only the solution fluid. With no
                    // match nothing below runs and progress stays the same, so WORKING becomes
                    // false.
                    l.getRecipeManager().getRecipeFor(FRecipes.ELECTROLYZER_RECIPE.get(), new ElectrolyzerInput(electrolyzer.solutionContainer.getFluid()), l).ifPresent(
                            recipe -> {
                                var solutionFluidAmount = electrolyzer.solutionContainer.getFluidAmount();
                                var waterCapacity = electrolyzer.waterContainer.getCapacity();
                                var currentWaterAmount = electrolyzer.waterContainer.getFluidAmount();

                                {
                                    // Work needs some solution and room for at least one more unit
                                    // of water, since each step adds one water.
                                    if (solutionFluidAmount > 0 && currentWaterAmount < waterCapacity) {
                                        // Both gas tanks sit three blocks up and one back, one on
                                        // each side. Each must be a GasTankBE for a step to run,
                                        // but only the tank at rightGasPos receives the output.
                                        var leftGasPos = p.above(3).relative(left).relative(back);
                                        var leftBE_ = l.getBlockEntity(leftGasPos);
                                        if (leftBE_ instanceof GasTankBE gasTankBE) {
                                            var leftAmount = gasTankBE.gasContainer.getFluidAmount();
                                            var leftCapacity = gasTankBE.gasContainer.getCapacity();

                                            if (leftAmount <= leftCapacity) {
                                                var rightGasPos = leftGasPos.relative(right, 2);
                                                var rightBE_ = l.getBlockEntity(rightGasPos);

                                                if (rightBE_ instanceof GasTankBE gasTankBE1) {
                                                    var rightAmount = gasTankBE1.gasContainer.getFluidAmount();

                                                    if (rightAmount <= leftCapacity) {
                                                        // Simulates first, so no energy is taken unless the
                                                        // full electrolyzerConsumption amount is available.
                                                        var extract = electrolyzer.energyStorage2.extractEnergy(FTech.electrolyzerConsumption.get(), true);
                                                        if (extract == FTech.electrolyzerConsumption.get()) {
                                                            if (!electrolyzer.state) {
                                                                electrolyzer.state = true;
                                                            }

                                                            var resource = recipe.value().output.copy();
                                                            // The output copy is filled in simulation first. The
                                                            // step runs only when exactly 1 unit would be
                                                            // accepted, so a full tank (0 accepted) or any other
                                                            // accepted amount skips the step and clears state.
                                                            int i = gasTankBE1.gasContainer.fill(resource, IFluidHandler.FluidAction.SIMULATE);

                                                            if (i == 1) {
                                                                // Energy, gas, solution and water change together.
                                                                // Each step turns one unit of solution into one unit
                                                                // of water plus the gas output, and costs
                                                                // electrolyzerConsumption energy.
                                                                electrolyzer.energyStorage2.extractEnergy(extract, false);
                                                                gasTankBE1.gasContainer.fill(resource, IFluidHandler.FluidAction.EXECUTE);
                                                                electrolyzer.solutionContainer.drain(1, IFluidHandler.FluidAction.EXECUTE);
                                                                electrolyzer.waterContainer.fill(new FluidStack(Fluids.WATER, 1), IFluidHandler.FluidAction.EXECUTE);
                                                                electrolyzer.progress++;
                                                            } else {
                                                                electrolyzer.state = false;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                }

                // WORKING is true only on ticks where progress changed since the previous tick.
                // UPDATE_CLIENTS sends the change to clients without updating neighbours.
                l.setBlock(p, s.setValue(WORKING, electrolyzer.prevProgress != electrolyzer.progress), Block.UPDATE_CLIENTS);
                // Stored after the comparison above, so the next tick's WORKING reflects only that
                // tick's change.
                electrolyzer.prevProgress = electrolyzer.progress;

                // prevComplete makes the formed and unformed sounds play once per transition.
                if (electrolyzer.prevComplete != electrolyzer.isComplete) {
                    if (electrolyzer.isComplete) {
                        l.playSound(null, p, FSounds.MULTIBLOCK_FORMED.get(), SoundSource.BLOCKS);
                        FTech.debug("Electrolyzer formed");
                    } else {
                        l.playSound(null, p, FSounds.MULTIBLOCK_UNFORMED.get(), SoundSource.BLOCKS);
                        // When the structure breaks, WORKING is cleared so clients stop the
                        // ambient sound.
                        l.setBlock(p, s.setValue(WORKING, false), Block.UPDATE_CLIENTS);
                        FTech.debug("Electrolyzer unformed");
                    }
                }
                // Updated every tick, formed or not, so the next transition is detected.
                electrolyzer.prevComplete = electrolyzer.isComplete;
            };
        }
    }
}
