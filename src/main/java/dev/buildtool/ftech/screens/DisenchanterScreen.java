/*
 * Builds the disenchanter's GUI: a yellow progress bar across the panel, an energy gauge on its
 * left, six side buttons, an item ejection switch and a cost label. Each side button picks which
 * of the machine's three item handlers that side exposes. The buttons are laid out as a net around
 * the front button, and each has an ItemLabel showing the block next to that side. A click updates
 * the block entity's access map on the client at once and sends the matching index to the server,
 * so both keep the same mapping.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.FTechClient;
import dev.buildtool.ftech.ItemLabel;
import dev.buildtool.ftech.blockentities.DisenchanterBE;
import dev.buildtool.ftech.blocks.DisenchanterBlock;
import dev.buildtool.ftech.menus.DisenchanterMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.client.gui.DynamicColor;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.SwitchButton;

import java.awt.Color;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

public class DisenchanterScreen extends MenuScreen<DisenchanterMenu> {
    /**
     * Taken from the menu in the constructor, so every lambda in init reads the same block entity.
     */
    private final DisenchanterBE disenchanter;

    public DisenchanterScreen(DisenchanterMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name, true);
        this.disenchanter = menu.disenchanter;
    }

    @Override
    public void init() {
        super.init();
        // Spans the full panel width, 39 pixels down. The fill is progress over totalTimeNeeded
        // with a float cast, so 30 of 120 draws a quarter bar.
        Rectangle progress = new Rectangle(getGuiLeft(), getGuiTop() + 39, getXSize(), 14,
                (DynamicColor) () -> Constants.YELLOW, null,
                (Rectangle.FillPercent) () -> (float) disenchanter.progress / disenchanter.totalTimeNeeded, false);
        addRenderableOnly(progress);
        addTooltip(progress, () -> Component.translatable("f_tech.progress"));
        // Same placement as the other machine gauges, but brightness 0.5 gives a darker cycling
        // colour. The tooltip reads stored and maximum energy each time it is shown.
        Rectangle energy = new Rectangle(getGuiLeft() - 20, getGuiTop(), 18, getYSize(),
                (DynamicColor) () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1, 0.5f).getRGB()),
                null, (Rectangle.FillPercent) () ->
                (float) disenchanter.energyStorage.getEnergyStored() / disenchanter.energyStorage.getMaxEnergyStored(), true);
        addRenderableOnly(energy);
        addTooltip(energy, () -> Component.translatable("f_tech.energy", disenchanter.energyStorage.getEnergyStored(),
                disenchanter.energyStorage.getMaxEnergyStored()));
        // The handler currently exposed upward decides the top button's starting sprite.
        ItemHandler itemHandler = disenchanter.access.get(Direction.UP);
        // The sprite order fixes the index code used throughout: 0 means input, 1 books and 2
        // output. The same number goes into the SynchronizeItemhandlerAccess payload.
        List<ResourceLocation> spriteList = List.of(FTechClient.ORANGE, FTechClient.DARK, FTechClient.BLUE);
        Level level = disenchanter.getLevel();
        BlockPos pos = disenchanter.getBlockPos();
        // The starting sprite is found by reference comparison: the input handler gives 0 and the
        // books handler 1. Any other value falls through to 2.
        ImageButton2 top = new ImageButton2(getGuiLeft() - 60, getGuiTop() + 20, 16, 16, spriteList,
                itemHandler == disenchanter.input ? 0 : (itemHandler == disenchanter.books ? 1 : 2),
                button -> {
                    // The handler receives the generic button type, so it is cast back to
                    // ImageButton2 to read the sprite the press left active.
                    ImageButton2 imageButton2 = (ImageButton2) (Object) button;
                    // The local map is changed before sending, so the client-side block entity
                    // matches what the server will store without waiting for a resync.
                    if (imageButton2.activeSprite == 0) {
                        disenchanter.access.put(Direction.UP, disenchanter.input);
                        // The payload carries the block position, the side and the index, so the
                        // server can apply the same choice to the same machine.
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), Direction.UP, 0));
                    } else if (imageButton2.activeSprite == 1) {
                        disenchanter.access.put(Direction.UP, disenchanter.books);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), Direction.UP, 1));
                    } else {
                        disenchanter.access.put(Direction.UP, disenchanter.output);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), Direction.UP, 2));
                    }
                });
        addTooltip(top, () -> Component.translatable("f_tech.accessible.items.top"));
        addRenderableWidget(top);
        // Draws the block above the machine over the button, so the player can see which neighbour
        // this side faces. The block state is read once, when init runs.
        addRenderableOnly(new ItemLabel(top.getX(), top.getY(), level.getBlockState(pos.relative(Direction.UP)).getBlock()));
        BlockState blockState = disenchanter.getBlockState();
        // Horizontal sides come from the block's FACING property, so the buttons name the
        // machine's own front, back, left and right rather than compass directions.
        Direction front = blockState.getValue(DisenchanterBlock.FACING);
        Direction back = front.getOpposite();
        // Left is the front rotated clockwise about the vertical axis, and right the
        // counter-clockwise rotation. For a machine facing north, left is east and right is west.
        Direction left = front.getClockWise(Direction.Axis.Y);
        Direction right = front.getCounterClockWise(Direction.Axis.Y);
        ItemHandler frontHandler = disenchanter.access.get(front);
        // Sits 18 pixels below the top button. Left and right flank it 18 pixels to either side,
        // bottom goes directly below it and back below bottom.
        ImageButton2 frontConf = new ImageButton2(top.getX(), top.getY() + 18, 16, 16, spriteList,
                frontHandler == disenchanter.input ? 0 : (frontHandler == disenchanter.books ? 1 : 2),
                button -> {
                    // Same three-way mapping as the top button, applied to whatever side FACING
                    // makes the front.
                    ImageButton2 imageButton2 = (ImageButton2) (Object) button;
                    if (imageButton2.activeSprite == 0) {
                        disenchanter.access.put(front, disenchanter.input);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), front, 0));
                    } else if (imageButton2.activeSprite == 1) {
                        disenchanter.access.put(front, disenchanter.books);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), front, 1));
                    } else {
                        disenchanter.access.put(front, disenchanter.output);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), front, 2));
                    }
                });
        addTooltip(frontConf, () -> Component.translatable("f_tech.accessible.items.front"));
        addRenderableWidget(frontConf);
        addRenderableOnly(new ItemLabel(frontConf.getX(), frontConf.getY(), level.getBlockState(pos.relative(front)).getBlock()));
        ItemHandler lHandler = disenchanter.access.get(left);
        ImageButton2 leftConf = new ImageButton2(top.getX() - 18, top.getY() + 18, 16, 16, spriteList,
                lHandler == disenchanter.input ? 0 : (lHandler == disenchanter.books ? 1 : 2),
                button -> {
                    ImageButton2 imageButton2 = (ImageButton2) (Object) button;
                    if (imageButton2.activeSprite == 0) {
                        disenchanter.access.put(left, disenchanter.input);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), left, 0));
                    } else if (imageButton2.activeSprite == 1) {
                        disenchanter.access.put(left, disenchanter.books);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), left, 1));
                    } else {
                        disenchanter.access.put(left, disenchanter.output);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), left, 2));
                    }
                });
        addTooltip(leftConf, () -> Component.translatable("f_tech.accessible.items.left"));
        addRenderableWidget(leftConf);
        addRenderableOnly(new ItemLabel(leftConf.getX(), leftConf.getY(), level.getBlockState(pos.relative(left)).getBlock()));
        ItemHandler rightHandler = disenchanter.access.get(right);
        ImageButton2 rightConf = new ImageButton2(top.getX() + 18, top.getY() + 18, 16, 16, spriteList,
                rightHandler == disenchanter.input ? 0 : (rightHandler == disenchanter.books ? 1 : 2),
                button -> {
                    ImageButton2 imageButton2 = (ImageButton2) (Object) button;
                    if (imageButton2.activeSprite == 0) {
                        disenchanter.access.put(right, disenchanter.input);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), right, 0));
                    } else if (imageButton2.activeSprite == 1) {
                        disenchanter.access.put(right, disenchanter.books);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), right, 1));
                    } else {
                        disenchanter.access.put(right, disenchanter.output);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), right, 2));
                    }
                });
        addTooltip(rightConf, () -> Component.translatable("f_tech.accessible.items.right"));
        addRenderableWidget(rightConf);
        addRenderableOnly(new ItemLabel(rightConf.getX(), rightConf.getY(), level.getBlockState(pos.relative(right)).getBlock()));
        ItemHandler backHandler = disenchanter.access.get(back);
        // Placed 36 pixels under front because the bottom button takes the 18-pixel slot directly
        // below front.
        ImageButton2 backConf = new ImageButton2(frontConf.getX(), frontConf.getY() + 36, 16, 16, spriteList,
                backHandler == disenchanter.input ? 0 : (backHandler == disenchanter.books ? 1 : 2),
                button -> {
                    ImageButton2 imageButton2 = (ImageButton2) (Object) button;
                    if (imageButton2.activeSprite == 0) {
                        disenchanter.access.put(back, disenchanter.input);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), back, 0));
                    } else if (imageButton2.activeSprite == 1) {
                        disenchanter.access.put(back, disenchanter.books);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), back, 1));
                    } else {
                        disenchanter.access.put(back, disenchanter.output);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), back, 2));
                    }
                });
        addTooltip(backConf, () -> Component.translatable("f_tech.accessible.items.back"));
        addRenderableWidget(backConf);
        addRenderableOnly(new ItemLabel(backConf.getX(), backConf.getY(), level.getBlockState(pos.relative(back)).getBlock()));
        ItemHandler bottomHandler = disenchanter.access.get(Direction.DOWN);
        // Up and down do not depend on FACING, so this button uses Direction.DOWN directly.
        ImageButton2 bottom = new ImageButton2(frontConf.getX(), frontConf.getY() + 18, 16, 16, spriteList,
                bottomHandler == disenchanter.input ? 0 : (bottomHandler == disenchanter.books ? 1 : 2),
                button -> {
                    ImageButton2 imageButton2 = (ImageButton2) (Object) button;
                    if (imageButton2.activeSprite == 0) {
                        disenchanter.access.put(Direction.DOWN, disenchanter.input);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), Direction.DOWN, 0));
                    } else if (imageButton2.activeSprite == 1) {
                        disenchanter.access.put(Direction.DOWN, disenchanter.books);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), Direction.DOWN, 1));
                    } else {
                        disenchanter.access.put(Direction.DOWN, disenchanter.output);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(disenchanter.getBlockPos(), Direction.DOWN, 2));
                    }
                });
        addTooltip(bottom, () -> Component.translatable("f_tech.accessible.items.bottom"));
        addRenderableWidget(bottom);
        addRenderableOnly(new ItemLabel(bottom.getX(), bottom.getY(), level.getBlockState(pos.relative(Direction.DOWN)).getBlock()));
        Component dont = Component.translatable("f_tech.dont.eject.items");
        // Placed one row below the back button and shifted left of the panel by the width of the
        // don't-eject caption plus 30 pixels.
        SwitchButton eject = new SwitchButton(getGuiLeft() - font.width(dont) - 30, backConf.getY() + 18,
                Component.translatable("f_tech.eject.items"), dont, disenchanter.ejectItems,
                button -> {
                    SwitchButton switchButton = (SwitchButton) (Object) button;
                    // The client-side flag is set first so it shows the new state at once, then
                    // the same value goes to the server.
                    disenchanter.ejectItems = switchButton.state;
                    PacketDistributor.sendToServer(new SynchronizeItemEjection(disenchanter.getBlockPos(), switchButton.state));
                });
        addRenderableWidget(eject);
        Component cost = Component.translatable("f_tech.operation_cost", FTech.disenchanterConsumption.get());
        // Centred on the screen and shifted 11 pixels left, just under the progress bar. The cost
        // comes from the disenchanterConsumption setting when init runs.
        Label label = new Label(width / 2 - font.width(cost) / 2 - 11, getGuiTop() + 56, cost, Constants.BLACK);
        addRenderableOnly(label);
    }
}
