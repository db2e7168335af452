// Stand-in for Minecraft's TorchBlock: a standing torch with its flame particle.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.SimpleParticleType;

public class TorchBlock extends BaseTorchBlock {
    protected final SimpleParticleType flameParticle;

    public TorchBlock(SimpleParticleType flameParticle, Properties properties) {
        super(properties);
        this.flameParticle = flameParticle;
    }

    @Override
    protected MapCodec<? extends TorchBlock> codec() {
        return simpleCodec(p -> new TorchBlock(flameParticle, p));
    }
}
