/*
 * Registers one entity type, built lazily from a factory that ignores the passed type and
 * constructs MinersTNT from the level alone.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.entities.MinersTNT;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FEntities {
    static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "f_tech");

    public static final DeferredHolder<EntityType<?>, EntityType<MinersTNT>> TNT = ENTITY_TYPES.register(
            "tnt",
            () -> EntityType.Builder.<MinersTNT>of(
                    (entityType, level) -> new MinersTNT(level),
                    MobCategory.MISC
            ).build("tnt")
    );
}
