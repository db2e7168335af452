/*
 * Screen for a coke furnace menu that lets the player choose, for the left and right sides, which
 * item handler the furnace exposes, and whether it ejects items. It also draws an orange progress
 * bar. Left and right are derived from the block's horizontal facing. Each toggle first changes
 * the client-side block entity and then sends a payload carrying the block position, so the server
 * gets the same change. Each widget's starting state is read from the block entity when init runs.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.FTechClient;
import dev.buildtool.ftech.blocks.CokeFurnaceBlock;
import dev.buildtool.ftech.menus.CokeFurnaceMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.blocks.BlockHorizontal;
import dev.buildtool.satako.client.gui.DynamicColor;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.SwitchButton;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class CokeFurnaceScreen extends MenuScreen<CokeFurnaceMenu> {
    public CokeFurnaceScreen(CokeFurnaceMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        var cokeFurnace = menu.cokeFurnace;
        // Left is the clockwise turn of the front: a furnace facing north gets east as left and
        // west as right.
        Direction front = cokeFurnace.getBlockState().getValue(BlockHorizontal.FACING);
        Direction leftDir = front.getClockWise();
        var sprites = List.of(FTechClient.BLUE, FTechClient.ORANGE);
        // Starting sprite index 0 (BLUE) marks a side mapped to the coal input handler; index 1
        // (ORANGE) marks any other handler. On press, the button's active sprite index is passed
        // on as the access choice.
        ImageButton2 left = new ImageButton2(getGuiLeft() - 60, getGuiTop(), 16, 16, sprites,
                cokeFurnace.handlerHashMap.get(leftDir) == cokeFurnace.coalInput ? 0 : 1,
                button -> {
                    ImageButton2 imageButton2 = (ImageButton2) button;
                    cokeFurnace.setAccess(leftDir, imageButton2.activeSprite);
                    // The payload carries the same side and index that setAccess just applied
                    // locally, so both sides stay in step.
                    PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(cokeFurnace.getBlockPos(), leftDir, imageButton2.activeSprite));
                });
        addRenderableWidget(left);
        addTooltip(left, () -> Component.translatable("f_tech.accessible.items.left"));

        Direction rightDir = front.getCounterClockWise();
        // Placed 18 px right of the left button, which is 16 px wide plus a 2 px gap.
        ImageButton2 right = new ImageButton2(left.getX() + 18, left.getY(), 16, 16, sprites,
                cokeFurnace.handlerHashMap.get(rightDir) == cokeFurnace.coalInput ? 0 : 1,
                button -> {
                    ImageButton2 imageButton2 = (ImageButton2) button;
                    cokeFurnace.setAccess(rightDir, imageButton2.activeSprite);
                    PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(cokeFurnace.getBlockPos(), rightDir, imageButton2.activeSprite));
                });
        addRenderableWidget(right);
        addTooltip(right, () -> Component.translatable("f_tech.accessible.items.right"));

        Component dont = Component.translatable("f_tech.dont.eject.items");
        // Shifted left by the width of the off caption plus 30 px so that caption fits left of the
        // panel; the initial state comes from the block entity's ejectItems flag.
        SwitchButton eject = new SwitchButton(getGuiLeft() - font.width(dont) - 30, right.getY() + 36,
                Component.translatable("f_tech.eject.items"), dont,
                cokeFurnace.ejectItems, button -> {
            SwitchButton switchButton = (SwitchButton) button;
            cokeFurnace.setEject(switchButton.state);
            PacketDistributor.sendToServer(new SynchronizeItemEjection(cokeFurnace.getBlockPos(), switchButton.state));
        });
        addRenderableWidget(eject);

        // Fill is operationProgress over OPERATION_DURATION. The cast to float comes first, so
        // partial progress is not lost to integer division.
        Rectangle progress = new Rectangle(getGuiLeft(), getGuiTop() + 23, getXSize(), 10,
                (DynamicColor) () -> Constants.ORANGE, null,
                (Rectangle.FillPercent) () -> (float) cokeFurnace.operationProgress / CokeFurnaceBlock.OPERATION_DURATION, false);
        addRenderableWidget(progress);
    }
}
