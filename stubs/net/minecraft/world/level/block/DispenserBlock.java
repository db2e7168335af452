// Stand-in for Minecraft's DispenserBlock: the dispenser, its table of item behaviours, and dispensing when powered.
package net.minecraft.world.level.block;

import java.util.IdentityHashMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class DispenserBlock extends Block implements EntityBlock {
    public static final MapCodec<DispenserBlock> CODEC = simpleCodec(DispenserBlock::new);
    public static final DirectionProperty FACING = DirectionalBlock.FACING;
    public static final BooleanProperty TRIGGERED = BlockStateProperties.TRIGGERED;
    public static final Map<Item, DispenseItemBehavior> DISPENSER_REGISTRY = new IdentityHashMap<>();

    public DispenserBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, net.minecraft.core.Direction.NORTH).setValue(TRIGGERED, false));
    }

    @Override
    protected MapCodec<? extends DispenserBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, TRIGGERED);
    }

    @Override
    public net.minecraft.world.level.block.entity.BlockEntity newBlockEntity(net.minecraft.core.BlockPos pos, BlockState state) {
        return new net.minecraft.world.level.block.entity.DispenserBlockEntity(pos, state);
    }

    /** Powering it dispenses once (the game waits 4 ticks first); unpowering re-arms it. */
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        boolean powered = level.hasNeighborSignal(pos) || level.hasNeighborSignal(pos.above());
        if (powered && !state.getValue(TRIGGERED)) {
            level.setBlock(pos, state.setValue(TRIGGERED, true), UPDATE_INVISIBLE);
            if (level instanceof ServerLevel serverLevel) {
                dispenseFrom(serverLevel, state, pos);
            }
        } else if (!powered && state.getValue(TRIGGERED)) {
            level.setBlock(pos, state.setValue(TRIGGERED, false), UPDATE_INVISIBLE);
        }
    }

    /** Dispenses from the first filled slot (the game picks a random one) by the item's registered behaviour. */
    protected void dispenseFrom(ServerLevel level, BlockState state, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof DispenserBlockEntity dispenser)) {
            return;
        }
        // If every slot is empty, this returns without any effect; the game plays its
        // dispense-failure event instead.
        for (int slot = 0; slot < dispenser.getContainerSize(); slot++) {
            ItemStack stack = dispenser.getItem(slot);
            if (!stack.isEmpty()) {
                DispenseItemBehavior behavior = getDispenseMethod(level, stack);
                if (behavior != null) {
                    dispenser.setItem(slot, behavior.dispense(new BlockSource(level, pos, state, dispenser), stack));
                }
                return;
            }
        }
    }

    public static void registerBehavior(ItemLike item, DispenseItemBehavior behavior) {
        DISPENSER_REGISTRY.put(item.asItem(), behavior);
    }

    protected DispenseItemBehavior getDispenseMethod(net.minecraft.world.level.Level level, ItemStack stack) {
        // An item with no registered behaviour gives null here, so dispenseFrom leaves the stack
        // untouched; in the game the registry's default behaviour throws the item out.
        return DISPENSER_REGISTRY.get(stack.getItem());
    }
}
