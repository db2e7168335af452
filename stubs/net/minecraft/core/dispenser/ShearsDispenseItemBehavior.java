// Stand-in for Minecraft's ShearsDispenseItemBehavior: shears in a dispenser (shearing is the engine's; accepted, nothing happens).
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

public class ShearsDispenseItemBehavior extends OptionalDispenseItemBehavior {
    @Override
    protected ItemStack execute(BlockSource source, ItemStack stack) {
        setSuccess(false);
        return stack;
    }
}
