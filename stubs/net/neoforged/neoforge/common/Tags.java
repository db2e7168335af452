// Stand-in for NeoForge's Tags: the shared "c" tags; the vanilla fluids are bound to the fluid tags here.
package net.neoforged.neoforge.common;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

public class Tags {
    public static class Fluids {
        public static final TagKey<Fluid> WATER = tag("water");
        public static final TagKey<Fluid> LAVA = tag("lava");

        static {
            // Binds contents when the class loads, unlike NeoForge, where tag contents come from
            // loaded data packs.
            BuiltInRegistries.FLUID.bindTag(WATER, List.of(net.minecraft.world.level.material.Fluids.WATER, net.minecraft.world.level.material.Fluids.FLOWING_WATER));
            BuiltInRegistries.FLUID.bindTag(LAVA, List.of(net.minecraft.world.level.material.Fluids.LAVA, net.minecraft.world.level.material.Fluids.FLOWING_LAVA));
        }

        private static TagKey<Fluid> tag(String name) {
            return TagKey.create(Registries.FLUID, ResourceLocation.fromNamespaceAndPath("c", name));
        }
    }
}
