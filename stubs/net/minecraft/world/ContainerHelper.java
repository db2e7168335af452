// Stand-in for Minecraft's ContainerHelper: saving/loading slot lists and taking items out of them.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

import java.util.List;

public class ContainerHelper {

    public static ItemStack removeItem(List<ItemStack> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).isEmpty() && amount > 0 ? stacks.get(slot).split(amount) : ItemStack.EMPTY;
    }

}
