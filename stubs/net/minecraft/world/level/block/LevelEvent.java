// Stand-in for Minecraft's LevelEvent: ids of level events (sounds and particles; not played here).
package net.minecraft.world.level.block;

public class LevelEvent {
    public static final int SOUND_BREWING_STAND_BREW = 1035;
}
