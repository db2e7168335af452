/*
 * Builds the container for an ore thermal furnace block entity, which it finds at a block position
 * read from the opening buffer. The furnace's input, output and fuel handlers become menu slots 0,
 * 1 and 2, and the player inventory follows them. Shift-clicking a furnace slot sends its stack to
 * the player inventory. Shift-clicking a player slot sends the stack to the input slot if any ore
 * thermal furnace recipe accepts it, and to the fuel slot if it has burn time.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.blockentities.OreThermalFurnaceBE;
import dev.buildtool.ftech.recipes.OreThermalFurnaceRecipe;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class OreThermalFurnaceMenu extends Menu {
    public OreThermalFurnaceBE oreThermalFurnace;

    public OreThermalFurnaceMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.ORE_THERMAL_FURNACE.get(), containerId, playerInventory, byteBuf);
        // The buffer must start with a block position. The cast expects the furnace block entity
        // to be at that spot, and the slot setup below reads its handlers straight away.
        this.oreThermalFurnace = (OreThermalFurnaceBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        addSlot(new ItemHandlerSlot(oreThermalFurnace.input, 0, 18, 0).setTooltip(Component.translatable("item.f_tech.raw_titanium")).setColor(Constants.GREEN));
        addSlot(new ItemHandlerSlot(oreThermalFurnace.output, 0, 126, 0).setTooltip(Component.translatable("item.f_tech.titanium_slag")).setColor(Constants.BLUE));
        addSlot(new ItemHandlerSlot(oreThermalFurnace.fuel, 0, 72, 18).setTooltip(Component.translatable("f_tech.fuel")).setColor(Constants.GRAY));
        addPlayerInventory(54, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack clicked = getSlot(index).getItem();
        // Indices 0 to 2 are the three furnace slots because they are added before the player
        // inventory, so player slots start at 3.
        if (index < 3) {
            if (!moveItemStackTo(clicked, 3, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else {
            List<RecipeHolder<OreThermalFurnaceRecipe>> recipes = playerIn.level().getRecipeManager().getAllRecipesFor(FRecipes.ORE_THERMAL_FURNACE_RECIPE.get());
            // The loop does not stop at the first matching recipe. Any later matching recipe tries
            // the input slot again with whatever is left of the stack.
            for (RecipeHolder<OreThermalFurnaceRecipe> recipe : recipes) {
                OreThermalFurnaceRecipe r = recipe.value();
                if (r.in.test(clicked)) {
                    if (!moveItemStackTo(clicked, 0, 1, false)) {
                        return ItemStack.EMPTY;
                    }
                }
            }
            // This test runs on what remains after the input attempt. An item that is both a
            // recipe input and a fuel fills the input slot first, and only the rest goes to fuel.
            if (clicked.getBurnTime(null) > 0) {
                if (!moveItemStackTo(clicked, 2, 3, false)) {
                    return ItemStack.EMPTY;
                }
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
