// Stand-in for Minecraft's SpriteContents: the name and size of a sprite image (16x16 here).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
    private final ResourceLocation name;

    public SpriteContents(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation name() {
        return name;
    }
}
