// Stand-in for Minecraft's CubeListBuilder: collects the boxes of a model part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int xTexOffs, int yTexOffs) {
        this.xTexOffs = xTexOffs;
        this.yTexOffs = yTexOffs;
        return this;
    }

    public CubeListBuilder mirror() {
        return mirror(true);
    }

    public CubeListBuilder mirror(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder addBox(String comment, float originX, float originY, float originZ, int dimensionX, int dimensionY,
                                  int dimensionZ, CubeDeformation cubeDeformation, int xTexOffs, int yTexOffs) {
        texOffs(xTexOffs, yTexOffs);
        return addBox(originX, originY, originZ, dimensionX, dimensionY, dimensionZ, cubeDeformation);
    }

    public CubeListBuilder addBox(String comment, float originX, float originY, float originZ, int dimensionX, int dimensionY,
                                  int dimensionZ, int xTexOffs, int yTexOffs) {
        return addBox(comment, originX, originY, originZ, dimensionX, dimensionY, dimensionZ, CubeDeformation.NONE, xTexOffs, yTexOffs);
    }

    public CubeListBuilder addBox(String comment, float originX, float originY, float originZ, float dimensionX, float dimensionY,
                                  float dimensionZ) {
        return addBox(originX, originY, originZ, dimensionX, dimensionY, dimensionZ);
    }

    public CubeListBuilder addBox(String comment, float originX, float originY, float originZ, float dimensionX, float dimensionY,
                                  float dimensionZ, CubeDeformation cubeDeformation) {
        return addBox(originX, originY, originZ, dimensionX, dimensionY, dimensionZ, cubeDeformation);
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ) {
        return addBox(originX, originY, originZ, dimensionX, dimensionY, dimensionZ, CubeDeformation.NONE);
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ,
                                  boolean mirror) {
        return addBox(originX, originY, originZ, dimensionX, dimensionY, dimensionZ);
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ,
                                  CubeDeformation cubeDeformation) {
        cubes.add(new CubeDefinition(originX, originY, originZ, dimensionX, dimensionY, dimensionZ, cubeDeformation));
        return this;
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ,
                                  CubeDeformation cubeDeformation, float texScaleU, float texScaleV) {
        return addBox(originX, originY, originZ, dimensionX, dimensionY, dimensionZ, cubeDeformation);
    }

    public List<CubeDefinition> getCubes() {
        return List.copyOf(cubes);
    }
}
