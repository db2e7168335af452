// Stand-in for Minecraft's LevelEvent: ids of level events (sounds and particles; not played here).
package net.minecraft.world.level.block;

public class LevelEvent {
    public static final int SOUND_DISPENSER_DISPENSE = 1000;
    public static final int SOUND_DISPENSER_FAIL = 1001;
    public static final int SOUND_DISPENSER_PROJECTILE_LAUNCH = 1002;
    public static final int SOUND_EXTINGUISH_FIRE = 1009;
    public static final int SOUND_ANVIL_USED = 1030;
    public static final int SOUND_BREWING_STAND_BREW = 1035;
    public static final int PARTICLES_DESTROY_BLOCK = 2001;
    public static final int PARTICLES_AND_SOUND_PLANT_GROWTH = 1505;
    public static final int LAVA_FIZZ = 1501;
}
