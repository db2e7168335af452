/*
 * Turns salt chunks and a full tank of water into brine. Player clicks either move fluid between a
 * held container and the block or open its menu. The server ticker adds one progress step per tick
 * that has enough salt, water and energy, and syncs progress to nearby players. It then mirrors
 * whether progress moved into ACTIVE, which is the only thing the client ticker reads to start or
 * stop a looping sound.
 */
package dev.buildtool.ftech.blocks;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FFluids;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FSounds;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.MixerBE;
import dev.buildtool.ftech.payloads.SynchronizeProgress;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.SoundController;
import dev.buildtool.satako.blocks.BlockHorizontal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidUtil;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class MixerBlock extends BlockHorizontal implements EntityBlock {

	private static final MapCodec<MixerBlock> MAP_CODEC = simpleCodec(MixerBlock::new);

	/**
	 * ACTIVE reuses the vanilla "enabled" property, so block state files see it under that name.
	 */
	public static final BooleanProperty ACTIVE = BlockStateProperties.ENABLED;

	public MixerBlock(Properties properties) {
		super(properties);
		registerDefaultState(getStateDefinition().any().setValue(ACTIVE, false));
	}

	@Override
	protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
		return MAP_CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateBuilder) {
		super.createBlockStateDefinition(stateBuilder);
		// Added after the parent's properties so states hold both facing and ACTIVE; vanilla
		// setValue throws for a property the definition lacks.
		stateBuilder.add(ACTIVE);
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return FBlockEntities.MIXER.get().create(pos, state);
	}

	@Override
	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
			Player player, InteractionHand hand, BlockHitResult hitResult) {
		// Only items exposing a fluid handler count as tank interactions, against the block's
		// unsided handler. A failed transfer passes to the empty-hand path, which opens the menu.
		if (FluidUtil.getFluidHandler(stack).isPresent()) {
			if (FluidUtil.interactWithFluidHandler(player, hand, level, pos, null)) {
				return ItemInteractionResult.SUCCESS;
			}
			return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		}
		return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
			BlockHitResult hitResult) {
		// The position written into the opening packet lets the client menu find the same block
		// entity.
		player.openMenu((MenuProvider) level.getBlockEntity(pos), byteBuf -> byteBuf.writeBlockPos(pos));
		return InteractionResult.SUCCESS;
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
			BlockEntityType<T> blockEntityType) {
		// The client only follows ACTIVE and the sound setting, so the loop stops as soon as the
		// server clears ACTIVE.
		if (level.isClientSide)
			return (tl, pos, ts, te) -> {
				if (FTech.playMachineSounds.get() && ts.getValue(ACTIVE))
					SoundController.startBlockSound(FSounds.MIXER.get(), pos, 0.3f);
				else SoundController.stopBlockSound(pos);
			};
		return (tl, pos, ts, te) -> {
			MixerBE mixer = (MixerBE) te;
			ItemStack salt = mixer.soluble.getStackInSlot(0);
			// Four salt chunks dissolved in a full bucket of water give brine
			if (salt.is(FItems.SALT_CHUNK) && salt.getCount() > 3) {
				// Needs exactly 1000 units of water, so a partly filled tank, or one already
				// holding brine, does nothing. Example: 5 chunks make one batch using 4, leaving
				// 1, which fails the count check.
				if (mixer.liquidTank.getFluid().is(Fluids.WATER) && mixer.liquidTank.getFluidAmount() == 1000) {
					// Energy is simulated first and drawn only when the full per-tick amount is
					// there; a short supply drains nothing and leaves progress unchanged.
					int energy = mixer.energyStorage2.extractEnergy(FTech.mixerConsumption.get(), true);
					if (energy == FTech.mixerConsumption.get()) {
						mixer.energyStorage2.extractEnergy(FTech.mixerConsumption.get(), false);
						mixer.progress++;
						// On completion the water is replaced by the same amount of brine, four
						// chunks are removed and progress restarts at 0.
						if (mixer.progress >= Functions.secondsToTicks(6)) {
							mixer.liquidTank.setFluid(new FluidStack(FFluids.BRINE_SOURCE, 1000));
							mixer.soluble.extractItem(0, 4, false);
							mixer.progress = 0;
						}
						// Sent on every powered tick to players within 7 blocks; previousProgress
						// still holds last tick's value here.
						PacketDistributor.sendToPlayersNear(
								(ServerLevel) level,
								null, pos.getX(), pos.getY(), pos.getZ(), 7.0,
								new SynchronizeProgress(pos, mixer.progress, mixer.previousProgress)
						);
					}
				}
			}
			// ACTIVE is true only on ticks where progress changed, including the tick it wraps
			// back to 0. UPDATE_CLIENTS sends the change to clients without neighbour updates.
			tl.setBlock(pos, ts.setValue(ACTIVE, mixer.previousProgress != mixer.progress), Block.UPDATE_CLIENTS);
			// Must follow the state update so the next tick compares against this tick's final
			// progress.
			mixer.previousProgress = mixer.progress;
		};
	}
}
