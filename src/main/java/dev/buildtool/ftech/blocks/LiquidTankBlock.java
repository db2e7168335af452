/*
 * A tank block that holds fluid. Fluid containers exchange fluid with it in useItemOn. Other
 * non-block items make the client show the tank's amount, capacity and fluid, or an empty notice.
 * The item tooltip reads the fluid stored in the stack's FLUID data component.
 */
package dev.buildtool.ftech.blocks;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.blockentities.LiquidTankBlockEntity;
import dev.buildtool.satako.blocks.Block2;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.fluids.FluidUtil;

import org.jetbrains.annotations.Nullable;

public class LiquidTankBlock extends Block2 implements EntityBlock
{
	public LiquidTankBlock(Properties properties)
	{
		super(properties);
	}

	@Override
	protected ItemInteractionResult useItemOn(
			ItemStack stack, BlockState blockState, Level level, BlockPos blockPos, Player player,
			InteractionHand hand, BlockHitResult hitResult
	)
	{
		if(FluidUtil.getFluidHandler(stack).isPresent())
		{
			// The null side is passed to interactWithFluidHandler. A failed exchange passes the
			// click on to the default block interaction.
			if(FluidUtil.interactWithFluidHandler(player, hand, level, blockPos, null))
				return ItemInteractionResult.SUCCESS;
			else
				return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		}
		else
			return super.useItemOn(stack, blockState, level, blockPos, player, hand, hitResult);
	}

	@Override
	public @Nullable BlockEntity newBlockEntity(BlockPos pPos, BlockState pState)
	{
		return FBlockEntities.LIQUID_TANK.get().create(pPos, pState);
	}

	@Override
	protected InteractionResult useWithoutItem(
			BlockState blockState, Level level, BlockPos blockPos, Player player, BlockHitResult blockHitResult
	)
	{
		// The item is read from the player's used hand. Block items go to the superclass instead
		// of reporting the tank.
		Item item = player.getItemInHand(player.getUsedItemHand()).getItem();
		if(item instanceof BlockItem)
			return super.useWithoutItem(blockState, level, blockPos, player, blockHitResult);

		LiquidTankBlockEntity liquidTank = (LiquidTankBlockEntity)level.getBlockEntity(blockPos);
		// An amount of zero counts as empty whatever fluid type the tank holds.
		if(liquidTank.fluidTank.getFluidAmount() == 0)
		{
			// Messages are shown only on the client, but SUCCESS is returned on both sides.
			if(level.isClientSide)
				player.displayClientMessage(Component.translatable("f_tech.empty"), true);
		}
		else
		{
			if(level.isClientSide)
				player.displayClientMessage(Component.translatable(
						"f_tech.liquid", liquidTank.fluidTank.getFluidAmount(), liquidTank.fluidTank.getCapacity(),
						liquidTank.fluidTank.getFluid().getHoverName()
				), true);
		}

		return InteractionResult.SUCCESS;
	}

	@Override
	public void appendHoverText(
			ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents,
			TooltipFlag tooltipFlag
	)
	{
		super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
		// Stacks without the component, or with an empty fluid, show the empty notice.
		FDataComponents.AttachedFluid attachedFluid = stack.get(FDataComponents.FLUID);
		if(attachedFluid != null && !attachedFluid.fluid().isEmpty())
			tooltipComponents.add(
					Component.translatable(
							"f_tech.attached.fluids", attachedFluid.fluid().getAmount(),
							16000, attachedFluid.fluid().getHoverName()
					)
			);
		else
			tooltipComponents.add(Component.translatable("f_tech.empty"));
	}
}
