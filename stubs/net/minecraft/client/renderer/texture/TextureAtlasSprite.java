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

    public ResourceLocation atlasLocation() {
        return atlasLocation;
    }

    public SpriteContents contents() {
        return contents;
    }

    public int getX() {
        return 0;
    }

    public int getY() {
        return 0;
    }

    public float getU0() {
        return 0f;
    }

    public float getU1() {
        return 1f;
    }

    public float getV0() {
        return 0f;
    }

    public float getV1() {
        return 1f;
    }

    public float getU(float u) {
        return getU0() + (getU1() - getU0()) * u;
    }

    public float getV(float v) {
        return getV0() + (getV1() - getV0()) * v;
    }

    public float uvShrinkRatio() {
        return 4.0F / atlasSize();
    }

    private float atlasSize() {
        return 1024f;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{name='" + contents.name() + "', atlas='" + atlasLocation + "'}";
    }
}
