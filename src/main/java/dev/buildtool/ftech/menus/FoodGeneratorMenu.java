/*
 * Narrows the shared generator menu to a food-burning generator, keeping the same block entity
 * under its specific type and sending edible items from the player inventory to the single fuel
 * slot on shift-click.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.FoodGeneratorBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FoodGeneratorMenu extends GeneratorMenu {
    public FoodGeneratorBlockEntity foodGeneratorBlockEntity;

    public FoodGeneratorMenu(int i, Inventory inventory, FriendlyByteBuf friendlyByteBuf) {
        super(FMenus.FOOD_GENERATOR_MENU_MENU_TYPE, i, inventory, friendlyByteBuf);
        // The parent constructor has already read the position and looked up the block entity, so
        // this only casts that reference.
        foodGeneratorBlockEntity = (FoodGeneratorBlockEntity) generatorBlockEntity;
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        var stack = getSlot(index).getItem();
        // Slot 0 is the fuel slot added by GeneratorMenu, so any index above it is the player
        // inventory; items without food properties skip the custom move.
        if (index > 0) {
            if (stack.getFoodProperties(null) != null) {
                if (!moveItemStackTo(stack, 0, 1, false)) {
                    return ItemStack.EMPTY;
                }
            }
        } else {
            if (!moveItemStackTo(stack, 1, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
