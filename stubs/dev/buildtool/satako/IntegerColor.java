// Stand-in for the author's library (satako): a colour held as one ARGB int.
package dev.buildtool.satako;

public class IntegerColor {
    private final int color;

    /** From a packed ARGB value, alpha included. */
    public IntegerColor(int argb) {
        this.color = argb;
    }

    /** From components 0-255; fully opaque. */
    public IntegerColor(int red, int green, int blue) {
        this(0xFF000000 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
    }

    /** From a hex string "rrggbb" (opaque) or "aarrggbb"; a leading '#' is allowed. */
    public IntegerColor(String hex) {
        this(parse(hex));
    }

    private static int parse(String hex) {
        String h = hex.startsWith("#") ? hex.substring(1) : hex;
        int value = (int) Long.parseLong(h, 16);
        return h.length() <= 6 ? 0xFF000000 | value : value;
    }

    public int getIntColor() {
        return color;
    }

    public int getAlpha() {
        return color >>> 24;
    }

    public int getRed() {
        return color >> 16 & 0xFF;
    }

    public int getGreen() {
        return color >> 8 & 0xFF;
    }

    public int getBlue() {
        return color & 0xFF;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntegerColor other && other.color == color;
    }

    @Override
    public int hashCode() {
        return color;
    }
}
