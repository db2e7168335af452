/*
 * Shows the single stack held by an item pipe block entity as menu slot 0, followed by the player
 * inventory. Only shift-clicks on that slot get a custom move to the player inventory; player
 * slots go straight to the inherited handling.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.ItemPipeBE;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemPipeMenu extends Menu {
    public ItemPipeBE pipe;

    public ItemPipeMenu(int i, Inventory inventory, FriendlyByteBuf buf) {
        super(FMenus.ITEM_PIPE_TYPE, i, inventory, buf);
        pipe = (ItemPipeBE) inventory.player.level().getBlockEntity(buf.readBlockPos());
        addSlot(new ItemHandlerSlot(pipe.item, 0, 72, 0).setColor(Constants.ORANGE));
        addPlayerInventory(40, inventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        // If nothing can be moved out of slot 0, an empty stack is returned and the inherited
        // handling is skipped.
        if (index == 0) {
            if (!moveItemStackTo(getSlot(index).getItem(), 1, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
