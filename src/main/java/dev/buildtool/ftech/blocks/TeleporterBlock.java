/*
 * Manages a teleporter block's owner and its entries in the shared destination lists. Placing the
 * block stores the placing player's UUID on its block entity. Removing a named teleporter deletes
 * that name from the saved TeleporterData and from the static lists on TeleporterBlockEntity, then
 * sends removal packets to the clients concerned. A use with an empty hand opens the teleporter
 * screen, and only on the client.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.TeleporterData;
import dev.buildtool.ftech.TeleporterInfo;
import dev.buildtool.ftech.blockentities.TeleporterBlockEntity;
import dev.buildtool.ftech.payloads.RemovePrivateTeleporter;
import dev.buildtool.ftech.payloads.RemoveTeleportationDestination;
import dev.buildtool.ftech.screens.TeleporterScreen;
import dev.buildtool.satako.blocks.Block2;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public class TeleporterBlock extends Block2 implements EntityBlock {
    public TeleporterBlock(Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return FBlockEntities.TELEPORTER.get().create(pos, state);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The owner is set only when a player places the block; a block placed by another entity,
        // or by none, keeps whatever owner the block entity already has.
        super.setPlacedBy(level, pos, state, placer, stack);
        // The player who places the teleporter owns it.
        if (placer instanceof Player && level.getBlockEntity(pos) instanceof TeleporterBlockEntity teleporter)
            teleporter.owner = placer.getUUID();
    }

    /**
     * The cleanup needs all four of these: the server side, a real removal rather than a state
     * change within this same block, a teleporter block entity still present, and a non-empty
     * name.
     */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A named teleporter that is removed leaves the saved data and the players' lists.
        if (level instanceof ServerLevel serverLevel && !newState.is(this) && level.getBlockEntity(pos) instanceof TeleporterBlockEntity teleporter && !teleporter.name.isEmpty()) {
            // computeIfAbsent loads the stored data or creates an empty TeleporterData, so the
            // lookup gives a usable object here.
            TeleporterData data = serverLevel.getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), TeleporterData.ID);
            // Public names are keyed by name alone, so the removal packet goes to every connected
            // player.
            if (teleporter.isPublic) {
                data.publicTeleporters.remove(teleporter.name);
                TeleporterBlockEntity.publicTeleporters.remove(teleporter.name);
                PacketDistributor.sendToAllPlayers(new RemoveTeleportationDestination(teleporter.name));
            } else if (teleporter.owner != null) {
                // Private names are grouped by owner, and getOrDefault hands back a throwaway
                // empty map for an owner with no entry, so the remove then changes nothing instead
                // of failing on null.
                data.privateTeleporters.getOrDefault(teleporter.owner, new TeleporterInfo(new HashMap<>())).teleporters().remove(teleporter.name);
                TeleporterBlockEntity.privateTeleporters.getOrDefault(teleporter.owner, new TeleporterInfo(new HashMap<>())).teleporters().remove(teleporter.name);
                // Only the owner's connection receives the private removal, and only while the
                // owner is online.
                for (ServerPlayer player : serverLevel.getServer().getPlayerList().getPlayers())
                    if (player.getUUID().equals(teleporter.owner))
                        PacketDistributor.sendToPlayer(player, new RemovePrivateTeleporter(teleporter.owner, teleporter.name));
            }
            // setDirty also runs for a private teleporter with no owner, where nothing was
            // removed, and it marks the data to be written on the next save.
            data.setDirty();
        }
        // The superclass call comes last because it can remove the block entity that the code
        // above still reads.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The screen is a client class, so it is opened only on the client; the server side just
        // returns SUCCESS.
        if (level.isClientSide)
            openScreen((TeleporterBlockEntity) level.getBlockEntity(pos));
        return InteractionResult.SUCCESS;
    }

    @OnlyIn(Dist.CLIENT)
    private void openScreen(TeleporterBlockEntity teleporter) {
        Minecraft.getInstance().setScreen(new TeleporterScreen(Component.translatable("f_tech.teleporter"), teleporter));
    }
}
