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

    public FeatureFlagSet subset(FeatureFlag... flags) {
        return flags.length == 0 ? FeatureFlagSet.of() : FeatureFlagSet.of(flags[0], java.util.Arrays.copyOfRange(flags, 1, flags.length));
    }
}
