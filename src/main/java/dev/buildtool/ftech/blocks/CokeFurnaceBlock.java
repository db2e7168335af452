/*
 * Turns coal into coke inside a multiblock furnace, driven only by a server-side ticker. Each tick
 * the ticker uses the structure state cached in the block entity, which is refreshed every 20 game
 * ticks. While the structure is formed, it points two proxy blocks behind the furnace at the
 * furnace's item handlers, pushes finished coke out through them, advances the conversion timer
 * and sends that timer to nearby players. A change in formed state plays a formed or unformed
 * sound. Right-clicking opens the block entity's menu.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FSounds;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.CokeFurnaceBlockEntity;
import dev.buildtool.ftech.blockentities.ProxyBE;
import dev.buildtool.ftech.payloads.SynchronizeCokeFurnace;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.NeoforgeMethods;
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

public class CokeFurnaceBlock extends BlockHorizontal implements EntityBlock {
    private static final MapCodec<CokeFurnaceBlock> MAP_CODEC = simpleCodec(CokeFurnaceBlock::new);
    /**
     * Ticks needed to turn one coal item into one coke item; the progress counter counts up to
     * exactly this value.
     */
    public static final int OPERATION_DURATION = Functions.secondsToTicks(30);

    public CokeFurnaceBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return MAP_CODEC;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.COKE_FURNACE.get().create(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Only the server gets a ticker; clients get progress through the SynchronizeCokeFurnace
        // packet sent below.
        if (!level.isClientSide) {
            return (lvl, pos, s, be) -> {
                var cokeFurnace = (CokeFurnaceBlockEntity) be;
                // Facing is read from the state the ticker was created with.
                var direction = state.getValue(FACING);

                // The structure check runs every 20 game ticks; other ticks reuse the stored
                // isComplete value.
                if (lvl.getGameTime() % 20 == 0) {
                    cokeFurnace.isComplete = cokeFurnace.isComplete(cokeFurnace.structure);
                }

                if (cokeFurnace.isComplete) {
                    // pos2 is one block behind the furnace and one block toward its clockwise
                    // side. The proxy there exposes, on that side, whichever handler the furnace
                    // maps to the clockwise direction.
                    var pos2 = pos.relative(direction.getOpposite()).relative(direction.getClockWise());
                    var be2 = lvl.getBlockEntity(pos2);
                    if (be2 instanceof ProxyBE proxyBE) {
                        var dir = direction.getClockWise();
                        var ih = proxyBE.itemHandlerMap.get(dir);
                        var ih2 = cokeFurnace.handlerHashMap.get(dir);
                        // Handlers are compared by identity, so the map is written and the debug
                        // line logged only when the handler changes.
                        if (ih != ih2) {
                            proxyBE.itemHandlerMap.put(dir, ih2);
                            FTech.debug("Set left proxy item handler");
                        }
                    }

                    // pos3 mirrors pos2 on the counter-clockwise side.
                    var pos3 = pos.relative(direction.getOpposite()).relative(direction.getCounterClockWise());
                    be2 = lvl.getBlockEntity(pos3);
                    if (be2 instanceof ProxyBE proxyBE) {
                        var dir = direction.getCounterClockWise();
                        var ih = proxyBE.itemHandlerMap.get(dir);
                        var ih2 = cokeFurnace.handlerHashMap.get(dir);
                        if (ih != ih2) {
                            proxyBE.itemHandlerMap.put(dir, ih2);
                            FTech.debug("Set right proxy item handler");
                        }
                    }

                    // Coke leaves only through a side whose mapped handler is the coke output
                    // itself. The receiver is the block just beyond the matching proxy, queried
                    // from the face pointing back at it.
                    if (cokeFurnace.ejectItems && !cokeFurnace.cokeOutput.isEmpty()) {
                        for (var d : Direction.values()) {
                            var h = cokeFurnace.handlerHashMap.get(d);
                            if (h == cokeFurnace.cokeOutput) {
                                IItemHandler to = null;
                                if (d == direction.getClockWise()) {
                                    to = lvl.getCapability(Capabilities.ItemHandler.BLOCK, pos2.relative(d), d.getOpposite());
                                } else if (d == direction.getCounterClockWise()) {
                                    to = lvl.getCapability(Capabilities.ItemHandler.BLOCK, pos3.relative(d), d.getOpposite());
                                }
                                // Directions other than the two proxy sides leave to as null, and
                                // the search goes on; the loop stops after the first transfer of
                                // up to 64 items.
                                if (to != null) {
                                    NeoforgeMethods.transferItems(cokeFurnace.cokeOutput, to, 64);
                                    break;
                                }
                            }
                        }
                    }

                    if (!cokeFurnace.coalInput.isEmpty()) {
                        var cokeSlot = cokeFurnace.cokeOutput.getStackInSlot(0);
                        var cokeSlotCount = cokeSlot.getCount();
                        var cokeMaxCount = FItems.COKE.get().getDefaultMaxStackSize();

                        // Progress advances only while the coke slot holds fewer than the coke
                        // item's default stack size. For example, with a full slot the counter is
                        // set to 0 every tick, so a partial batch starts again once space frees
                        // up.
                        if (cokeSlotCount < cokeMaxCount) {
                            cokeFurnace.operationProgress++;
                            // On reaching OPERATION_DURATION the counter resets and one coal is
                            // swapped for one coke, both for real rather than simulated.
                            if (cokeFurnace.operationProgress == OPERATION_DURATION) {
                                cokeFurnace.operationProgress = 0;
                                cokeFurnace.coalInput.extractItem(0, 1, false);
                                cokeFurnace.cokeOutput.insertItem(0, new ItemStack(FItems.COKE.get()), false);
                            }
                        } else {
                            cokeFurnace.operationProgress = 0;
                        }
                    } else {
                        cokeFurnace.operationProgress = 0;
                    }

                    // Sent every tick while formed, to players within 7 blocks, carrying only the
                    // position and the current progress.
                    PacketDistributor.sendToPlayersNear((ServerLevel) lvl, null, pos.getX(), pos.getY(), pos.getZ(), 7, new SynchronizeCokeFurnace(cokeFurnace.getBlockPos(), cokeFurnace.operationProgress));
                }

                // previousIsComplete holds the last tick's value, so the sound plays once per
                // transition rather than every tick.
                if (cokeFurnace.previousIsComplete != cokeFurnace.isComplete) {
                    if (cokeFurnace.isComplete) {
                        lvl.playSound(null, pos.getX(), pos.getY(), pos.getZ(), FSounds.MULTIBLOCK_FORMED, SoundSource.BLOCKS, 1, 1);
                        FTech.debug("Coke furnace formed");
                    } else {
                        lvl.playSound(null, pos.getX(), pos.getY(), pos.getZ(), FSounds.MULTIBLOCK_UNFORMED, SoundSource.BLOCKS, 1, 1);
                        FTech.debug("Coke furnace unformed");
                    }
                }
                cokeFurnace.previousIsComplete = cokeFurnace.isComplete;
            };
        } else {
            return null;
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The block entity is cast to MenuProvider, and the block position is written into the
        // extra data sent with the menu.
        player.openMenu(((MenuProvider) level.getBlockEntity(pos)), byteBuf -> byteBuf.writeBlockPos(pos));
        return InteractionResult.SUCCESS;
    }
}
