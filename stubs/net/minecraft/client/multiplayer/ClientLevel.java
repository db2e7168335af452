// Stand-in for Minecraft's ClientLevel: the client's view of the world, sharing the server world's blocks and block entities.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;
    /** Block changes the client predicts (its own setBlock): seen on this view only, until the next client tick. */
    private final Map<BlockPos, BlockState> predictedStates = new HashMap<>();
    private final Map<BlockPos, BlockEntity> predictedBlockEntities = new HashMap<>();

    /** Stand-in: a client view over the given server world (same block states, same block entity objects, same time). */
    public ClientLevel(ServerLevel viewOf) {
        super(viewOf, true);
        this.serverLevel = viewOf;
    }

    /** The client has no server. */
    @Override
    public MinecraftServer getServer() {
        return null;
    }

    /** A client-side change is a prediction: the shared server world stays as it is; the server's own change is what counts. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        pos = pos.immutable();
        predictedStates.put(pos, state);
        BlockEntity blockEntity = state.getBlock() instanceof EntityBlock entityBlock ? entityBlock.newBlockEntity(pos, state) : null;
        if (blockEntity != null) blockEntity.setLevel(this);
        predictedBlockEntities.put(pos, blockEntity);
        return true;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState predicted = predictedStates.get(pos);
        return predicted != null ? predicted : super.getBlockState(pos);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return predictedStates.containsKey(pos) ? predictedBlockEntities.get(pos) : super.getBlockEntity(pos);
    }

    /** One client tick: the server's world replaces the predictions; block entities tick through their client tickers. */
    public void tick(BooleanSupplier hasTimeLeft) {
        predictedStates.clear();
        predictedBlockEntities.clear();
        tickBlockEntities();
    }
}
