// Stand-in for Minecraft's ModelPart: a posed part of a model with cubes and named children (nothing drawn here).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Keeps only the named children: cubes and poses are dropped and render draws nothing, unlike
 * Minecraft's ModelPart.
 */
public final class ModelPart {
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.children = children;
    }

    public void setInitialPose(PartPose initialPose) {
    }

    public void loadPose(PartPose partPose) {
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
    }

    public static class Cube {
        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        }
    }
}
