/*
 * Gives the generator renderer base four smoke source points for the biofuel generator.
 */
package dev.buildtool.ftech.renderers;

import dev.buildtool.ftech.blockentities.BiofuelBasedGeneratorBE;

import java.util.List;

import org.antlr.v4.runtime.misc.Triple;

public class BiofuelGeneratorRenderer extends GeneratorRenderer<BiofuelBasedGeneratorBE> {
    
    /**
     * There is one point per corner: x and z are 1 or 15, and every point sits at height 17.
     */
    public static final List<Triple<Float, Float, Float>> TRIPLES = List.of(
            new Triple<>(1.0F, 17.0F, 1.0F),
            new Triple<>(1.0F, 17.0F, 15.0F),
            new Triple<>(15.0F, 17.0F, 1.0F),
            new Triple<>(15.0F, 17.0F, 15.0F)
           );
    
    protected List<Triple<Float, Float, Float>> getXYZSmokeSources() {
        return TRIPLES;
    }
    
}
