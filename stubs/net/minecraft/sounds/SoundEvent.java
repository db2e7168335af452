// Stand-in for Minecraft's SoundEvent: a named sound (nothing is played).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

import java.util.Optional;

/**
 * Keeps only the location; range and newSystem are dropped, whereas Minecraft's SoundEvent stores
 * them.
 */
public class SoundEvent {
    private final ResourceLocation location;

    protected SoundEvent(ResourceLocation location, float range, boolean newSystem) {
        this.location = location;
    }

    protected SoundEvent(ResourceLocation location, Optional<Float> fixedRange) {
        this(location, fixedRange.orElse(16.0F), fixedRange.isPresent());
    }

    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return new SoundEvent(location, 16.0F, false);
    }

    @Override
    public String toString() {
        return "SoundEvent{" + location + "}";
    }
}
