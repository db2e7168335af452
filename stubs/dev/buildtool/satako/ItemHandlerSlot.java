// Stand-in for the author's library (satako): a menu slot backed by an item handler, with a colour and a tooltip.
package dev.buildtool.satako;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class ItemHandlerSlot extends Slot {
    public final IItemHandler itemHandler;
    /** Background colour drawn under the slot; null for the plain look. */
    public IntegerColor color;
    /** Shown when the mouse is over the empty slot; may be null. */
    public Component tooltip;

    public ItemHandlerSlot(IItemHandler itemHandler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.itemHandler = itemHandler;
    }

    public ItemHandlerSlot setColor(IntegerColor color) {
        this.color = color;
        return this;
    }

    public ItemHandlerSlot setTooltip(Component tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    @Override
    public ItemStack getItem() {
        return itemHandler.getStackInSlot(getSlotIndex());
    }

    @Override
    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    @Override
    public void set(ItemStack stack) {
        int index = getSlotIndex();
        if (itemHandler instanceof IItemHandlerModifiable modifiable) {
            modifiable.setStackInSlot(index, stack);
        } else {
            ItemStack present = itemHandler.getStackInSlot(index);
            itemHandler.extractItem(index, present.getCount(), false);
            itemHandler.insertItem(index, stack, false);
        }
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return !stack.isEmpty() && itemHandler.isItemValid(getSlotIndex(), stack);
    }

    @Override
    public boolean mayPickup(Player player) {
        return !itemHandler.extractItem(getSlotIndex(), 1, true).isEmpty();
    }

    @Override
    public int getMaxStackSize() {
        return itemHandler.getSlotLimit(getSlotIndex());
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.getMaxStackSize());
    }

    @Override
    public ItemStack remove(int amount) {
        return itemHandler.extractItem(getSlotIndex(), amount, false);
    }

    /** A stack in the slot was changed in place: the handler tells its owner. */
    @Override
    public void setChanged() {
        if (itemHandler instanceof ItemHandler handler) {
            handler.onContentsChanged(getSlotIndex());
        }
    }
}
