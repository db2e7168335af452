// Stand-in for NeoForge's BlockStateProvider: blockstate and block model generation; it accepts calls and writes nothing.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    protected final Map<Block, Object> registeredBlocks = new LinkedHashMap<>();
    private final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.clear();
        itemModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }

    public BlockModelProvider models() {
        return blockModels;
    }

    private ResourceLocation key(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    private String name(Block block) {
        return key(block).getPath();
    }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation name = key(block);
        return ResourceLocation.fromNamespaceAndPath(name.getNamespace(), ModelProvider.BLOCK_FOLDER + "/" + name.getPath());
    }

    public ModelFile cubeAll(Block block) {
        return models().cubeAll(name(block), blockTexture(block));
    }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        Object existing = registeredBlocks.get(block);
        if (existing instanceof VariantBlockStateBuilder builder) {
            return builder;
        }
        if (existing != null) {
            throw new IllegalArgumentException("Block " + block + " already has a multipart blockstate");
        }
        VariantBlockStateBuilder builder = new VariantBlockStateBuilder(block);
        registeredBlocks.put(block, builder);
        return builder;
    }

    public MultiPartBlockStateBuilder getMultipartBuilder(Block block) {
        Object existing = registeredBlocks.get(block);
        if (existing instanceof MultiPartBlockStateBuilder builder) {
            return builder;
        }
        if (existing != null) {
            throw new IllegalArgumentException("Block " + block + " already has a variant blockstate");
        }
        MultiPartBlockStateBuilder builder = new MultiPartBlockStateBuilder(block);
        registeredBlocks.put(block, builder);
        return builder;
    }

    public void simpleBlock(Block block) {
        simpleBlock(block, cubeAll(block));
    }

    public void simpleBlock(Block block, ModelFile model) {
        simpleBlock(block, new ConfiguredModel(model));
    }

    public void simpleBlock(Block block, ConfiguredModel... models) {
        getVariantBuilder(block).partialState().setModels(models);
    }

    public void horizontalBlock(Block block, ModelFile model) {
        horizontalBlock(block, model, 180);
    }

    public void horizontalBlock(Block block, ModelFile model, int angleOffset) {
        // Every state gets the same Y rotation of angleOffset here. NeoForge sets a variant per
        // horizontal facing, rotated by that facing's angle plus angleOffset, modulo 360.
        getVariantBuilder(block).partialState().setModels(new ConfiguredModel(model, 0, angleOffset, false));
    }

    public void directionalBlock(Block block, ModelFile model) {
        directionalBlock(block, model, 180);
    }

    public void directionalBlock(Block block, ModelFile model, int angleOffset) {
        // One fixed rotation is used for all states. NeoForge gives each facing its own variant: X
        // 180 for down, 0 for up, 90 for the sides, with the side facings also turned on Y by
        // their angle plus angleOffset.
        getVariantBuilder(block).partialState().setModels(new ConfiguredModel(model, 0, angleOffset, false));
    }
}
