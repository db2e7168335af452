/*
 * Gives the generator renderer base four smoke source points for the experience generator.
 */
package dev.buildtool.ftech.renderers;

import dev.buildtool.ftech.blockentities.ExperienceGeneratorBE;

import java.util.List;

import org.antlr.v4.runtime.misc.Triple;

public class ExperienceGeneratorRenderer extends GeneratorRenderer<ExperienceGeneratorBE> {
    
    /**
     * The points sit at x and z of 5 or 11 at height 16, forming a tighter square than the biofuel
     * generator's.
     */
    public static final List<Triple<Float, Float, Float>> LIST = List.of(
            new Triple<>(5.0F, 16.0F, 5.0F),
            new Triple<>(5.0F, 16.0F, 11.0F),
            new Triple<>(11.0F, 16.0F, 5.0F),
            new Triple<>(11.0F, 16.0F, 11.0F)
           );
    
    protected List<Triple<Float, Float, Float>> getXYZSmokeSources() {
        return LIST;
    }
}
