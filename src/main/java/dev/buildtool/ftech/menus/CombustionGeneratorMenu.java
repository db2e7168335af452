/*
 * Backs the combustion generator screen on top of GeneratorMenu and exposes the generator block
 * entity under its concrete type. Shift-clicks move the stack in slot 0 to the player. Player
 * items go into slot 0 only if they have a positive fuel value.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.CombustionGeneratorBEntity;
import dev.buildtool.satako.Functions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CombustionGeneratorMenu extends GeneratorMenu {
    /**
     * Java runs this initializer after the GeneratorMenu constructor returns, so it casts whatever
     * generatorBlockEntity holds at that point.
     */
    public CombustionGeneratorBEntity fuelGeneratorBEntity = (CombustionGeneratorBEntity) generatorBlockEntity;

    public CombustionGeneratorMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.SOLID_FUEL_GENERATOR.get(), containerId, playerInventory, byteBuf);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        // Items with a fuel value of 0 or less are not moved here and reach the base handling
        // unchanged.
        if (index > 0) {
            if (Functions.getFuelValue(stack) > 0)
                if (!moveItemStackTo(stack, 0, 1, false))
                    return ItemStack.EMPTY;
        } else {
            if (!moveItemStackTo(stack, 1, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
