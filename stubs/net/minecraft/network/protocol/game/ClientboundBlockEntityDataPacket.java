// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: a block entity's update tag for the client.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) {
    }

    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        CompoundTag tag = blockEntity.getLevel() != null ? blockEntity.getUpdateTag(blockEntity.getLevel().registryAccess()) : new CompoundTag();
        return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(), blockEntity.getType(), tag);
    }
}
