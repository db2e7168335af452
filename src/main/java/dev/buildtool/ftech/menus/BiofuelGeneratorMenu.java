/*
 * Backs the biofuel generator screen: one row of fuel slots over the generator's biofuel handler,
 * with the player inventory below at y 36. quickMoveStack treats indices 0-8 as fuel slots and
 * everything after as player slots. Player items move into the fuel slots only if their item has
 * an entry in the fuel data map.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.biofuel.FuelData;
import dev.buildtool.ftech.blockentities.BiofuelBasedGeneratorBE;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class BiofuelGeneratorMenu extends Menu {
    public BiofuelBasedGeneratorBE biofuelBasedGenerator;

    public BiofuelGeneratorMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.FLOWER_GENERATOR_TYPE, containerId, playerInventory, byteBuf);
        biofuelBasedGenerator = (BiofuelBasedGeneratorBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        // Adds one slot per handler slot, each 18 pixels to the right of the last. The fixed
        // boundary of 9 in quickMoveStack matches a nine-slot handler.
        for (int j = 0; j < biofuelBasedGenerator.biofuel.getSlots(); j++) {
            addSlot(new ItemHandlerSlot(biofuelBasedGenerator.biofuel, j, j * 18, 0));
        }
        addPlayerInventory(36, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // An item without FuelData is not moved here and falls through to the base handling
        // unchanged.
        if (index > 8) {
            if (stack.getItemHolder().getData(FuelData.DATA_MAP_TYPE) != null) {
                if (!moveItemStackTo(stack, 0, 9, false)) {
                    return ItemStack.EMPTY;
                }
            }
        } else {
            // A fuel slot sends its stack to the player inventory, which starts at index 9.
            if (!moveItemStackTo(stack, 9, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
