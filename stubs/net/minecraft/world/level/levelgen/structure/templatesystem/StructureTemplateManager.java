// Stand-in for the game's StructureTemplateManager: loads structure templates from data/<ns>/structure/<path>.nbt on the classpath.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> structureRepository = new HashMap<>();

    public StructureTemplateManager() {
    }

    public StructureTemplate getOrCreate(ResourceLocation id) {
        return get(id).orElseGet(() -> {
            StructureTemplate template = new StructureTemplate();
            structureRepository.put(id, Optional.of(template));
            return template;
        });
    }

    public Optional<StructureTemplate> get(ResourceLocation id) {
        return structureRepository.computeIfAbsent(id, this::loadFromResource);
    }

    public Optional<StructureTemplate> loadFromResource(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = StructureTemplateManager.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            return Optional.of(readStructure(NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap())));
        } catch (IOException e) {
            throw new UncheckedIOException("Couldn't load structure " + id, e);
        }
    }

    public StructureTemplate readStructure(CompoundTag tag) {
        StructureTemplate template = new StructureTemplate();
        template.load(BuiltInRegistries.BLOCK.asLookup(), tag);
        return template;
    }

    public void remove(ResourceLocation id) {
        structureRepository.remove(id);
    }
}
