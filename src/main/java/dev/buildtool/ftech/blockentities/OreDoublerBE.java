/*
 * Turns one input item plus one gravel into a recipe result, spending energy on every tick of a
 * countdown. There are three one-slot item handlers: input, gravel and output. Each side of the
 * block is mapped to one of them, and that map also decides which side output is ejected from. The
 * static ticker work refreshes the cached recipe input and looks up a matching recipe. It checks
 * that the output slot has room and that enough energy is stored, then counts processingTime down,
 * optionally pushes output to a neighbour, and finally records previousProcessingTime. Saving and
 * loading keep the slots, the countdown, the side map, the energy and the eject flag, and the
 * stored energy also travels with the dropped item as a data component.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.EnergyContainer;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.menus.OreDoublerMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.ftech.payloads.SynchronizeOreDoubler;
import dev.buildtool.ftech.recipes.OreDoublerInput;
import dev.buildtool.ftech.recipes.OreDoublerRecipe;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.EnergyStorage2;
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
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class OreDoublerBE extends BlockEntity2 implements MenuProvider, EnergyContainer, ItemEjector, ConfigurableItemHandlerAccess {
    /**
     * The countdown starts here and the item is made on the tick it reads 0. Energy is drawn on
     * every counting tick including that last one, so one result costs 121 ticks of consumption.
     */
    public static final int PROCESSING_TIME = 120;
    public ItemHandler input = new ItemHandler(1, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return super.isItemValid(slot, stack);
        }
    };
    /**
     * Accepts only gravel, so automation can't put anything else into this slot, whereas the input
     * handler just keeps the default check.
     */
    public ItemHandler gravel = new ItemHandler(1, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(Items.GRAVEL);
        }
    };
    public ItemHandler output = new ItemHandler(1, this);
    /**
     * Holds up to 10000 energy. The change callback sends the stored amount to players within 7
     * blocks only on the server and only on every 10th game tick, which keeps the packet count
     * down.
     */
    public EnergyStorage2 energyStorage = new EnergyStorage2(10000, FTech.cable1TransferRate.get(), storage -> {
        if (!level.isClientSide && level.getGameTime() % 10 == 0)
            PacketDistributor.sendToPlayersNear((ServerLevel) level, null, getX(), getY(), getZ(), 7, new SynchronizeEnergy(getBlockPos(), storage.getEnergyStored()));
    });
    /**
     * Cached recipe input. It is refreshed in work from the input slot, and cleared when that slot is empty.
     */
    public OreDoublerInput oreDoublerInput = new OreDoublerInput(input.getStackInSlot(0));
    /**
     * Counts down from PROCESSING_TIME. previousProcessingTime is set to the same value at the end
     * of each work call and is sent alongside it in the sync packet.
     */
    public int processingTime = PROCESSING_TIME;
    public int previousProcessingTime = PROCESSING_TIME;

    public boolean eject;
    /**
     * Maps each of the six sides to one of the three handlers, and several sides may share one.
     * The defaults are gravel on top, output at the bottom and input on the four horizontal sides.
     */
    public HashMap<Direction, ItemHandler> handlerMap = new HashMap<>(6);

    public OreDoublerBE(BlockPos position, BlockState blockState) {
        super(FBlockEntities.ORE_DOUBLER.get(), position, blockState);
        handlerMap.put(Direction.UP, gravel);
        handlerMap.put(Direction.DOWN, output);
        handlerMap.put(Direction.WEST, input);
        handlerMap.put(Direction.EAST, input);
        handlerMap.put(Direction.NORTH, input);
        handlerMap.put(Direction.SOUTH, input);
    }

    public static void work(Level level, BlockPos pos, BlockState blockState, BlockEntity blockEntity) {
        OreDoublerBE oreDoubler = (OreDoublerBE) blockEntity;
        // Without gravel no recipe is tried, and the countdown stays where it is.
        if (!oreDoubler.gravel.isEmpty()) {
            if (!oreDoubler.input.isEmpty()) {
                oreDoubler.oreDoublerInput.in = oreDoubler.input.getStackInSlot(0);
            } else {
                oreDoubler.oreDoublerInput.in = ItemStack.EMPTY;
            }
            level.getRecipeManager().getRecipeFor(FRecipes.ORE_DOUBLER_RECIPE_TYPE.get(), oreDoubler.oreDoublerInput, level).ifPresent(oreDoublerRecipe -> {
                ItemStack stack = oreDoublerRecipe.value().assemble(oreDoubler.oreDoublerInput, level.registryAccess());
                // This is a simulated insert, and work only goes on if the whole result fits.
                // Otherwise this tick draws no energy, does not count down and sends no sync
                // packet.
                ItemStack insert = oreDoubler.output.insertItem(0, stack, true);
                if (insert.isEmpty()) {
                    // The simulated extraction has to return exactly the configured consumption.
                    // If less is stored, the tick is skipped without counting down.
                    int energy = oreDoubler.energyStorage.extractEnergy(FTech.oreDoublerConsumption.get(), true);
                    if (energy == FTech.oreDoublerConsumption.get()) {
                        // When the countdown is at 0, the result is inserted for real, one gravel
                        // and one input item are used up, and the countdown resets to 120.
                        if (oreDoubler.processingTime == 0) {
                            oreDoubler.output.insertItem(0, stack, false);
                            oreDoubler.gravel.extractItem(0, 1, false);
                            oreDoubler.input.extractItem(0, 1, false);
                            // Clearing the cached stack makes the next tick read the input slot
                            // again.
                            oreDoubler.oreDoublerInput.in = ItemStack.EMPTY;
                            oreDoubler.processingTime = PROCESSING_TIME;
                        } else {
                            oreDoubler.processingTime--;
                        }
                        // Runs after either branch, so the finishing tick also pays energy.
                        oreDoubler.energyStorage.extractEnergy(FTech.oreDoublerConsumption.get(), false);
                    }

                    // Sent on every tick where a recipe matched and the result fits, even if
                    // energy was short.
                    PacketDistributor.sendToPlayersNear((ServerLevel) level, null, pos.getX(), pos.getY(), pos.getZ(), 7, new SynchronizeOreDoubler(pos, oreDoubler.processingTime, oreDoubler.previousProcessingTime));
                }
            });
        }

        // Walks the sides in Direction.values() order and only looks at sides mapped to output. A
        // side with no item-handling neighbour is skipped, and the first neighbour found gets up
        // to 64 items before the loop stops.
        if (oreDoubler.eject)
            for (Direction direction : Direction.values()) {
                ItemHandler handler = oreDoubler.handlerMap.get(direction);
                if (handler == oreDoubler.output) {
                    // The neighbour is asked for its handler on the face that touches this block.
                    IItemHandler to = level.getCapability(Capabilities.ItemHandler.BLOCK, oreDoubler.getBlockPos().relative(direction), direction.getOpposite());
                    if (to != null) {
                        NeoforgeMethods.transferItems(oreDoubler.output, to, 64);
                        break;
                    }
                }
            }

        oreDoubler.previousProcessingTime = oreDoubler.processingTime;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Input", input.serializeNBT(registries));
        tag.put("Gravel", gravel.serializeNBT(registries));
        tag.putInt("Time", processingTime);
        tag.put("Output", output.serializeNBT(registries));
        // side access: 0 = input, 1 = gravel, 2 = output
        handlerMap.forEach((direction, handler) -> tag.putInt("Access " + direction.ordinal(), handler == input ? 0 : handler == gravel ? 1 : 2));
        tag.put("Energy", energyStorage.serializeNBT(registries));
        tag.putBoolean("Eject", eject);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        input.deserializeNBT(registries, tag.getCompound("Input"));
        gravel.deserializeNBT(registries, tag.getCompound("Gravel"));
        processingTime = tag.getInt("Time");
        output.deserializeNBT(registries, tag.getCompound("Output"));
        for (Direction direction : Direction.values()) {
            // CompoundTag.getInt returns 0 for a missing key, so a tag without these entries maps
            // every side to input.
            int access = tag.getInt("Access " + direction.ordinal());
            handlerMap.put(direction, access == 0 ? input : access == 1 ? gravel : output);
        }
        energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
        eject = tag.getBoolean("Eject");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.ore.doubler");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The position is passed in the buffer so the menu can find this block entity again.
        FriendlyByteBuf byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(getBlockPos());
        return new OreDoublerMenu(containerId, playerInventory, byteBuf);
    }

    @Override
    public void setEnergy(int energy) {
        energyStorage.setEnergy(energy);
    }

    @Override
    public void setAccess(Direction direction, int handler) {
        // Uses the same 0/1/2 encoding as the saved side map, and any value other than 0 or 1
        // selects output.
        if (handler == 0) handlerMap.put(direction, input);
        else if (handler == 1) handlerMap.put(direction, gravel);
        else handlerMap.put(direction, output);
    }

    @Override
    public void setEject(boolean e) {
        eject = e;
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // The stored energy is copied into a component so it is kept on the item when the block is
        // broken.
        components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(energyStorage.getEnergyStored()));
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // When the component is missing, the energy is set to 0.
        energyStorage.setEnergy(componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY.get(), new FDataComponents.AttachedEnergy(0)).energy());
    }

}
