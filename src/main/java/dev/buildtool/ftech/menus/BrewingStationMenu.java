/*
 * Builds the brewing station screen. A row of three ingredient slots sits above a row of three
 * green potion slots 36 pixels lower, and the player inventory is at y 80. Indices 0-2 are
 * ingredients, 3-5 are potions, and 6 onward are the player's. Shift-clicks send potion items to
 * 3-5 and anything else from the player to 0-2. Machine slots empty into the player inventory.
 * Taking items out of an ingredient slot resets the station's usedIngredient field to 0.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.blockentities.BrewingStationBE;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.neoforged.neoforge.items.IItemHandler;

public class BrewingStationMenu extends Menu {

    public final BrewingStationBE brewingStation;

    public BrewingStationMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.BREWING_STATION.get(), containerId, playerInventory, byteBuf);
        brewingStation = (BrewingStationBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        // offset is the x of the first column. Each ingredient slot sits directly above the potion
        // slot that has the same handler index.
        final int offset = 54;
        // These three use IngredientSlot rather than a plain ItemHandlerSlot, so removing items
        // from them touches the station's state.
        this.addSlot(new IngredientSlot(brewingStation.brewingIngredients, 0, offset, 0)
                .setTooltip(Component.translatable("f_tech.ingredient1")));
        this.addSlot(new IngredientSlot(brewingStation.brewingIngredients, 1, offset + 18, 0)
                .setTooltip(Component.translatable("f_tech.ingredient2")));
        this.addSlot(new IngredientSlot(brewingStation.brewingIngredients, 2, offset + 36, 0)
                .setTooltip(Component.translatable("f_tech.ingredient3")));
        final Component potion = Component.translatable("f_tech.potion");
        this.addSlot(new ItemHandlerSlot(brewingStation.potions, 0, offset, 36).setColor(Constants.GREEN)
                .setTooltip(potion));
        this.addSlot(new ItemHandlerSlot(brewingStation.potions, 1, offset + 18, 36).setColor(Constants.GREEN)
                .setTooltip(potion));
        this.addSlot(new ItemHandlerSlot(brewingStation.potions, 2, offset + 36, 36).setColor(Constants.GREEN)
                .setTooltip(potion));
        this.addPlayerInventory(80, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack stack = getSlot(index).getItem();
        if (index > 5) {
            // Any PotionItem is offered only to potion slots 3-5. All other player items are
            // offered to ingredient slots 0-2 without any further item check.
            if (stack.getItem() instanceof PotionItem) {
                if (!moveItemStackTo(stack, 3, 6, false)) {
                    return ItemStack.EMPTY;
                }
            } else {
                if (!moveItemStackTo(stack, 0, 3, false)) {
                    return ItemStack.EMPTY;
                }
            }
        } else {
            if (!moveItemStackTo(stack, 6, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }

    /**
     * Inner class, so it can reach the enclosing menu's brewingStation. It is used for the three
     * ingredient slots only.
     */
    private class IngredientSlot extends ItemHandlerSlot {

        public IngredientSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        @Override
        public ItemStack remove(int amount) {
            // The reset runs before the removal on every call, whatever amount is asked for.
            BrewingStationMenu.this.brewingStation.usedIngredient = 0;
            return super.remove(amount);
        }
    }
}
