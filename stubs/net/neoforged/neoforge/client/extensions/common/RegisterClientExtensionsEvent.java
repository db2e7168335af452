// Stand-in for NeoForge's RegisterClientExtensionsEvent: mod-bus event giving fluid types and items their client extensions.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    /** Extensions by fluid type and by item, as registered. */
    public static final Map<FluidType, IClientFluidTypeExtensions> FLUID_TYPES = new HashMap<>();
    public static final Map<Item, IClientItemExtensions> ITEMS = new HashMap<>();

    /** The game's water look: water textures with the default water tint. */
    static final IClientFluidTypeExtensions WATER = new IClientFluidTypeExtensions() {
        @Override
        public int getTintColor() {
            // The tint here is a fixed colour; NeoForge's water extension also has a tint taken
            // from the biome's water colour at a given position, which this stub does not offer.
            return 0xFF3F76E4;
        }

        @Override
        public ResourceLocation getStillTexture() {
            return ResourceLocation.withDefaultNamespace("block/water_still");
        }

        @Override
        public ResourceLocation getFlowingTexture() {
            return ResourceLocation.withDefaultNamespace("block/water_flow");
        }
    };

    /** The game's lava look. */
    static final IClientFluidTypeExtensions LAVA = new IClientFluidTypeExtensions() {
        @Override
        public ResourceLocation getStillTexture() {
            return ResourceLocation.withDefaultNamespace("block/lava_still");
        }

        @Override
        public ResourceLocation getFlowingTexture() {
            return ResourceLocation.withDefaultNamespace("block/lava_flow");
        }
    };

    public RegisterClientExtensionsEvent() {
    }

    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... fluidTypes) {
        for (FluidType type : fluidTypes) {
            if (FLUID_TYPES.putIfAbsent(type, extensions) != null) {
                throw new IllegalStateException("Duplicate client extensions for fluid type " + type);
            }
        }
    }

    @SafeVarargs
    public final void registerFluidType(IClientFluidTypeExtensions extensions, Holder<FluidType>... fluidTypes) {
        for (Holder<FluidType> type : fluidTypes) {
            registerFluidType(extensions, type.value());
        }
    }

    public void registerItem(IClientItemExtensions extensions, ItemLike... items) {
        for (ItemLike item : items) {
            if (ITEMS.putIfAbsent(item.asItem(), extensions) != null) {
                throw new IllegalStateException("Duplicate client extensions for item " + item.asItem());
            }
        }
    }
}
