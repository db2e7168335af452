package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.entities.MinersTNT;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A TNT block that primes the mod's own TNT entity instead of the vanilla one.
 */
public class MinersTNTBlock extends TntBlock {
    public MinersTNTBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
        if (!level.isClientSide) {
            MinersTNT tnt = new MinersTNT(level);
            tnt.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            level.addFreshEntity(tnt);
        }
    }

    @Override
    public void wasExploded(Level level, BlockPos pos, Explosion explosion) {
        if (!level.isClientSide) {
            MinersTNT tnt = new MinersTNT(level);
            tnt.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            // Set off by another explosion, it goes off sooner, between an eighth and three eighths of the fuse
            tnt.setFuse(level.random.nextInt(tnt.getFuse() / 4) + tnt.getFuse() / 8);
            level.addFreshEntity(tnt);
        }
    }
}
