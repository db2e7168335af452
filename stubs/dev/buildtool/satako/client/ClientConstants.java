// Stand-in for the author's library (satako): GUI sprite names shared by screens.
package dev.buildtool.satako.client;

import net.minecraft.resources.ResourceLocation;

public class ClientConstants {
    public static final ResourceLocation BLUE_SQUARE = ResourceLocation.fromNamespaceAndPath("satako", "blue_square");
    public static final ResourceLocation GREEN_SQUARE = ResourceLocation.fromNamespaceAndPath("satako", "green_square");
    public static final ResourceLocation GRAY_SQUARE = ResourceLocation.fromNamespaceAndPath("satako", "gray_square");
}
