/*
 * Registers every f_tech sound event through the single SOUNDS deferred register, so the holders
 * resolve only once that register is attached to the mod event bus. Most entries are
 * variable-range events, whose audible distance grows with playback volume, and one entry is a
 * SoundWithDuration. The private register helper covers entries whose registry name and sound
 * location are the same string. The earlier entries spell out the location themselves, and in
 * three of them it differs from the registry name.
 */
package dev.buildtool.ftech;

import dev.buildtool.satako.SoundWithDuration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "f_tech");

    /**
     * The holder's value type is SoundWithDuration, so callers get that subtype without a cast. It
     * is registered as printing but points at the printer_sound location.
     */
    public static final DeferredHolder<SoundEvent, SoundWithDuration> PRINTING = SOUNDS.register("printing", () -> new SoundWithDuration(ResourceLocation.fromNamespaceAndPath("f_tech", "printer_sound"), 14));

    /**
     * The registry names and sound locations differ here (bell1, ding1). The sound definitions are
     * therefore looked up by the location, not by the registry name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> DISENCHANTER_FINISH = SOUNDS.register("disenchanter_finish", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("f_tech", "bell1")));
    public static final DeferredHolder<SoundEvent, SoundEvent> PRINTER_FINISH = SOUNDS.register("printer_finish", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("f_tech", "ding1")));

    public static final DeferredHolder<SoundEvent, SoundEvent> MULTIBLOCK_FORMED = SOUNDS.register("multiblock_formed", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("f_tech", "multiblock_formed")));
    public static final DeferredHolder<SoundEvent, SoundEvent> MULTIBLOCK_UNFORMED = SOUNDS.register("multiblock_unformed", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("f_tech", "multiblock_unformed")));

    public static final DeferredHolder<SoundEvent, SoundEvent> ANVIL_STRIKE = SOUNDS.register("anvil_strike", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("f_tech", "anvil_strike")));

    public static final DeferredHolder<SoundEvent, SoundEvent> INDUSTRIAL_AMBIENCE = SOUNDS.register("industrial_ambience", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("f_tech", "industrial_ambience")));
    public static final DeferredHolder<SoundEvent, SoundEvent> GRINDING = SOUNDS.register("grinding", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("f_tech", "grinding")));
    public static final DeferredHolder<SoundEvent, SoundEvent> GRINDING2 = SOUNDS.register("grinding2", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("f_tech", "grinding2")));

    public static final DeferredHolder<SoundEvent, SoundEvent> INDUSTRIAL_AMBIENCE2 = register("industrial_ambience2");

    public static final DeferredHolder<SoundEvent, SoundEvent> FURNACE1 = register("furnace1");
    public static final DeferredHolder<SoundEvent, SoundEvent> FURNACE2 = register("furnace2");
    public static final DeferredHolder<SoundEvent, SoundEvent> MIXER = register("mixer");

    /**
     * The id serves as both registry name and sound location, so renaming an entry also changes
     * which sound definition it plays.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String id) {
        return SOUNDS.register(id, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("f_tech", id)));
    }
}
