package dev.buildtool.ftech;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

@Mod("f_tech")
public class FTech {

    /**
     * Binds each capability to the block entity types that expose it. A type is only reachable
     * through the capabilities registered for it here, so a new machine needs its own energy, item
     * or fluid entry added below. A type may appear several times, once per capability, and these
     * entries need not be next to each other.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Each provider receives the block entity and the side being queried. For block
        // capabilities the side may be null when a caller asks without a direction, so the
        // handlers must cope with that.
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.FOOD_GENERATOR.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$52(blockEntity, side);
                });
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.FOOD_GENERATOR.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$53(blockEntity, side);
                });

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.SOLID_FUEL_GENERATOR.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$54(blockEntity, side);
                });
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.SOLID_FUEL_GENERATOR.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$55(blockEntity, side);
                });

        // The lava generator is registered for energy here and for fluids further down. Both
        // entries are needed for it to offer both capabilities.
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.LAVA_GENERATOR.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$56(blockEntity, side);
                });

        // The liquid tank exposes only a fluid handler, with no energy or item handler.
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.LIQUID_TANK.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$57(blockEntity, side);
                });

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.LAVA_GENERATOR.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$58(blockEntity, side);
                });
        // Each cable tier is a separate block entity type, so each tier needs its own
        // registration.
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.CABLE1.get(),
                (blockEntity, side) -> {
                    return _lambda$registerCapabilities$59(blockEntity, side);
                });
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.CABLE2.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$60(blockEntity, side);
                });

        // The pump's fluid handler is registered here and its energy storage further down.
        // Removing either entry hides that side of the pump from neighbours.
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.PUMP.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$61(blockEntity, side);
                });
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.ITEM_PIPE.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$62(blockEntity, side);
                });

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.FURNACE_HEATER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$63(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.PUMP.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$64(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.FLUID_PIPE.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$65(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.DISENCHANTER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$66(blockEntity, side));

        // This attaches to an item, not a block entity. The provider gets the item stack, and this
        // capability's context carries no data, so only the stack should matter. Only the item
        // passed as the last argument gets this handler.
        event.registerItem(
                Capabilities.ItemHandler.ITEM, (stack, context) ->{
                    return _lambda$registerCapabilities$67(stack, context);
                }, FItems.TNTGUN.get());

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.BOTTLE_FILLER.get(),
                (blockEntity, side) ->{
                    return _lambda$registerCapabilities$68(blockEntity, side);
                });
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.BOTTLE_FILLER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$69(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BOTTLE_FILLER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$70(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.DISENCHANTER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$71(blockEntity, side));

        // Each accumulator tier is a distinct block entity type and is registered on its own.
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.ACCUMULATOR1.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$72(blockEntity, side));
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.ACCUMULATOR2.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$73(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.PRINTER3D.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$74(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.PRINTER3D.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$75(blockEntity, side));

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.BREAKER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$76(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BREAKER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$77(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.DRILL_CONTROLLER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$78(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.DRILL_CONTROLLER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$79(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BUFFER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$80(blockEntity, side)
        );

        // The three box types are registered separately, one per type.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BOX1.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$81(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BOX2.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$82(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BOX3.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$83(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.TREE_HARVESTER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$84(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.TREE_HARVESTER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$85(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.RECYCLER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$86(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.RECYCLER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$87(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.ORE_DOUBLER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$88(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.ORE_DOUBLER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$89(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BIOFUEL_GENERATOR.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$90(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.BIOFUEL_GENERATOR.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$91(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.CROP_HARVESTER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$92(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.CROP_HARVESTER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$93(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BREEDER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$94(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.BREEDER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$95(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.TELEPORTER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$96(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.HONEYCOMB_GENERATOR.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$97(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.HONEYCOMB_GENERATOR.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$98(blockEntity, side)
        );

        // The proxy is the only type here registered for all three capability kinds: items, fluids
        // and energy.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.PROXY.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$99(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.PROXY.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$100(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.PROXY.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$101(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.MIXER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$102(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.MIXER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$103(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.GAS_TANK.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$104(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK, FBlockEntities.ELECTROLYZER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$105(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.ELECTROLYZER.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$106(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.ORE_THERMAL_FURNACE.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$107(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.FLUID_REACTOR.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$108(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.FORGE.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$109(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BLAST_FURNACE.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$110(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.EXPERIENCE_GENERATOR.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$111(blockEntity, side)
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK, FBlockEntities.BREWING_STATION.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$112(blockEntity, side)
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK, FBlockEntities.BREWING_STATION.get(),
                (blockEntity, side) -> _lambda$registerCapabilities$113(blockEntity, side)
        );
    }

    /**
     * Defines a boolean entry in the builder and pairs the spec value with a ConfigOption
     * describing it. The left side is read at runtime. The right side keeps the same key and
     * default so both refer to one config entry.
     */
    private static Pair<ModConfigSpec.BooleanValue, ConfigOption<?>> defineOption(ModConfigSpec.Builder builder, String value, boolean defaultValue) {
        // The entry goes under whatever section the builder is currently in, so the builder's
        // position when this is called decides the entry's path.
        ModConfigSpec.BooleanValue booleanValue = builder.define(value, defaultValue);
        // The key and default are passed unchanged, so the ConfigOption and the spec entry report
        // the same default.
        ConfigOption<?> configOption = new ConfigOption<>(value, booleanValue, defaultValue);
        return Pair.of(booleanValue, configOption);
    }

    /**
     * Same as the boolean overload, but for an int entry limited to the closed range min..max.
     */
    private static Pair<ModConfigSpec.IntValue, ConfigOption<?>> defineOption(ModConfigSpec.Builder builder, String value, int defaultValue, int min, int max) {
        // The spec checks stored values against the range. With default 100, min 0 and max 1000, a
        // stored 5000 fails the check while 0 and 1000 pass. The default itself should lie within
        // min..max.
        ModConfigSpec.IntValue intValue = builder.defineInRange(value, defaultValue, min, max);
        // The bounds are copied into the ConfigOption so they match the ones the spec enforces.
        ConfigOption<?> configOption = new ConfigOption<>(value, intValue, defaultValue, min, max);
        return Pair.of(intValue, configOption);
    }
}
