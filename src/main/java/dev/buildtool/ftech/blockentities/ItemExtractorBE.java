/*
 * Moves items from the block behind the extractor into the block in front of it, with the
 * direction taken from the block's FACING property. Each call to work either runs one transfer
 * pass or counts the delay down, so passes happen once every itemExtractorDelay + 1 calls. When
 * the 27-slot filter inventory is empty, a library helper moves everything it can. Otherwise only
 * input slots whose item type matches a filter entry are moved, one slot at a time. The extraction
 * side and the filters are saved to NBT. The menu is addressed by block position, and the server
 * broadcasts the facing whenever the level is set.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blocks.ItemExtractorBlock;
import dev.buildtool.ftech.menus.ItemExtractorMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemExtractor;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeFunctions;
import dev.buildtool.satako.NeoforgeMethods;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class ItemExtractorBE extends BlockEntity2 implements MenuProvider {
    /**
     * Side passed when asking the input block for its item handler; it is saved by its enum
     * ordinal.
     */
    public Direction extractionSide;
    /**
     * Calls left before the next pass. It is not written to NBT, so a loaded extractor starts at
     * zero and acts on its first call.
     */
    private int delay;
    /**
     * Filter entries; while this is empty, the extractor moves items without filtering.
     */
    public ItemHandler filters = new ItemHandler(27, this);

    public ItemExtractorBE(BlockPos position, BlockState blockState) {
        super(FBlockEntities.ITEM_EXTRACTOR.get(), position, blockState);
    }
    
    /**
     * Expects blockEntity to be an ItemExtractorBE, and the cast throws otherwise. Either runs one
     * pass and reloads the delay from config, or decrements the delay.
     */
    public static void work(Level level, BlockPos pos, BlockState blockState, BlockEntity blockEntity) {
        ItemExtractorBE extractor = (ItemExtractorBE) blockEntity;
        // Example: with itemExtractorDelay at 5, a pass runs and sets delay to 5. The next five
        // calls count it down to 0, and the sixth call runs again, so there is one pass every 6
        // calls.
        if (extractor.delay == 0) {
            Direction faces = blockState.getValue(ItemExtractorBlock.FACING);
            // items are taken from the block behind the extractor and moved into the block in front of it
            BlockPos inputPos = pos.relative(faces.getOpposite());
            // If there is no handler here, nothing moves this pass, but the delay is still reset
            // below.
            IItemHandler input = level.getCapability(Capabilities.ItemHandler.BLOCK, inputPos, extractor.extractionSide);
            if (input != null) {
                BlockPos outputPos = pos.relative(faces);
                // The output is asked for its handler on the face that touches the extractor,
                // which is the side opposite FACING.
                IItemHandler output = level.getCapability(Capabilities.ItemHandler.BLOCK, outputPos, faces.getOpposite());
                if (output != null) {
                    // Unfiltered mode hands the whole transfer, capped by itemExtractorSpeed, to
                    // the library helper.
                    if (extractor.filters.isEmpty()) NeoforgeMethods.transferItems(input, output, FTech.itemExtractorSpeed.get());
                    else for (int i = 0; i < input.getSlots(); i++) {
                        // Each input slot is checked against the filters in slot order.
                        ItemStack next = input.getStackInSlot(i);
                        for (ItemStack item : extractor.filters.getItems()) {
                            if (Functions.areItemTypesEqual(next, item)) {
                                // With simulate set to true, this only reports how many items, up
                                // to itemExtractorSpeed, could be taken; the input is left
                                // untouched.
                                ItemStack extract = input.extractItem(i, FTech.itemExtractorSpeed.get(), true);
                                if (!extract.isEmpty()) {
                                    boolean inserted = NeoforgeFunctions.insertItem(output, extract.copy());
                                    // Items leave the input only after the output accepted the
                                    // copy, and then exactly the simulated count is removed, so a
                                    // refused insert loses nothing.
                                    if (inserted) input.extractItem(i, extract.getCount(), false);
                                }
                                // Stops at the first matching filter, so a slot is moved at most
                                // once per pass even if several filters match it.
                                break;
                            }
                        }
                    }
                }
            }
            // The reset happens whether or not anything moved and whether or not the neighbours
            // had handlers.
            extractor.delay = FTech.itemExtractorDelay.get();
        } else extractor.delay--;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Saved by ordinal, so loadAdditional depends on Direction keeping its enum order; this
        // key must match the one read there.
        tag.putInt("Extraction side", extractionSide.ordinal());
        tag.put("Filters", filters.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Indexes Direction.values() with the saved ordinal. A missing key reads as 0, which gives
        // DOWN.
        extractionSide = Direction.values()[tag.getInt("Extraction side")];
        filters.deserializeNBT(registries, tag.getCompound("Filters"));
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.item.extractor");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu constructor reads the block position from a buffer, so a buffer holding only
        // that position is built here.
        FriendlyByteBuf byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(getBlockPos());
        return new ItemExtractorMenu(containerId, playerInventory, byteBuf);
    }

    @Override
    public void setLevel(Level level) {
        super.setLevel(level);
        // Only the server sends this. The payload carries the position and the current FACING to
        // every connected player each time the level is set.
        if (!level.isClientSide) PacketDistributor.sendToAllPlayers(
                new SynchronizeItemExtractor(getBlockPos(), getBlockState().getValue(ItemExtractorBlock.FACING)));
    }
}
