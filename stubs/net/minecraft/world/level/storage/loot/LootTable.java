// Stand-in for the game's LootTable: pools rolled to produce item drops.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(LootContextParamSets.EMPTY, List.of(), List.of());

    private final LootContextParamSet paramSet;
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;

    private LootTable(LootContextParamSet paramSet, List<LootPool> pools, List<LootItemFunction> functions) {
        this.paramSet = paramSet;
        this.pools = pools;
        this.functions = functions;
    }

    public static Builder lootTable() {
        return new Builder();
    }

    /** Rolls every pool once with the given parameters and returns the dropped stacks. */
    public List<ItemStack> getRandomItems(LootParams params) {
        LootContext context = new LootContext(params);
        List<ItemStack> out = new ArrayList<>();
        for (LootPool pool : pools) {
            // Each stack goes out whole: the game splits stacks above the item's maximum stack
            // size, and NeoForge also runs global loot modifiers on the result.
            pool.addRandomItems(stack -> {
                ItemStack result = stack;
                for (LootItemFunction function : functions) {
                    result = function.apply(result, context);
                }
                if (!result.isEmpty()) {
                    out.add(result);
                }
            }, context);
        }
        return out;
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private LootContextParamSet paramSet = LootContextParamSets.ALL_PARAMS;

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        @Override
        public Builder apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        @Override
        public Builder unwrap() {
            return this;
        }

        public LootTable build() {
            return new LootTable(paramSet, List.copyOf(pools), List.copyOf(functions));
        }
    }
}
