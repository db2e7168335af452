/*
 * Renders the steel shield item by drawing a SteelShieldModel with the steel shield texture. The
 * model is baked from the entity model set on a resource reload, or on the first render if no
 * reload has baked it yet.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.SteelShieldModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the steel shield item with SteelShieldModel. The model is baked again on every resource
 * reload, since this renderer is also registered as a reload listener.
 */
public class ShieldRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * The shared instance is built when the class loads and reads the running Minecraft client at
     * that time, so the class must only load on the client once that client exists.
     */
    public static final ShieldRenderer SHIELD_RENDERER = new ShieldRenderer(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("f_tech", "textures/entity/steel_shield.png");
    /**
     * The model set is kept so that the shield layer can be baked again whenever it is needed.
     */
    private final EntityModelSet entityModels;
    /**
     * This stays null until the first reload or the first render.
     */
    private SteelShieldModel model;

    public ShieldRenderer(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet entityModels) {
        super(blockEntityRenderDispatcher, entityModels);
        this.entityModels = entityModels;
    }

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        model = new SteelShieldModel(entityModels.bakeLayer(SteelShieldModel.LAYER_LOCATION));
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // This covers a render that comes before any reload has baked the model.
        if (model == null)
            model = new SteelShieldModel(entityModels.bakeLayer(SteelShieldModel.LAYER_LOCATION));
        // Push and pop keep the flipping scale from affecting later drawing on the same pose
        // stack.
        poseStack.pushPose();
        // Model space has y pointing down and z pointing back, so both are flipped.
        poseStack.scale(1.0F, -1.0F, -1.0F);
        // The vertex buffer comes from the model's own render type for TEXTURE, with the light and
        // overlay values passed through unchanged.
        model.renderToBuffer(poseStack, buffer.getBuffer(model.renderType(TEXTURE)), packedLight, packedOverlay);
        poseStack.popPose();
    }
}
