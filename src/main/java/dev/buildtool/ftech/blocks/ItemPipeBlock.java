/*
 * A pipe block whose six side flags turn on toward neighbours that expose an item-handler
 * capability on the facing side, or whose block implements IConnectsToItemPipe and agrees to
 * connect. Using the pipe with anything but a block item opens its block entity's menu, and
 * ticking runs only on the server. Placing a pipe calls cachePipePositions. That method uses
 * findPipes to gather the connected pipe network, gives every pipe in it the same set, then has
 * cacheItemHandlers fill each pipe's handler cache through findItemHandlers. Both searches are
 * depth-first, mark the pipe being visited through its checked flag, clear the flag on the way
 * out, and stop at the configured recursion limit.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.api.IConnectsToItemPipe;
import dev.buildtool.ftech.blockentities.ItemPipeBE;
import dev.buildtool.satako.blocks.BlockConnectable;

import java.util.HashMap;
import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

import oshi.util.tuples.Pair;

public class ItemPipeBlock extends BlockConnectable implements EntityBlock
{
	private static final MapCodec<ItemPipeBlock> CODEC = simpleCodec(ItemPipeBlock::new);

	public ItemPipeBlock(Properties properties)
	{
		super(0.125f, properties);
	}

	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState)
	{
		return FBlockEntities.ITEM_PIPE.get().create(blockPos, blockState);
	}

	@Override
	public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(
			Level level, BlockState blockState, BlockEntityType<T> blockEntityType
	)
	{
		// Clients get no ticker, so ItemPipeBE::work only ever runs on the server.
		if(level.isClientSide)
			return null;
		else
			return ItemPipeBE::work;
	}

	@Override
	protected ItemInteractionResult useItemOn(
			ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
			InteractionHand hand, BlockHitResult hitResult
	)
	{
		// The held item is read from the player's used hand, not from the stack or hand arguments;
		// a block item is passed to the default block interaction instead of opening the menu.
		Item held = player.getItemInHand(player.getUsedItemHand()).getItem();
		if(held instanceof BlockItem)
			return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

		ItemPipeBE pipeBE = (ItemPipeBE)level.getBlockEntity(pos);
		// The pipe's position goes into the extra buffer sent when the menu opens.
		player.openMenu(pipeBE, byteBuffer -> byteBuffer.writeBlockPos(pos));
		return ItemInteractionResult.SUCCESS;
	}

	@Override
	protected BlockState makeConnections(Level level, BlockPos pos)
	{
		// The state is rebuilt from the default state, so all six side flags are recomputed here.
		// Any other property the previous state held is not carried over.
		BlockState state = defaultBlockState();
		for(Direction d : Direction.values())
		{
			BlockPos pos2 = pos.relative(d);
			BlockState state2 = level.getBlockState(pos2);
			IItemHandler handler =
					level.getCapability(Capabilities.ItemHandler.BLOCK, pos2, d.getOpposite());
			// Because && binds tighter than ||, a side connects if the neighbour has a handler on
			// its facing side, or if the neighbour is an IConnectsToItemPipe whose connects check
			// passes.
			if(handler != null || state2.getBlock() instanceof IConnectsToItemPipe connects &&
					connects.connects(pos, pos2, state2))
				state = state.setValue(PROPERTY_BY_DIRECTION.get(d), true);
			else
				state = state.setValue(PROPERTY_BY_DIRECTION.get(d), false);
		}
		return state;
	}

	@Override
	protected MapCodec<? extends PipeBlock> codec()
	{
		return CODEC;
	}

	@Override
	protected boolean doConnectTo(
			LevelAccessor world, BlockState blockState, BlockState to, BlockPos pos,
			BlockPos toPos, Direction direction
	)
	{
		// Only a full Level can be asked for capabilities, so any other LevelAccessor never
		// connects. Only the item-handler capability decides the result here; IConnectsToItemPipe
		// is not consulted.
		if(world instanceof Level level)
		{
			ItemPipeBE pipeBE = (ItemPipeBE)level.getBlockEntity(pos);
			assert pipeBE != null;
			IItemHandler handler = level.getCapability(
					Capabilities.ItemHandler.BLOCK, pos.relative(direction), direction.getOpposite()
			);
			return handler != null;
		}
		return false;
	}

	@Override
	protected void neighborChanged(
			BlockState state, Level level, BlockPos blockPos, Block neighbor, BlockPos neighborPos,
			boolean movedByPiston
	)
	{
		super.neighborChanged(state, level, blockPos, neighbor, neighborPos, movedByPiston);

		// For an adjacent neighbour the difference is a unit vector; for example, a neighbour one
		// block above gives (0,1,0), which matches UP. The pipe's ignored flag for that side is
		// then cleared, so the next handler search checks that side again.
		Vec3i difference = neighborPos.subtract(blockPos);
		for(Direction direction : Direction.values())
			if(direction.getNormal().equals(difference))
			{
				ItemPipeBE itemPipeBE = (ItemPipeBE)level.getBlockEntity(blockPos);
				assert itemPipeBE != null;
				itemPipeBE.ignoredInsertionDirections.remove(direction);
				itemPipeBE.setChanged();
			}

		BlockState neighborState = level.getBlockState(neighborPos);

		// A neighbour that accepts the connection turns the matching side flag on, and the change
		// is sent to clients. This branch never turns a flag off.
		if(neighborState
				.getBlock() instanceof IConnectsToItemPipe connectsToItemPipe && connectsToItemPipe
				.connects(blockPos, neighborPos, neighborState))
		{
			Direction nd = Direction
					.getNearest(difference.getX(), difference.getY(), difference.getZ());
			BooleanProperty property = PROPERTY_BY_DIRECTION.get(nd);
			level.setBlock(blockPos, state.setValue(property, true), Block.UPDATE_CLIENTS);
		}
	}

	/**
	 * Fills map with handler positions reachable through the network, each with the direction from
	 * the pipe that touches it. Recursion into a neighbouring pipe first adds that pipe's side
	 * facing back here to its ignored set. A non-pipe neighbour counts only if this pipe's
	 * insertionMap enables that side and the side is not ignored. Entries are keyed by position,
	 * so a handler reached from two pipes keeps the last pair written.
	 */
	public static HashMap<BlockPos, Pair<Direction, IItemHandler>> findItemHandlers(
			HashMap<BlockPos, Pair<Direction, IItemHandler>> map, BlockPos blockPos, ItemPipeBE itemPipe,
			int tries, Level level
	)
	{
		itemPipe.checked = true;
		for(Direction direction : Direction.values())
		{
			BlockPos pos = blockPos.relative(direction);
			BlockEntity entity = level.getBlockEntity(pos);

			if(entity instanceof ItemPipeBE itemPipeBE)
			{
				if(!itemPipeBE.checked)
				{
					// tries is passed by value. It counts each pipe entered from this frame plus
					// the depth above it. For example, starting at 0, the first neighbouring pipe
					// is entered with 1 and a second one from the same frame with 2.
					tries++;
					itemPipeBE.ignoredInsertionDirections.add(direction.getOpposite());
					if(tries >= FTech.recursionLimit.get())
					{
						FTech.warning("Reached recursion limit in searching item handlers at {}", blockPos);
						// On hitting the limit the flag is cleared and the map is returned as it
						// stands, so the search stops at that point.
						itemPipe.checked = false;
						return map;
					}
					findItemHandlers(map, pos, itemPipeBE, tries, level);
				}

			}
			else
			{
				if(itemPipe.insertionMap.get(direction) && !itemPipe.ignoredInsertionDirections
						.contains(direction))
				{
					IItemHandler itemHandler =
							level.getCapability(Capabilities.ItemHandler.BLOCK, pos, direction.getOpposite());
					if(itemHandler != null)
						map.put(pos, new Pair<>(direction, itemHandler));
				}

			}
		}
		itemPipe.checked = false;

		return map;
	}

	/**
	 * Each pipe's cache is built by its own search starting at that pipe. Every pipe therefore
	 * sees the handlers reachable from its own position.
	 */
	public static void cacheItemHandlers(Level level, BlockPos pos)
	{
		HashSet<BlockPos> pipePositions = findPipes(level, new HashSet<>(100), pos, 0);
		pipePositions.forEach(p -> {
			ItemPipeBE itemPipeBE = (ItemPipeBE)level.getBlockEntity(p);
			itemPipeBE.itemHandlerCache = findItemHandlers(new HashMap<>(100), p, itemPipeBE, 0, level);
		});
	}

	public static HashSet<BlockPos> findPipes(
			Level level, HashSet<BlockPos> positions, BlockPos pos, int tries
	)
	{
		// Reaching the limit leaves the set unchanged, and the warning reports the count rather
		// than a position.
		if(tries >= FTech.recursionLimit.get())
		{
			FTech.warning("Reached recursion limit at {} in item pipe search", tries);
		}
		else
		{
			ItemPipeBE itemPipeBE = (ItemPipeBE)level.getBlockEntity(pos);
			itemPipeBE.checked = true;
			positions.add(pos);
			for(Direction direction : Direction.values())
			{
				BlockPos pos2 = pos.relative(direction);
				BlockEntity be = level.getBlockEntity(pos2);
				// The checked flag only guards pipes on the current recursion path, because it is
				// cleared on exit. A pipe reached again by another route is searched again; the
				// set keeps each position once, and the limit bounds the walk.
				if(be instanceof ItemPipeBE be2 && !be2.checked)
				{
					tries++;
					positions.add(pos2);
					findPipes(level, positions, pos2, tries);
				}
			}
			itemPipeBE.checked = false;
		}

		return positions;
	}

	@Override
	protected void onPlace(BlockState blockState, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston)
	{
		super.onPlace(blockState, level, pos, oldState, movedByPiston);
		// Rebuilds the connected-pipe set and handler cache of this pipe's network after placement.
		cachePipePositions(level, pos);
	}

	public static void cachePipePositions(Level level, BlockPos pos)
	{
		if(!level.isClientSide)
		{
			// The work is handed to the server's executeIfPossible as a Runnable.
			Thread thread = new Thread(() -> {
				long time1 = System.currentTimeMillis();
				HashSet<BlockPos> pipes = findPipes(level, new HashSet<>(), pos, 0);
				// Every pipe found gets the same HashSet instance, not a copy. The handler caches
				// are built afterwards by a separate findPipes pass from pos.
				pipes.forEach(p -> ((ItemPipeBE)level.getBlockEntity(p)).connectedPipes = pipes);
				cacheItemHandlers(level, pos);
				long time2 = System.currentTimeMillis() - time1;
				// Only runs taking more than 16 ms are logged, at debug level.
				if(time2 > 16)
					FTech.debug("Item pipe caching took {} ms", time2);
			});
			level.getServer().executeIfPossible(thread);
		}
	}
}
