// Stand-in for the author's library (satako): a sound event that knows how long it plays.
package dev.buildtool.satako;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

import java.util.Optional;

public class SoundWithDuration extends SoundEvent {
    /** Length of the sound in ticks. */
    public final int duration;

    public SoundWithDuration(ResourceLocation location, int duration) {
        super(location, Optional.empty());
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
