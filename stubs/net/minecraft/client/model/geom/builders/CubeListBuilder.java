// Stand-in for Minecraft's CubeListBuilder: collects the boxes of a model part.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    /**
     * Offsets are ignored here; in Minecraft they set the texture origin of the boxes added
     * afterwards.
     */
    public CubeListBuilder texOffs(int xTexOffs, int yTexOffs) {
        return this;
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ) {
        return addBox(originX, originY, originZ, dimensionX, dimensionY, dimensionZ, CubeDeformation.NONE);
    }

    public CubeListBuilder addBox(float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ,
                                  CubeDeformation cubeDeformation) {
        cubes.add(new CubeDefinition(originX, originY, originZ, dimensionX, dimensionY, dimensionZ, cubeDeformation));
        return this;
    }

    public List<CubeDefinition> getCubes() {
        return List.copyOf(cubes);
    }
}
