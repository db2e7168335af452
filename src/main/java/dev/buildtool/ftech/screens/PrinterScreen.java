/*
 * Builds the client screen for the printer held by the menu: an energy bar left of the panel, an
 * item-ejection switch, a label with the energy cost per operation, and a frame of colour-cycling
 * lines around slot 9 that tracks how far the current operation has run. The switch writes
 * ejectItems on the client block entity and sends the new state to the server. The lines are
 * redrawn every frame from operationTime and recipeDuration.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.PrinterBlockEntity;
import dev.buildtool.ftech.blocks.PrinterBlock;
import dev.buildtool.ftech.menus.PrinterMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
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
import net.neoforged.neoforge.network.PacketDistributor;

public class PrinterScreen extends MenuScreen<PrinterMenu> {
    private final PrinterBlockEntity printer;
    /**
     * The hue is static, so it is shared by every printer screen and kept between openings. It
     * only advances while the progress lines are drawn.
     */
    private static float hue;

    public PrinterScreen(PrinterMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name, true);
        // The block entity is cached once from the menu; init and render read it directly.
        printer = menu.printer;
    }

    @Override
    public void init() {
        super.init();
        // The bar sits 20 pixels left of the panel, full panel height. Its fill is stored over
        // maximum energy, and its colour follows ClientEvents.hue at half brightness.
        Rectangle energy = Rectangle.vertical(getGuiLeft() - 20, getGuiTop(), 18, getYSize(),
                () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1f, 0.5f).getRGB()),
                () -> (float) printer.energyStorage.getEnergyStored() / printer.energyStorage.getMaxEnergyStored());
        addTooltip(energy, () -> Component.translatable("f_tech.energy", printer.energyStorage.getEnergyStored(),
                printer.energyStorage.getMaxEnergyStored()));
        addRenderableOnly(energy);
        Level level = printer.getLevel();
        BlockPos blockPos = printer.getBlockPos();
        ResourceLocation blue = ResourceLocation.fromNamespaceAndPath("f_tech", "blue");
        ResourceLocation yellow = ResourceLocation.fromNamespaceAndPath("f_tech", "yellow");
        List<ResourceLocation> sprites = List.of(blue, yellow);
        Direction direction = printer.getBlockState().getValue(PrinterBlock.FACING);
        Direction left = direction.getClockWise(Direction.Axis.Y);
        Direction back = direction.getOpposite();
        Component dont = Component.translatable("f_tech.dont.eject.items");
        SwitchButton eject = new SwitchButton(getGuiLeft() - font.width(dont) - 30, getGuiTop() + 36, Component.translatable("f_tech.eject.items"),
                dont, printer.ejectItems, button -> {
            SwitchButton switchButton = (SwitchButton) button;
            // The flag is set directly on the client copy, and the payload then carries the same
            // state to the server by block position.
            printer.ejectItems = switchButton.state;
            PacketDistributor.sendToServer(new SynchronizeItemEjection(blockPos, switchButton.state));
        });
        addRenderableWidget(eject);
        Component cost = Component.translatable("f_tech.operation_cost", FTech.printerConsumption.get());
        // The cost text is centred on the panel, moved 11 pixels left and placed 47 below the top.
        // The consumption value is read only when init runs.
        Label label = new Label(getGuiLeft() + imageWidth / 2 - font.width(cost) / 2 - 11, getGuiTop() + 47, cost, Constants.BLACK);
        addRenderableOnly(label);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Render operation time bar
        if (printer.recipeDuration != -1) {
            float percent = (float) printer.operationTime / printer.recipeDuration;
            // Color.getHSBColor uses only the fractional part of hue, so the ever-growing static
            // field still wraps around the colour wheel.
            Color hsb = Color.getHSBColor(hue, 1f, 1f);
            IntegerColor color = new IntegerColor(hsb.getRed(), hsb.getGreen(), hsb.getBlue());
            // Four lines frame slot 9, two pixels above its top and 17 below. The left pair runs
            // from the panel's left edge to the centre minus half the width times percent. The
            // right pair runs from three pixels inside the right edge to the centre plus that
            // amount. Both pairs therefore shrink toward the edges as percent rises. With width
            // 176 and percent 0.5, the left lines end 44 pixels in and the right lines reach back
            // to 129.
            guiGraphics.hLine(getGuiLeft(), (int) (getGuiLeft() + getXSize() / 2 -
                    getXSize() / 2 * percent), menu.slots.get(9).y + getGuiTop() - 2, color.getIntColor());
            guiGraphics.hLine(getGuiLeft(), (int) (getGuiLeft() + getXSize() / 2 -
                    getXSize() / 2 * percent), menu.slots.get(9).y + getGuiTop() + 17, color.getIntColor());
            guiGraphics.hLine(getGuiLeft() + getXSize() - 3, (int) (getGuiLeft() + getXSize() / 2 +
                    getXSize() / 2 * percent) - 3, menu.slots.get(9).y + getGuiTop() - 2, color.getIntColor());
            guiGraphics.hLine(getGuiLeft() + getXSize() - 3, (int) (getGuiLeft() + getXSize() / 2 +
                    getXSize() / 2 * percent) - 3, menu.slots.get(9).y + getGuiTop() + 17, color.getIntColor());
            // The hue advances 0.001 per drawn frame, so a full colour cycle takes 1000 frames.
            hue += 0.001f;
        }
    }
}
