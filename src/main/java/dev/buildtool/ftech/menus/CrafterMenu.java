/*
 * Backs the crafter screen: a single row of nine crafting output slots at y 40 and the player
 * inventory at y 60. Only output slots get a shift-click route, into the player inventory; every
 * other index goes straight to the base Menu handling.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.CrafterBlockEntity;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CrafterMenu extends Menu {
    public CrafterBlockEntity crafter;

    public CrafterMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.CRAFTER.get(), containerId, playerInventory, byteBuf);
        crafter = (CrafterBlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        // Output slots take indices 0-8, each 18 pixels apart, which is why quickMoveStack splits
        // at 9.
        for (int j = 0; j < 9; j++)
            addSlot(new ItemHandlerSlot(crafter.craftingOutput, j, j * 18, 40));
        addPlayerInventory(60, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        if (index < 9) {
            if (!moveItemStackTo(stack, 9, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
