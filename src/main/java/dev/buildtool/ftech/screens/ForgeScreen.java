/*
 * Builds the client screen for the forge. It adds a temperature bar, three buttons that pick which
 * of the forge's item handlers each side of the block exposes, and a switch that turns item
 * ejection on or off. Each control first changes the client's copy of the block entity and then
 * sends a payload, so the server applies the same change right away. Every frame, render looks up
 * the forge recipe that matches the input slot and draws its progress bar.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FTechClient;
import dev.buildtool.ftech.blockentities.ForgeBE;
import dev.buildtool.ftech.menus.ForgeMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.ftech.recipes.ForgeInput;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.blocks.BlockHorizontal;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.SwitchButton;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class ForgeScreen extends MenuScreen<ForgeMenu> {
    public ForgeScreen(ForgeMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        // The bar fills in proportion to temperature over four minutes' worth of ticks: a
        // temperature of half that many ticks fills half the bar.
        Rectangle temperature = Rectangle.vertical(getGuiLeft() - 11, getGuiTop(), 8, getYSize(), () -> Constants.YELLOW, () -> (float) menu.forge.temperature / Functions.minutesToTicks(4));
        addRenderableWidget(temperature);
        addTooltip(temperature, () -> Component.translatable("f_tech.temperature"));
        ForgeBE forge = menu.forge;
        // All three side buttons are keyed by directions relative to the block's FACING, so they
        // name the same faces whichever way the forge was placed.
        Direction direction = forge.getBlockState().getValue(BlockHorizontal.FACING);
        Direction leftDir = direction.getClockWise();
        ItemHandler handler = forge.itemHandlerHashMap.get(leftDir);
        List<ResourceLocation> sprites = List.of(FTechClient.GRAY, FTechClient.BLUE, FTechClient.ORANGE);
        // The starting sprite encodes the handler now mapped to that side: 0 for fuel, 1 for
        // input, and 2 for anything else. A press passes the button's activeSprite index, as it
        // stands after the press, both to setAccess and to the server payload.
        ImageButton2 left = new ImageButton2(getGuiLeft() - 80, getGuiTop(), 16, 16, sprites, handler == forge.fuel ? 0 : handler == forge.input ? 1 : 2, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            forge.setAccess(leftDir, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(forge.getBlockPos(), leftDir, imageButton2.activeSprite));
        });
        addRenderableWidget(left);
        addTooltip(left, () -> Component.translatable("f_tech.accessible.items.left"));
        Direction rightDir = direction.getCounterClockWise();
        ItemHandler handler2 = forge.itemHandlerHashMap.get(rightDir);
        // The right button sits 36 pixels right of the left one, and the back button sits 18 right
        // and 18 down, so the three form a small layout around an empty centre.
        ImageButton2 right = new ImageButton2(left.getX() + 36, getGuiTop(), 16, 16, sprites, handler2 == forge.fuel ? 0 : handler2 == forge.input ? 1 : 2, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            forge.setAccess(rightDir, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(forge.getBlockPos(), rightDir, imageButton2.activeSprite));
        });
        addRenderableWidget(right);
        addTooltip(right, () -> Component.translatable("f_tech.accessible.items.right"));
        Direction opposite = direction.getOpposite();
        ItemHandler handler3 = forge.itemHandlerHashMap.get(opposite);
        ImageButton2 back = new ImageButton2(left.getX() + 18, left.getY() + 18, 16, 16, sprites, handler3 == forge.fuel ? 0 : handler3 == forge.input ? 1 : 2, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            forge.setAccess(opposite, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(forge.getBlockPos(), opposite, imageButton2.activeSprite));
        });
        addRenderableWidget(back);
        addTooltip(back, () -> Component.translatable("f_tech.accessible.items.back"));
        Component dont = Component.translatable("f_tech.dont.eject.items");
        // The switch is placed left of the GUI by the width of its longer "don't eject" label plus
        // 30 pixels, so the text does not overlap the panel. It starts from the forge's current
        // ejectItems value.
        SwitchButton eject = new SwitchButton(getGuiLeft() - font.width(dont) - 30, right.getY() + 36, Component.translatable("f_tech.eject.items"), dont, forge.ejectItems, b -> {
            SwitchButton switchButton = (SwitchButton) b;
            forge.setEject(switchButton.state);
            PacketDistributor.sendToServer(new SynchronizeItemEjection(forge.getBlockPos(), switchButton.state));
        });
        addRenderableWidget(eject);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // The recipe is found again on every frame from slot 0 of the input handler, so the bar
        // disappears as soon as no recipe matches.
        minecraft.level.getRecipeManager().getRecipeFor(FRecipes.FORGE_RECIPE_TYPE.get(), new ForgeInput(menu.forge.input.getStackInSlot(0)), minecraft.level).ifPresent(recipeHolder -> {
            // Progress is measured in ticks against the recipe's duration in seconds. For example,
            // with an xSize of 176, a forge halfway through its recipe draws a bar 88 pixels wide.
            float percent = (float) menu.forge.progress / Functions.secondsToTicks(recipeHolder.value().seconds);
            guiGraphics.fill(getGuiLeft(), getGuiTop() + 40, (int) (getGuiLeft() + getXSize() * percent), getGuiTop() + 50, Constants.ORANGE.getIntColor());
        });
    }
}
