/*
 * Screens for picking and requesting crafts from a crafter block. Typing in the search field lists
 * up to nine items whose name contains the text and that are the result of a known crafting
 * recipe. Clicking one opens RequestScreen, which reads an amount, sends RequestItemCrafting and
 * returns to the crafter screen with the search text restored. NotAvailable reports a request that
 * can't be met: for zero it only offers OK, otherwise it offers to request the smaller count.
 * Every way out of NotAvailable sends OpenCrafterScreen for the crafter's position.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.Events;
import dev.buildtool.ftech.menus.CrafterMenu;
import dev.buildtool.ftech.payloads.OpenCrafterScreen;
import dev.buildtool.ftech.payloads.RequestItemCrafting;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.client.gui.BetterButton;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Screen2;
import dev.buildtool.satako.client.gui.TextField;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.network.PacketDistributor;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class CrafterScreen extends MenuScreen<CrafterMenu> {
    /**
     * Kept as a field so RequestScreen can put the search text back after returning.
     */
    TextField search;

    public CrafterScreen(CrafterMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        search = new TextField(leftPos, topPos, imageWidth);
        // Both lists outlive single keystrokes, so the previous buttons can be removed before new
        // ones are added.
        List<RecipeHolder<CraftingRecipe>> matchingItems = new ArrayList<>(9);
        List<ItemButton> itemButtons = new ArrayList<>(9);
        search.setResponder(string -> {
            // An empty search leaves the previous results on screen.
            if (!string.isEmpty()) {
                matchingItems.clear();
                itemButtons.forEach(this::removeWidget);
                // Case-insensitive name match over every registered item. For each match only one
                // recipe producing that item is kept, so an item with several recipes appears
                // once.
                BuiltInRegistries.ITEM.stream()
                        .filter(item -> item.getName(new ItemStack(item)).getString().toLowerCase(Locale.getDefault()).contains(string.toLowerCase(Locale.getDefault())))
                        .forEach(item -> Events.craftingRecipes.stream()
                                .filter(recipe -> recipe.value().getResultItem(menu.crafter.getLevel().registryAccess()).is(item))
                                .findAny().ifPresent(matchingItems::add));
                // At most nine buttons in a row, 18 px apart, 2 px below the search field; further
                // matches are not shown.
                for (int i = 0; i < Math.min(matchingItems.size(), 9); i++) {
                    var recipe = matchingItems.get(i);
                    // The press handler is empty because clicks are handled in mouseClicked.
                    ItemButton itemButton = new ItemButton(leftPos + 18 * i,
                            search.getY() + search.getHeight() + 2, recipe, button -> {
                    });
                    this.addRenderableWidget(itemButton);
                    itemButtons.add(itemButton);
                }
            }
        });
        addRenderableWidget(search);
    }

    /**
     * A 16 px button that draws a recipe's result on a dark square and shows the item's tooltip on
     * hover.
     */
    class ItemButton extends BetterButton {
        RecipeHolder<CraftingRecipe> item;

        public ItemButton(int x, int y, RecipeHolder<CraftingRecipe> item, OnPress onPress) {
            super(x, y, 16, 16, Component.empty(), onPress);
            this.item = item;
        }

        @Override
        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            guiGraphics.fill(getX(), getY(), getX() + 16, getY() + 16, Constants.DARK.getIntColor());
            RegistryAccess registryAccess = menu.crafter.getLevel().registryAccess();
            guiGraphics.renderItem(item.value().getResultItem(registryAccess), getX(), getY());
            if (isMouseOver(mouseX, mouseY)) {
                guiGraphics.renderComponentTooltip(fontRenderer,
                        item.value().getResultItem(registryAccess).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL), mouseX, mouseY);
            }
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Switches screens only when the base handler reports the click as taken, passing the
            // current search text for later restoration.
            boolean clicked = super.mouseClicked(mouseX, mouseY, button);
            if (clicked) {
                minecraft.setScreen(new RequestScreen(item, CrafterScreen.this, search.getValue()));
            }
            return clicked;
        }
    }

    class RequestScreen extends Screen2 {
        RecipeHolder<CraftingRecipe> requestedItem;
        CrafterScreen crafterScreen;
        String itemName;

        public RequestScreen(RecipeHolder<CraftingRecipe> request, CrafterScreen crafterScreen, String value) {
            super(Component.translatable("f_tech.request"));
            this.requestedItem = request;
            this.crafterScreen = crafterScreen;
            this.itemName = value;
        }

        @Override
        public void init() {
            super.init();
            // Centred at a third of the screen width and prefilled with 1.
            TextField amount = new TextField(centerX - width / 6, centerY - 20, "1", width / 3);
            addRenderableWidget(amount);
            MutableComponent text = Component.translatable("f_tech.request.crafting");
            BetterButton request = new BetterButton(amount.getX() + amount.getWidth() / 2 - font.width(text) / 2,
                    amount.getY() + amount.getHeight(), text, button -> {
                // isNumeric rejects signs and empty text, so the -1 fallback of toInt only catches
                // digit strings too large for an int; 0 passes.
                if (StringUtils.isNumeric(amount.getValue()) && NumberUtils.toInt(amount.getValue(), -1) >= 0) {
                    ItemStack resultItem = requestedItem.value().getResultItem(menu.crafter.getLevel().registryAccess());
                    PacketDistributor.sendToServer(new RequestItemCrafting(menu.crafter.getBlockPos(), requestedItem.value().getIngredients(),
                            resultItem, Integer.parseInt(amount.getValue())));
                    // Setting the search value after setScreen puts the text into the field built
                    // by the crafter screen's re-run init.
                    minecraft.setScreen(crafterScreen);
                    crafterScreen.search.setValue(itemName);
                } else {
                    // Invalid input keeps this screen open and shows a popup.
                    addPopup(Component.translatable("f_tech.not.a.number"));
                }
            });
            addRenderableWidget(request);
        }
    }

    /**
     * Dialog for a crafting request that can't be met in full, holding everything needed to resend
     * a smaller request.
     */
    static public class NotAvailable extends Screen2 {
        int canMake;
        BlockPos crafterPos;
        List<Ingredient> ingredients;
        ItemStack toMake;

        public NotAvailable(BlockPos crafterPos, List<Ingredient> ingredients, ItemStack toMake, int canMake) {
            super(Component.empty());
            this.crafterPos = crafterPos;
            this.ingredients = ingredients;
            this.toMake = toMake;
            this.canMake = canMake;
        }

        @Override
        public void init() {
            super.init();
            // A canMake of 0 shows only OK; any other value offers Yes or No for that count.
            if (canMake == 0) {
                Component cantCraft = Component.translatable("f_tech.cant.craft");
                Label label = new Label(centerX - font.width(cantCraft) / 2, centerY - 20, cantCraft, Constants.BLACK);
                addRenderableOnly(label);
                BetterButton ok = new BetterButton(label.getX() + font.width(cantCraft) / 2,
                        label.getY() + label.getHeight(), Component.translatable("f_tech.ok"),
                        button -> {
                            onClose();
                            // Closing alone does not bring the crafter menu back, so the payload
                            // asks for it at crafterPos.
                            PacketDistributor.sendToServer(new OpenCrafterScreen(crafterPos));
                        });
                addRenderableWidget(ok);
            } else {
                Component text = Component.translatable("f_tech.missing.ingredients",
                        canMake);
                Label missing = new Label(centerX - font.width(text) / 2, centerY - 20, text, Constants.BLACK);
                addRenderableOnly(missing);
                MutableComponent yesText = Component.translatable("f_tech.yes");
                BetterButton yes = new BetterButton(missing.getX() + font.width(text) / 2 - font.width(yesText),
                        missing.getY() + missing.getHeight(), yesText, button -> {
                    onClose();
                    // The reopen request goes before the crafting request, which reuses the same
                    // ingredients and result with the amount cut to canMake, e.g. 3.
                    PacketDistributor.sendToServer(new OpenCrafterScreen(crafterPos));
                    PacketDistributor.sendToServer(new RequestItemCrafting(crafterPos, ingredients, toMake,
                            canMake));
                });
                addRenderableWidget(yes);
                // No sits directly right of Yes and only reopens the crafter without requesting
                // anything.
                BetterButton no = new BetterButton(yes.getX() + yes.getWidth(), yes.getY(),
                        Component.translatable("f_tech.no"), button -> {
                    onClose();
                    PacketDistributor.sendToServer(new OpenCrafterScreen(crafterPos));
                });
                addRenderableWidget(no);
            }
        }
    }
}
