/*
 * Registers fluid types, which hold shared physical properties, and the fluid entries for crude
 * oil, brine, chlorine, titanium tetrachloride and magnesium chloride. Most fluids have a source
 * and a flowing variant. Both registers use the f_tech namespace and build their entries lazily
 * from suppliers.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.fluids.Brine;
import dev.buildtool.ftech.fluids.Chlorine;
import dev.buildtool.ftech.fluids.CrudeOil;
import dev.buildtool.ftech.fluids.MagnesiumChloride;
import dev.buildtool.ftech.fluids.TitaniumTetrachloride;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class FFluids {
    /**
     * This is declared before every holder that uses it, since static fields initialise top to
     * bottom and a later declaration would still be null here.
     */
    static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, "f_tech");

    /**
     * Only boat support is set; every other property keeps the FluidType default.
     */
    public static final DeferredHolder<FluidType, FluidType> OIL_TYPE = FLUID_TYPES.register(
            "oil",
            () -> new FluidType(FluidType.Properties.create()
                    .supportsBoating(true))
    );

    /**
     * This must also precede its first use below; placing it after SOURCE_OIL would make that
     * register call hit a null field.
     */
    static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(BuiltInRegistries.FLUID, "f_tech");

    /**
     * The holder keeps the concrete CrudeOil.Source type, so callers get it without a cast.
     */
    public static final DeferredHolder<Fluid, CrudeOil.Source> SOURCE_OIL = FLUIDS.register("source_oil", CrudeOil.Source::new);

    public static final DeferredHolder<Fluid, CrudeOil.Flowing> FLOWING_OIL = FLUIDS.register("flowing_oil", CrudeOil.Flowing::new);

    public static final DeferredHolder<FluidType, FluidType> BRINE_TYPE = FLUID_TYPES.register(
            "brine",
            () -> new FluidType(FluidType.Properties.create()
                    .supportsBoating(true))
    );

    public static final DeferredHolder<Fluid, Brine.Source> BRINE_SOURCE = FLUIDS.register("brine_source", Brine.Source::new);

    public static final DeferredHolder<Fluid, Brine.Flowing> BRINE_FLOWING = FLUIDS.register("brine_flowing", Brine.Flowing::new);

    /**
     * This turns off boating, drowning, hydrating, pushing entities with flow, and swimming, so an
     * entity inside this fluid neither drowns nor is carried along. Density is also set
     * explicitly.
     */
    public static final DeferredHolder<FluidType, FluidType> CHLORINE_TYPE = FLUID_TYPES.register(
            "chlorine",
            () -> new FluidType(FluidType.Properties.create()
                    .supportsBoating(false)
                    .canDrown(false)
                    .canHydrate(false)
                    .canPushEntity(false)
                    .canSwim(false)
                    .density(3214))
    );

    /**
     * These are three separate entries under different ids, each a new Chlorine instance.
     */
    public static final DeferredHolder<Fluid, Chlorine> CHLORINE = FLUIDS.register("chlorine", Chlorine::new);

    public static final DeferredHolder<Fluid, Chlorine> CHLORINE_SOURCE = FLUIDS.register("chlorine_source", Chlorine::new);

    public static final DeferredHolder<Fluid, Chlorine> CHLORINE_FLOWING = FLUIDS.register("chlorine_flowing", Chlorine::new);

    /**
     * Unlike the chlorine type, drowning is left at its default here.
     */
    public static final DeferredHolder<FluidType, FluidType> TITANIUM_TETRACHLORIDE_TYPE = FLUID_TYPES.register(
            "titanium_tetrachloride",
            () -> new FluidType(FluidType.Properties.create()
                    .supportsBoating(false)
                    .canSwim(false)
                    .canHydrate(false)
                    .canPushEntity(false)
                    .density(1726))
    );

    /**
     * The supplier builds a TitaniumTetrachloride.Source, but the holder exposes it only as
     * TitaniumTetrachloride, so code needing Source members must cast.
     */
    public static final DeferredHolder<Fluid, TitaniumTetrachloride> TITANIUM_TETRACHLORIDE_SOURCE = FLUIDS.register(
            "titanium_tetrachloride_source",
            TitaniumTetrachloride.Source::new
    );

    public static final DeferredHolder<Fluid, TitaniumTetrachloride> TITANIUM_TETRACHLORIDE_FLOWING = FLUIDS.register(
            "titanium_tetrachloride_flowing",
            TitaniumTetrachloride.Flowing::new
    );

    /**
     * Only density and boating are set; everything else keeps the defaults.
     */
    public static final DeferredHolder<FluidType, FluidType> MAGNESIUM_CHLORIDE_TYPE = FLUID_TYPES.register(
            "magnesium_chloride",
            () -> new FluidType(FluidType.Properties.create()
                    .density(1569)
                    .supportsBoating(true)
            )
    );

    /**
     * As with titanium tetrachloride, the holder is typed to the base MagnesiumChloride class
     * rather than its Source or Flowing subclass.
     */
    public static final DeferredHolder<Fluid, MagnesiumChloride> MAGNESIUM_CHLORIDE_SOURCE = FLUIDS.register(
            "magnesium_chloride_source", MagnesiumChloride.Source::new);

    public static final DeferredHolder<Fluid, MagnesiumChloride> MAGNESIUM_CHLORIDE_FLOWING = FLUIDS.register(
            "magnesium_chloride_flowing", MagnesiumChloride.Flowing::new);

}
