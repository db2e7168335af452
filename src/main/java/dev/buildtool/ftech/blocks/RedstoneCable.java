/*
 * Makes a cable block that carries a redstone signal across every cable joined to it and gives it
 * out again at full strength. When a neighbour changes, or when a cable is placed on the server,
 * checkSignal gathers the connected cables through findCables. It then takes the strongest signal
 * that any outside source feeds into them, sets POWERED on all of them and notifies their other
 * neighbours. getSignal combines POWERED with the per-side connections map of the RedstoneCableBE,
 * which the player edits in a screen opened by using the cable with a non-block item.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.RedstoneCableBE;
import dev.buildtool.ftech.screens.RedstoneCableScreen;
import dev.buildtool.satako.blocks.BlockConnectable;

import java.util.HashSet;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class RedstoneCable extends BlockConnectable implements EntityBlock {
	
	private static final MapCodec<RedstoneCable> C = simpleCodec(RedstoneCable::new);
	private static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	
	public RedstoneCable(Properties properties) {
		super(0.125f, properties);
		registerDefaultState(getStateDefinition().any()
				.setValue(POWERED, false)
				.setValue(UP, false)
				.setValue(DOWN, false)
				.setValue(EAST, false)
				.setValue(WEST, false)
				.setValue(NORTH, false)
				.setValue(SOUTH, false));
	}
	
	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> blockStateBuilder) {
		super.createBlockStateDefinition(blockStateBuilder);
		// POWERED is added next to the side properties from the parent, and it must be in the
		// state definition before the constructor or checkSignal can set it.
		blockStateBuilder.add(POWERED);
	}
	
	/**
	 * Gives no strong power, so a solid block touching the cable is not powered through to its own
	 * neighbours; only the weak signal from getSignal reaches adjacent blocks.
	 */
	@Override
	protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return 0;
	}
	
	@Override
	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		var redstoneCable = (RedstoneCableBE) level.getBlockEntity(pos);
		assert redstoneCable != null;
		// Output is always full strength or nothing, whatever the input strength was. It is 15
		// only on sides enabled in the block entity's connections map, and only while POWERED. The
		// direction points from the receiving block to this cable, so the side is its opposite.
		// This assumes a RedstoneCableBE exists at this position.
		return redstoneCable.connections.get(direction.getOpposite()) && state.getValue(POWERED) ? 15 : 0;
	}
	
	@Override
	protected boolean isSignalSource(BlockState state) {
		// Being a signal source makes neighbours query getSignal, and checkSignal relies on the
		// same check when it picks its inputs.
		return true;
	}
	
	@Override
	protected void neighborChanged(BlockState thisBlock, Level level, BlockPos pos, Block sourceBlock, BlockPos neighborPos, boolean movedByPiston) {
		super.neighborChanged(thisBlock, level, pos, sourceBlock, neighborPos, movedByPiston);
		
		checkSignal(level, pos);
	}
	
	private void checkSignal(Level level, BlockPos pos) {
		var redstoneCable = (RedstoneCableBE) level.getBlockEntity(pos);
		assert redstoneCable != null;
		var cablePositions = findCables(pos, level, new HashSet<>(), redstoneCable, 0);
		
		// Only the maximum input matters. With a lever (15) beside one cable and a comparator
		// giving 3 beside another, signal is 15; with the comparator alone, signal is 3, yet
		// POWERED is still true and getSignal still outputs 15.
		int signal = 0;
		
		for (BlockPos cablePosition : cablePositions) {
			for (Direction direction : Direction.values()) {
				BlockState sideState = level.getBlockState(cablePosition.relative(direction));
				int s = level.getSignal(cablePosition.relative(direction), direction);
				
				// Cables and redstone wire are never counted as inputs, so the network's own
				// output, or a wire carrying it back, can't keep the network powered.
				if (sideState.is(this) || sideState.is(Blocks.REDSTONE_WIRE))
					continue;
				
				// A solid block that is only powered by something else is not a signal source, so
				// it does not feed the cable.
				if (sideState.isSignalSource() && s > signal)
					signal = s;
			}
		}
		
		final int finalSignal = signal;
		
		cablePositions.forEach(pos1 -> {
			BlockState nextCable = level.getBlockState(pos1);
			
			level.setBlockAndUpdate(pos1, nextCable.setValue(POWERED, finalSignal > 0));
			
			for (Direction direction : Direction.values()) {
				BlockPos relative = pos1.relative(direction);
				BlockState sideState = level.getBlockState(relative);
				
				// Only non-cable neighbours are told, so they re-read getSignal; the cables
				// already got their POWERED value from this same pass.
				if (!sideState.is(this))
					level.neighborChanged(relative, this, pos1);
			}
		});
	}
	
	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		super.onPlace(state, level, pos, oldState, movedByPiston);
		
		// setBlockAndUpdate in checkSignal swaps in a state of the same block, which calls onPlace
		// again. The block check stops such POWERED changes from starting another check, and only
		// the server computes power.
		if (!oldState.is(state.getBlock()) && !level.isClientSide) {
			checkSignal(level, pos);
		}
	}
	
	@Override
	protected BlockState makeConnections(Level blockReader, BlockPos pos) {
		// Starting from the default state makes POWERED false and marks only sides whose neighbour
		// is another cable; here wire, levers and other blocks get no visual connection.
		BlockState def = defaultBlockState();
		
		for (Direction direction : Direction.values()) {
			BlockState sideState = blockReader.getBlockState(pos.relative(direction));
			
			if (sideState.is(this)) {
				def = def.setValue(PROPERTY_BY_DIRECTION.get(direction), true);
			}
		}
		
		return def;
	}
	
	@Override
	protected MapCodec<? extends PipeBlock> codec() {
		return C;
	}
	
	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return FBlockEntities.REDSTONE_CABLE.get().create(pos, state);
	}
	
	@Override
	protected ItemInteractionResult useItemOn(ItemStack itemStack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		// Held block items go to the default interaction so blocks can still be placed against the
		// cable; anything else, including an empty hand, opens the configuration screen on the
		// client.
		if (itemStack.getItem() instanceof BlockItem) {
			return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		}
		
		if (level.isClientSide) {
			openScreen((RedstoneCableBE) level.getBlockEntity(pos));
		}
		
		return ItemInteractionResult.SUCCESS;
	}
	
	@OnlyIn(Dist.CLIENT)
	private void openScreen(RedstoneCableBE redstoneCableBE) {
		Minecraft.getInstance().setScreen(new RedstoneCableScreen(
				Component.translatable("f_tech.redstone.cable"),
				redstoneCableBE));
	}
	
	/**
	 * Recursively collects the positions of all connected redstone cables,
	 * stopping at the configured recursion limit.
	 */
	private HashSet<BlockPos> findCables(BlockPos start, Level level, HashSet<BlockPos> hashSet, RedstoneCableBE cableBE, int recursionDepth) {
		// checked marks only cables on the current recursion path and is cleared again on the way
		// out. It stops a walk back into a cable still being expanded, but a cable reached by
		// another path is walked again; the set absorbs the duplicates.
		cableBE.checked = true;
		hashSet.add(start);
		
		for (Direction direction : Direction.values()) {
			BlockPos side = start.relative(direction);
			BlockEntity sideBE = level.getBlockEntity(side);
			
			if (sideBE instanceof RedstoneCableBE cable && !cable.checked) {
				hashSet.add(side);
				
				// A neighbour is added even when it can't be expanded. With a limit of 3, cables
				// one and two steps out are expanded, and cables three steps out are added
				// unexplored with a warning.
				if (recursionDepth + 1 < FTech.recursionLimit.get()) {
					findCables(side, level, hashSet, cable, recursionDepth + 1);
				} else {
					FTech.warning("Reached recursion limit by redstone cable at {}", start);
				}
			}
		}
		
		cableBE.checked = false;
		
		return hashSet;
	}
	
}
