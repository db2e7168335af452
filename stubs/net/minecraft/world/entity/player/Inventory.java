// Stand-in for Minecraft's Inventory: a player's 36 main slots (0-8 hotbar), 4 armor slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
    public static final int INVENTORY_SIZE = 36;
    public static final int SELECTION_SIZE = 9;
    public static final int SLOT_OFFHAND = 40;
    public static final int NOT_FOUND_INDEX = -1;

    public final NonNullList<ItemStack> items;
    public final NonNullList<ItemStack> armor;
    public final NonNullList<ItemStack> offhand;
    private final List<NonNullList<ItemStack>> compartments;
    public int selected;
    public final Player player;
    private int timesChanged;

    public Inventory(Player player) {
        this.player = player;
        this.items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
        this.armor = NonNullList.withSize(4, ItemStack.EMPTY);
        this.offhand = NonNullList.withSize(1, ItemStack.EMPTY);
        this.compartments = List.of(items, armor, offhand);
    }

    /** An inventory for another view of the same person (the client player): it shares the slot lists of {@code shared}. */
    public Inventory(Player player, Inventory shared) {
        this.player = player;
        this.items = shared.items;
        this.armor = shared.armor;
        this.offhand = shared.offhand;
        this.compartments = List.of(items, armor, offhand);
        this.selected = shared.selected;
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < SELECTION_SIZE;
    }

    public ItemStack getSelected() {
        return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY;
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                return i;
            }
        }
        return NOT_FOUND_INDEX;
    }

    private boolean hasRemainingSpaceForItem(ItemStack destination, ItemStack origin) {
        return !destination.isEmpty() && ItemStack.isSameItemSameComponents(destination, origin) && destination.isStackable()
                && destination.getCount() < getMaxStackSize(destination);
    }

    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getItem(selected), stack)) {
            return selected;
        }
        if (hasRemainingSpaceForItem(getItem(SLOT_OFFHAND), stack)) {
            return SLOT_OFFHAND;
        }
        for (int i = 0; i < items.size(); i++) {
            if (hasRemainingSpaceForItem(items.get(i), stack)) {
                return i;
            }
        }
        return NOT_FOUND_INDEX;
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.getMaxStackSize());
    }

    public int getMaxStackSize() {
        return 99;
    }

    /** Adds as much of the stack as fits (merging first); the stack shrinks by what was taken. True when all of it went in. */
    public boolean add(ItemStack stack) {
        return add(NOT_FOUND_INDEX, stack);
    }

    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        if (stack.isDamaged()) {
            int target = slot == NOT_FOUND_INDEX ? getFreeSlot() : slot;
            if (target >= 0) {
                // Minecraft also gives the stored stack a pop time of 5 for the pickup animation,
                // both here and in addResource; this stub sets none.
                setItem(target, stack.copyAndClear());
                return true;
            }
            if (player.hasInfiniteMaterials()) {
                stack.setCount(0);
                return true;
            }
            return false;
        }
        int before;
        do {
            before = stack.getCount();
            stack.setCount(slot == NOT_FOUND_INDEX ? addResource(stack) : addResource(slot, stack));
        } while (!stack.isEmpty() && stack.getCount() < before);
        if (stack.getCount() == before && player.hasInfiniteMaterials()) {
            stack.setCount(0);
            return true;
        }
        return stack.isEmpty();
    }

    private int addResource(ItemStack stack) {
        int slot = getSlotWithRemainingSpace(stack);
        if (slot == NOT_FOUND_INDEX) {
            slot = getFreeSlot();
        }
        return slot == NOT_FOUND_INDEX ? stack.getCount() : addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int count = stack.getCount();
        ItemStack existing = getItem(slot);
        if (existing.isEmpty()) {
            existing = stack.copyWithCount(0);
            setItem(slot, existing);
        }
        int space = getMaxStackSize(existing) - existing.getCount();
        int moved = Math.min(count, space);
        if (moved == 0) {
            return count;
        }
        existing.grow(moved);
        return count - moved;
    }

    public void placeItemBackInInventory(ItemStack stack) {
        placeItemBackInInventory(stack, true);
    }

    public void placeItemBackInInventory(ItemStack stack, boolean sendPacket) {
        while (!stack.isEmpty()) {
            int slot = getSlotWithRemainingSpace(stack);
            if (slot == NOT_FOUND_INDEX) {
                slot = getFreeSlot();
            }
            if (slot == NOT_FOUND_INDEX) {
                player.drop(stack, false);
                break;
            }
            int space = stack.getMaxStackSize() - getItem(slot).getCount();
            // sendPacket is ignored: Minecraft sends a server player a slot-update packet for each
            // slot filled here, while this stub sends nothing.
            if (add(slot, stack.split(space))) {
                continue;
            }
        }
    }

    private NonNullList<ItemStack> compartmentFor(int[] index) {
        for (NonNullList<ItemStack> list : compartments) {
            if (index[0] < list.size()) {
                return list;
            }
            index[0] -= list.size();
        }
        return null;
    }

    public ItemStack removeItem(int slot, int amount) {
        int[] index = {slot};
        NonNullList<ItemStack> list = compartmentFor(index);
        if (list != null && !list.get(index[0]).isEmpty()) {
            ItemStack removed = list.get(index[0]).split(amount);
            if (list.get(index[0]).isEmpty()) {
                list.set(index[0], ItemStack.EMPTY);
            }
            return removed;
        }
        return ItemStack.EMPTY;
    }

    public ItemStack removeItemNoUpdate(int slot) {
        int[] index = {slot};
        NonNullList<ItemStack> list = compartmentFor(index);
        if (list != null && !list.get(index[0]).isEmpty()) {
            ItemStack stack = list.get(index[0]);
            list.set(index[0], ItemStack.EMPTY);
            return stack;
        }
        return ItemStack.EMPTY;
    }

    public void setItem(int slot, ItemStack stack) {
        int[] index = {slot};
        NonNullList<ItemStack> list = compartmentFor(index);
        if (list != null) {
            list.set(index[0], stack);
        }
    }

    public ItemStack getItem(int slot) {
        int[] index = {slot};
        NonNullList<ItemStack> list = compartmentFor(index);
        return list == null ? ItemStack.EMPTY : list.get(index[0]);
    }

    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    public boolean contains(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack own : list) {
                if (!own.isEmpty() && ItemStack.isSameItemSameComponents(own, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int countItem(Item item) {
        int count = 0;
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack stack = getItem(i);
            if (stack.is(item)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    public void tick() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isEmpty()) {
                    list.get(i).inventoryTick(player.level(), player, i, selected == i);
                }
            }
        }
    }

    public void setChanged() {
        timesChanged++;
    }

    public void clearContent() {
        for (NonNullList<ItemStack> list : compartments) {
            list.clear();
        }
    }

    public ListTag save(ListTag tag) {
        HolderLookup.Provider registries = player.registryAccess();
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack stack = getItem(i);
            if (!stack.isEmpty()) {
                int slotId = i < 36 ? i : i < 40 ? 100 + i - 36 : 150;
                CompoundTag entry = new CompoundTag();
                entry.putByte("Slot", (byte) slotId);
                tag.add(stack.save(registries, entry));
            }
        }
        return tag;
    }

    public void load(ListTag tag) {
        clearContent();
        HolderLookup.Provider registries = player.registryAccess();
        for (int i = 0; i < tag.size(); i++) {
            CompoundTag entry = tag.getCompound(i);
            int slotId = entry.getByte("Slot") & 255;
            ItemStack stack = ItemStack.parse(registries, entry).orElse(ItemStack.EMPTY);
            if (slotId < 36) {
                items.set(slotId, stack);
            } else if (slotId >= 100 && slotId < 104) {
                armor.set(slotId - 100, stack);
            } else if (slotId == 150) {
                offhand.set(0, stack);
            }
        }
    }

    @Override
    public Component getName() {
        return Component.translatable("container.inventory");
    }
}
