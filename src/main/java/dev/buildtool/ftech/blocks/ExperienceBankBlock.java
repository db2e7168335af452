/*
 * Block for the experience tank. It creates an EXP_TANK block entity, has no ticker, and on use
 * opens the tank screen straight on the client, with no server-side menu. The screen is handed the
 * client's own copy of the block entity, so what it shows comes from that copy.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.blockentities.ExperienceTankBE;
import dev.buildtool.ftech.screens.ExpTankScreen;
import dev.buildtool.satako.blocks.Block2;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class ExperienceBankBlock extends Block2 implements EntityBlock {
    public ExperienceBankBlock(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.EXP_TANK.get().create(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the client opens a screen. The server does nothing, yet both sides return SUCCESS
        // so the use is consumed.
        if (level.isClientSide)
            openScreen((ExperienceTankBE) level.getBlockEntity(pos));
        return InteractionResult.SUCCESS;
    }

    /**
     * Marked client-only because it touches Minecraft and a screen class; putting that in its own
     * method keeps those references behind the client check above.
     */
    @OnlyIn(Dist.CLIENT)
    private void openScreen(ExperienceTankBE tank) {
        Minecraft.getInstance().setScreen(new ExpTankScreen(Component.translatable("f_tech.exp.tank"), tank));
    }
}
