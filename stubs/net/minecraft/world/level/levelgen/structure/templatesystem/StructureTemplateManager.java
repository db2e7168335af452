// Stand-in for the game's StructureTemplateManager: loads structure templates from data/<ns>/structure/<path>.nbt on the classpath.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {

    public StructureTemplateManager() {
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
            // A failed read throws here, whereas the game's manager logs the error and returns an
            // empty Optional.
            throw new UncheckedIOException("Couldn't load structure " + id, e);
        }
    }

    public StructureTemplate readStructure(CompoundTag tag) {
        StructureTemplate template = new StructureTemplate();
        template.load(BuiltInRegistries.BLOCK.asLookup(), tag);
        return template;
    }

}
