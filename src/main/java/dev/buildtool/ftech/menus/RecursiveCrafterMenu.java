/*
 * Lists the shaped and shapeless crafting recipes the player can make from the unenchanted stacks
 * in their main inventory, and shows each result in a 16 by 8 grid of result slots. Crafting uses
 * up inventory items directly, with no crafting grid. The constructor and recalculate run the same
 * steps: count the inventory into stackedContents, keep the recipes that canCraft accepts, sort
 * them by result name, then put the result of craftable.get(i) in grid slot i. Taking from a slot
 * crafts once, and shift-clicking crafts repeatedly into one stack. Both rebuild the list
 * afterwards, so slot positions and craftable positions must stay in line.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.ftech.FTech;
import dev.buildtool.satako.Menu;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.NonInteractiveResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;

public class RecursiveCrafterMenu extends Menu {
    /**
     * The grid has ROWS times COLUMNS slots, which is 128. They take menu indices 0 to 127, and
     * the player inventory comes after them.
     */
    private static final int ROWS = 8;
    private static final int COLUMNS = 16;

    /**
     * Holds every shaped or shapeless recipe and is fixed at construction. craftable is the part
     * of it the player can make right now, rebuilt on each recalculate.
     */
    private final List<RecipeHolder<CraftingRecipe>> craftingRecipes;
    private final StackedContents stackedContents = new StackedContents();
    private final List<CraftingRecipe> craftable;
    private final Inventory playerInventory;

    public RecursiveCrafterMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.RECURSIVE_CRAFTER.get(), containerId, playerInventory, byteBuf);
        this.playerInventory = playerInventory;

        // Enchanted stacks are never counted here and never used up below, so recipes cannot use
        // enchanted items.
        playerInventory.items.forEach(stack -> {
            if (!stack.isEnchanted())
                stackedContents.accountStack(stack);
        });
        Level level = playerInventory.player.level();
        craftingRecipes = new ArrayList<>();
        craftingRecipes.addAll(level.getRecipeManager().getAllRecipesFor(RecipeType.CRAFTING));
        // The filter keeps only ShapelessRecipe and ShapedRecipe instances. Every other kind of
        // CraftingRecipe is dropped.
        craftingRecipes.removeIf(recipeHolder -> {
            CraftingRecipe cr = recipeHolder.value();
            if (cr instanceof ShapelessRecipe) {
                return false;
            }
            return !(cr instanceof ShapedRecipe);
        });

        this.craftable = new ArrayList<>();

        for (RecipeHolder<CraftingRecipe> craftingRecipeRecipeHolder : craftingRecipes) {
            final ItemStack stack;
            ItemStack resultItem = craftingRecipeRecipeHolder.value().getResultItem(level.registryAccess()).copy();
            // stack is either the result copy or the shared ItemStack.EMPTY, so the reference
            // check is true exactly when canCraft succeeds for a recipe with a non-empty result.
            if (!resultItem.isEmpty() && (stack = stackedContents.canCraft(craftingRecipeRecipeHolder.value(), null) ? resultItem : ItemStack.EMPTY) != ItemStack.EMPTY) {
                if (!level.isClientSide) {
                    FTech.debug("Can craft {}", stack);
                }
                craftable.add(craftingRecipeRecipeHolder.value());
            }
        }

        // Sorting by the display-name string lays out the grid in string order, so "Bread" comes
        // before "Stick".
        craftable.sort(Comparator.comparing(craftingRecipe -> craftingRecipe.getResultItem(level.registryAccess()).getDisplayName().getString()));

        int slotIndex = 0;

        SimpleContainer simpleContainer = new SimpleContainer(ROWS * COLUMNS);

        for (int j = 0; j < ROWS; j++) {
            for (int k = 0; k < COLUMNS; k++) {
                // The slot at row j and column k has menu index j*16+k. For example, row 2, column
                // 3 is index 35, drawn at x 54, y 36.
                addSlot(new NonInteractiveResultSlot(simpleContainer, slotIndex, k * 18, j * 18) {
                    @Override
                    public boolean mayPickup(Player pPlayer) {
                        return true;
                    }

                    @Override
                    public Optional<ItemStack> tryRemove(int pCount, int pDecrement, Player pPlayer) {
                        // A take only succeeds when pDecrement is at least the displayed count.
                        // For a result of 4, a partial take of 2 returns nothing, while a take of
                        // 4 or more returns a full copy.
                        if (pDecrement < getItem().getCount()) {
                            return Optional.empty();
                        }
                        return Optional.of(getItem().copy());
                    }

                    @Override
                    public ItemStack safeTake(int pCount, int pDecrement, Player pPlayer) {
                        // Returns a copy and leaves the displayed item in place. onTake's
                        // recalculate then resets the grid.
                        return getItem().copy();
                    }

                    @Override
                    public void onTake(Player player, ItemStack stack) {
                        super.onTake(player, stack);
                        // index is the slot's menu index, which for grid slots matches its place
                        // in craftable.
                        CraftingRecipe craftingRecipe = craftable.get(index);
                        // For each ingredient, the first unenchanted inventory stack it matches
                        // loses one item. A crafting remainder goes into the player's inventory,
                        // or is dropped if it does not fit.
                        craftingRecipe.getIngredients().forEach(ingredient -> {
                            for (ItemStack playerItem : playerInventory.items) {
                                if (ingredient.test(playerItem) && !playerItem.isEnchanted()) {
                                    final ItemStack remainder = playerItem.getCraftingRemainingItem();
                                    if (!remainder.isEmpty() && !player.addItem(remainder)) {
                                        player.drop(remainder, false);
                                    }
                                    playerItem.shrink(1);
                                    break;
                                }
                            }
                        });
                        // The inventory has changed, so the craftable list and the grid are
                        // rebuilt.
                        recalculate();
                    }
                });

                // Only the first craftable.size() slots get a result. If more than 128 recipes are
                // craftable, the extra ones are not shown.
                if (slotIndex < craftable.size()) {
                    getSlot(slotIndex).set(craftable.get(slotIndex).getResultItem(level.registryAccess()));
                }

                slotIndex++;
            }
        }
        // After the loops slotIndex is 128, so this branch is the one taken. The last grid slot's
        // y is 7*18 = 126, so the player inventory starts at y 162, x 63.
        if (slotIndex > 0) {
            addPlayerInventory(63, getSlot(slotIndex - 1).y + 36, playerInventory);
        } else {
            addPlayerInventory(0, playerInventory);
        }
    }


    /**
     * Repeats the constructor's counting and filtering on the current inventory. It then clears
     * every grid slot and puts the results back in the new sorted order.
     */
    private void recalculate() {
        stackedContents.clear();
        playerInventory.items.forEach(stack -> {
            if (!stack.isEnchanted())
                stackedContents.accountStack(stack);
        });
        craftable.clear();
        Level level = playerInventory.player.level();
        for (RecipeHolder<CraftingRecipe> craftingRecipeRecipeHolder : craftingRecipes) {
            final ItemStack stack;
            ItemStack resultItem = craftingRecipeRecipeHolder.value().getResultItem(level.registryAccess()).copy();
            if (!resultItem.isEmpty() && (stack = stackedContents.canCraft(craftingRecipeRecipeHolder.value(), null) ? resultItem : ItemStack.EMPTY) != ItemStack.EMPTY) {
                if (!level.isClientSide) {
                    FTech.debug("Can craft {}", stack);
                }
                craftable.add(craftingRecipeRecipeHolder.value());
            }
        }

        craftable.sort(Comparator.comparing(craftingRecipe -> craftingRecipe.getResultItem(level.registryAccess()).getDisplayName().getString()));

        for (Slot slotToClear : slots) {
            // slot.index is the menu position. Values of 128 and up are player inventory slots,
            // which are left alone.
            if (slotToClear.index >= (ROWS * COLUMNS)) {
                continue;
            }
            slotToClear.set(ItemStack.EMPTY);
        }

        for (int i = 0; i < craftable.size(); i++) {
            if (i >= (ROWS * COLUMNS)) {
                continue;
            }
            final CraftingRecipe recipe = craftable.get(i);
            final Slot slot = slots.get(i);
            if (stackedContents.canCraft(recipe, null)) {
                slot.set(recipe.getResultItem(level.registryAccess()));
            }
        }

    }

    /**
     * After the base click handling, a pickup or throw rebuilds the grid. A shift-click on a grid
     * slot crafts that recipe as many times as one stack allows.
     */
    @Override
    public void doClick(int slotId, int button, ClickType clickType, Player player) {
        super.doClick(slotId, button, clickType, player);
        if (clickType == ClickType.PICKUP || clickType == ClickType.THROW) {
            recalculate();
        }
        if (clickType == ClickType.QUICK_MOVE) {
            // only the recipe grid slots craft; player inventory slots follow them
            if (slotId < 0 || slotId >= ROWS * COLUMNS || slotId >= craftable.size()) {
                return;
            }
            final CraftingRecipe recipe = craftable.get(slotId);
            ItemStack resultItem = recipe.getResultItem(player.level().registryAccess()).copy();
            // result starts at a count of 1 so the stack exists. The shrink after the loop removes
            // that 1, so the amount handed over is the recipe's yield times the number of crafts.
            final ItemStack result = new ItemStack(resultItem.getItem());
            while (stackedContents.canCraft(recipe, null)) {
                // result's count minus 1 is the amount crafted so far. With a yield of 4 and a
                // stack limit of 64, the loop carries on at count 61, since 60+4 is not over 64,
                // and stops at 65 because 64+4 is. That hands over 64. The count>1 condition lets
                // the first craft always run.
                if (result.getCount() > 1 && result.getCount() - 1 + resultItem.getCount() > result.getMaxStackSize()) {
                    break;
                }
                for (Ingredient ingredient : recipe.getIngredients()) {
                    for (ItemStack item : playerInventory.items) {
                        if (ingredient.test(item) && !item.isEnchanted()) {
                            final ItemStack remainder = item.getCraftingRemainingItem();
                            if (!remainder.isEmpty() && !player.addItem(remainder)) {
                                player.drop(remainder, false);
                            }
                            item.shrink(1);
                            break;
                        }
                    }
                }
                result.grow(resultItem.getCount());
                // Refreshes stackedContents so the loop test sees the items just used up.
                recalculate();
            }
            result.shrink(1);
            if (!player.addItem(result)) {
                player.drop(result, false);
            }
            recalculate();
        }
    }
}
