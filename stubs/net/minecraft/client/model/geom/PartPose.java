// Stand-in for Minecraft's PartPose: a model part's offset and rotation.
package net.minecraft.client.model.geom;

public class PartPose {
    public static final PartPose ZERO = offsetAndRotation(0, 0, 0, 0, 0, 0);

    private PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    }

    public static PartPose offsetAndRotation(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }
}
