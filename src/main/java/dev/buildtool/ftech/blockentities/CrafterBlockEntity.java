package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.menus.CrafterMenu;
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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A crafter: the nine craftingOutput slots receive what it crafts on request, and its menu shows
 * them. No block entity type is registered for it, so the type is given by whoever creates one.
 */
public class CrafterBlockEntity extends BlockEntity2 implements MenuProvider {
    public ItemHandler craftingOutput = new ItemHandler(9, this);

    public CrafterBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.crafter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        var buffer = Functions.emptyBuffer();
        buffer.writeBlockPos(getBlockPos());
        return new CrafterMenu(containerId, playerInventory, buffer);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Items", craftingOutput.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        craftingOutput.deserializeNBT(registries, tag.getCompound("Items"));
    }
}
