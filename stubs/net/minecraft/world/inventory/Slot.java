// Stand-in for Minecraft's Slot: one position of a menu, backed by one index of a Container.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public void onTake(Player player, ItemStack stack) {
        setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void setByPlayer(ItemStack stack) {
        setByPlayer(stack, getItem());
    }

    public void setByPlayer(ItemStack newStack, ItemStack oldStack) {
        set(newStack);
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() {
        container.setChanged();
    }

    public int getMaxStackSize() {
        return container.getMaxStackSize();
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.getMaxStackSize());
    }

    public ItemStack remove(int amount) {
        return container.removeItem(slot, amount);
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public boolean isActive() {
        return true;
    }

    public Optional<ItemStack> tryRemove(int count, int decrement, Player player) {
        if (!mayPickup(player)) {
            return Optional.empty();
        }
        if (!allowModification(player) && decrement < getItem().getCount()) {
            return Optional.empty();
        }
        ItemStack removed = remove(Math.min(count, decrement));
        if (removed.isEmpty()) {
            return Optional.empty();
        }
        if (getItem().isEmpty()) {
            setByPlayer(ItemStack.EMPTY, removed);
        }
        return Optional.of(removed);
    }

    public ItemStack safeTake(int count, int decrement, Player player) {
        Optional<ItemStack> removed = tryRemove(count, decrement, player);
        removed.ifPresent(stack -> onTake(player, stack));
        return removed.orElse(ItemStack.EMPTY);
    }

    public ItemStack safeInsert(ItemStack stack) {
        return safeInsert(stack, stack.getCount());
    }

    /** Puts up to increment items of the stack into this slot; the stack shrinks by what was taken and is returned. */
    public ItemStack safeInsert(ItemStack stack, int increment) {
        if (!stack.isEmpty() && mayPlace(stack)) {
            ItemStack current = getItem();
            int amount = Math.min(Math.min(increment, stack.getCount()), getMaxStackSize(stack) - current.getCount());
            if (amount <= 0) {
                return stack;
            }
            if (current.isEmpty()) {
                setByPlayer(stack.split(amount));
            } else if (ItemStack.isSameItemSameComponents(current, stack)) {
                stack.shrink(amount);
                current.grow(amount);
                setByPlayer(current);
            }
        }
        return stack;
    }

    public boolean allowModification(Player player) {
        return mayPickup(player) && mayPlace(getItem());
    }

    /** NeoForge's name for the container index. */
    public int getSlotIndex() {
        return slot;
    }

}
