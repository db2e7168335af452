// Stand-in for the game's Feature: a kind of world generation feature (placing terrain is not done here).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class Feature<FC extends FeatureConfiguration> {
    /**
     * ORE is a bare Feature that places nothing; the game registers an OreFeature here.
     */
    public static final Feature<OreConfiguration> ORE = register("ore", new Feature<>());
    public static final Feature<LakeFeature.Configuration> LAKE = register("lake", new LakeFeature());

    private static <C extends FeatureConfiguration, F extends Feature<C>> F register(String name, F feature) {
        return Registry.register(BuiltInRegistries.FEATURE, ResourceLocation.withDefaultNamespace(name), feature);
    }
}
