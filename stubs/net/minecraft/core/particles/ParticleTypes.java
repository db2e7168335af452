// Stand-in for Minecraft's ParticleTypes: the vanilla particle types used here.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class ParticleTypes {
    public static final SimpleParticleType SMOKE = register("smoke", new SimpleParticleType(false));
    public static final SimpleParticleType FLAME = register("flame", new SimpleParticleType(false));
    /**
     * The game's item particle type supplies codecs for its options, but this anonymous type has
     * none.
     */
    public static final ParticleType<ItemParticleOption> ITEM = register("item", new ParticleType<>(false) { });

    private static <T extends ParticleType<?>> T register(String name, T type) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, type);
    }
}
