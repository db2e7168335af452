/*
 * Builds the client screen for the refiner block entity held by the menu: an energy bar left of
 * the panel, a cross of six side-access buttons with the neighbouring block drawn over each, an
 * item-ejection switch and a label with the energy cost per operation, plus a yellow progress line
 * drawn each frame. Each button and the switch first change the client copy of the block entity,
 * then send a payload with the block position so the server applies the same change. init reads
 * the block entity and its level directly, so both must be present when the screen opens.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.FTechClient;
import dev.buildtool.ftech.ItemLabel;
import dev.buildtool.ftech.blockentities.OreRefinerBlockEntity;
import dev.buildtool.ftech.blocks.OreRefinerBlock;
import dev.buildtool.ftech.menus.OreDoublerMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.SwitchButton;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

public class OreRefinerScreen extends MenuScreen<OreDoublerMenu> {
    public OreRefinerScreen(OreDoublerMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        // The bar sits 20 pixels left of the panel, is 18 wide and as tall as the panel. Its fill
        // is stored energy over maximum energy, so 2500 of 10000 fills a quarter. Its colour
        // follows the shared ClientEvents.hue at full saturation and half brightness. Both are
        // passed as suppliers, so they are not fixed at init.
        Rectangle energy = Rectangle.vertical(getGuiLeft() - 20, getGuiTop(), 18, getYSize(),
                () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1f, 0.5f).getRGB()),
                () -> (float) menu.oreDoubler.energyStorage.getEnergyStored() / menu.oreDoubler.energyStorage.getMaxEnergyStored());
        addTooltip(energy, () -> Component.translatable("f_tech.energy", menu.oreDoubler.energyStorage.getEnergyStored(),
                menu.oreDoubler.energyStorage.getMaxEnergyStored()));
        addRenderableOnly(energy);
        OreRefinerBlockEntity oreDoubler = menu.oreDoubler;
        List<ResourceLocation> sprites = List.of(FTechClient.BLUE, FTechClient.GRAY, FTechClient.GREEN);
        // Maps the handler on this side to a sprite index: 0 (blue) when it is the input handler,
        // 1 (gray) when it is the gravel handler, and 2 (green) for anything else, including a
        // side with no entry in handlerMap. The comparison is by reference, so the map must hold
        // the very same handler objects as those fields.
        int initialSprite = oreDoubler.handlerMap.get(Direction.UP) == oreDoubler.input ? 0 :
                oreDoubler.handlerMap.get(Direction.UP) == oreDoubler.gravel ? 1 : 2;
        // Buttons sit 40 pixels left of the energy bar. A click applies the button's current
        // activeSprite to the client copy through setAccess and sends the same index to the
        // server, so the index order here must match what setAccess expects.
        ImageButton2 topAccess = new ImageButton2(energy.getX() - 40, topPos, 16, 16, sprites, initialSprite, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            oreDoubler.setAccess(Direction.UP, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(oreDoubler.getBlockPos(), Direction.UP, imageButton2.activeSprite));
        });
        // The position is captured once and reused by the later buttons' payloads and by the
        // neighbour lookups.
        BlockPos odpos = oreDoubler.getBlockPos();
        addTooltip(topAccess, () -> Component.translatable("f_tech.accessible.items.top"));
        addRenderableWidget(topAccess);
        Level level = oreDoubler.getLevel();
        // The ItemLabel is placed at the button's own coordinates and shows the block that touches
        // the refiner's top face.
        addRenderableOnly(new ItemLabel(topAccess.getX(), topAccess.getY(), level.getBlockState(odpos.relative(Direction.UP)).getBlock()));
        // Front, left, right and back are derived from the block's FACING property, so these
        // buttons follow the block's rotation rather than fixed compass sides. Every remaining
        // side uses the same 0/1/2 index rule as the top button.
        Direction front = oreDoubler.getBlockState().getValue(OreRefinerBlock.FACING);
        initialSprite = oreDoubler.handlerMap.get(front) == oreDoubler.input ? 0 :
                oreDoubler.handlerMap.get(front) == oreDoubler.gravel ? 1 : 2;
        // The buttons form a cross. Front is 18 pixels below top, left and right are 18 pixels to
        // either side of front, bottom is 18 below front, and back is 18 below bottom.
        ImageButton2 frontAccess = new ImageButton2(topAccess.getX(), topAccess.getY() + 18, 16, 16, sprites, initialSprite, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            oreDoubler.setAccess(front, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(odpos, front, imageButton2.activeSprite));
        });
        addTooltip(frontAccess, () -> Component.translatable("f_tech.accessible.items.front"));
        addRenderableWidget(frontAccess);
        // Render front block
        BlockState blockInFront = level.getBlockState(odpos.relative(front));
        addRenderableOnly(new ItemLabel(frontAccess.getX(), frontAccess.getY(), blockInFront.getBlock()));
        // Right & left
        Direction left = front.getClockWise(Direction.Axis.Y);
        initialSprite = oreDoubler.handlerMap.get(left) == oreDoubler.input ? 0 :
                oreDoubler.handlerMap.get(left) == oreDoubler.gravel ? 1 : 2;
        ImageButton2 leftAccess = new ImageButton2(frontAccess.getX() - 18, frontAccess.getY(), 16, 16, sprites, initialSprite, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            oreDoubler.setAccess(left, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(odpos, left, imageButton2.activeSprite));
        });
        addTooltip(leftAccess, () -> Component.translatable("f_tech.accessible.items.left"));
        addRenderableWidget(leftAccess);
        addRenderableOnly(new ItemLabel(leftAccess.getX(), leftAccess.getY(), level.getBlockState(odpos.relative(left)).getBlock()));
        Direction right = front.getCounterClockWise(Direction.Axis.Y);
        initialSprite = oreDoubler.handlerMap.get(right) == oreDoubler.input ? 0 :
                oreDoubler.handlerMap.get(right) == oreDoubler.gravel ? 1 : 2;
        ImageButton2 rightAccess = new ImageButton2(frontAccess.getX() + 18, frontAccess.getY(), 16, 16, sprites, initialSprite, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            oreDoubler.setAccess(right, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(odpos, right, imageButton2.activeSprite));
        });
        addTooltip(rightAccess, () -> Component.translatable("f_tech.accessible.items.right"));
        addRenderableWidget(rightAccess);
        addRenderableOnly(new ItemLabel(rightAccess.getX(), rightAccess.getY(), level.getBlockState(odpos.relative(right)).getBlock()));
        // Bottom block
        initialSprite = oreDoubler.handlerMap.get(Direction.DOWN) == oreDoubler.input ? 0 :
                oreDoubler.handlerMap.get(Direction.DOWN) == oreDoubler.gravel ? 1 : 2;
        ImageButton2 bottomAccess = new ImageButton2(frontAccess.getX(), frontAccess.getY() + 18, 16, 16, sprites, initialSprite, button -> {
            ImageButton2 ib = (ImageButton2) button;
            oreDoubler.setAccess(Direction.DOWN, ib.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(odpos, Direction.DOWN, ib.activeSprite));
        });
        addTooltip(bottomAccess, () -> Component.translatable("f_tech.accessible.items.bottom"));
        addRenderableWidget(bottomAccess);
        addRenderableOnly(new ItemLabel(bottomAccess.getX(), bottomAccess.getY(), level.getBlockState(odpos.relative(Direction.DOWN)).getBlock()));
        // Back
        Direction back = front.getOpposite();
        initialSprite = oreDoubler.handlerMap.get(back) == oreDoubler.input ? 0 :
                oreDoubler.handlerMap.get(back) == oreDoubler.gravel ? 1 : 2;
        ImageButton2 backAccess = new ImageButton2(bottomAccess.getX(), bottomAccess.getY() + 18, 16, 16, sprites, initialSprite, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            oreDoubler.setAccess(back, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(odpos, back, imageButton2.activeSprite));
        });
        addTooltip(backAccess, () -> Component.translatable("f_tech.accessible.items.back"));
        addRenderableWidget(backAccess);
        addRenderableOnly(new ItemLabel(backAccess.getX(), backAccess.getY(), level.getBlockState(odpos.relative(back)).getBlock()));
        Component dont = Component.translatable("f_tech.dont.eject.items");
        // The switch x is the panel's left edge minus the width of the "don't eject" text minus
        // 30, so that wider label fits. It sits 36 pixels below the bottom button, which leaves
        // the row at 18 for the back button. It starts from the block entity's eject flag. A click
        // calls setEject locally and sends SynchronizeItemEjection.
        SwitchButton eject = new SwitchButton(getGuiLeft() - font.width(dont) - 30, bottomAccess.getY() + 36, Component.translatable("f_tech.eject.items"),
                dont, oreDoubler.eject, button -> {
            SwitchButton switchButton = (SwitchButton) button;
            oreDoubler.setEject(switchButton.state);
            PacketDistributor.sendToServer(new SynchronizeItemEjection(odpos, switchButton.state));
        });
        addRenderableWidget(eject);
        Component cost = Component.translatable("f_tech.operation_cost", FTech.oreDoublerConsumption.get());
        // The cost text is centred on the panel (half the panel width minus half the text width),
        // then shifted 11 pixels left. The consumption value is read once when init builds the
        // component, so a changed setting shows only after the screen reinitialises.
        Label label = new Label(getGuiLeft() + imageWidth / 2 - font.width(cost) / 2 - 11, getGuiTop() + 38, cost, Constants.BLACK);
        addRenderableOnly(label);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Progress is measured against a fixed 120-tick operation
        float percent = (120 - menu.oreDoubler.processingTime) / 120f;
        // At a processingTime of 120 or more, percent is zero or negative and nothing is drawn. At
        // 90 the yellow line spans a quarter of imageWidth, and at 0 it spans the full width. It
        // is drawn 30 pixels below the panel top after super.render, so it lies over the panel.
        if (percent > 0)
            guiGraphics.hLine(leftPos, (int) (leftPos + imageWidth * percent), topPos + 30, Constants.YELLOW.getIntColor());
    }
}
