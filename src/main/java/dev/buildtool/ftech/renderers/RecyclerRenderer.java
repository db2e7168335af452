/*
 * Shows the recycler's input item at double size above the block and, while it is working, sprays
 * particles of that item outward from above it.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.blockentities.RecyclerBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;

public class RecyclerRenderer implements BlockEntityRenderer<RecyclerBlockEntity> {
    @Override
    public void render(RecyclerBlockEntity pBlockEntity, float pPartialTick, PoseStack poseStack, MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay) {
        var stack = pBlockEntity.input.getStackInSlot(0);
        if (!stack.isEmpty()) {
            ItemRenderer renderer = Minecraft.getInstance().getItemRenderer();
            poseStack.translate(0.5, 0.625d, 0.5);
            poseStack.scale(2.0f, 2.0f, 2.0f);
            renderer.renderStatic(stack, ItemDisplayContext.GROUND, 0x00FFFFFF, pPackedOverlay, poseStack, pBuffer, null, 0);

            if (pBlockEntity.working) {
                // Bursts fire on game times divisible by 3 and are skipped while paused; game time
                // stops advancing while paused, so a frozen multiple of 3 would otherwise spawn a
                // burst every frame.
                if (pBlockEntity.getLevel().getGameTime() % 3 == 0) {
                    if (!Minecraft.getInstance().isPaused()) {
                        BlockPos top = pBlockEntity.getBlockPos();
                        // Each of the 18 particles moves horizontally at speed 0.1 in direction i
                        // radians, e.g. i = 0 goes along +X at 0.1 and i = 2 goes at about (-0.04,
                        // 0, 0.09).
                        for (int i = 0; i < 18; i++) {
                            int divisor = 10;
                            pBlockEntity.getLevel().addParticle(new ItemParticleOption(ParticleTypes.ITEM, stack), top.getX() + 0.5, top.getY() + 1.3, top.getZ() + 0.5, Mth.cos(i) / divisor, 0, Mth.sin(i) / divisor);
                        }
                    }
                }
            }
        }
    }
}
