// Stand-in for the game's CopyComponentsFunction: copies chosen data components from the block entity onto the drop.
package net.minecraft.world.level.storage.loot.functions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class CopyComponentsFunction implements LootItemFunction {
    private final Source source;
    private final List<DataComponentType<?>> include;
    private final List<DataComponentType<?>> exclude;

    private CopyComponentsFunction(Source source, List<DataComponentType<?>> include, List<DataComponentType<?>> exclude) {
        this.source = source;
        this.include = include;
        this.exclude = exclude;
    }

    public static Builder copyComponents(Source source) {
        return new Builder(source);
    }

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        if (source == Source.BLOCK_ENTITY) {
            BlockEntity blockEntity = context.getParamOrNull(LootContextParams.BLOCK_ENTITY);
            if (blockEntity != null) {
                DataComponentMap components = blockEntity.collectComponents();
                // An empty include list copies nothing here, while in the game an include list
                // left unset copies every component of the source.
                for (DataComponentType<?> type : include) {
                    if (!exclude.contains(type)) {
                        copy(type, components, stack);
                    }
                }
            }
        }
        return stack;
    }

    private static <T> void copy(DataComponentType<T> type, DataComponentMap from, ItemStack to) {
        T value = from.get(type);
        if (value != null) {
            to.set(type, value);
        }
    }

    public enum Source {
        BLOCK_ENTITY
    }

    public static class Builder implements LootItemFunction.Builder {
        private final Source source;
        private final List<DataComponentType<?>> include = new ArrayList<>();
        /**
         * Always empty here, because this builder has no exclude method as the game's builder
         * does.
         */
        private final List<DataComponentType<?>> exclude = new ArrayList<>();

        Builder(Source source) {
            this.source = source;
        }

        public Builder include(DataComponentType<?> type) {
            include.add(type);
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new CopyComponentsFunction(source, List.copyOf(include), List.copyOf(exclude));
        }
    }
}
