/*
 * Stores the state of the "coke_furnace" multiblock controller: a coal-only input slot, a
 * coke-only output slot, an item-eject flag, operation progress and the completion state from the
 * last check. handlerHashMap decides which of the two handlers each side exposes. It starts with
 * coal on the side clockwise of the facing and coke on the counter-clockwise side, and setAccess
 * changes it with 0 for coal and any other value for coke. The side mapping is saved with that
 * same encoding. getStructureStart gives the structure origin relative to the facing.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.ConfigurableItemHandlerAccess;
import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.ItemEjector;
import dev.buildtool.ftech.blocks.CokeFurnaceBlock;
import dev.buildtool.ftech.menus.CokeFurnaceMenu;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.blocks.BlockHorizontal;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CokeFurnaceBlockEntity extends MultiBlockBlockEntity implements MenuProvider, ConfigurableItemHandlerAccess, ItemEjector {
    public boolean isComplete;
    /**
     * Defaults to true. Set through setEject and saved under "Eject".
     */
    public boolean ejectItems = true;
    public boolean previousIsComplete;
    /**
     * Saved under "Progress".
     */
    public int operationProgress;
    public ItemHandler coalInput = new ItemHandler(1, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(Items.COAL);
        }
    };
    public ItemHandler cokeOutput = new ItemHandler(1, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(FItems.COKE);
        }
    };
    /**
     * Side-to-handler routing. Only the two handler fields ever appear as values.
     */
    public HashMap<Direction, ItemHandler> handlerHashMap = new HashMap<>();
    /**
     * Replaced outright with the map the base class passes to provideStructure.
     */
    public HashMap<BlockPos, BlockState> structure = new HashMap<>();

    public CokeFurnaceBlockEntity(BlockPos position, BlockState blockState) {
        super(FBlockEntities.COKE_FURNACE.get(), position, blockState);
        // The block state must have the BlockHorizontal.FACING property. Example: facing north
        // gives coal on the east side and coke on the west side.
        Direction direction = blockState.getValue(BlockHorizontal.FACING);
        this.handlerHashMap.put(direction.getClockWise(), coalInput);
        this.handlerHashMap.put(direction.getCounterClockWise(), cokeOutput);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.f_tech.coke_furnace");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        var byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(this.getBlockPos());
        return new CokeFurnaceMenu(containerId, playerInventory, byteBuf);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Coal", coalInput.serializeNBT(registries));
        tag.put("Coke", cokeOutput.serializeNBT(registries));
        tag.putBoolean("Eject", ejectItems);
        tag.putBoolean("Previous is complete", previousIsComplete);
        tag.putInt("Progress", operationProgress);
        // Each mapped side is written as "Access <ordinal>" holding 0 for coalInput and 1
        // otherwise, matching setAccess's encoding.
        this.handlerHashMap.forEach(
                (direction, handler) -> tag.putInt("Access " + direction.ordinal(), handler == coalInput ? 0 : 1));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        coalInput.deserializeNBT(registries, tag.getCompound("Coal"));
        cokeOutput.deserializeNBT(registries, tag.getCompound("Coke"));
        ejectItems = tag.getBoolean("Eject");
        previousIsComplete = tag.getBoolean("Previous is complete");
        operationProgress = tag.getInt("Progress");
        // A side with no saved key was unmapped when saved and stays unmapped after a reload.
        for (Direction direction : Direction.values()) {
            // A saved key overrides the constructor's default for its side. A side with no key
            // keeps whatever the constructor put there.
            if (tag.contains("Access " + direction.ordinal()))
                handlerHashMap.put(direction, tag.getInt("Access " + direction.ordinal()) == 0 ? coalInput : cokeOutput);
        }
    }

    @Override
    public void setAccess(Direction direction, int handler) {
        // 0 selects coalInput. Any other value selects cokeOutput.
        this.handlerHashMap.put(direction, handler == 0 ? coalInput : cokeOutput);
    }

    @Override
    public void setEject(boolean e) {
        ejectItems = e;
    }

    @Override
    protected String getStructureName() {
        // Structure name given to the MultiBlockBlockEntity base.
        return "coke_furnace";
    }

    @Override
    protected void provideStructure(HashMap<BlockPos, BlockState> map) {
        this.structure = map;
    }

    @Override
    protected BlockPos getStructureStart(BlockPos blockEntityPos) {
        // The passed-in position is ignored, and the start is worked out from this entity's own
        // position. Example: facing north at (10,64,10) steps west to (9,64,10), then down to
        // (9,63,10).
        Direction direction = this.getBlockState().getValue(CokeFurnaceBlock.FACING);
        return this.getBlockPos().relative(direction.getCounterClockWise()).below();
    }
}
