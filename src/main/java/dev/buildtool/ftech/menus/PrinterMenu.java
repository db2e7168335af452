/*
 * Opens the printer block entity found at a block position read from the buffer. Slots 0 to 8 are
 * its nine input slots in one row. Slot 9 is an output slot the player can only take from, slot 10
 * is a display slot for the result preview, and the player inventory begins at 11. Each input slot
 * copies whatever it is set to into the printer's recipeInput at the same index, which keeps that
 * container matched to the input handler.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.PrinterBlockEntity;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerDisplaySlot;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class PrinterMenu extends Menu {
    public PrinterBlockEntity printer;

    public PrinterMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        super(FMenus.PRINTER_TYPE, containerId, inventory, buf);
        this.printer = (PrinterBlockEntity) inventory.player.level().getBlockEntity(buf.readBlockPos());

        for (int j = 0; j < 9; j++) {
            // Slot j uses handler index j, so the row runs from x 0 to x 144 in 18-pixel steps.
            addSlot(new ItemHandlerSlot(printer.inputs, j, j * 18, 0) {
                @Override
                public void set(ItemStack stack) {
                    super.set(stack);
                    // getSlotIndex is the handler index, equal to j for these slots. The mirror
                    // only happens through set.
                    printer.recipeInput.setItem(getSlotIndex(), stack);
                }
            }.setTooltip(Component.translatable("f_tech.input.slot")));
        }

        ItemHandlerSlot ihs;
        // mayPlace always returns false, so items can only be taken out of the output.
        addSlot((ihs = new ItemHandlerSlot(printer.output, 0, 90, 25) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        }).setTooltip(Component.translatable("f_tech.output")).setColor(Constants.YELLOW));

        ItemHandlerSlot ithd = new ItemHandlerDisplaySlot(printer.resultPreview, 0, 54, 25).setColor(Constants.DARK);
        addSlot(ithd.setTooltip(Component.translatable("f_tech.preview")));

        addPlayerInventory(0, 74, inventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        var stack = getSlot(index).getItem();
        // Player inventory slots try the range 0 to 8. The exclusive end of 9 leaves out the
        // output and preview slots.
        if (index > 10) {
            if (!moveItemStackTo(stack, 0, 9, false)) {
                return ItemStack.EMPTY;
            }
        } else {
            // Shift-clicking any printer slot from 0 to 10, including output and preview, sends
            // the stack into the player inventory. Because the last argument is true, it fills
            // from the end of the player inventory backwards.
            if (!moveItemStackTo(stack, 11, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }

}
