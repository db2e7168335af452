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

    public static RenderType solid() {
        return named("solid");
    }

    public static RenderType cutoutMipped() {
        return named("cutout_mipped");
    }

    public static RenderType cutout() {
        return named("cutout");
    }

    public static RenderType translucent() {
        return named("translucent");
    }

    public static RenderType translucentMovingBlock() {
        return named("translucent_moving_block");
    }

    public static RenderType tripwire() {
        return named("tripwire");
    }

    public static RenderType gui() {
        return GUI;
    }

    public static RenderType guiOverlay() {
        return named("gui_overlay");
    }

    public static RenderType lines() {
        return named("lines");
    }

    public static RenderType lineStrip() {
        return named("line_strip");
    }

    public static RenderType debugQuads() {
        return named("debug_quads");
    }

    public static RenderType debugStructureQuads() {
        return named("debug_structure_quads");
    }

    public static RenderType entitySolid(ResourceLocation texture) {
        return named("entity_solid:" + texture);
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return named("entity_cutout:" + texture);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return named("entity_cutout_no_cull:" + texture);
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return named("entity_translucent:" + texture);
    }

    public static RenderType entityTranslucentCull(ResourceLocation texture) {
        return named("entity_translucent_cull:" + texture);
    }

    public static RenderType text(ResourceLocation texture) {
        return named("text:" + texture);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
