// Stand-in for the author's library (satako): starts and stops looping block sounds (no audio here).
package dev.buildtool.satako;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;

import java.util.HashMap;
import java.util.Map;

public class SoundController {
    /** The sound playing at each block position; nothing is heard. */
    private static final Map<BlockPos, SoundEvent> PLAYING = new HashMap<>();

    public static void startBlockSound(SoundEvent sound, BlockPos pos, float volume) {
        PLAYING.putIfAbsent(pos, sound);
    }

    public static void stopBlockSound(BlockPos pos) {
        PLAYING.remove(pos);
    }
}
