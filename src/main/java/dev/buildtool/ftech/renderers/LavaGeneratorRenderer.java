/*
 * Gives the shared generator renderer four fixed smoke source points for the lava generator
 * through getXYZSmokeSources.
 */
package dev.buildtool.ftech.renderers;

import dev.buildtool.ftech.blockentities.LavaGeneratorBlockEntity;

import java.util.List;

import org.antlr.v4.runtime.misc.Triple;

public class LavaGeneratorRenderer extends GeneratorRenderer<LavaGeneratorBlockEntity> {
  /**
   * All four points sit at height 12: two spread along x at z 8, and two along z at x 8.
   */
  public static final List<Triple<Float, Float, Float>> TRIPLES = List.of(
    new Triple<>(1.5F, 12.0F, 8.0F),
    new Triple<>(14.0F, 12.0F, 8.0F),
    new Triple<>(8.0F, 12.0F, 1.5F),
    new Triple<>(8.0F, 12.0F, 14.0F)
  );
  @Override
  protected List<Triple<Float, Float, Float>> getXYZSmokeSources() {
    return TRIPLES;
  }
}
