// Stand-in for the author's library (satako): world-drawing helpers (boxes, textured cuboids); nothing is drawn here.
package dev.buildtool.satako.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import org.joml.Matrix4f;

public class ClientMethods {
    /** A coloured box of the given size, centred in the block and moved by the offset, as the callers use it; no pixels here. */
    public static void addBox(VertexConsumer consumer, Matrix4f pose, float xOffset, float yOffset, float zOffset, float width, float height,
                              float depth, float red, float green, float blue, float alpha, boolean outline, float inflate) {
    }

    /** A cuboid textured with the sprite and tinted; no pixels here. */
    public static void renderCuboid(VertexConsumer consumer, PoseStack poseStack, float minX, float maxX, float minY,
                                    float maxY, float minZ, float maxZ, TextureAtlasSprite sprite, float red,
                                    float green, float blue, float alpha, int light) {
    }
}
