// Stand-in for Minecraft's Sheets: the render types and materials of the texture atlases.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;

public class Sheets {
    public static final ResourceLocation SHULKER_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/shulker_boxes.png");
    public static final ResourceLocation BED_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/beds.png");
    public static final ResourceLocation SHIELD_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/shield_patterns.png");
    public static final ResourceLocation SIGN_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/signs.png");
    public static final ResourceLocation CHEST_SHEET = ResourceLocation.withDefaultNamespace("textures/atlas/chest.png");
    public static final ResourceLocation BLOCKS_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    public static final Material SHIELD_BASE = new Material(SHIELD_SHEET, ResourceLocation.withDefaultNamespace("entity/shield_base"));
    public static final Material SHIELD_BASE_NO_PATTERN = new Material(SHIELD_SHEET, ResourceLocation.withDefaultNamespace("entity/shield_base_nopattern"));

    public static RenderType solidBlockSheet() {
        return RenderType.solid();
    }

    public static RenderType cutoutBlockSheet() {
        return RenderType.cutout();
    }

    public static RenderType translucentCullBlockSheet() {
        return RenderType.entityTranslucentCull(BLOCKS_ATLAS);
    }

    public static RenderType translucentItemSheet() {
        return RenderType.entityTranslucent(BLOCKS_ATLAS);
    }

    public static RenderType shieldSheet() {
        return RenderType.entitySolid(SHIELD_SHEET);
    }
}
