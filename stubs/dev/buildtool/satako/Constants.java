// Stand-in for the author's library (satako): shared colours and distances.
package dev.buildtool.satako;

public class Constants {
    public static final IntegerColor BLACK = new IntegerColor(0xFF000000);
    public static final IntegerColor BLUE = new IntegerColor(0xFF2A5BD7);
    public static final IntegerColor GREEN = new IntegerColor(0xFF2E9E3A);
    public static final IntegerColor YELLOW = new IntegerColor(0xFFE3C21B);
    public static final IntegerColor ORANGE = new IntegerColor(0xFFE07B16);
    public static final IntegerColor GRAY = new IntegerColor(0xFF8B8B8B);
    public static final IntegerColor DARK = new IntegerColor(0xFF373737);

    /** Radius in blocks within which players are sent what a block shows as text. */
    public static final int MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE = 16;
}
