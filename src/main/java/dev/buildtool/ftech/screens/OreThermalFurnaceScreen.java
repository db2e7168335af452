/*
 * Builds the client screen for the ore thermal furnace held by the menu: an orange progress bar
 * across the panel, side-access buttons for the left, right and back faces relative to FACING, and
 * an item-ejection switch. Progress is found by looking up the furnace recipe for the stack in
 * input slot 0 and dividing the furnace's progress by that recipe's duration in ticks. Each button
 * and the switch update the client block entity, then send a payload with the block position so
 * the server mirrors the change. Only these three faces get buttons on this screen.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.blockentities.OreThermalFurnaceBE;
import dev.buildtool.ftech.menus.OreThermalFurnaceMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.ftech.recipes.OreThermalFurnaceInput;
import dev.buildtool.ftech.recipes.OreThermalFurnaceRecipe;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.blocks.BlockHorizontal;
import dev.buildtool.satako.client.ClientConstants;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.SwitchButton;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.network.PacketDistributor;

public class OreThermalFurnaceScreen extends MenuScreen<OreThermalFurnaceMenu> {
    public OreThermalFurnaceScreen(OreThermalFurnaceMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name);
    }

    @Override
    public void init() {
        super.init();
        OreThermalFurnaceBE oreThermalFurnace = menu.oreThermalFurnace;
        Direction direction = oreThermalFurnace.getBlockState().getValue(BlockHorizontal.FACING);
        // The sides come from the horizontal FACING: left is the clockwise turn, right the
        // counter-clockwise turn and back the opposite. For a furnace facing north they are east,
        // west and south.
        Direction left = direction.getClockWise();
        Direction right = direction.getCounterClockWise();
        Direction back = direction.getOpposite();
        // The bar spans the full panel width, is 10 high and sits 38 pixels below the top. Its
        // fill supplier runs a recipe lookup each time it is evaluated. With progress 50 and a
        // recipe lasting 200 ticks the bar is a quarter full. When no recipe matches the input, it
        // stays empty.
        Rectangle progress = Rectangle.horizontal(getGuiLeft(), getGuiTop() + 38, getXSize(), 10, () -> Constants.ORANGE,
                () -> {
                    Optional<RecipeHolder<OreThermalFurnaceRecipe>> recipe = oreThermalFurnace.getLevel().getRecipeManager()
                            .getRecipeFor(FRecipes.ORE_THERMAL_FURNACE_RECIPE.get(),
                                    new OreThermalFurnaceInput(oreThermalFurnace.input.getStackInSlot(0)), oreThermalFurnace.getLevel());
                    return recipe.map(recipeHolder -> (float) oreThermalFurnace.progress /
                            Functions.secondsToTicks(recipeHolder.value().seconds)).orElse(0f);
                });
        addTooltip(progress, () -> Component.translatable("f_tech.progress"));
        addRenderableOnly(progress);
        // Index 0 (gray) marks the fuel handler, 1 (green) the input handler, and 2 (blue)
        // anything else, including a side missing from handlerHashMap. Handlers are compared by
        // reference.
        List<ResourceLocation> sprites = List.of(ClientConstants.GRAY_SQUARE, ClientConstants.GREEN_SQUARE, ClientConstants.BLUE_SQUARE);
        ItemHandler leftHandler = oreThermalFurnace.handlerHashMap.get(left);
        // The left button sits 60 pixels left of the panel. A click applies the current
        // activeSprite through setAccess on the client and sends the same index to the server in
        // SynchronizeItemhandlerAccess.
        ImageButton2 leftButton = new ImageButton2(getGuiLeft() - 60, getGuiTop(), 16, 16, sprites,
                leftHandler == oreThermalFurnace.fuel ? 0 :
                        leftHandler == oreThermalFurnace.input ? 1 : 2, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            oreThermalFurnace.setAccess(left, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(oreThermalFurnace.getBlockPos(), left, imageButton2.activeSprite));
        });
        addTooltip(leftButton, () -> Component.translatable("f_tech.accessible.items.left"));
        addRenderableWidget(leftButton);
        ItemHandler rightHandler = oreThermalFurnace.handlerHashMap.get(right);
        // The right button is placed one button width plus 18 pixels right of the left button,
        // which leaves a 34-pixel span from the left button's x.
        ImageButton2 rightButton = new ImageButton2(leftButton.getX() + leftButton.getWidth() + 18, leftButton.getY(), 16, 16, sprites,
                rightHandler == oreThermalFurnace.fuel ? 0 :
                        rightHandler == oreThermalFurnace.input ? 1 : 2, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            oreThermalFurnace.setAccess(right, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(oreThermalFurnace.getBlockPos(), right, imageButton2.activeSprite));
        });
        addTooltip(rightButton, () -> Component.translatable("f_tech.accessible.items.right"));
        addRenderableWidget(rightButton);
        ItemHandler backHandler = oreThermalFurnace.handlerHashMap.get(back);
        // The back button starts where the left button ends and sits one row (18 pixels) lower, so
        // it lies beneath the gap between the left and right buttons.
        ImageButton2 backButton = new ImageButton2(leftButton.getX() + leftButton.getWidth(), leftButton.getY() + 18, 16, 16, sprites,
                backHandler == oreThermalFurnace.fuel ? 0 :
                        backHandler == oreThermalFurnace.input ? 1 : 2, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            oreThermalFurnace.setAccess(back, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(oreThermalFurnace.getBlockPos(), back, imageButton2.activeSprite));
        });
        addTooltip(backButton, () -> Component.translatable("f_tech.accessible.items.back"));
        addRenderableWidget(backButton);
        Component dont = Component.translatable("f_tech.dont.eject.items");
        // The switch x is the panel's left edge minus the width of the "don't eject" text minus
        // 10, so that wider label fits. It sits one row below the back button and starts from
        // ejectItems. A click calls setEject locally and sends SynchronizeItemEjection.
        SwitchButton eject = new SwitchButton(getGuiLeft() - font.width(dont) - 10, backButton.getY() + 18, Component.translatable("f_tech.eject.items"),
                dont, oreThermalFurnace.ejectItems, button -> {
            SwitchButton switchButton = (SwitchButton) button;
            oreThermalFurnace.setEject(switchButton.state);
            PacketDistributor.sendToServer(new SynchronizeItemEjection(oreThermalFurnace.getBlockPos(), switchButton.state));
        });
        addRenderableWidget(eject);
    }
}
