/*
 * Builds the coke furnace screen: a blue coal input slot at index 0, an orange coke output slot at
 * index 1, and the player inventory at y 40. Shift-clicks send either furnace slot to the player
 * inventory. Any player item is tried in the coal input slot before the base Menu handling.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.CokeFurnaceBlockEntity;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CokeFurnaceMenu extends Menu {
    public CokeFurnaceBlockEntity cokeFurnace;

    public CokeFurnaceMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.COKE_FURNACE.get(), containerId, playerInventory, byteBuf);
        cokeFurnace = (CokeFurnaceBlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        // Both slots sit on one row at x 54 and x 91. Player slots start at index 2.
        addSlot(new ItemHandlerSlot(cokeFurnace.coalInput, 0,54, 0).setColor(Constants.BLUE));
        addSlot(new ItemHandlerSlot(cokeFurnace.cokeOutput, 0, 91, 0).setColor(Constants.ORANGE));
        addPlayerInventory(40, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack itemStack = getSlot(index).getItem();
        if (index == 0 || index == 1) {
            if (!moveItemStackTo(itemStack, 2, slots.size(), false))
                    return ItemStack.EMPTY;
        } else if (!moveItemStackTo(itemStack, 0, 1, false)) {
            return ItemStack.EMPTY;
        }
        return super.quickMoveStack(playerIn, index);
    }
}
