/*
 * Draws a fluid reactor's countdown bar and two buttons that choose which of two item handlers is
 * exposed on the block's left and right sides, relative to its facing. A click applies the choice
 * to the client block entity and sends the same side and index to the server in a
 * SynchronizeItemhandlerAccess packet.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.menus.FluidReactorMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.blocks.BlockHorizontal;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

import static dev.buildtool.satako.Constants.GRAY;
import static dev.buildtool.satako.client.ClientConstants.BLUE_SQUARE;
import static dev.buildtool.satako.client.ClientConstants.GREEN_SQUARE;
import static net.minecraft.network.chat.Component.translatable;

public class FluidReactorScreen extends MenuScreen<FluidReactorMenu> {
    public FluidReactorScreen(FluidReactorMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name);
    }

    @Override
    public void init() {
        super.init();
        // chlorinator is the menu's fluid reactor block entity, read live by the bar and both
        // buttons.
        var chlorinator = menu.fluidReactor;
        // The bar shrinks as work advances: it shows 1 minus progress over eight seconds converted
        // to ticks, so progress at half that duration leaves 0.5 filled.
        var regress =
                new Rectangle(
                        getGuiLeft(),
                        getGuiTop() + 25,
                        getXSize(),
                        10,
                        () -> 1 - ((float) chlorinator.progress / Functions.secondsToTicks(8)),
                        null,
                        () -> GRAY,
                        false);
        addRenderableOnly(regress);
        addTooltip(regress, () -> translatable("f_tech.regress"));
        // Left is FACING turned clockwise and right is FACING turned counter-clockwise, and the
        // click handlers recompute the same turns.
        var direction = chlorinator.getBlockState().getValue(BlockHorizontal.FACING);
        // Index 0 marks a side that currently holds input1 and index 1 a side holding any other
        // handler, which is how each button picks its starting sprite.
        var sprites = List.of(BLUE_SQUARE, GREEN_SQUARE);
        var leftHandler = chlorinator.handlerHashMap.get(direction.getClockWise());
        var left =
                new ImageButton2(
                        getGuiLeft() - 40,
                        getGuiTop(),
                        16,
                        16,
                        sprites,
                        (leftHandler == chlorinator.input1 ? 0 : 1),
                        (button) -> {
                            ImageButton2 button2 = (ImageButton2) button;
                            // The sprite index shown after the click is applied to the client
                            // block entity before it is sent, so the client copy reflects the new
                            // access at once.
                            chlorinator.setAccess(direction.getClockWise(), button2.activeSprite);
                            PacketDistributor.sendToServer(
                                    new SynchronizeItemhandlerAccess(
                                            chlorinator.getBlockPos(), direction.getClockWise(), button2.activeSprite));
                        });
        addTooltip(left, () -> translatable("f_tech.accessible.items.left"));
        addRenderableWidget(left);
        var rightHandler = chlorinator.handlerHashMap.get(direction.getCounterClockWise());
        // Placed 2 pixels to the right of the left button, on the same row.
        var right =
                new ImageButton2(
                        left.getX() + left.getWidth() + 2,
                        left.getY(),
                        16,
                        16,
                        sprites,
                        (rightHandler == chlorinator.input1 ? 0 : 1),
                        (button) -> {
                            ImageButton2 button2 = (ImageButton2) button;
                            chlorinator.setAccess(direction.getCounterClockWise(), button2.activeSprite);
                            PacketDistributor.sendToServer(
                                    new SynchronizeItemhandlerAccess(
                                            chlorinator.getBlockPos(),
                                            direction.getCounterClockWise(),
                                            button2.activeSprite));
                        });
        addRenderableWidget(right);
        addTooltip(right, () -> translatable("f_tech.accessible.items.right"));
    }
}
