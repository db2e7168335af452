/*
 * Adds a liquid gauge and a mixing progress bar to the mixer's menu screen. Both read the menu's
 * block entity through suppliers, so they follow its values on every frame without being rebuilt.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.blockentities.MixerBE;
import dev.buildtool.ftech.menus.MixerMenu;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.client.gui.DynamicColor;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.platform.Services;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.material.Fluid;

public class MixerScreen extends MenuScreen<MixerMenu> {
    public MixerScreen(MixerMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name);
    }

    @Override
    public void init() {
        super.init();
        MixerBE mixer = menu.mixer;
        // The fluid is read once here. The bar's colour and texture stay bound to this fluid until
        // init runs again.
        Fluid fluid = mixer.liquidTank.getFluid().getFluid();
        // The liquid bar is only created if the tank holds something when the screen opens. A tank
        // that was empty at that point shows no gauge, even if it fills later.
        if (!mixer.liquidTank.getFluid().isEmpty()) {
            Rectangle liquid = new Rectangle(getGuiLeft() - 20, getGuiTop(), 10, getYSize(), (DynamicColor) () -> Services.PLATFORM.getFluidColor(fluid), Services.PLATFORM.getFluidTexture(fluid, true), (Rectangle.FillPercent) () -> (float) mixer.liquidTank.getFluidAmount() / mixer.liquidTank.getCapacity(), true);
            addTooltip(liquid, () -> Component.translatable("f_tech.liquid", mixer.liquidTank.getFluidAmount(), mixer.liquidTank.getCapacity(), mixer.liquidTank.getFluid().getHoverName()));
            addRenderableOnly(liquid);
        }
        // Progress is compared against six seconds' worth of ticks, so a progress value of half
        // that many ticks fills half of the xSize-wide bar.
        Rectangle progress = new Rectangle(getGuiLeft(), getGuiTop() + 24, getXSize(), 10, (DynamicColor) () -> Constants.GREEN, null, (Rectangle.FillPercent) () -> (float) mixer.progress / Functions.secondsToTicks(6), false);
        addRenderableOnly(progress);
    }
}
