// Stand-in for NeoForge's PotionBrewEvent: posted around brewing, with the stacks in the brewing slots.
package net.neoforged.neoforge.event.brewing;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class PotionBrewEvent extends Event {
    protected PotionBrewEvent(NonNullList<ItemStack> stacks) {
    }

    /** Posted after the potions were brewed. */
    public static class Post extends PotionBrewEvent {
        public Post(NonNullList<ItemStack> stacks) {
            super(stacks);
        }
    }
}
