/*
 * Stores energy and, while its block state has ON set, spends it to run extra cooking ticks on
 * furnaces touching any of its six faces. The static work method is the ticker entry point; it
 * gets the block entity as a parameter and casts it back to this class. Stored energy is kept both
 * in block NBT and in the attached-energy data component, so the item made from a broken heater
 * keeps the charge when placed again.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blocks.FurnaceHeaterBlock;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.EnergyContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceHeaterBE extends BlockEntity2 {
    /**
     * Both limits come from the configured per-tick consumption, and the first is always ten times
     * the second: with a consumption of 20, the first argument is 3600 and the second 360.
     */
    public EnergyContainer energyStorage = new EnergyContainer(FTech.furnaceHeaterConsumption.get() * 18 * 10,
            FTech.furnaceHeaterConsumption.get() * 18, 0, null);

    public FurnaceHeaterBE(BlockPos pos, BlockState blockState) {
        super(FBlockEntities.FURNACE_HEATER.get(), pos, blockState);
    }

    /**
     * Does nothing while ON is false. Each adjacent furnace is handled on its own, so with several
     * furnaces around, energy is spent per furnace and per extra tick.
     */
    public static void work(Level level, BlockPos pos, BlockState blockState, BlockEntity blockEntity) {
        if (blockState.getValue(FurnaceHeaterBlock.ON)) {
            var heaterBE = (FurnaceHeaterBE) blockEntity;
            for (var direction : Direction.values()) {
                var side = pos.relative(direction);
                if (level.getBlockEntity(side) instanceof AbstractFurnaceBlockEntity afbe) {
                    // ticks an adjacent furnace up to three extra times while enough energy is stored
                    for (int t = 0; t < 3; t++) {
                        // This call only simulates; energy is taken out further down, and only
                        // after the furnace has actually been ticked.
                        int extracted = heaterBE.energyStorage.selfExtract(FTech.furnaceHeaterConsumption.get(), true);
                        // Any shortfall ends the extra ticks for this furnace, but the outer loop
                        // still goes on to the remaining directions.
                        if (extracted == FTech.furnaceHeaterConsumption.get()) {
                            // A furnace with no cooking progress is not ticked and costs nothing,
                            // yet the loop still runs all three passes for it.
                            if (afbe.cookingProgress > 0) {
                                AbstractFurnaceBlockEntity.serverTick(level, side, level.getBlockState(side), afbe);
                                heaterBE.energyStorage.selfExtract(extracted, false);
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Energy", energyStorage.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing Energy entry reads as an empty compound.
        energyStorage.deserializeNBT(registries, tag.getCompound("Energy"));
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // Without the component, stored energy is set to 0 instead of keeping any earlier value.
        energyStorage.setEnergy(componentInput.getOrDefault(
                FDataComponents.ATTACHED_ENERGY.get(), new FDataComponents.AttachedEnergy(0)).energy());
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        components.set(FDataComponents.ATTACHED_ENERGY, new FDataComponents.AttachedEnergy(energyStorage.getEnergyStored()));
    }
}
