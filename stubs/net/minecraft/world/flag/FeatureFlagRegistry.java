// Stand-in for Minecraft's FeatureFlagRegistry: the known feature flags.
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    private final FeatureFlagSet allFlags;

    FeatureFlagRegistry(FeatureFlagSet allFlags) {
        this.allFlags = allFlags;
    }

    public FeatureFlagSet allFlags() {
        return allFlags;
    }

}
