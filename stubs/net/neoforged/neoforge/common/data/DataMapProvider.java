// Stand-in for NeoForge's DataMapProvider: data map values for registry elements and tags.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.GeneratedData;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public abstract class DataMapProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<DataMapType<?, ?>, Builder<?, ?>> builders = new LinkedHashMap<>();

    protected DataMapProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.lookupProvider = lookupProvider;
    }

    protected abstract void gather(HolderLookup.Provider provider);

    @SuppressWarnings("unchecked")
    public <T, R> Builder<T, R> builder(DataMapType<R, T> type) {
        return (Builder<T, R>) builders.computeIfAbsent(type, k -> new Builder<T, R>(type));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        gather(lookupProvider.join());
        // Entries are kept in memory per type in this stub, not written to JSON as in NeoForge.
        builders.forEach((type, builder) -> GeneratedData.dataMaps.computeIfAbsent(type, k -> new ArrayList<>()).addAll(builder.entries));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Data Maps";
    }

    public static class Builder<T, R> {
        private final List<GeneratedData.DataMapEntry> entries = new ArrayList<>();

        public Builder(DataMapType<R, T> type) {
        }

        public Builder<T, R> add(ResourceKey<R> key, T value, boolean replace) {
            // A key added twice keeps both entries here, while NeoForge's builder keeps only the
            // last value for each key or tag.
            entries.add(new GeneratedData.DataMapEntry(key, null, value, replace));
            return this;
        }

        public Builder<T, R> add(Holder<R> holder, T value, boolean replace) {
            return add(holder.unwrapKey().orElseThrow(() -> new IllegalArgumentException("Direct holders are not allowed")), value, replace);
        }

        public Builder<T, R> add(TagKey<R> tag, T value, boolean replace) {
            entries.add(new GeneratedData.DataMapEntry(null, tag, value, replace));
            return this;
        }
    }
}
