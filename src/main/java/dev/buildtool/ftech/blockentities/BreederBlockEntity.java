/*
 * Holds the state of a breeder machine: a 27-slot inventory, an energy store with a capacity of
 * 10000, and a public delay counter. It opens BreederMenu using this block's position. On the
 * server, energy changes are broadcast to nearby players as SynchronizeEnergy, and setEnergy takes
 * in such values. Energy, delay and items are saved to NBT, while only the energy amount travels
 * on the item through ATTACHED_ENERGY.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.menus.BreederMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class BreederBlockEntity extends BlockEntity2 implements ISynchronizeEnergy, MenuProvider {

    /**
     * Public, and in this class it is only saved and loaded, never counted down.
     */
    public int delay;

    /**
     * Twenty-seven slots, indexed 0 to 26, saved under the "Items" key.
     */
    public ItemHandler items = new ItemHandler(27, this);
    /**
     * The second argument is the configured breeder consumption; the callback sends the stored
     * amount to players in range and does nothing on the client side.
     */
    public EnergyContainer energyStorage = new EnergyContainer(10000, FTech.breederConsumption.get(), thisStorage -> {
        if (!level.isClientSide) {
            PacketDistributor.sendToPlayersNear(((ServerLevel) level), null,
                    getX(), getY(), getZ(), Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE,
                    new SynchronizeEnergy(getBlockPos(), thisStorage.getEnergyStored()));
        }
    });

    /**
     * Not written to NBT, so it is false again whenever the block entity is loaded.
     */
    public boolean showWorkArea;

    public BreederBlockEntity(BlockPos pos, BlockState blockState) {
        super(FBlockEntities.BREEDER.get(), pos, blockState);
    }

    @Override
    public void setEnergy(int energy) {
        // Implements ISynchronizeEnergy by writing the given amount straight into the container.
        this.energyStorage.setEnergy(energy);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.breeder");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory playerInventory, Player player) {
        var buffer = Functions.emptyBuffer();
        // The buffer holds only this block's position, the form BreederMenu's constructor
        // receives.
        buffer.writeBlockPos(getBlockPos());
        return new BreederMenu(id, playerInventory, buffer);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Here the energy key is "Energy storage", not the breaker's "Energy", and loadAdditional
        // must read this same key.
        tag.put("Energy storage", energyStorage.serializeNBT(registries));
        tag.putInt("Delay", delay);
        tag.put("Items", items.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        energyStorage.deserializeNBT(registries, tag.getCompound("Energy storage"));
        // Restores the saved counter; a tag without "Delay" reads as 0.
        delay = tag.getInt("Delay");
        items.deserializeNBT(registries, tag.getCompound("Items"));
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Only energy is placed on the item; the inventory is not put into any component.
        components.set(FDataComponents.ATTACHED_ENERGY.get(), new FDataComponents.AttachedEnergy(energyStorage.getEnergyStored()));
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // An item without the component yields an AttachedEnergy of 0, so the stored energy is set
        // to 0.
        this.energyStorage.setEnergy(componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY.get(), new FDataComponents.AttachedEnergy(0)).energy());
    }
}
