// Stand-in for NeoForge's AdvancementProvider: runs the advancement generators and keeps what they save.
package net.neoforged.neoforge.common.data;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.GeneratedData;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public class AdvancementProvider implements DataProvider {
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> subProviders;

    public AdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper,
                               List<AdvancementGenerator> subProviders) {
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Blocks until the lookup is ready, while NeoForge chains the work on the future.
        HolderLookup.Provider provider = registries.join();
        Set<ResourceLocation> ids = new HashSet<>();
        Consumer<AdvancementHolder> saver = holder -> {
            if (!ids.add(holder.id())) {
                throw new IllegalStateException("Duplicate advancement " + holder.id());
            }
            // Kept in memory here, unlike NeoForge, which writes each advancement as a JSON file
            // in the pack output.
            GeneratedData.advancements.add(holder);
        };
        for (AdvancementGenerator generator : subProviders) {
            generator.generate(provider, saver, existingFileHelper);
        }
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Advancements";
    }

    @FunctionalInterface
    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper);
    }
}
