/*
 * Holds the state of a multiblock ore furnace: fuel, input and output slots, progress and fuel
 * counters, and the expected structure supplied through MultiBlockBlockEntity. The structure comes
 * from the f_tech:ore_thermal_furnace template, anchored one block counterclockwise of this block,
 * and is stored in structure once onLoad runs on the server. Sides map to slots through
 * handlerHashMap, and handlerIds turns each slot back into the number setAccess reads, so saving
 * and loading keep the side layout.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.ISynchronizeProgress;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.blocks.OreThermalFurnace;
import dev.buildtool.ftech.menus.OreThermalFurnaceMenu;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.blocks.BlockHorizontal;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class OreThermalFurnaceBE extends MultiBlockBlockEntity implements MenuProvider, ISynchronizeProgress,
        ItemEjector, ConfigurableItemHandlerAccess {
    /**
     * isComplete, prevComplete and prevProgress are not part of the saved tag.
     */
    public boolean isComplete;
    public boolean prevComplete;
    public boolean ejectItems = true;
    public int fuelBuffer;
    public int progress;
    public int prevProgress;
    public ItemHandler input = new ItemHandler(1, this);
    public ItemHandler output = new ItemHandler(1, this);
    public ItemHandler fuel = new ItemHandler(1, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Accepts any item whose burn time, asked with no recipe type, is above zero.
            return stack.getBurnTime(null) > 0;
        }
    };
    /**
     * Only three of the six sides get a slot by default; the front, top and bottom expose nothing.
     */
    public HashMap<Direction, ItemHandler> handlerHashMap = new HashMap<>(3);
    public HashMap<ItemHandler, Integer> handlerIds = new HashMap<>(3);
    public HashMap<BlockPos, BlockState> structure = new HashMap<>();

    public OreThermalFurnaceBE(BlockPos position, BlockState blockState) {
        super(FBlockEntities.ORE_THERMAL_FURNACE.get(), position, blockState);
        // The layout follows the facing, with fuel at the back, input clockwise and output
        // counterclockwise of the front. For a north-facing block that puts fuel south, input east
        // and output west.
        Direction direction = blockState.getValue(BlockHorizontal.FACING);
        this.handlerHashMap.put(direction.getOpposite(), this.fuel);
        this.handlerHashMap.put(direction.getClockWise(), this.input);
        this.handlerHashMap.put(direction.getCounterClockWise(), this.output);

        // These ids match setAccess: 0 for fuel, 1 for input and 2 for output.
        this.handlerIds.put(this.fuel, 0);
        this.handlerIds.put(this.input, 1);
        this.handlerIds.put(this.output, 2);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Fuel", this.fuel.serializeNBT(registries));
        tag.put("Input", this.input.serializeNBT(registries));
        tag.put("Output", this.output.serializeNBT(registries));
        tag.putInt("Progress", this.progress);
        tag.putInt("Fuel buffer", this.fuelBuffer);
        tag.putBoolean("Eject items", this.ejectItems);
        // Only mapped sides are written, so an unmapped side has no key.
        this.handlerHashMap.forEach((direction, handler) -> tag.putInt("Access " + direction.ordinal(), this.handlerIds.get(handler)));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.fuel.deserializeNBT(registries, tag.getCompound("Fuel"));
        this.input.deserializeNBT(registries, tag.getCompound("Input"));
        this.output.deserializeNBT(registries, tag.getCompound("Output"));
        this.progress = tag.getInt("Progress");
        this.fuelBuffer = tag.getInt("Fuel buffer");
        this.ejectItems = tag.getBoolean("Eject items");
        // Only keys that are present are applied, so sides missing from the tag keep the layout
        // set by the constructor.
        for (Direction direction : Direction.values()) {
            if (tag.contains("Access " + direction.ordinal())) {
                this.setAccess(direction, tag.getInt("Access " + direction.ordinal()));
            }
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.f_tech.ore_thermal_furnace");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        FriendlyByteBuf byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(this.getBlockPos());
        return new OreThermalFurnaceMenu(containerId, inventory, byteBuf);
    }

    @Override
    public void setProgress(int progress, int previousProgress) {
        // Overwrites both counters as given, with no range check.
        this.progress = progress;
        this.prevProgress = previousProgress;
    }

    @Override
    public void setEject(boolean e) {
        this.ejectItems = e;
    }

    @Override
    public void setAccess(Direction direction, int handler) {
        if (handler == 0) {
            this.handlerHashMap.put(direction, this.fuel);
        }
        else if (handler == 1) {
            this.handlerHashMap.put(direction, this.input);
        }
        else {
            this.handlerHashMap.put(direction, this.output);
        }
    }

    @Override
    protected String getStructureName() {
        // onLoad resolves this name under the f_tech namespace.
        return "ore_thermal_furnace";
    }

    @Override
    protected void provideStructure(HashMap<BlockPos, BlockState> structure) {
        this.structure = structure;
    }

    @Override
    protected BlockPos getStructureStart(BlockPos blockEntityPos) {
        Direction direction = this.getBlockState().getValue(OreThermalFurnace.FACING);
        // One step clockwise and then two counterclockwise leaves the start one block
        // counterclockwise of this block. For example, when facing north it goes one east and then
        // two west, ending one block west.
        return blockEntityPos.relative(direction.getClockWise()).relative(direction.getCounterClockWise(), 2);
    }
}
