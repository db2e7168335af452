/*
 * Block entity of the buffer block: a one-slot item store that opens BufferMenu and keeps its slot
 * in the saved data under "Items". createMenu hands the menu this block's position in a byte
 * buffer so the menu can find this block entity again. saveAdditional and loadAdditional must
 * agree on the key, or the stack is lost on reload.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.menus.BufferMenu;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Holds one item stack. Neighbours reach it through the item handler capability from every side,
 * so pipes and machines can put items in and take them out.
 */
public class BufferBlockEntity extends BlockEntity2 implements MenuProvider {
    public ItemHandler item = new ItemHandler(1, this);

    public BufferBlockEntity(BlockPos pos, BlockState blockState) {
        super(FBlockEntities.BUFFER.get(), pos, blockState);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.buffer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The client builds its menu from the position that the block writes when it opens the
        // menu; a fresh buffer holding the same position lets the server build its copy the same
        // way.
        var buffer = Functions.emptyBuffer();
        buffer.writeBlockPos(getBlockPos());
        return new BufferMenu(containerId, playerInventory, buffer);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Base data is written first, and the slot contents are added beside it.
        super.saveAdditional(tag, registries);
        tag.put("Items", item.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Reads back the compound that saveAdditional stored under the same key.
        item.deserializeNBT(registries, tag.getCompound("Items"));
    }
}
