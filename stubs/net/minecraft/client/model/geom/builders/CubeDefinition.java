// Stand-in for Minecraft's CubeDefinition: one box of a model part before baking.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeDefinition {
    private final float originX;
    private final float originY;
    private final float originZ;
    private final float dimensionX;
    private final float dimensionY;
    private final float dimensionZ;
    private final CubeDeformation grow;

    CubeDefinition(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ,
                   CubeDeformation grow) {
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.dimensionX = dimensionX;
        this.dimensionY = dimensionY;
        this.dimensionZ = dimensionZ;
        this.grow = grow;
    }

    /**
     * The texture size is ignored here; Minecraft's bake uses it with the texture offset to map
     * each face.
     */
    public ModelPart.Cube bake(int texWidth, int texHeight) {
        return new ModelPart.Cube(originX - grow.growX, originY - grow.growY, originZ - grow.growZ,
                originX + dimensionX + grow.growX, originY + dimensionY + grow.growY, originZ + dimensionZ + grow.growZ);
    }
}
