// Stand-in for Minecraft's SoundEvent: a named sound (nothing is played).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

import java.util.Optional;

public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean newSystem;

    protected SoundEvent(ResourceLocation location, float range, boolean newSystem) {
        this.location = location;
        this.range = range;
        this.newSystem = newSystem;
    }

    protected SoundEvent(ResourceLocation location, Optional<Float> fixedRange) {
        this(location, fixedRange.orElse(16.0F), fixedRange.isPresent());
    }

    public Optional<Float> fixedRange() {
        return newSystem ? Optional.of(range) : Optional.empty();
    }

    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return new SoundEvent(location, 16.0F, false);
    }

    public static SoundEvent createFixedRangeEvent(ResourceLocation location, float range) {
        return new SoundEvent(location, range, true);
    }

    public static SoundEvent create(ResourceLocation location, Optional<Float> range) {
        return range.map(r -> createFixedRangeEvent(location, r)).orElseGet(() -> createVariableRangeEvent(location));
    }

    public ResourceLocation getLocation() {
        return location;
    }

    public float getRange(float volume) {
        return newSystem ? range : volume > 1.0F ? 16.0F * volume : 16.0F;
    }

    @Override
    public String toString() {
        return "SoundEvent{" + location + "}";
    }
}
