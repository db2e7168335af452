/*
 * Shows an experience generator's stored energy and stored experience as two vertical bars, each
 * with a tooltip giving current and maximum values. Every bar and tooltip takes a supplier that
 * reads the block entity when called, so the screen follows changes without rebuilding its
 * widgets.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.blockentities.ExperienceGeneratorBE;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.Screen2;

import net.minecraft.network.chat.Component;

import static dev.buildtool.satako.Constants.GREEN;
import static dev.buildtool.satako.client.gui.Rectangle.vertical;
import static java.awt.Color.getHSBColor;
import static net.minecraft.network.chat.Component.translatable;

public class ExperienceGeneratorScreen extends Screen2 {
    private final ExperienceGeneratorBE experienceGenerator;

    public ExperienceGeneratorScreen(Component title, ExperienceGeneratorBE experienceGenerator) {
        super(title);
        this.experienceGenerator = experienceGenerator;
    }

    @Override
    public void init() {
        super.init();
        // The colour is read from the shared ClientEvents.hue on each call, so the bar's colour
        // follows that value, and the fill is stored energy over maximum energy.
        var energy =
                vertical(
                        centerX - 30,
                        centerY - 100,
                        20,
                        200,
                        () -> new IntegerColor(getHSBColor(ClientEvents.hue, 1, 0.5f).getRGB()),
                        () ->
                                (float) experienceGenerator.getEnergyProducer().getEnergyStored()
                                        / experienceGenerator.getEnergyProducer().getMaxEnergyStored());
        addRenderableOnly(energy);
        addTooltip(
                energy,
                () ->
                        translatable(
                                "f_tech.energy",
                                experienceGenerator.getEnergyProducer().getEnergyStored(),
                                experienceGenerator.getEnergyProducer().getMaxEnergyStored()));
        // As with the energy bar, the float cast comes before the division, so 50 of 100 points
        // gives 0.5 rather than integer 0.
        var experience =
                new Rectangle(
                        centerX + 10,
                        centerY - 100,
                        20,
                        200,
                        () ->
                                (float) experienceGenerator.storedExperience / experienceGenerator.maxExperience,
                        null,
                        () -> GREEN,
                        true);
        addRenderableOnly(experience);
        addTooltip(
                experience,
                () ->
                        translatable(
                                "f_tech.experience",
                                experienceGenerator.storedExperience,
                                experienceGenerator.maxExperience));
    }

    /**
     * Returning false keeps a single-player game running while this screen is open, so the
     * generator keeps working and the bars keep moving.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
