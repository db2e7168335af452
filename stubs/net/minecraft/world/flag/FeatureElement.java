// Stand-in for Minecraft's FeatureElement: content that needs feature flags.
package net.minecraft.world.flag;

public interface FeatureElement {
    FeatureFlagSet requiredFeatures();

    default boolean isEnabled(FeatureFlagSet enabled) {
        return requiredFeatures().isSubsetOf(enabled);
    }
}
