// Stand-in for the game's BiomeFilter: keeps positions in biomes that list the feature.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() {
        return INSTANCE;
    }
}
