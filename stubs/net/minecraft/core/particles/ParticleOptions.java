// Stand-in for Minecraft's ParticleOptions: what a particle looks like (nothing is drawn).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
