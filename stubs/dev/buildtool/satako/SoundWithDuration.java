// Stand-in for the author's library (satako): a sound event that knows how long it plays.
package dev.buildtool.satako;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

import java.util.Optional;

public class SoundWithDuration extends SoundEvent {
    public SoundWithDuration(ResourceLocation location, int duration) {
        super(location, Optional.empty());
    }
}
