// Stand-in for the author's library (satako): a sized item handler that tells its owning block entity of changes.
package dev.buildtool.satako;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class ItemHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> items;
    /** Marked changed whenever a slot changes; may be null. */
    protected final BlockEntity owner;

    public ItemHandler(int size) {
        this(size, null);
    }

    public ItemHandler(int size, BlockEntity owner) {
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
        this.owner = owner;
    }

    /** The live list of slots: changing it changes the handler. */
    public NonNullList<ItemStack> getItems() {
        return items;
    }

    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Resizes the handler, keeping the stacks of the slots that remain. */
    public void setSize(int size) {
        NonNullList<ItemStack> resized = NonNullList.withSize(size, ItemStack.EMPTY);
        for (int i = 0; i < Math.min(size, items.size()); i++) {
            resized.set(i, items.get(i));
        }
        items = resized;
    }

    @Override
    public int getSlots() {
        return items.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return items.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        items.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        if (!isItemValid(slot, stack)) {
            return stack;
        }
        ItemStack present = items.get(slot);
        int limit = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
        if (!present.isEmpty()) {
            if (!ItemStack.isSameItemSameComponents(stack, present)) {
                return stack;
            }
            limit -= present.getCount();
        }
        if (limit <= 0) {
            return stack;
        }
        int moved = Math.min(limit, stack.getCount());
        if (!simulate) {
            if (present.isEmpty()) {
                items.set(slot, stack.copyWithCount(moved));
            } else {
                present.grow(moved);
            }
            onContentsChanged(slot);
        }
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) {
            return ItemStack.EMPTY;
        }
        ItemStack present = items.get(slot);
        if (present.isEmpty()) {
            return ItemStack.EMPTY;
        }
        int taken = Math.min(amount, present.getCount());
        ItemStack result = present.copyWithCount(taken);
        if (!simulate) {
            if (taken == present.getCount()) {
                items.set(slot, ItemStack.EMPTY);
            } else {
                present.shrink(taken);
            }
            onContentsChanged(slot);
        }
        return result;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    protected void onContentsChanged(int slot) {
        if (owner != null) {
            owner.setChanged();
        }
    }

    /** Size and non-empty slots. */
    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                CompoundTag slotTag = new CompoundTag();
                slotTag.putInt("Slot", i);
                slotTag.put("Item", stack.save(registries));
                list.add(slotTag);
            }
        }
        CompoundTag tag = new CompoundTag();
        tag.put("Items", list);
        tag.putInt("Size", items.size());
        return tag;
    }

    /** Restores what serializeNBT wrote, including the saved size. */
    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
        int size = tag.contains("Size", Tag.TAG_INT) ? tag.getInt("Size") : items.size();
        items = NonNullList.withSize(size, ItemStack.EMPTY);
        ListTag list = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag slotTag = list.getCompound(i);
            int slot = slotTag.getInt("Slot");
            if (slot >= 0 && slot < size) {
                items.set(slot, ItemStack.parseOptional(registries, slotTag.getCompound("Item")));
            }
        }
    }
}
