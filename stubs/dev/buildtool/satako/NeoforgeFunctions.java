// Stand-in for the author's library (satako): item and fluid helpers over NeoForge handlers.
package dev.buildtool.satako;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.items.IItemHandler;

import java.util.HashMap;
import java.util.Map;

public class NeoforgeFunctions {
    private static final Map<Fluid, FluidStack> CACHED_FLUID_STACKS = new HashMap<>();

    /**
     * Inserts the whole stack or nothing: true when all of it went in, false (and the handler
     * unchanged) when it would not all fit.
     */
    public static boolean insertItem(IItemHandler handler, ItemStack stack) {
        if (stack.isEmpty()) {
            return true;
        }
        if (!Functions.insertItemStacked(handler, stack, true).isEmpty()) {
            return false;
        }
        return Functions.insertItemStacked(handler, stack, false).isEmpty();
    }

    /** True when the whole stack would fit into the handler. */
    public static boolean canInsertItem(IItemHandler handler, ItemStack stack) {
        return Functions.insertItemStacked(handler, stack, true).isEmpty();
    }

    /** The first stack of the item in the handler (the handler's own stack), else empty. */
    public static ItemStack findItem(Item item, IItemHandler handler) {
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (!stack.isEmpty() && stack.is(item)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    /** The first slot holding the same item as the stack, or -1. */
    public static int findItemIn(IItemHandler handler, ItemStack stack) {
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack present = handler.getStackInSlot(i);
            if (!present.isEmpty() && Functions.areItemTypesEqual(present, stack)) {
                return i;
            }
        }
        return -1;
    }

    /** Takes up to the stack's count of the same item from the handler; returns what was taken. */
    public static ItemStack extractItems(IItemHandler handler, ItemStack stack, boolean simulate) {
        return Functions.extractItems(handler, stack, simulate);
    }

    /** One shared bucket-sized stack of the fluid, for display. */
    public static FluidStack getCachedFluidStack(Fluid fluid) {
        return CACHED_FLUID_STACKS.computeIfAbsent(fluid, f -> new FluidStack(f, 1000));
    }
}
