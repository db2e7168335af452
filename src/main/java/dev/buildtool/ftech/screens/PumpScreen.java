/*
 * Shows a pump's menu: a range slider, a fluid gauge, an energy gauge, a toggle for showing the
 * area and a label with the operation cost. All widgets are built in init from the PumpBlockEntity
 * held by the menu. The gauges read the tank and energy storage through suppliers, so they follow
 * the block entity's values on each draw. The slider value is only applied when the screen closes:
 * onClose copies it into the block entity and sends it to the server as a SynchronizePumpRange
 * payload.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.PumpBlockEntity;
import dev.buildtool.ftech.menus.PumpMenu;
import dev.buildtool.ftech.payloads.SynchronizePumpRange;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.SwitchButton;
import dev.buildtool.satako.platform.Services;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.network.PacketDistributor;

public class PumpScreen extends MenuScreen<PumpMenu> {
    /**
     * Taken from the menu in the constructor, so init and onClose work on the same block entity
     * instance.
     */
    private final PumpBlockEntity pumpBlockEntity;
    /**
     * Created in init and read in onClose, so init must have run before the screen closes.
     */
    private ExtendedSlider rangeSlider;

    public PumpScreen(PumpMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name, true);
        this.pumpBlockEntity = menu.pumpBlockEntity;
    }

    @Override
    public void init() {
        super.init();
        // Sits 20 pixels below the first slot's y, measured from the panel top, and spans the
        // panel width minus 2. It runs from 1 to 30 blocks and starts at the block entity's
        // current operationRange.
        rangeSlider = new ExtendedSlider(getGuiLeft(), getGuiTop() + menu.slots.getFirst().y + 20, getXSize() - 2, 20, Component.translatable("f_tech.pump.range"), Component.translatable("f_tech.blocks"), 1D, 30D, pumpBlockEntity.operationRange, true);
        addRenderableWidget(rangeSlider);
        FluidTank fluidTank = pumpBlockEntity.fluidTank;
        FluidStack fluidStack = fluidTank.getFluid();
        Rectangle fluid = new Rectangle(getGuiLeft() - 20, getGuiTop(), 18, getYSize(), () -> (float) fluidTank.getFluidAmount() / fluidTank.getCapacity(), fluidTank.getFluid().isEmpty() ? null : Services.PLATFORM.getFluidTexture(fluidTank.getFluid().getFluid(), true), () -> fluidStack.isEmpty() ? null : new IntegerColor(IClientFluidTypeExtensions.of(fluidStack.getFluid()).getTintColor()), true);
        addRenderableWidget(fluid);
        addTooltip(fluid, () -> Component.translatable("f_tech.fluid", fluidTank.getFluidAmount(), fluidTank.getCapacity(), fluidTank.getFluid().getHoverName()));
        Component show = Component.translatable("f_tech.show.area");
        // Centred on the screen by half the width of the "show" text, 25 pixels above the panel.
        // The starting state is the block entity's showArea flag.
        SwitchButton toggle = new SwitchButton(centerX - font.width(show) / 2, getGuiTop() - 25, show, Component.translatable("f_tech.hide.area"), menu.pumpBlockEntity.showArea, button -> {
            SwitchButton sw = (SwitchButton) button;
            // Writes the new switch state into showArea on the menu's block entity.
            menu.pumpBlockEntity.showArea = sw.state;
        });
        addRenderableWidget(toggle);
        // titleLabelY is relative to the panel top. With the toggle at guiTop - 25 this gives -45,
        // which places the title 20 pixels above the toggle.
        titleLabelY = -getGuiTop() + toggle.getY() - 20;
        // Sits 20 pixels left of the fluid gauge. Its colour comes from ClientEvents.hue at full
        // saturation and half brightness, recomputed at each draw, and its fill is stored energy
        // over maximum energy.
        Rectangle energy = new Rectangle(fluid.getX() - 20, fluid.getY(), 19, getYSize(), () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1F, 0.5F).getRGB()), null, () -> (float) pumpBlockEntity.energyStorage.getEnergyStored() / pumpBlockEntity.energyStorage.getMaxEnergyStored(), true);
        addRenderableWidget(energy);
        addTooltip(energy, () -> Component.translatable("f_tech.energy", pumpBlockEntity.energyStorage.getEnergyStored(), pumpBlockEntity.energyStorage.getMaxEnergyStored()));
        Component cost = Component.translatable("f_tech.operation_cost", FTech.pumpConsumption.get());
        // Centred on the panel, then shifted 11 pixels left, 42 pixels below the top. The cost
        // value is read from the config once, in init.
        Label label = new Label(getGuiLeft() + imageWidth / 2 - font.width(cost) / 2 - 11, getGuiTop() + 42, cost, Constants.BLACK);
        addRenderableOnly(label);
    }

    @Override
    public void onClose() {
        super.onClose();
        // The local copy is updated as well as the server's, so this client sees the new range at
        // once.
        pumpBlockEntity.operationRange = rangeSlider.getValueInt();
        PacketDistributor.sendToServer(new SynchronizePumpRange(pumpBlockEntity.getBlockPos(), rangeSlider.getValueInt()));
    }
}
