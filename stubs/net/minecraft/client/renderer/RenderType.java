// Stand-in for Minecraft's RenderType: a named way of drawing; only the name is kept.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> BY_NAME = new ConcurrentHashMap<>();
    public static final RenderType GUI = named("gui");
    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    private static RenderType named(String name) {
        return BY_NAME.computeIfAbsent(name, RenderType::new);
    }

    public static RenderType translucent() {
        return named("translucent");
    }

    public static RenderType gui() {
        return GUI;
    }

    public static RenderType debugStructureQuads() {
        return named("debug_structure_quads");
    }

    /**
     * The texture joins the name here; the game names every such type entity_solid and keeps the
     * texture as state.
     */
    public static RenderType entitySolid(ResourceLocation texture) {
        return named("entity_solid:" + texture);
    }

    public static RenderType entityTranslucentCull(ResourceLocation texture) {
        return named("entity_translucent_cull:" + texture);
    }

    @Override
    public String toString() {
        return name;
    }
}
