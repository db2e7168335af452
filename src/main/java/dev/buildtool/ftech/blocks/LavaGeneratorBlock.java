/*
 * A generator block that holds fluid. Using it with a fluid container moves fluid between the item
 * and the block. When useItemOn passes the click on, useWithoutItem retries that exchange on the
 * clicked face and reports the first tank's contents. Any other click opens the generator screen
 * on the client. The outline is a fixed shape: a central column plus four side pieces. The item
 * tooltip adds the configured generation rate.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.LavaGeneratorBlockEntity;
import dev.buildtool.ftech.screens.LavaGeneratorScreen;
import dev.buildtool.satako.Functions;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidUtil;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

public class LavaGeneratorBlock extends GeneratorBlock implements EntityBlock
{
	/**
	 * Boxes are in sixteenths of a block. PART1 is a 10 by 10 column of full height. PART2 is a
	 * piece 4 wide, 11 high and 3 deep at the z=0 edge.
	 */
	private static final VoxelShape PART1 = box(3, 0, 3, 13, 16, 13);
	private static final VoxelShape PART2 = box(6, 0, 0, 10, 11, 3);
	/**
	 * Each later part is the previous one passed to Functions.rotateY with 90, giving four side
	 * pieces from PART2 in total.
	 */
	public static final VoxelShape PART3 = Functions.rotateY(PART2, 90);
	public static final VoxelShape PART4 = Functions.rotateY(PART3, 90);
	public static final VoxelShape PART5 = Functions.rotateY(PART4, 90);

	public static final VoxelShape COMBINED = Shapes.or(PART1, PART2, PART3, PART4, PART5);

	public LavaGeneratorBlock(Properties properties)
	{
		super(properties);
	}

	@Override
	protected InteractionResult useWithoutItem(
			BlockState blockState, Level level, BlockPos blockPos, Player player, BlockHitResult blockHitResult
	)
	{
		// A held item with a fluid capability takes this branch, even after useItemOn has passed
		// the click on because its own fluid exchange failed.
		if(player.getItemInHand(player.getUsedItemHand())
		         .getCapability(Capabilities.FluidHandler.ITEM) != null)
		{
			if(!level.isClientSide)
			{
				// The block's fluid handler is requested for the clicked face, so a face without a
				// handler does nothing.
				IFluidHandler handler = level.getCapability(
						Capabilities.FluidHandler.BLOCK, blockPos, blockHitResult.getDirection()
				);
				if(handler != null)
				{
					FluidUtil.interactWithFluidHandler(player, player.getUsedItemHand(), handler);

					// The message reports tank 0 only, as amount, capacity and fluid name, and the
					// true flag shows it on the action bar.
					player.displayClientMessage(Component.translatable(
							"f_tech.fluid",
							handler.getFluidInTank(0).getAmount(),
							handler.getTankCapacity(0),
							handler.getFluidInTank(0).getHoverName()
					), true);
					// The block entity is marked changed so that the fluid change is saved.
					level.getBlockEntity(blockPos).setChanged();
				}
			}
		}
		else if(level.isClientSide)
			openScreen((LavaGeneratorBlockEntity)level.getBlockEntity(blockPos));
		// SUCCESS is returned on both sides, including when no handler was found.
		return InteractionResult.SUCCESS;
	}

	/**
	 * Client-only because it touches Minecraft and the screen class; the only caller runs it
	 * behind a level.isClientSide check.
	 */
	@OnlyIn(Dist.CLIENT)
	private void openScreen(LavaGeneratorBlockEntity lavaGeneratorBlockEntity)
	{
		Minecraft.getInstance().setScreen(
				new LavaGeneratorScreen(Component.translatable("f_tech.lava.generator"), lavaGeneratorBlockEntity)
		);
	}

	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos pPos, BlockState pState)
	{
		return FBlockEntities.LAVA_GENERATOR.get().create(pPos, pState);
	}

	@Override
	public void appendHoverText(
			ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag
	)
	{
		super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
		tooltipComponents.add(
				Component.translatable("f_tech.energy.generation.rate", FTech.lavaGeneratorRate.get())
		);
	}

	@Override
	protected VoxelShape getShape(
			BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext
	)
	{
		return COMBINED;
	}

	@Override
	protected ItemInteractionResult useItemOn(
			ItemStack itemStack, BlockState blockState, Level level, BlockPos blockPos, Player player,
			InteractionHand hand, BlockHitResult hitResult
	)
	{
		// The null side is passed to interactWithFluidHandler. A failed exchange passes the click
		// to the default interaction, which leads to useWithoutItem.
		if(FluidUtil.getFluidHandler(itemStack).isPresent())
		{
			if(FluidUtil.interactWithFluidHandler(player, hand, level, blockPos, null))
				return ItemInteractionResult.SUCCESS;
			else
				return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		}
		else
			return super.useItemOn(itemStack, blockState, level, blockPos, player, hand, hitResult);
	}
}
