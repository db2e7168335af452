/*
 * Holds a single fluid container that accepts only fluids of type Gas. Its contents are saved
 * under the "Gas tank" key and mirrored onto the block's item through the fluid data component.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.fluids.Gas;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.FluidContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;

public class GasTankBE extends BlockEntity2 {
    /**
     * The filter lambda rejects every stack whose fluid is not a Gas instance.
     */
    public FluidContainer gasContainer = new FluidContainer(16000, f -> f.getFluid() instanceof Gas, true);

    public GasTankBE(BlockPos pos, BlockState blockState) {
        super(FBlockEntities.GAS_TANK.get(), pos, blockState);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Gas tank", gasContainer.writeToNBT(registries, new CompoundTag()));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        gasContainer.readFromNBT(registries, tag.getCompound("Gas tank"));
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Copies the current contents onto the item made from this block, so the gas goes with the
        // block when it is broken.
        components.set(FDataComponents.FLUID, new FDataComponents.AttachedFluid(gasContainer.getFluid()));
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // With FluidStack.EMPTY as the fallback, an item without the component places an empty
        // tank rather than keeping earlier contents.
        var fluid = componentInput.getOrDefault(FDataComponents.FLUID,
                new FDataComponents.AttachedFluid(FluidStack.EMPTY));
        gasContainer.setFluid(fluid.fluid());
    }
}
