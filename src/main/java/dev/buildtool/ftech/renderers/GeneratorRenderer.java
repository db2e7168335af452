/*
 * Spawns smoke particles for generator block entities while their fuel burn time is changing, and
 * draws no geometry. Subclasses supply the emission points through getXYZSmokeSources, which
 * render reads on qualifying calls.
 */
package dev.buildtool.ftech.renderers;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.buildtool.ftech.blockentities.GeneratorBlockEntity;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;

import org.antlr.v4.runtime.misc.Triple;

public abstract class GeneratorRenderer<G extends GeneratorBlockEntity> implements BlockEntityRenderer<G> {

    @Override
    public void render(
        G be,
        float partialTick,
        PoseStack stack,
        MultiBufferSource renderTypeBuffer,
        int combinedLightIn,
        int combinedOverlayIn
    ) {
        // When the two burn-time fields are equal, nothing is spawned.
        if (be.previousFuelBurnTime != be.remainingFuelBurnTime) {
            var level = be.getLevel();
            // Smoke is emitted only on game ticks divisible by 3. Each offset is in sixteenths of
            // a block, added to be.getX, getY and getZ, with an upward velocity of 0.05; (8, 16,
            // 8) adds 0.5, 1 and 0.5.
            if (level.getGameTime() % 3 == 0)
                getXYZSmokeSources()
                    .forEach(triplet -> level.addParticle(
                        ParticleTypes.SMOKE,
                        be.getX() + triplet.a / 16f,
                        be.getY() + triplet.b / 16f,
                        be.getZ() + triplet.c / 16f,
                        0,
                        0.05,
                        0
                    ));
        }
    }

    /**
     * Fields a, b and c are read as the X, Y and Z offsets; an empty list emits no smoke.
     */
    protected abstract List<Triple<Float, Float, Float>> getXYZSmokeSources();
}
