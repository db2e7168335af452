package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.entities.MinersTNT;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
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
}
