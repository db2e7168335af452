/*
 * Stand-alone, non-menu screen that reads a lava generator's block entity directly and draws two
 * centred 200-pixel vertical bars: energy on the left and lava fuel on the right. Each bar has a
 * tooltip with its current and maximum amounts.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.blockentities.LavaGeneratorBlockEntity;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.Screen2;
import dev.buildtool.satako.platform.Services;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.material.Fluids;

public class LavaGeneratorScreen extends Screen2 {
    private final LavaGeneratorBlockEntity blockEntity;

    public LavaGeneratorScreen(Component title, LavaGeneratorBlockEntity lavaGeneratorBlockEntity) {
        super(title);
        this.blockEntity = lavaGeneratorBlockEntity;
    }

    @Override
    public void init() {
        super.init();
        // Both bars start 100 pixels above centerY, so their 200-pixel height is centred
        // vertically. The energy bar ends 10 pixels left of centre, and the lava bar starts 10
        // pixels right of it.
        Rectangle energy = Rectangle.vertical(centerX - 30, centerY - 100, 20, 200, () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1.0f, 0.5f).getRGB()), () -> (float) blockEntity.getEnergyProducer().getEnergyStored() / blockEntity.getEnergyProducer().getMaxEnergyStored());
        addRenderableOnly(energy);
        addTooltip(energy, () -> Component.translatable("f_tech.energy", blockEntity.getEnergyProducer().getEnergyStored(), blockEntity.getEnergyProducer().getMaxEnergyStored()));
        // The lava bar is drawn with the platform's lava fluid texture, and it fills by tank
        // amount over capacity: a tank holding half its capacity fills half the height.
        Rectangle lava = new Rectangle(centerX + 10, centerY - 100, 20, 200, (Rectangle.FillPercent) () -> (float) blockEntity.getFuelTank().getFluidAmount() / blockEntity.getFuelTank().getCapacity(), Services.PLATFORM.getFluidTexture(Fluids.LAVA, true), null, true);
        addRenderableOnly(lava);
        // The tooltip shows the amount against getMaximumFuel, the tank capacity.
        addTooltip(lava, () -> Component.translatable("f_tech.lava", blockEntity.getFuelTank().getFluidAmount(), blockEntity.getMaximumFuel()));
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player game running while the screen is open, so both
        // bars keep following the block entity's live values.
        return false;
    }
}
