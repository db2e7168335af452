// Stand-in for the game's ItemTagsProvider: item tags, with block tags copied over by id.
package net.minecraft.data.tags;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

/**
 * Item tags provider that copies block tag ids into item tags.
 */
public abstract class ItemTagsProvider extends IntrinsicHolderTagsProvider<Item> {
    private final CompletableFuture<TagsProvider.TagLookup<Block>> blockTags;
    private final Map<TagKey<Block>, TagKey<Item>> tagsToCopy = new LinkedHashMap<>();

    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                            CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.ITEM, lookupProvider, item -> BuiltInRegistries.ITEM.getResourceKey(item).orElseThrow(), modId, existingFileHelper);
        this.blockTags = blockTags;
    }

    /** Copies the listed block tags' ids into the item tags, from what the block tags provider made. */
    @Override
    protected void afterAddTags() {
        // Copies nothing while the block tags are unfinished and skips missing ones, unlike the
        // game, which waits for them and throws on a missing one.
        TagsProvider.TagLookup<Block> lookup = blockTags.getNow(null);
        if (lookup == null) {
            return;
        }
        tagsToCopy.forEach((blockTag, itemTag) -> lookup.apply(blockTag).ifPresent(ids -> {
            IntrinsicTagAppender<Item> appender = tag(itemTag);
            for (ResourceLocation id : ids) {
                appender.add(ResourceKey.create(Registries.ITEM, id));
            }
        }));
    }
}
