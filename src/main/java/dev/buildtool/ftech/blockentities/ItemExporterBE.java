/*
 * Holds a 27-slot item inventory and a chosen insertion side, persisting both in block NBT. It
 * opens a menu that finds this block by its position. The inventory is saved under
 * "Configuration", and the side is saved as the byte ordinal of its Direction.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.menus.ItemExporterMenu;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ItemExporterBE extends BlockEntity2 implements MenuProvider {
    /**
     * Saving calls ordinal() on this field, so it must be set before the block is saved.
     */
    public Direction insertionSide;
    /**
     * This inventory is what gets saved under the "Configuration" key.
     */
    public ItemHandler toExport = new ItemHandler(27, this);

    public ItemExporterBE(BlockPos pos, BlockState blockState) {
        super(FBlockEntities.ITEM_EXPORTER.get(), pos, blockState);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Configuration", toExport.serializeNBT(registries));
        tag.putByte("Insertion side", (byte) insertionSide.ordinal());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        toExport.deserializeNBT(registries, tag.getCompound("Configuration"));
        // The byte is used directly as an index into Direction.values(), so only values 0 to 5
        // load. A missing key reads as 0, which gives DOWN.
        insertionSide = Direction.values()[tag.getByte("Insertion side")];
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.item.exporter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The position written here is what the menu reads to look up this block entity.
        var byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(getBlockPos());
        return new ItemExporterMenu(containerId, playerInventory, byteBuf);
    }
}
