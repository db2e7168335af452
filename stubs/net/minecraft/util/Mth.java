// Stand-in for Minecraft's Mth: small math helpers.
package net.minecraft.util;

/**
 * Uses exact Math.sin and cos; Minecraft's Mth reads a table.
 */
public class Mth {
    public static float sin(float value) {
        return (float) Math.sin(value);
    }

    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static int floor(float value) {
        return (int) Math.floor(value);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
