// Stand-in for Minecraft's Sheets: the render types and materials of the texture atlases.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class Sheets {
    public static final ResourceLocation BLOCKS_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");

    public static RenderType translucentCullBlockSheet() {
        return RenderType.entityTranslucentCull(BLOCKS_ATLAS);
    }
}
