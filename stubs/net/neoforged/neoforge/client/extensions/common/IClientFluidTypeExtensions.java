// Stand-in for NeoForge's IClientFluidTypeExtensions: a fluid type's client look (textures and tint).
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidType;

public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {
    };

    /** The extensions registered for the fluid's type, else the game's water and lava looks, else DEFAULT. */
    static IClientFluidTypeExtensions of(FluidType type) {
        IClientFluidTypeExtensions registered = RegisterClientExtensionsEvent.FLUID_TYPES.get(type);
        if (registered != null) {
            return registered;
        }
        String id = type == null ? "" : type.getDescriptionId();
        if ("block.minecraft.water".equals(id)) {
            return RegisterClientExtensionsEvent.WATER;
        }
        if ("block.minecraft.lava".equals(id)) {
            return RegisterClientExtensionsEvent.LAVA;
        }
        return DEFAULT;
    }

    static IClientFluidTypeExtensions of(Fluid fluid) {
        return of(fluid.getFluidType());
    }

    default int getTintColor() {
        return 0xFFFFFFFF;
    }

    default ResourceLocation getStillTexture() {
        return null;
    }

    default ResourceLocation getFlowingTexture() {
        return null;
    }
}
