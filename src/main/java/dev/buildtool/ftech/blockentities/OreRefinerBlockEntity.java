/*
 * Runs a machine that turns an input item plus gravel into a recipe result, using energy each tick
 * and a countdown. The static work method is the server tick. It refreshes oreDoublerInput from
 * the slots, looks up a recipe, advances or completes processingTime, syncs progress to nearby
 * players, sets the ACTIVE block state and can push output into a neighbour. handlerMap picks
 * which of the three one-slot handlers each side exposes. setAccess, saveAdditional and
 * loadAdditional share the encoding 0 input, 1 gravel and anything else output. Stored energy
 * travels with the item form of the block through data components.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.blocks.OreRefinerBlock;
import dev.buildtool.ftech.menus.OreDoublerMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeOreDoubler;
import dev.buildtool.ftech.recipes.OreDoublerInput;
import dev.buildtool.ftech.recipes.OreDoublerRecipe;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeMethods;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class OreRefinerBlockEntity extends BlockEntity2 implements MenuProvider, ISynchronizeEnergy,
        ItemEjector, ConfigurableItemHandlerAccess {
    /**
     * This is the number of countdown steps per item. The tick that finds the timer at 0 completes
     * instead of decrementing, so a cycle is 120 decrements plus one completing tick, which is 121
     * energy-using ticks.
     */
    public static final int PROCESSING_TIME = 120;
    /**
     * Accepts anything the base handler allows except gravel, so gravel can only go into the
     * gravel slot.
     */
    public ItemHandler input = new ItemHandler(1, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return super.isItemValid(slot, stack) && !stack.is(Items.GRAVEL);
        }
    };
    /**
     * Accepts only gravel and does not consult the base isItemValid.
     */
    public ItemHandler gravel = new ItemHandler(1, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(Items.GRAVEL);
        }
    };
    public ItemHandler output = new ItemHandler(1, this);
    /**
     * The callback sends the current stored energy to players within text-reading distance, and
     * only from the server side.
     */
    public EnergyContainer energyStorage = new EnergyContainer(10000, FTech.oreDoublerConsumption.get(), storage -> {
        if (!this.level.isClientSide)
            PacketDistributor.sendToPlayersNear(((ServerLevel) this.level), null, this.getX(), this.getY(), this.getZ(), Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE, new SynchronizeEnergy(this.getBlockPos(), storage.getEnergyStored()));
    });
    /**
     * These stacks are set once at construction. work reassigns both fields from the slots before
     * each recipe lookup.
     */
    public OreDoublerInput oreDoublerInput = new OreDoublerInput(this.input.getStackInSlot(0), this.gravel.getStackInSlot(0));
    public int processingTime = PROCESSING_TIME;
    public int previousProcessingTime = PROCESSING_TIME;
    public boolean eject;
    /**
     * By default the top exposes gravel, the bottom exposes output, and all four horizontal sides
     * expose input.
     */
    public HashMap<Direction, ItemHandler> handlerMap = new HashMap<>(6);

    public OreRefinerBlockEntity(BlockPos position, BlockState blockState) {
        super(FBlockEntities.ORE_DOUBLER.get(), position, blockState);
        this.handlerMap.put(Direction.UP, this.gravel);
        this.handlerMap.put(Direction.DOWN, this.output);
        this.handlerMap.put(Direction.WEST, this.input);
        this.handlerMap.put(Direction.EAST, this.input);
        this.handlerMap.put(Direction.NORTH, this.input);
        this.handlerMap.put(Direction.SOUTH, this.input);
    }

    /**
     * Casts the level to ServerLevel for packets, so it must only run as a server ticker. While
     * the gravel slot is empty no processing happens, but syncing, the ACTIVE update and ejecting
     * still run.
     */
    public static void work(Level level, BlockPos pos, BlockState blockState, BlockEntity blockEntity) {
        OreRefinerBlockEntity oreDoubler = (OreRefinerBlockEntity) blockEntity;

        if (!oreDoubler.gravel.isEmpty()) {
            // The recipe input is refreshed from the slots on every tick.
            oreDoubler.oreDoublerInput.in = oreDoubler.input.getStackInSlot(0);
            oreDoubler.oreDoublerInput.gravel = oreDoubler.gravel.getStackInSlot(0);

            level.getRecipeManager().getRecipeFor(FRecipes.ORE_DOUBLER_RECIPE_TYPE.get(), oreDoubler.oreDoublerInput, level)
                    .ifPresent(recipeHolder -> {
                        OreDoublerRecipe doublerRecipe = recipeHolder.value();
                        ItemStack stack = doublerRecipe.assemble(oreDoubler.oreDoublerInput, level.registryAccess());
                        // This insert is only simulated. The machine runs only when the whole
                        // result fits into output; a partial fit stalls it without using energy.
                        ItemStack insert = oreDoubler.output.insertItem(0, stack, true);
                        if (insert.isEmpty()) {
                            // This extraction is also simulated. The cycle advances only if the
                            // full per-tick amount is available, so a nearly empty store stalls
                            // the machine instead of slowing it.
                            int energy = oreDoubler.energyStorage.extractEnergy(FTech.oreDoublerConsumption.get(), true);

                            if (energy == FTech.oreDoublerConsumption.get()) {
                                // At 0 the result is committed: output gains the stack,
                                // gravelCount gravel and one input item are used up, and the timer
                                // restarts at PROCESSING_TIME.
                                if (oreDoubler.processingTime == 0) {
                                    oreDoubler.output.insertItem(0, stack, false);
                                    oreDoubler.gravel.extractItem(0, doublerRecipe.gravelCount, false);
                                    oreDoubler.input.extractItem(0, 1, false);
                                    oreDoubler.oreDoublerInput.in = ItemStack.EMPTY;
                                    oreDoubler.processingTime = PROCESSING_TIME;
                                }
                                else {
                                    oreDoubler.processingTime--;
                                }
                                // Energy is taken on every advancing tick, including the
                                // completing one.
                                oreDoubler.energyStorage.extractEnergy(FTech.oreDoublerConsumption.get(), false);
                            }
                        }
                    });
        }

        // Sent every tick within 7 blocks, whether or not anything changed.
        PacketDistributor.sendToPlayersNear(((ServerLevel) level), null, pos.getX(), pos.getY(), pos.getZ(), 7, new SynchronizeOreDoubler(pos, oreDoubler.processingTime, oreDoubler.previousProcessingTime));

        // ACTIVE is true only when processingTime changed this tick, which covers counting down
        // and the completing tick (0 back to 120). It is false when the machine is stalled or
        // idle.
        level.setBlock(pos, blockState.setValue(OreRefinerBlock.ACTIVE, oreDoubler.processingTime != oreDoubler.previousProcessingTime), Block.UPDATE_CLIENTS);

        oreDoubler.previousProcessingTime = oreDoubler.processingTime;

        if (oreDoubler.eject) {
            // Checks sides in Direction.values() order (down, up, north, south, west, east). On
            // the first side mapped to output whose neighbour exposes an item handler on the
            // facing side, it moves up to 64 items and stops, so only one side is served per tick.
            if (!oreDoubler.output.isEmpty()) for (Direction direction : Direction.values()) {
                ItemHandler handler = oreDoubler.handlerMap.get(direction);
                if (handler == oreDoubler.output) {
                    IItemHandler to = level.getCapability(Capabilities.ItemHandler.BLOCK, oreDoubler.getBlockPos().relative(direction), direction.getOpposite());
                    if (to != null) {
                        NeoforgeMethods.transferItems(oreDoubler.output, to, 64);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Input", this.input.serializeNBT(registries));
        tag.put("Gravel", this.gravel.serializeNBT(registries));
        tag.putInt("Time", this.processingTime);
        tag.put("Output", this.output.serializeNBT(registries));
        // Each side is stored under "Access " plus the direction ordinal as 0 for input, 1 for
        // gravel or 2 for output. previousProcessingTime is not saved.
        this.handlerMap.forEach((direction, handler) -> tag.putInt("Access " + direction.ordinal(), handler == this.input ? 0 : handler == this.gravel ? 1 : 2));
        tag.put("Energy", this.energyStorage.serializeNBT(registries));
        tag.putBoolean("Eject", this.eject);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.input.deserializeNBT(registries, tag.getCompound("Input"));
        this.gravel.deserializeNBT(registries, tag.getCompound("Gravel"));
        // After loading, previousProcessingTime stays at PROCESSING_TIME. A saved timer below that
        // value therefore makes the first tick show as active even if the machine is stalled.
        this.processingTime = tag.getInt("Time");
        this.output.deserializeNBT(registries, tag.getCompound("Output"));
        // A missing key reads as 0, so a tag without access entries maps every side to input
        // instead of keeping the constructor's layout.
        for (Direction direction : Direction.values()) {
            int access = tag.getInt("Access " + direction.ordinal());
            this.handlerMap.put(direction, access == 0 ? this.input : access == 1 ? this.gravel : this.output);
        }
        this.energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
        this.eject = tag.getBoolean("Eject");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.ore.doubler");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives only the block position, written into a new buffer.
        FriendlyByteBuf byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(this.getBlockPos());
        return new OreDoublerMenu(containerId, playerInventory, byteBuf);
    }

    @Override
    public void setEnergy(int energy) {
        this.energyStorage.setEnergy(energy);
    }

    @Override
    public void setAccess(Direction direction, int handler) {
        // Uses the same encoding as the saved tag; any value other than 0 or 1 selects output.
        if (handler == 0) {
            this.handlerMap.put(direction, this.input);
        }
        else if (handler == 1) {
            this.handlerMap.put(direction, this.gravel);
        }
        else {
            this.handlerMap.put(direction, this.output);
        }
    }

    @Override
    public void setEject(boolean e) {
        this.eject = e;
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);

        // Copies the stored energy into the item form of this block.
        components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(this.energyStorage.getEnergyStored()));
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);

        // When the block is placed from an item, this restores the item's energy, or 0 if the item
        // carries none.
        this.energyStorage.setEnergy(componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY.get(), new FDataComponents.AttachedEnergy(0)).energy());
    }
}
