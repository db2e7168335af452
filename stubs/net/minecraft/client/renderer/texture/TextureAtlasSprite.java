// Stand-in for Minecraft's TextureAtlasSprite: a named sprite on an atlas covering the whole 0..1 texture range.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final SpriteContents contents;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.atlasLocation = atlasLocation;
        this.contents = new SpriteContents(name);
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{name='" + contents.name() + "', atlas='" + atlasLocation + "'}";
    }
}
