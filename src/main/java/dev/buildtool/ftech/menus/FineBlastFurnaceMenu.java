/*
 * Builds the container for a blast furnace block entity found at a position read from the opening
 * buffer, and decides where shift-clicked stacks go. Menu slots 0 to 2 are the three input
 * positions of one item handler, slot 3 is the output, slot 4 is fuel, and the player inventory
 * follows from slot 5. Shift-clicking from the player inventory checks the stack against every
 * recipe of the furnace's recipe type and then against fuel burn time. Shift-clicking a furnace
 * slot sends the stack to the player inventory.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.blockentities.FineBlastFurnace;
import dev.buildtool.ftech.recipes.FineBlastFurnaceRecipe;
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

public class FineBlastFurnaceMenu extends Menu {

    public FineBlastFurnace blastFurnace;

    public FineBlastFurnaceMenu(int i, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.BLAST_FURNACE.get(), i, playerInventory, byteBuf);
        // The cast assumes the block entity at the received position is a FineBlastFurnace; every
        // slot added below reads one of its handlers.
        blastFurnace = (FineBlastFurnace) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());

        // The three input slots share handler input1 at indices 0 to 2, spaced 18 pixels apart, so
        // menu slots 0, 1 and 2 match the handler indices.
        addSlot(new ItemHandlerSlot(blastFurnace.input1, 0, 18, 0).setColor(Constants.BLUE).setTooltip(
                Component.translatable("f_tech.input1")));
        addSlot(new ItemHandlerSlot(blastFurnace.input1, 1, 36, 0).setColor(Constants.BLUE).setTooltip(
                Component.translatable("f_tech.input2")));
        addSlot(new ItemHandlerSlot(blastFurnace.input1, 2, 54, 0).setColor(Constants.BLUE).setTooltip(
                Component.translatable("f_tech.input3")));
        addSlot(new ItemHandlerSlot(blastFurnace.output, 0, 108, 0).setColor(Constants.GREEN).setTooltip(
                Component.translatable("f_tech.output")));
        addSlot(new ItemHandlerSlot(blastFurnace.fuel, 0, 72, 36).setColor(Constants.ORANGE).setTooltip(
                Component.translatable("f_tech.fuel")));
        addPlayerInventory(80, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack clicked = getSlot(index).getItem();
        // Indices above 4 are the player inventory, with index 5 as its first slot; indices 0 to 4
        // take the else branch.
        if (index > 4 && index < slots.size()) {
            List<RecipeHolder<FineBlastFurnaceRecipe>> recipes =
                    (List<RecipeHolder<FineBlastFurnaceRecipe>>) blastFurnace
                            .getLevel()
                            .getRecipeManager()
                            .getAllRecipesFor(FRecipes.BLAST_FURNACE_TYPE.get());
            // Each recipe's inputs are tested in turn, so a stack matching only the second input
            // of some recipe is offered only to slot 1; a failed move returns an empty stack and
            // ends the shift-click before fuel or later recipes are tried.
            for (RecipeHolder<FineBlastFurnaceRecipe> recipe : recipes) {
                FineBlastFurnaceRecipe r = recipe.value();
                if (r.inputs[0].test(clicked)) {
                    if (!moveItemStackTo(clicked, 0, 1, false)) {
                        return ItemStack.EMPTY;
                    }
                }
                if (r.inputs[1].test(clicked)) {
                    if (!moveItemStackTo(clicked, 1, 2, false)) {
                        return ItemStack.EMPTY;
                    }
                }
                if (r.inputs[2].test(clicked)) {
                    if (!moveItemStackTo(clicked, 2, 3, false)) {
                        return ItemStack.EMPTY;
                    }
                }
            }
            // Burn time is checked after all recipes, so a stack that is both an ingredient and a
            // fuel can be split between an input slot and fuel slot 4.
            if (clicked.getBurnTime(null) > 0) {
                if (!moveItemStackTo(clicked, 4, 5, false)) {
                    return ItemStack.EMPTY;
                }
            }
        } else {
            // Stacks in any furnace slot, output included, go to the player inventory range
            // starting at slot 5.
            if (!moveItemStackTo(clicked, 5, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        // Whatever remains is passed to the inherited quick-move handling, and its result is
        // returned.
        return super.quickMoveStack(playerIn, index);
    }
}
