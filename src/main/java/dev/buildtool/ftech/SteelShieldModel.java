/*
 * Defines the geometry of a two-part shield model and draws it. createBodyLayer builds the mesh
 * that is baked into the layer registered at LAYER_LOCATION. The constructor receives the baked
 * root of that layer and keeps its two children. renderToBuffer then draws both children with the
 * same pose, light, overlay and colour.
 */
package dev.buildtool.ftech;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * The steel shield: a plate 12 wide, 22 tall and 1 thick, with a grip behind its middle. The
 * texture is 64 x 64.
 */
public class SteelShieldModel extends Model {
    /**
     * Key under which the layer from createBodyLayer is registered and later baked into the root
     * passed to the constructor.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("f_tech", "steel_shield"), "main");
    private final ModelPart plate;
    private final ModelPart grip;

    /**
     * The child names looked up here must match the ones given in createBodyLayer, since getChild
     * fails on a name the root lacks.
     */
    public SteelShieldModel(ModelPart root) {
        super(RenderType::entitySolid);
        plate = root.getChild("plate");
        grip = root.getChild("grip");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Box UV layout takes 2 x (1 + 12) = 26 texels across and 1 + 22 = 23 down, so the grip's
        // texture can start at u = 26.
        root.addOrReplaceChild("plate", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -11.0F, -2.0F, 12.0F, 22.0F, 1.0F), PartPose.ZERO);
        // The box spans z from -1 to 5, so it starts at the plate's back face (the plate spans z
        // -2 to -1); its UVs take 2 x (6 + 2) = 16 texels, ending at u = 42 inside the 64-wide
        // texture.
        root.addOrReplaceChild("grip", CubeListBuilder.create().texOffs(26, 0).addBox(-1.0F, -3.0F, -1.0F, 2.0F, 6.0F, 6.0F), PartPose.ZERO);
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        plate.render(poseStack, buffer, packedLight, packedOverlay, color);
        grip.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
