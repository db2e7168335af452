// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack, clicks, shift-click moves and data slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    private static final int MAX_QUICK_MOVE_REPEATS = 128;

    private final NonNullList<ItemStack> lastSlots = NonNullList.create();
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    private final List<ContainerListener> containerListeners = new ArrayList<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    /** Tells listeners about slots and data that changed since the last call. */
    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (!ItemStack.matches(lastSlots.get(i), now)) {
                ItemStack copy = now.copy();
                lastSlots.set(i, copy);
                for (ContainerListener listener : containerListeners) {
                    listener.slotChanged(this, i, copy);
                }
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            DataSlot dataSlot = dataSlots.get(i);
            if (dataSlot.checkAndClearUpdateFlag()) {
                for (ContainerListener listener : containerListeners) {
                    listener.dataChanged(this, i, dataSlot.get());
                }
            }
        }
    }

    public Slot getSlot(int slotId) {
        return slots.get(slotId);
    }

    /** What a shift-click on the slot moved; EMPTY when nothing more can move. */
    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Exceptions pass straight out here; Minecraft catches them around doClick and rethrows
        // them with a crash report naming the menu, slot and click.
        doClick(slotId, button, clickType, player);
    }

    /** NeoForge widens this so menus can extend click handling. */
    public void doClick(int slotId, int button, ClickType clickType, Player player) {
        Inventory inventory = player.getInventory();
        switch (clickType) {
            case PICKUP -> clickPickup(slotId, button, player);
            case QUICK_MOVE -> {
                if (slotId < 0) {
                    return;
                }
                Slot slot = slots.get(slotId);
                if (!slot.mayPickup(player)) {
                    return;
                }
                ItemStack moved = quickMoveStack(player, slotId);
                int repeats = 0;
                while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved) && ++repeats < MAX_QUICK_MOVE_REPEATS) {
                    moved = quickMoveStack(player, slotId);
                }
            }
            case SWAP -> {
                if (slotId < 0 || !(button >= 0 && button < 9 || button == 40)) {
                    return;
                }
                Slot slot = slots.get(slotId);
                ItemStack fromInventory = inventory.getItem(button);
                ItemStack inSlot = slot.getItem();
                if (fromInventory.isEmpty() && inSlot.isEmpty()) {
                    return;
                }
                if (fromInventory.isEmpty()) {
                    if (slot.mayPickup(player)) {
                        inventory.setItem(button, inSlot);
                        slot.setByPlayer(ItemStack.EMPTY);
                        slot.onTake(player, inSlot);
                    }
                } else if (inSlot.isEmpty()) {
                    if (slot.mayPlace(fromInventory)) {
                        int max = slot.getMaxStackSize(fromInventory);
                        if (fromInventory.getCount() > max) {
                            slot.setByPlayer(fromInventory.split(max));
                        } else {
                            inventory.setItem(button, ItemStack.EMPTY);
                            slot.setByPlayer(fromInventory);
                        }
                    }
                } else if (slot.mayPickup(player) && slot.mayPlace(fromInventory)) {
                    int max = slot.getMaxStackSize(fromInventory);
                    if (fromInventory.getCount() > max) {
                        slot.setByPlayer(fromInventory.split(max));
                        slot.onTake(player, inSlot);
                        if (!inventory.add(inSlot)) {
                            player.drop(inSlot, true);
                        }
                    } else {
                        inventory.setItem(button, inSlot);
                        slot.setByPlayer(fromInventory);
                        slot.onTake(player, inSlot);
                    }
                }
            }
            case CLONE -> {
                if (player.hasInfiniteMaterials() && carried.isEmpty() && slotId >= 0) {
                    Slot slot = slots.get(slotId);
                    if (slot.hasItem()) {
                        ItemStack stack = slot.getItem();
                        setCarried(stack.copyWithCount(stack.getMaxStackSize()));
                    }
                }
            }
            case THROW -> {
                if (carried.isEmpty() && slotId >= 0) {
                    Slot slot = slots.get(slotId);
                    int amount = button == 0 ? 1 : slot.getItem().getCount();
                    ItemStack thrown = slot.safeTake(amount, Integer.MAX_VALUE, player);
                    player.drop(thrown, true);
                }
            }
            case PICKUP_ALL -> {
                if (slotId >= 0) {
                    Slot clickedSlot = slots.get(slotId);
                    if (!carried.isEmpty() && (!clickedSlot.hasItem() || !clickedSlot.mayPickup(player))) {
                        // One forward pass in this stub, ignoring the button; Minecraft makes two
                        // passes, the first skipping full stacks, and walks the slots backward
                        // when the button is 1.
                        for (Slot slot : slots) {
                            if (carried.getCount() >= carried.getMaxStackSize()) {
                                break;
                            }
                            if (slot.hasItem() && ItemStack.isSameItemSameComponents(slot.getItem(), carried) && slot.mayPickup(player)
                                    && canTakeItemForPickAll(carried, slot)) {
                                ItemStack taken = slot.safeTake(carried.getMaxStackSize() - carried.getCount(), Integer.MAX_VALUE, player);
                                carried.grow(taken.getCount());
                            }
                        }
                    }
                }
            }
            // Empty body in this stub, so dragging the carried stack across slots does nothing;
            // Minecraft spreads the carried stack over the dragged slots, and a click of another
            // kind resets a drag in progress.
            case QUICK_CRAFT -> {
            }
        }
    }

    private void clickPickup(int slotId, int button, Player player) {
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (!carried.isEmpty()) {
                if (button == 0) {
                    player.drop(carried, true);
                    setCarried(ItemStack.EMPTY);
                } else {
                    player.drop(carried.split(1), true);
                }
            }
            return;
        }
        if (slotId < 0) {
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        ItemStack held = carried;
        // Unlike Minecraft, this stub never lets the clicked or carried item override the click
        // with its own behaviour, as bundles do, before the normal pickup and place below.
        if (inSlot.isEmpty()) {
            if (!held.isEmpty()) {
                int amount = button == 0 ? held.getCount() : 1;
                setCarried(slot.safeInsert(held, amount));
            }
        } else if (slot.mayPickup(player)) {
            if (held.isEmpty()) {
                int amount = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                slot.tryRemove(amount, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    setCarried(taken);
                    slot.onTake(player, taken);
                });
            } else if (slot.mayPlace(held)) {
                if (ItemStack.isSameItemSameComponents(inSlot, held)) {
                    int amount = button == 0 ? held.getCount() : 1;
                    setCarried(slot.safeInsert(held, amount));
                } else if (held.getCount() <= slot.getMaxStackSize(held)) {
                    setCarried(inSlot);
                    slot.setByPlayer(held);
                }
            } else if (ItemStack.isSameItemSameComponents(inSlot, held)) {
                slot.tryRemove(inSlot.getCount(), held.getMaxStackSize() - held.getCount(), player).ifPresent(taken -> {
                    held.grow(taken.getCount());
                    slot.onTake(player, taken);
                });
            }
        }
        slot.setChanged();
    }

    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return true;
    }

    /** Hands the carried stack back to the player (inventory, else dropped). */
    public void removed(Player player) {
        // This runs for any player here; Minecraft returns the carried stack only for a server
        // player, and drops it instead when that player has disconnected.
        if (!carried.isEmpty()) {
            if (player.isAlive()) {
                player.getInventory().placeItemBackInInventory(carried);
            } else {
                player.drop(carried, false);
            }
            setCarried(ItemStack.EMPTY);
        }
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    public ItemStack getCarried() {
        return carried;
    }

    /**
     * Moves the stack into the slots from startIndex (inclusive) to endIndex (exclusive): first onto stacks of the
     * same item, then into the first empty slot that accepts it. The stack shrinks by what moved; true if any moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        if (stack.isStackable()) {
            int i = reverseDirection ? endIndex - 1 : startIndex;
            while (!stack.isEmpty() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                Slot slot = slots.get(i);
                ItemStack target = slot.getItem();
                if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int total = target.getCount() + stack.getCount();
                    int max = slot.getMaxStackSize(target);
                    if (total <= max) {
                        stack.setCount(0);
                        target.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (target.getCount() < max) {
                        stack.shrink(max - target.getCount());
                        target.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        if (!stack.isEmpty()) {
            int i = reverseDirection ? endIndex - 1 : startIndex;
            while (reverseDirection ? i >= startIndex : i < endIndex) {
                Slot slot = slots.get(i);
                ItemStack target = slot.getItem();
                if (target.isEmpty() && slot.mayPlace(stack)) {
                    int max = slot.getMaxStackSize(stack);
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
                    slot.setChanged();
                    moved = true;
                    break;
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        return moved;
    }

}
