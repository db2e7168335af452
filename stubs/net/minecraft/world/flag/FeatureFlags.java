// Stand-in for Minecraft's FeatureFlags: the vanilla feature flags.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlag VANILLA = new FeatureFlag(0);
    public static final FeatureFlag BUNDLE = new FeatureFlag(1);
    public static final FeatureFlag TRADE_REBALANCE = new FeatureFlag(2);
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(FeatureFlagSet.of(VANILLA, BUNDLE, TRADE_REBALANCE));
    public static final FeatureFlagSet VANILLA_SET = FeatureFlagSet.of(VANILLA);
    public static final FeatureFlagSet DEFAULT_FLAGS = VANILLA_SET;
}
