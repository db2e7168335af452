// Stand-in for the author's library (satako): base container menu with the player's inventory slots.
package dev.buildtool.satako;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class Menu extends AbstractContainerMenu {

    /** The buffer carries the subclass's data (it reads it itself); it may be null. */
    public Menu(MenuType<?> type, int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        super(type, containerId);
    }

    /** Adds the player's 27 storage slots and 9 hotbar slots below them, from x 0. */
    public void addPlayerInventory(int y, Inventory inventory) {
        addPlayerInventory(0, y, inventory);
    }

    /** Adds the player's 27 storage slots at (x, y) and the 9 hotbar slots 4 pixels below them. */
    public void addPlayerInventory(int x, int y, Inventory inventory) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, 9 + row * 9 + column, x + column * 18, y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, x + column * 18, y + 3 * 18 + 4));
        }
    }

    /**
     * Finishes a shift-click after the subclass moved the clicked stack with moveItemStackTo:
     * clears the slot if the stack is used up and tells the slot it changed. Returns empty, so
     * the move is not repeated.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index < 0 || index >= slots.size()) {
            return ItemStack.EMPTY;
        }
        Slot slot = slots.get(index);
        if (slot.getItem().isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
