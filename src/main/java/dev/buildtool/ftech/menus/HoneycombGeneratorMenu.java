/*
 * Gives a honeycomb generator block entity one slot, backed by its honeyCombs handler, as menu
 * slot 0, with the player inventory after it. Shift-clicking that slot moves the stack to the
 * player inventory, and shift-clicking a honeycomb in the player inventory moves it into slot 0.
 * Other player items go straight to the inherited handling.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.HoneycombGeneratorBE;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class HoneycombGeneratorMenu extends Menu {
    public HoneycombGeneratorBE honeycombGenerator;
    public HoneycombGeneratorMenu(int i, Inventory inventory, FriendlyByteBuf byteBuf) {
        super(FMenus.HONEYCOMB_GEN_TYPE, i, inventory, byteBuf);
        honeycombGenerator = (HoneycombGeneratorBE) inventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        // The assertion runs only when assertions are enabled; otherwise a missing block entity
        // fails on the next line when its handler is read.
        assert honeycombGenerator != null;
        addSlot(new ItemHandlerSlot(honeycombGenerator.honeyCombs, 0, 72, 0));
        addPlayerInventory(36, inventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        if(index == 0){
            if (!moveItemStackTo(stack,1, slots.size(),false))
                return ItemStack.EMPTY;
        } else {
            if (stack.is(Items.HONEYCOMB)) {
                if (!moveItemStackTo(stack, 0, 1, false)) {
                    return ItemStack.EMPTY;
                }
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
