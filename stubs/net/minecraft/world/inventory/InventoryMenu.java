// Stand-in for Minecraft's InventoryMenu: the player's own menu (armor, main inventory, hotbar, offhand; no crafting grid).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public final boolean active;
    private final Player owner;

    public InventoryMenu(Inventory playerInventory, boolean active, Player owner) {
        super(null, 0);
        this.active = active;
        this.owner = owner;
        // Menu indices here run armor 0-3, main 4-30, hotbar 31-39 and offhand 40; Minecraft's
        // start at 5, after its crafting slots.
        for (int i = 0; i < 4; i++) {
            addSlot(new Slot(playerInventory, 39 - i, 8, 8 + i * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(playerInventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
        addSlot(new Slot(playerInventory, 40, 77, 62));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // A fixed EMPTY, so shift-click moves nothing, unlike Minecraft.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
