package dev.buildtool.ftech.blockentities;

import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A crafter: the nine craftingOutput slots receive what it crafts on request, and its menu shows
 * them. No block entity type is registered for it, so the type is given by whoever creates one.
 */
public class CrafterBlockEntity extends BlockEntity2 {
    public ItemHandler craftingOutput = new ItemHandler(9, this);

    public CrafterBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Crafting output", craftingOutput.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        craftingOutput.deserializeNBT(registries, tag.getCompound("Crafting output"));
    }
}
