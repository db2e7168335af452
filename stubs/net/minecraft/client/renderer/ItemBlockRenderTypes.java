// Stand-in for Minecraft's ItemBlockRenderTypes: the render layer chosen for each block and fluid.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public class ItemBlockRenderTypes {
    /** Layers set by setRenderLayer. */
    public static final Map<Block, RenderType> BLOCK_LAYERS = new HashMap<>();
    public static final Map<Fluid, RenderType> FLUID_LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        BLOCK_LAYERS.put(block, type);
    }

    public static void setRenderLayer(Fluid fluid, RenderType type) {
        FLUID_LAYERS.put(fluid, type);
    }

    public static RenderType getRenderLayer(Fluid fluid) {
        return FLUID_LAYERS.getOrDefault(fluid, RenderType.solid());
    }

    public static RenderType getChunkRenderType(Block block) {
        return BLOCK_LAYERS.getOrDefault(block, RenderType.solid());
    }
}
