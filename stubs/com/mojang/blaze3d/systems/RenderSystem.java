// Stand-in for Minecraft's RenderSystem: render state calls are accepted and do nothing.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final float[] SHADER_COLOR = {1f, 1f, 1f, 1f};

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void depthMask(boolean mask) {
    }

    public static void lineWidth(float width) {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        SHADER_COLOR[0] = red;
        SHADER_COLOR[1] = green;
        SHADER_COLOR[2] = blue;
        SHADER_COLOR[3] = alpha;
    }

    public static float[] getShaderColor() {
        return SHADER_COLOR;
    }

    public static boolean isOnRenderThread() {
        return true;
    }
}
