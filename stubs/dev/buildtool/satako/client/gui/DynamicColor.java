// Stand-in for the author's library (satako): a colour worked out each time it is drawn.
package dev.buildtool.satako.client.gui;

import dev.buildtool.satako.IntegerColor;

@FunctionalInterface
public interface DynamicColor {
    IntegerColor getColor();
}
