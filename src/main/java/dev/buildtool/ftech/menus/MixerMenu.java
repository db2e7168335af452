package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.MixerBE;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Slot 0 holds the soluble item, and the player inventory starts at index 1.
 */
public class MixerMenu extends Menu {

    public MixerBE mixer;

    public MixerMenu(int i, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.MIXER.get(), i, playerInventory, byteBuf);
        mixer = (MixerBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        addSlot(new ItemHandlerSlot(mixer.soluble,0,72,0));
        addPlayerInventory(40, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack clicked = getSlot(index).getItem();
        // Only salt chunks get a custom move. Other items go straight to the inherited handling.
        // From slot 0 the stack goes to the player inventory, and from the player inventory it is
        // offered to slot 0.
        if(clicked.is(FItems.SALT_CHUNK)){
            if(index == 0) {
                if (!moveItemStackTo(clicked,1,slots.size(),false))
                    return ItemStack.EMPTY;
            }
            else if(!moveItemStackTo(clicked, 0, 1, false))
                return ItemStack.EMPTY;
        }
        return super.quickMoveStack(playerIn, index);
    }
}
