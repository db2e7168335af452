/*
 * Opens a storage interface block entity found at a position read from the buffer. It takes the
 * first neighbouring item pipe in Direction.values() order and adds a slot for each non-empty slot
 * of every item handler in that pipe's itemHandlerCache. Slots are laid out eight to a row, 18
 * pixels apart, and every handler shares one grid. No player inventory slots are added. The slots
 * shown depend on the cache and on which slots held items when the menu was built.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.ItemPipeBE;
import dev.buildtool.ftech.blockentities.StorageInterfaceBE;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.IItemHandler;

import oshi.util.tuples.Pair;

public class StorageInterfaceMenu extends Menu {
    public StorageInterfaceBE storageInterface;

    public StorageInterfaceMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.STORAGE_INTERFACE.get(), containerId, playerInventory, byteBuf);
        Level level = playerInventory.player.level();
        this.storageInterface = (StorageInterfaceBE) level.getBlockEntity(byteBuf.readBlockPos());
        // Directions are checked in Direction.values() order: down, up, north, south, west, east.
        // The break after the first pipe means only that pipe's handlers are shown.
        for (Direction direction : Direction.values()) {
            BlockEntity blockEntity = level.getBlockEntity(storageInterface.getBlockPos().relative(direction));
            if (blockEntity instanceof ItemPipeBE itemPipe) {
                ItemStack nextStack;
                IItemHandler iItemHandler;
                // These counters are set once per pipe, not once per handler, so each handler's
                // slots carry on the same grid.
                int slotsInRow = 0;
                int row = 0;
                for (Map.Entry<BlockPos, Pair<Direction, IItemHandler>> entry : itemPipe.itemHandlerCache.entrySet()) {
                    iItemHandler = entry.getValue().getB();
                    for (int index = 0; index < iItemHandler.getSlots(); index++) {
                        nextStack = iItemHandler.getStackInSlot(index);
                        // Empty slots are left out when the menu is built. A slot filled later
                        // does not appear until the menu is opened again.
                        if (!nextStack.isEmpty()) {
                            addSlot(new ItemHandlerSlot(iItemHandler, index, (slotsInRow) * 18, (row) * 18));
                            slotsInRow++;
                            // After 8 slots the layout wraps to the next row. The tenth non-empty
                            // slot gets slotsInRow 1 and row 1, so it is drawn at x 18, y 18.
                            if (slotsInRow == 8) {
                                slotsInRow = 0;
                                row++;
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
