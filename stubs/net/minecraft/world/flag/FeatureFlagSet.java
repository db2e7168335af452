// Stand-in for Minecraft's FeatureFlagSet: a set of feature flags.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet(0L);

    private final long mask;

    FeatureFlagSet(long mask) {
        this.mask = mask;
    }

    public static FeatureFlagSet of() {
        return EMPTY;
    }

    public static FeatureFlagSet of(FeatureFlag flag) {
        return new FeatureFlagSet(1L << flag.index);
    }

    public static FeatureFlagSet of(FeatureFlag flag, FeatureFlag... others) {
        long m = 1L << flag.index;
        for (FeatureFlag f : others) {
            m |= 1L << f.index;
        }
        return new FeatureFlagSet(m);
    }

    @Override
    public boolean equals(Object o) {
        // Only the bit mask is compared here; Minecraft's equality also requires both sets to come
        // from the same flag universe.
        return o instanceof FeatureFlagSet s && s.mask == mask;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mask);
    }
}
