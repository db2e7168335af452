// Stand-in for NeoForge's ComponentItemHandler: item slots stored in an item stack's container component.
package net.neoforged.neoforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

public class ComponentItemHandler implements IItemHandlerModifiable {
    protected final ItemStack parent;
    protected final DataComponentType<ItemContainerContents> component;
    protected final int size;

    /**
     * Any size is accepted here and the parent must be an ItemStack. NeoForge's constructor takes
     * any mutable data component holder as parent and throws for sizes above 256, the most slots
     * an ItemContainerContents can hold.
     */
    public ComponentItemHandler(ItemStack parent, DataComponentType<ItemContainerContents> component, int size) {
        this.parent = parent;
        this.component = component;
        this.size = size;
    }

    @Override
    public int getSlots() {
        return size;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        validateSlotIndex(slot);
        return getContents().get(slot).copy();
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        validateSlotIndex(slot);
        if (!isItemValid(slot, stack)) {
            throw new RuntimeException("Invalid stack " + stack + " for slot " + slot);
        }
        NonNullList<ItemStack> contents = getContents();
        ItemStack existing = contents.get(slot);
        contents.set(slot, stack.copy());
        updateContents(contents);
        onContentsChanged(slot, existing, stack);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack toInsert, boolean simulate) {
        validateSlotIndex(slot);
        if (toInsert.isEmpty() || !isItemValid(slot, toInsert)) {
            return toInsert;
        }
        NonNullList<ItemStack> contents = getContents();
        ItemStack existing = contents.get(slot);
        int limit = Math.min(getSlotLimit(slot), toInsert.getMaxStackSize());
        if (!existing.isEmpty()) {
            if (!ItemStack.isSameItemSameComponents(toInsert, existing)) {
                return toInsert;
            }
            limit -= existing.getCount();
        }
        if (limit <= 0) {
            return toInsert;
        }
        int inserted = Math.min(limit, toInsert.getCount());
        if (!simulate) {
            ItemStack updated = existing.isEmpty() ? toInsert.copyWithCount(inserted) : existing.copyWithCount(existing.getCount() + inserted);
            contents.set(slot, updated);
            updateContents(contents);
            onContentsChanged(slot, existing, updated);
        }
        return inserted == toInsert.getCount() ? ItemStack.EMPTY : toInsert.copyWithCount(toInsert.getCount() - inserted);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        validateSlotIndex(slot);
        if (amount <= 0) {
            return ItemStack.EMPTY;
        }
        NonNullList<ItemStack> contents = getContents();
        ItemStack existing = contents.get(slot);
        if (existing.isEmpty()) {
            return ItemStack.EMPTY;
        }
        int toExtract = Math.min(amount, existing.getMaxStackSize());
        toExtract = Math.min(toExtract, existing.getCount());
        if (!simulate) {
            ItemStack updated = existing.copyWithCount(existing.getCount() - toExtract);
            contents.set(slot, updated.getCount() <= 0 ? ItemStack.EMPTY : updated);
            updateContents(contents);
            onContentsChanged(slot, existing, contents.get(slot));
        }
        return existing.copyWithCount(toExtract);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 99;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return stack.getItem().canFitInsideContainerItems();
    }

    protected void onContentsChanged(int slot, ItemStack oldStack, ItemStack newStack) {
    }

    /** The slots as currently stored in the parent stack (a fresh list of the right size). */
    protected NonNullList<ItemStack> getContents() {
        NonNullList<ItemStack> list = NonNullList.withSize(size, ItemStack.EMPTY);
        ItemContainerContents contents = parent.getOrDefault(component, ItemContainerContents.EMPTY);
        contents.copyInto(list);
        return list;
    }

    protected void updateContents(NonNullList<ItemStack> contents) {
        parent.set(component, ItemContainerContents.fromItems(contents));
    }

    protected final void validateSlotIndex(int slot) {
        if (slot < 0 || slot >= getSlots()) {
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + getSlots() + ")");
        }
    }
}
