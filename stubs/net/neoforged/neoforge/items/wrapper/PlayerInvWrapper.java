// Stand-in for NeoForge's PlayerInvWrapper: an item handler over a player's whole inventory (main, armor, offhand).
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;

public class PlayerInvWrapper extends InvWrapper {
    public PlayerInvWrapper(Inventory inv) {
        super(inv);
    }
}
