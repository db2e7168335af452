/*
 * Builds the breaker's menu: 18 slots over the breaker's items come first, then the player
 * inventory, and the block entity stays reachable through the public breaker field.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.BreakerBlockEntity;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BreakerMenu extends Menu {
    public BreakerBlockEntity breaker;

    public BreakerMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.BREAKER_TYPE, containerId, playerInventory, byteBuf);
        // The position read here must hold a BreakerBlockEntity, since the cast and breaker.items
        // below rely on it.
        breaker = (BreakerBlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        int index = 0;
        // 2 rows of 9 give the 18 drop slots (0-17), so the player inventory starts at 18.
        for (int j = 0; j < 2; j++)
            for (int k = 0; k < 9; k++)
                addSlot(new ItemHandlerSlot(breaker.items, index++, k * 18, j * 18));
        addPlayerInventory(60, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // The slots only collect drops, so shift-clicks move items out of them and never in.
        if (index < 18) {
            // When none of the stack fits in the player slots, EMPTY is returned and Menu's
            // quickMoveStack is skipped.
            if (!moveItemStackTo(stack, 18, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
