// Stand-in for the game's LootContextParamSets: the parameter sets of the kinds of loot rolls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet EMPTY = LootContextParamSet.builder().build();
    public static final LootContextParamSet BLOCK = LootContextParamSet.builder()
            .required(LootContextParams.BLOCK_STATE).required(LootContextParams.ORIGIN).required(LootContextParams.TOOL)
            .optional(LootContextParams.THIS_ENTITY).optional(LootContextParams.BLOCK_ENTITY).optional(LootContextParams.EXPLOSION_RADIUS)
            .build();
    /**
     * Lacks DAMAGE_SOURCE, which the game's ALL_PARAMS also allows as optional.
     */
    public static final LootContextParamSet ALL_PARAMS = LootContextParamSet.builder()
            .optional(LootContextParams.THIS_ENTITY).optional(LootContextParams.LAST_DAMAGE_PLAYER)
            .optional(LootContextParams.ATTACKING_ENTITY).optional(LootContextParams.DIRECT_ATTACKING_ENTITY)
            .optional(LootContextParams.ORIGIN).optional(LootContextParams.BLOCK_STATE).optional(LootContextParams.BLOCK_ENTITY)
            .optional(LootContextParams.TOOL).optional(LootContextParams.EXPLOSION_RADIUS).build();
}
