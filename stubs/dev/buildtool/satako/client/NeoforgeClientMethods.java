// Stand-in for the author's library (satako): draws a block model with a tint and transparency; nothing is drawn here.
package dev.buildtool.satako.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class NeoforgeClientMethods {
    public static void renderBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, int color,
                                   int overlay, ModelData modelData, RenderType renderType, float alpha) {
    }
}
