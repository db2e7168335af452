/*
 * Block entity that stores up to 16000 units of any fluid that is not a Gas. Every change to the
 * tank marks the entity dirty and sends a block update to clients. The contents are saved under
 * "Tank". They are also copied into the FLUID data component when the block's components are
 * collected, and restored from that component when components are applied.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.fluids.Gas;
import dev.buildtool.satako.BlockEntity2;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class LiquidTankBlockEntity extends BlockEntity2 {
	/**
	 * The filter rejects only Gas fluids; all other fluids are accepted.
	 */
	public FluidTank fluidTank = new FluidTank(16000, fluidStack -> !(fluidStack.getFluid() instanceof Gas)) {
		@Override
		protected void onContentsChanged() {
			super.onContentsChanged();
			LiquidTankBlockEntity.this.setChanged();
			// This uses level directly, so the tank contents may only change once the entity has a
			// level.
			level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
		}
	};
	int prevFluidAmount;
	
	public LiquidTankBlockEntity(BlockPos position, BlockState blockState) {
		super(FBlockEntities.LIQUID_TANK.get(), position, blockState);
	}
	
	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.put("Tank", fluidTank.writeToNBT(registries, new CompoundTag()));
	}
	
	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		fluidTank.readFromNBT(registries, tag.getCompound("Tank"));
	}
	
	@SuppressWarnings("UnstableApiUsage")
	@Override
	protected void collectImplicitComponents(DataComponentMap.Builder components) {
		super.collectImplicitComponents(components);
		components.set(FDataComponents.FLUID, new FDataComponents.AttachedFluid(fluidTank.getFluid()));
	}
	
	@SuppressWarnings("UnstableApiUsage")
	@Override
	protected void applyImplicitComponents(DataComponentInput componentInput) {
		super.applyImplicitComponents(componentInput);
		// When the component is absent, an empty FluidStack is used, so the tank ends up empty
		// rather than keeping earlier contents.
		var fluid = componentInput.getOrDefault(FDataComponents.FLUID, new FDataComponents.AttachedFluid(FluidStack.EMPTY));
		fluidTank.setFluid(fluid.fluid());
	}
}
