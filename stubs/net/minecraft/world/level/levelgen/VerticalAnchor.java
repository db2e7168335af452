// Stand-in for the game's VerticalAnchor: a y level, absolute or relative to the world's bottom or top.
package net.minecraft.world.level.levelgen;

public sealed interface VerticalAnchor {
    VerticalAnchor BOTTOM = new AboveBottom(0);
    VerticalAnchor TOP = new BelowTop(0);

    static VerticalAnchor absolute(int y) {
        return new Absolute(y);
    }

    static VerticalAnchor bottom() {
        return BOTTOM;
    }

    static VerticalAnchor top() {
        return TOP;
    }

    /** The y level in a world spanning minY (inclusive) to maxY (exclusive), as the game's overworld: -64 to 320. */
    int resolveY(int minY, int maxY);

    record Absolute(int y) implements VerticalAnchor {
        @Override
        public int resolveY(int minY, int maxY) {
            return y;
        }
    }

    record AboveBottom(int offset) implements VerticalAnchor {
        @Override
        public int resolveY(int minY, int maxY) {
            return minY + offset;
        }
    }

    record BelowTop(int offset) implements VerticalAnchor {
        @Override
        public int resolveY(int minY, int maxY) {
            return maxY - 1 - offset;
        }
    }
}
