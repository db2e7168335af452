// Stand-in for NeoForge's NeoForgeMod: the fluid types NeoForge gives the vanilla fluids (empty, water, lava).
package net.neoforged.neoforge.common;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class NeoForgeMod {
    public static final DeferredHolder<FluidType, FluidType> EMPTY_TYPE = add("empty", FluidType.Properties.create()
            .descriptionId("block.minecraft.air").motionScale(1D).canPushEntity(false).canSwim(false).canDrown(false)
            .fallDistanceModifier(1F).density(0).temperature(0).viscosity(0));

    public static final DeferredHolder<FluidType, FluidType> WATER_TYPE = add("water", FluidType.Properties.create()
            .descriptionId("block.minecraft.water").fallDistanceModifier(0F).canExtinguish(true).canConvertToSource(true)
            .supportsBoating(true).canHydrate(true));

    public static final DeferredHolder<FluidType, FluidType> LAVA_TYPE = add("lava", FluidType.Properties.create()
            .descriptionId("block.minecraft.lava").canSwim(false).canDrown(false).lightLevel(15).density(3000)
            .viscosity(6000).temperature(1300));

    private static DeferredHolder<FluidType, FluidType> add(String name, FluidType.Properties properties) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        // Registers directly in the registry when the class loads, unlike NeoForge, which
        // registers its fluid types through a deferred register.
        Registry.register(NeoForgeRegistries.FLUID_TYPES, id, new FluidType(properties));
        return DeferredHolder.create(NeoForgeRegistries.Keys.FLUID_TYPES, id);
    }
}
