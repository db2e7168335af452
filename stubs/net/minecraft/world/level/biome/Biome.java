// Stand-in for Minecraft's Biome: only named by registry keys; there is no terrain here.
package net.minecraft.world.level.biome;

public final class Biome {
    private final float temperature;

    public Biome(float temperature) {
        this.temperature = temperature;
    }

    public float getBaseTemperature() {
        return temperature;
    }
}
