// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: runs the registry bootstraps and keeps this mod's entries.
package net.neoforged.neoforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.GeneratedData;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder datapackEntriesBuilder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.registries = registries;
        this.datapackEntriesBuilder = datapackEntriesBuilder;
        this.modIds = modIds;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Waits on the lookup here, while NeoForge chains the work on the future instead.
        Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> built = datapackEntriesBuilder.runBootstraps(registries.join());
        built.forEach((registry, entries) -> {
            Map<ResourceKey<?>, Object> kept = GeneratedData.registryEntries.computeIfAbsent(registry, k -> new LinkedHashMap<>());
            entries.forEach((key, value) -> {
                if (modIds.contains(key.location().getNamespace())) {
                    // Kept in memory in this stub, unlike NeoForge, which writes each entry as
                    // JSON in the pack output.
                    kept.put(key, value);
                }
            });
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Registries";
    }
}
