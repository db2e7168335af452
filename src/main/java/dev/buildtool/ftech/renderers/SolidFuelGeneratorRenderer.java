/*
 * Supplies the generic generator renderer with the four fixed smoke source points used for this
 * generator.
 */
package dev.buildtool.ftech.renderers;

import dev.buildtool.ftech.blockentities.CombustionGeneratorBEntity;

import java.util.List;

import org.antlr.v4.runtime.misc.Triple;

public class SolidFuelGeneratorRenderer extends GeneratorRenderer<CombustionGeneratorBEntity> {
    /**
     * List.of makes this shared list immutable, so callers cannot change it.
     */
    public static final List<Triple<Float, Float, Float>> TRIPLES = List.of(
            new Triple<>(4f,16f,4f),
            new Triple<>(12f,16f,4f),
            new Triple<>(4f,16f,12f),
            new Triple<>(12f,16f,12f)
    );

    @Override
    protected List<Triple<Float, Float, Float>> getXYZSmokeSources() {
        return TRIPLES;
    }
}
