/*
 * Runs a powered brewing stand with three single-item ingredient slots, three single-item potion
 * slots and an energy store, and saves all of them along with progress and the ingredient rotation
 * index. isBrewable reports whether any ingredient can mix with any held potion. doBrew applies
 * one ingredient to all three potions, consumes it and moves usedIngredient to the next filled
 * slot. On the server, energy changes are sent to nearby players, who apply them through
 * setEnergy; stored energy also moves into and out of the block's item form through the
 * ATTACHED_ENERGY component.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.ISynchronizeEnergy;
import dev.buildtool.ftech.ISynchronizeProgress;
import dev.buildtool.ftech.menus.BrewingStationMenu;
import dev.buildtool.ftech.payloads.SynchronizeEnergy;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.EnergyContainer;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class BrewingStationBE extends BlockEntity2 implements MenuProvider, ISynchronizeEnergy, ISynchronizeProgress {
    /**
     * Restored from the "Progress" key and also set by setProgress.
     */
    public int progress;
    /**
     * Index (0 to 2) of the ingredient slot doBrew will use next.
     */
    public int usedIngredient;
    public int prevProgress;
    /**
     * Each slot holds at most one item.
     */
    public ItemHandler brewingIngredients = new ItemHandler(3, this) {
        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Every slot is checked, not just the target one. A stack that
            // Functions.areItemTypesEqual matches to any current item is returned whole, so each
            // ingredient type sits in at most one slot.
            for (ItemStack item : this.getItems()) {
                if (Functions.areItemTypesEqual(stack, item)) {
                    return stack;
                }
            }
            return super.insertItem(slot, stack, simulate);
        }
    };
    /**
     * Accepts only PotionItem instances, one per slot.
     */
    public ItemHandler potions = new ItemHandler(3, this) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.getItem() instanceof PotionItem;
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    };

    /**
     * Capacity of 10000, with the second argument read from the brewingStationConsumption config
     * value. The callback gets this container and sends its stored amount in a SynchronizeEnergy
     * packet to players within text-reading distance.
     */
    public EnergyContainer energyContainer = new EnergyContainer(10000, FTech.brewingStationConsumption.get(),
            thisStorage -> {
                // The cast to ServerLevel and the packet send only make sense on the server, so
                // the client skips both.
                if (!level.isClientSide) {
                    PacketDistributor.sendToPlayersNear((ServerLevel) level, null,
                                                        getX(), getY(), getZ(),
                                                        Constants.MAX_DISTANCE_AT_WHICH_TEXT_IS_DISTINGUISHABLE,
                                                        new SynchronizeEnergy(getBlockPos(),
                                                                              thisStorage.getEnergyStored()));
                }
            });

    /**
     * Writes the same keys that loadAdditional reads back. prevProgress is not saved.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Ingredients", brewingIngredients.serializeNBT(registries));
        tag.put("Potions", potions.serializeNBT(registries));
        tag.putInt("Progress", progress);
        tag.put("Energy", energyContainer.serializeNBT(registries));
        tag.putInt("Used ingredient", usedIngredient);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        brewingIngredients.deserializeNBT(registries, tag.getCompound("Ingredients"));
        potions.deserializeNBT(registries, tag.getCompound("Potions"));
        // A missing key reads as 0, so older saves start with no progress and ingredient index 0.
        progress = tag.getInt("Progress");
        energyContainer.deserializeNBT(registries, tag.getCompound("Energy"));
        usedIngredient = tag.getInt("Used ingredient");
    }

    public BrewingStationBE(BlockPos position, BlockState blockState) {
        super(FBlockEntities.BREWING_STATION.get(), position, blockState);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.f_tech.brewing_station");
    }

    /**
     * The menu gets a fresh buffer that holds only this block's position.
     */
    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        var byteBuf = Functions.emptyBuffer();
        byteBuf.writeBlockPos(this.getBlockPos());
        return new BrewingStationMenu(containerId, playerInventory, byteBuf);
    }

    @Override
    public void setEnergy(int energy) {
        energyContainer.setEnergy(energy);
    }

    /**
     * Returns at the first pair for which the level's PotionBrewing reports a mix. Ingredient
     * slots are passed as they are, empty ones too, while empty potion slots are skipped. Example:
     * nether wart in slot 2 and a water bottle in potion slot 0 gives true.
     */
    public boolean isBrewable() {
        for (ItemStack item : brewingIngredients.getItems()) {
            for (int i = 0; i < 3; i++) {
                final ItemStack itemstack1 = potions.getItems().get(i);
                if (!itemstack1.isEmpty() && level.potionBrewing().hasMix(itemstack1, item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void doBrew() {
        NonNullList<ItemStack> ingredients = brewingIngredients.getItems();
        // Steps usedIngredient forward, wrapping modulo 3, until it lands on a filled slot, taking
        // at most three steps. Example: index 1 empty and slot 2 filled gives 2. If all slots are
        // empty it comes back to where it started, and nothing is brewed.
        for (int i = 0; i < ingredients.size() && ingredients.get(usedIngredient).isEmpty(); i++) {
            usedIngredient = (usedIngredient + 1) % ingredients.size();
        }
        ItemStack ingredient = ingredients.get(usedIngredient);
        if (!ingredient.isEmpty()) {
            final PotionBrewing potionbrewing = level.potionBrewing();

            for (int i = 0; i < 3; i++) {
                // Each potion slot is replaced by the result of mixing it with the chosen
                // ingredient.
                potions.getItems().set(i, potionbrewing.mix(ingredient, potions.getItems().get(i)));
            }

            // Fires the NeoForge potion-brewed event on the mixed list.
            EventHooks.onPotionBrewed(potions.getItems());
            // If using the ingredient empties its stack, the remainder takes its slot. Otherwise
            // the remainder is dropped at this block. Stacks inserted through the handler hold one
            // item, so normally the remainder replaces the ingredient.
            if (ingredient.hasCraftingRemainingItem()) {
                final ItemStack itemstack1 = ingredient.getCraftingRemainingItem();
                ingredient.shrink(1);
                if (ingredient.isEmpty()) {
                    ingredient = itemstack1;
                } else {
                    Containers.dropItemStack(level, getX(), getY(), getZ(), itemstack1);
                }
            } else {
                ingredient.shrink(1);
            }

            // Needed because ingredient may now be the remainder stack rather than the one in the
            // list.
            brewingIngredients.getItems().set(usedIngredient, ingredient);
            level.levelEvent(LevelEvent.SOUND_BREWING_STAND_BREW, getBlockPos(), 0);
            if (usedIngredient == ingredients.size()) {
                usedIngredient = 0;
            } else if (usedIngredient < 2 && !ingredients.get(usedIngredient + 1).isEmpty()) {
                usedIngredient++;
            } else {
                usedIngredient = 0;
            }
        }
    }

    /**
     * Takes both values from a progress sync without changing anything else.
     */
    @Override
    public void setProgress(int progress, int previousProgress) {
        this.progress = progress;
        this.prevProgress = previousProgress;
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Stores the current energy on the item form of the block.
        components.set(FDataComponents.ATTACHED_ENERGY.get(),
                       new FDataComponents.AttachedEnergy(energyContainer.getEnergyStored()));
    }

    @Override
    protected void applyImplicitComponents(BlockEntity.DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // Restores the energy from that component, or 0 when the item has none.
        energyContainer.setEnergy(componentInput.getOrDefault(FDataComponents.ATTACHED_ENERGY.get(),
                                                              new FDataComponents.AttachedEnergy(0)).energy());
    }
}
