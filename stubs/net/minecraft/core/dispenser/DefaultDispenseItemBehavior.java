// Stand-in for Minecraft's DefaultDispenseItemBehavior: dispenses by running execute (sound and particles are no-ops).
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    @Override
    public final ItemStack dispense(BlockSource source, ItemStack stack) {
        ItemStack result = execute(source, stack);
        playSound(source);
        return result;
    }

    /** Throws one item out (the item entity is not spawned here). */
    protected ItemStack execute(BlockSource source, ItemStack stack) {
        stack.split(1);
        return stack;
    }

    protected void playSound(BlockSource source) {
    }
}
