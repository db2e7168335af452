// Stand-in for NeoForge's PlayerMainInvWrapper: an item handler over the 36 main slots of a player's inventory.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;

public class PlayerMainInvWrapper extends InvWrapper {
    private final Inventory inventoryPlayer;

    public PlayerMainInvWrapper(Inventory inv) {
        super(inv);
        this.inventoryPlayer = inv;
    }

    @Override
    public int getSlots() {
        return inventoryPlayer.items.size();
    }
}
