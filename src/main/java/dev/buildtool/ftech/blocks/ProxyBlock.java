/*
 * Provides the proxy block, whose block entity holds handlers that a multiblock controller such as
 * the ore thermal furnace sets per direction. A player can fill or empty fluid containers through
 * the face they click. Other items fall through to the parent block's handling.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.satako.blocks.Block2;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.fluids.FluidUtil;

import org.jetbrains.annotations.Nullable;

public class ProxyBlock extends Block2 implements EntityBlock {

	public ProxyBlock(Properties properties) {
		super(properties);
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return FBlockEntities.PROXY.get().create(pos, state);
	}

	@Override
	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
			Player player, InteractionHand hand, BlockHitResult hitResult) {
		// Runs on the server. Client clicks with a fluid container are consumed here so the
		// item is not used again. The clicked face selects which sided fluid handler the proxy exposes.
		if (FluidUtil.getFluidHandler(stack).isPresent()) {
			// On the client the click reports success without knowing whether the server transfer
			// will succeed.
			if (level.isClientSide) {
				return ItemInteractionResult.SUCCESS;
			}
			// The clicked face is passed as the side, so the proxy's handler for that face is
			// used. No handler or no transfer gives false and falls back to the default
			// interaction.
			if (FluidUtil.interactWithFluidHandler(player, hand, level, pos, hitResult.getDirection())) {
				return ItemInteractionResult.SUCCESS;
			}
			return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		}
		return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
	}
}
