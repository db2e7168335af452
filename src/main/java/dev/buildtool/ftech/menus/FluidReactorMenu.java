/*
 * Sets up the container for a fluid reactor block entity found at a position read from the opening
 * buffer. Menu slots 0 and 1 are input positions backed by one handler, slot 2 is the output, and
 * the player inventory starts at slot 3. Shift-clicking from the player inventory walks all fluid
 * reactor recipes and offers the stack to whichever input position a recipe's first or second
 * input matches. Shift-clicking a reactor slot sends the stack to the player inventory.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.blockentities.FluidReactorBE;
import dev.buildtool.ftech.recipes.FluidReactorRecipe;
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

public class FluidReactorMenu extends Menu {

    public FluidReactorBE fluidReactor;

    public FluidReactorMenu(int i, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.FLUID_REACTOR.get(), i, playerInventory, byteBuf);
        fluidReactor = (FluidReactorBE) playerInventory.player.level().getBlockEntity(byteBuf.readBlockPos());
        addSlot(new ItemHandlerSlot(fluidReactor.input1,0,36,0).setTooltip(
                Component.translatable("f_tech.input1")).setColor(Constants.BLUE));
        addSlot(new ItemHandlerSlot(fluidReactor.input1,1,54,0).setColor(Constants.BLUE).setTooltip(
                Component.translatable("f_tech.input2")));
        addSlot(new ItemHandlerSlot(fluidReactor.output,0,108,0).setColor(Constants.GREEN).setTooltip(
                Component.translatable("f_tech.output")));
        addPlayerInventory(40, playerInventory);
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack clicked = getSlot(index).getItem();
        // Indices 0 to 2 are the reactor's own slots, so only index 3 and above count as player
        // inventory.
        if(index > 2 && index < slots.size()){
            List<RecipeHolder<FluidReactorRecipe>> list = fluidReactor.getLevel().getRecipeManager().getAllRecipesFor(
                    FRecipes.FLUID_REACTOR_RECIPE.get());
            for (RecipeHolder<FluidReactorRecipe> holder :
                    list) {
                FluidReactorRecipe recipe = holder.value();
                // The match is by item only, so count and data of the clicked stack are ignored; a
                // failed move into slot 0 returns an empty stack before slot 1 or any later recipe
                // is tried.
                if(recipe.input1.is(clicked.getItem())){
                    if (!moveItemStackTo(clicked, 0, 1, false)) {
                        return ItemStack.EMPTY;
                    }
                }
                if (recipe.input2.is(clicked.getItem())) {
                    if (!moveItemStackTo(clicked, 1, 2, false)) {
                        return ItemStack.EMPTY;
                    }
                }
            }
        }else{
            // Input and output stacks alike return to the player inventory range starting at slot
            // 3.
            if (!moveItemStackTo(clicked, 3, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        }
        return super.quickMoveStack(playerIn, index);
    }
}
