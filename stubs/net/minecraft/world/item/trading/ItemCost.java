// Stand-in for Minecraft's ItemCost: an item and count a trade asks for.
package net.minecraft.world.item.trading;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemCost(Holder<Item> item, int count) {
    public ItemCost(ItemLike item) {
        this(item, 1);
    }

    public ItemCost(ItemLike item, int count) {
        this(item.asItem().builtInRegistryHolder(), count);
    }

    public ItemStack itemStack() {
        return new ItemStack(item.value(), count);
    }

    /**
     * Matches by item alone, unlike Minecraft's ItemCost, which also tests its component
     * predicate.
     */
    public boolean test(ItemStack stack) {
        return stack.is(item.value());
    }
}
