package dev.buildtool.ftech.renderers;

import dev.buildtool.ftech.blockentities.FoodGeneratorBlockEntity;

import java.util.List;

import org.antlr.v4.runtime.misc.Triple;

public class FoodGeneratorRenderer extends GeneratorRenderer<FoodGeneratorBlockEntity> {
    /**
     * Two smoke points on top, one above each half of the block along x, at y 16.
     */
    public static final List<Triple<Float, Float, Float>> TRIPLES = List.of(
            new Triple<>(4f, 16f, 8f),
            new Triple<>(12f, 16f, 8f)
    );

    @Override
    protected List<Triple<Float, Float, Float>> getXYZSmokeSources() {
        return TRIPLES;
    }
}
