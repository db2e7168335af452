// Stand-in for Minecraft's SoundEvents: the vanilla sounds used here (registered into BuiltInRegistries.SOUND_EVENT).
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers three vanilla sounds as variable-range events when the class loads.
 */
public class SoundEvents {
    public static final SoundEvent TNT_PRIMED = register("entity.tnt.primed");
    public static final SoundEvent LAVA_EXTINGUISH = register("block.lava.extinguish");
    public static final SoundEvent GRASS_PLACE = register("block.grass.place");

    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
