/*
 * Runs a multiblock 3D printer. On each call, work checks that the structure is formed and points
 * the front and back proxy blocks at the output handler and energy container. It then copies the
 * nine input slots into a recipe input and advances a countdown for the matching printer recipe. A
 * craft only advances on calls with the full per-call energy available and room for the whole
 * result. On completion it inserts the result, consumes ingredients through extractItems and puts
 * back crafting remainders. Slot contents, timer, energy, per-side access and eject mode are saved
 * to NBT, and timer and energy changes are sent to nearby players.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.CountableIngredient;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FSounds;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.blocks.PrinterBlock;
import dev.buildtool.ftech.menus.PrinterMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizePrinter;
import dev.buildtool.ftech.recipes.PrinterRecipe;
import dev.buildtool.ftech.recipes.PrinterRecipeInput;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeMethods;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class PrinterBlockEntity extends MultiBlockBlockEntity implements MenuProvider, ConfigurableItemHandlerAccess, ISynchronizeEnergy, ItemEjector {
    /**
     * Nine slots the recipe reads from; five of the six faces in map point here by default.
     */
    public ItemHandler inputs = new ItemHandler(9, this);
    /**
     * Single result slot; a craft only advances while the whole result would fit here.
     */
    public ItemHandler output = new ItemHandler(1, this);
    /**
     * Shows the matched recipe's result while a recipe matches, and is cleared when none matches
     * or a craft completes; it is not saved.
     */
    public ItemHandler resultPreview = new ItemHandler(1);
    public boolean ejectItems;
    /**
     * Recomputed from structure on every call of work, while prevIsComplete keeps the previous
     * call's value so the formed and unformed sounds play only on a change. prevIsComplete is not
     * saved, so a formed printer plays the formed sound on its first call after loading.
     */
    public boolean isComplete;
    public boolean prevIsComplete;
    /**
     * Calls left in the current craft, or -1 when idle. recipeDuration keeps the starting value
     * and previousOperationTime the value before the last decrement; both are -1 when idle, and
     * all three go to clients in SynchronizePrinter.
     */
    public int operationTime = -1;
    public int previousOperationTime = -1;
    public int recipeDuration = -1;
    public float c1 = 0.2f;
    public float c2 = 0.4f;
    public float c3 = 0.6f;
    public float c4 = 0.8f;
    /**
     * Which handler each face exposes; setAccess and loadAdditional store inputs for code 0 and
     * output for any other code.
     */
    public HashMap<Direction, ItemHandler> map = new HashMap<>(6);
    /**
     * Holds up to 10000; whenever the container invokes this callback on the server side, the
     * stored amount is sent to players within text distance.
     */
    public final EnergyContainer energyStorage = new EnergyContainer(10000, FTech.printerConsumption.get(), thisStorage -> {
        if (!level.isClientSide) {
            PacketDistributor.sendToPlayersNear((ServerLevel) level, null, getX(), getY(), getZ(), Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE, new SynchronizeEnergy(getBlockPos(), thisStorage.getEnergyStored()));
        }
    });
    /**
     * Mirror of inputs used for recipe lookups. Items can change in the handler without touching
     * it, so it is refreshed from inputs before each lookup, after a craft and on load.
     */
    public PrinterRecipeInput recipeInput = new PrinterRecipeInput(NonNullList.withSize(inputs.getSlots(), ItemStack.EMPTY));
    /**
     * Expected positions and states of the multiblock, replaced as a whole by provideStructure and
     * checked in work.
     */
    public HashMap<BlockPos, BlockState> structure = new HashMap<>(27);

    public PrinterBlockEntity(BlockPos position, BlockState blockState) {
        super(FBlockEntities.PRINTER3D.get(), position, blockState);
        map.put(Direction.UP, inputs);
        map.put(Direction.DOWN, output);
        map.put(Direction.EAST, inputs);
        map.put(Direction.WEST, inputs);
        map.put(Direction.NORTH, inputs);
        map.put(Direction.SOUTH, inputs);
    }

    /**
     * Casts the generic BlockEntity, so it must only be given a PrinterBlockEntity. It also casts
     * level to ServerLevel when sending packets, so it has to run on the server. Proxy entries are
     * rewritten only when they differ, so an already wired proxy is left as is.
     */
    public static void work(Level level, BlockPos pos, BlockState state, BlockEntity be) {
        var printerBlockEntity = (PrinterBlockEntity) be;
        printerBlockEntity.isComplete = printerBlockEntity.isComplete(printerBlockEntity.structure);
        if (printerBlockEntity.isComplete) {
            Direction d = state.getValue(PrinterBlock.FACING);
            // The front proxy sits two blocks down and one block toward FACING; its face d gets
            // the output handler.
            BlockPos frontProxyPos = pos.below(2).relative(d);
            BlockEntity frontProxy = level.getBlockEntity(frontProxyPos);
            if (frontProxy instanceof ProxyBE proxy && proxy.itemHandlerMap.get(d) != printerBlockEntity.output) {
                proxy.itemHandlerMap.put(d, printerBlockEntity.output);
                FTech.debug("Set input proxy");
            }
            // The back proxy sits at the mirror position behind; its face opposite to FACING gets
            // the energy container.
            BlockPos backProxyPos = pos.below(2).relative(d.getOpposite());
            BlockEntity backProxy = level.getBlockEntity(backProxyPos);
            if (backProxy instanceof ProxyBE proxy && proxy.energyStorageMap.get(d.getOpposite()) != printerBlockEntity.energyStorage) {
                proxy.energyStorageMap.put(d.getOpposite(), printerBlockEntity.energyStorage);
                FTech.debug("Set energy proxy");
            }
            // Slots filled through the sides' handlers are copied in before the lookup.
            for (int i = 0; i < printerBlockEntity.inputs.getSlots(); i++) {
                printerBlockEntity.recipeInput.setItem(i, printerBlockEntity.inputs.getStackInSlot(i));
            }
            // When a recipe matches, the craft advances only on calls where a simulated extraction
            // yields the full consumption and the whole result would fit in output. Otherwise the
            // countdown is held, not reset, and no update is sent.
            level.getRecipeManager().getRecipeFor(FRecipes.PRINTER_RECIPE_TYPE.get(), printerBlockEntity.recipeInput, level).ifPresentOrElse(printer3DRecipeRecipeHolder -> {
                printerBlockEntity.resultPreview.setStackInSlot(0, printer3DRecipeRecipeHolder.value().output);
                int extract = printerBlockEntity.energyStorage.extractEnergy(FTech.printerConsumption.get(), true);
                if (extract == FTech.printerConsumption.get() && Functions.insertItemStacked(printerBlockEntity.output, printer3DRecipeRecipeHolder.value().output, true).isEmpty()) {
                    printerBlockEntity.energyStorage.extractEnergy(FTech.printerConsumption.get(), false);
                    // A fresh craft starts from the recipe duration converted to ticks, and the
                    // same call already decrements it. A start value of 3 therefore finishes on
                    // the fourth powered call (3 to 2, 2 to 1, 1 to 0, then completion at 0), and
                    // each of those calls takes energy.
                    if (printerBlockEntity.operationTime == -1) {
                        printerBlockEntity.operationTime = Functions.secondsToTicks(printer3DRecipeRecipeHolder.value().duration);
                        printerBlockEntity.recipeDuration = printerBlockEntity.operationTime;
                    }

                    if (printerBlockEntity.operationTime == 0) {
                        printerBlockEntity.output.insertItem(0, printer3DRecipeRecipeHolder.value().output.copy(), false);
                        printerBlockEntity.resultPreview.setStackInSlot(0, ItemStack.EMPTY);
                        // Crafting remainders are read before extraction empties the slots.
                        // Afterwards each one goes back to its own slot, only if that slot was
                        // consumed from, without replacing what is left there. A remainder that
                        // does not fit there is dropped at the printer.
                        HashMap<ItemStack, Integer> remainders = new HashMap<>(9);
                        // Slot counts from before extraction let the remainder step tell which
                        // slots the recipe actually drew from.
                        int[] counts = new int[printerBlockEntity.inputs.getItems().size()];
                        for (int i = 0; i < printerBlockEntity.inputs.getItems().size(); i++) {
                            counts[i] = printerBlockEntity.inputs.getStackInSlot(i).getCount();
                            ItemStack remainder = printerBlockEntity.inputs.getStackInSlot(i).getCraftingRemainingItem();
                            if (!remainder.isEmpty()) {
                                remainders.put(remainder, i);
                            }
                        }
                        extractItems(printerBlockEntity.inputs, printer3DRecipeRecipeHolder.value(), false);
                        remainders.forEach((itemStack, integer) -> {
                            ItemStack left = printerBlockEntity.inputs.getStackInSlot(integer);
                            if (left.getCount() < counts[integer]) {
                                if (left.isEmpty()) {
                                    printerBlockEntity.inputs.setStackInSlot(integer, itemStack);
                                } else {
                                    Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), printerBlockEntity.inputs.insertItem(integer, itemStack, false));
                                }
                            }
                        });

                        // Refreshes the mirror so the next lookup sees the consumed inputs; the
                        // fixed 9 matches the size of inputs.
                        for (int i = 0; i < 9; i++) {
                            printerBlockEntity.recipeInput.setItem(i, printerBlockEntity.inputs.getStackInSlot(i));
                        }
                        // All timers return to -1 so the next matching call starts a new
                        // countdown.
                        printerBlockEntity.operationTime = -1;
                        printerBlockEntity.recipeDuration = -1;
                        printerBlockEntity.previousOperationTime = -1;
                        level.playSound(null, pos, FSounds.DISENCHANTER_FINISH.get(), SoundSource.BLOCKS);
                    } else {
                        printerBlockEntity.previousOperationTime = printerBlockEntity.operationTime;
                        printerBlockEntity.operationTime--;
                    }

                    // Sent after every advanced call, carrying the timer, total duration, current
                    // output stack and previous timer.
                    PacketDistributor.sendToPlayersNear((ServerLevel) level, null, pos.getX(), pos.getY(), pos.getZ(), Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE, new SynchronizePrinter(printerBlockEntity.operationTime, pos, printerBlockEntity.recipeDuration, printerBlockEntity.output.getStackInSlot(0), printerBlockEntity.previousOperationTime));
                }
            }, () -> {
                // With no matching recipe, clients get a reset packet only if a craft was under
                // way, while the local preview and timers are cleared on every such call.
                if (printerBlockEntity.operationTime != -1) {
                    PacketDistributor.sendToPlayersNear((ServerLevel) level, null, pos.getX(), pos.getY(), pos.getZ(), Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE, new SynchronizePrinter(-1, pos, -1, ItemStack.EMPTY, -1));
                }
                printerBlockEntity.resultPreview.setStackInSlot(0, ItemStack.EMPTY);
                printerBlockEntity.operationTime = -1;
                printerBlockEntity.recipeDuration = -1;
                printerBlockEntity.previousOperationTime = -1;
            });

            // Ejection runs only while the front proxy's face still points at output. It hands
            // output to the item handler one block further in front, queried on the face toward
            // the proxy, with 64 passed to NeoforgeMethods.transferItems.
            if (printerBlockEntity.ejectItems && frontProxy instanceof ProxyBE proxy) {
                ItemHandler handler = proxy.itemHandlerMap.get(d);
                if (handler == printerBlockEntity.output) {
                    IItemHandler to = level.getCapability(Capabilities.ItemHandler.BLOCK, frontProxyPos.relative(d), d.getOpposite());
                    if (to != null) {
                        NeoforgeMethods.transferItems(printerBlockEntity.output, to, 64);
                    }
                }
            }
        }
        if (printerBlockEntity.isComplete != printerBlockEntity.prevIsComplete) {
            if (printerBlockEntity.isComplete) {
                FTech.debug("Printer formed");
                level.playSound(null, pos, FSounds.MULTIBLOCK_FORMED.get(), SoundSource.BLOCKS);
            } else {
                FTech.debug("Printer unformed");
                level.playSound(null, pos, FSounds.MULTIBLOCK_UNFORMED.get(), SoundSource.BLOCKS);
            }
            printerBlockEntity.prevIsComplete = printerBlockEntity.isComplete;
        }
    }

    /**
     * For each ingredient, in order, the first matching slot after the previous ingredient's slot
     * that holds at least count items gives up count. Slots with fewer items are skipped, not
     * combined.
     */
    private static void extractItems(IItemHandler itemHandler, PrinterRecipe recipe, boolean simulate) {
        // start moves past each used slot, so two ingredients never draw from the same slot.
        // Example: ingredients A×2 then B×1 with slots A×1, A×3, B×1. A skips slot 0, takes 2 from
        // slot 1 and sets start to 2; B then takes 1 from slot 2. An ingredient with no qualifying
        // slot is passed over without stopping the loop or undoing earlier extractions.
        int start = 0;
        for (int i = 0; i < recipe.inputs.size(); i++) {
            CountableIngredient ing = recipe.inputs.get(i);
            slots:
            for (int slot = start; slot < itemHandler.getSlots(); slot++) {
                ItemStack presentstack = itemHandler.getStackInSlot(slot);
                for (ItemStack item : ing.ingredient().getItems()) {
                    if (Functions.areItemTypesEqual(item, presentstack) && presentstack.getCount() >= ing.count()) {
                        itemHandler.extractItem(slot, ing.count(), simulate);
                        start = slot + 1;
                        break slots;
                    }
                }
            }
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.printer");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu gets this block's position through a fresh buffer rather than a reference to
        // this entity.
        FriendlyByteBuf buf = Functions.emptyBuffer();
        buf.writeBlockPos(getBlockPos());
        return new PrinterMenu(containerId, playerInventory, buf);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Inputs", inputs.serializeNBT(registries));
        tag.put("Output", output.serializeNBT(registries));
        // previousOperationTime and resultPreview are not written, so after a load they hold -1
        // and empty until work sets them.
        tag.putInt("Time", operationTime);
        tag.putInt("Total duration", recipeDuration);
        tag.put("Energy", energyStorage.serializeNBT(registries));
        // Each face is stored as 0 for inputs and 1 for output, the same codes setAccess takes.
        map.forEach((direction, handler) -> tag.putInt("Access " + direction.ordinal(), handler == inputs ? 0 : 1));
        tag.putBoolean("Eject", ejectItems);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inputs.deserializeNBT(registries, tag.getCompound("Inputs"));
        output.deserializeNBT(registries, tag.getCompound("Output"));
        for (int i = 0; i < inputs.getSlots(); i++) {
            recipeInput.setItem(i, inputs.getStackInSlot(i));
        }
        operationTime = tag.getInt("Time");
        recipeDuration = tag.getInt("Total duration");
        energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
        // A missing access key reads as 0, so that face falls back to inputs, including DOWN,
        // which the constructor sets to output.
        for (Direction direction : Direction.values()) {
            map.put(direction, tag.getInt("Access " + direction.ordinal()) == 0 ? inputs : output);
        }
        ejectItems = tag.getBoolean("Eject");
    }

    @Override
    public void setAccess(Direction direction, int handler) {
        // Any code other than 0 selects output.
        if (handler == 0) {
            map.put(direction, inputs);
        } else {
            map.put(direction, output);
        }
    }

    @Override
    public void setEnergy(int energy) {
        energyStorage.setEnergy(energy);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // The stored energy travels with the item form of the block through this component.
        components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(energyStorage.getEnergyStored()));
    }

    @Override
    protected void applyImplicitComponents(BlockEntity.DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        FDataComponents.AttachedEnergy attachedEnergy = componentInput.get(FDataComponents.ATTACHED_ENERGY);
        // An item without the component leaves the current energy as it is.
        if (attachedEnergy != null) {
            energyStorage.setEnergy(attachedEnergy.energy());
        }
    }

    @Override
    public void setEject(boolean e) {
        ejectItems = e;
    }

    @Override
    protected String getStructureName() {
        return "3d_printer";
    }

    @Override
    protected void provideStructure(HashMap<BlockPos, BlockState> map) {
        // The given map replaces the field, so work checks exactly the map last provided.
        structure = map;
    }

    @Override
    protected BlockPos getStructureStart(BlockPos blockEntityPos) {
        // The structure origin is two blocks down, one toward FACING and one to the
        // counter-clockwise side, on the same layer as the front proxy.
        Direction d = getBlockState().getValue(PrinterBlock.FACING);
        return blockEntityPos.below(2).relative(d).relative(d.getCounterClockWise());
    }
}
