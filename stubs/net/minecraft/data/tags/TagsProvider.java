// Stand-in for the game's TagsProvider: collects the tags a mod declares for one registry.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.GeneratedData;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

/**
 * Collects one registry's tags through addTags, then publishes them and completes the contents
 * lookup.
 */
public abstract class TagsProvider<T> implements DataProvider {
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    @Nullable
    protected final Map<TagKey<T>, TagAppender<T>> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();

    /**
     * The output and the file helper are ignored here.
     */
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, t -> new TagAppender<>(registryKey));
    }

    /** Runs after addTags, before the tags are handed over. */
    protected void afterAddTags() {
    }

    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return contents;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        addTags(lookupProvider.join());
        afterAddTags();
        Map<TagKey<?>, List<ResourceLocation>> elements = GeneratedData.tags.computeIfAbsent(registryKey, k -> new LinkedHashMap<>());
        Map<TagKey<?>, List<TagKey<?>>> includes = GeneratedData.tagIncludes.computeIfAbsent(registryKey, k -> new LinkedHashMap<>());
        builders.forEach((tag, appender) -> {
            elements.computeIfAbsent(tag, k -> new ArrayList<>()).addAll(appender.elements);
            includes.computeIfAbsent(tag, k -> new ArrayList<>()).addAll(appender.includes);
        });
        contents.complete(tag -> Optional.ofNullable(builders.get(tag)).map(a -> List.copyOf(a.elements)));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.location() + " mod id " + modId;
    }

    /** Looks up the element ids a generated tag lists directly. */
    @FunctionalInterface
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<List<ResourceLocation>>> {
    }

    public static class TagAppender<T> {
        protected final List<ResourceLocation> elements = new ArrayList<>();
        protected final List<TagKey<?>> includes = new ArrayList<>();

        public TagAppender(ResourceKey<? extends Registry<T>> registryKey) {
        }

        public TagAppender<T> add(ResourceKey<T> key) {
            elements.add(key.location());
            return this;
        }

        public TagAppender<T> addTag(TagKey<T> tag) {
            includes.add(tag);
            return this;
        }

        @SuppressWarnings("unchecked")
        public TagAppender<T> addTags(TagKey<T>... tags) {
            for (TagKey<T> tag : tags) {
                addTag(tag);
            }
            return this;
        }
    }
}
