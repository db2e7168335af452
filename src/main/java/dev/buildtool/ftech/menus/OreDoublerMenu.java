/*
 * Builds the menu for an ore refining block entity, with input, gravel and output slots as menu
 * slots 0 to 2 and the player inventory from slot 3. Shift-clicks from those three slots return
 * stacks to the player inventory. From the player inventory, gravel is offered to the gravel slot
 * first. Whatever is left of any stack is then offered to the input slot.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.OreRefinerBlockEntity;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class OreDoublerMenu extends Menu {

    public OreRefinerBlockEntity oreDoubler;

    public OreDoublerMenu(int i, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.ORE_DOUBLER.get(), i, playerInventory, byteBuf);
        oreDoubler = (OreRefinerBlockEntity) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        addSlot(new ItemHandlerSlot(oreDoubler.input,0,20,0));
        addSlot(new ItemHandlerSlot(oreDoubler.gravel,0,38,0).setColor(Constants.GRAY).setTooltip(
                Component.translatable("block.minecraft.gravel")));
        addSlot(new ItemHandlerSlot(oreDoubler.output,0,126,0).setColor(Constants.GREEN));
        addPlayerInventory(60, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // Indices 0 to 2 are the refiner's slots, output included, so all three send their stacks
        // to the player inventory.
        if(index<3){
            if (!moveItemStackTo(stack, 3, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }else{
            // Gravel that only partly fits carries on to the input slot: with 60 gravel already in
            // slot 1, shift-clicking 64 moves 4 there and offers the other 60 to slot 0. A full
            // gravel slot ends the click with an empty stack.
            if(stack.is(Items.GRAVEL)){
                if(!moveItemStackTo(stack,1,2,false)){
                    return ItemStack.EMPTY;
                }
            }
            if(!moveItemStackTo(stack,0,1,false))
                return ItemStack.EMPTY;
        }
        return super.quickMoveStack(playerIn, index);
    }
}
