/*
 * Gives a larger storage box a 72-slot item inventory of 8 rows by 9, opened through Box2Menu. Its
 * contents are saved under the NBT key "Items" and loaded back from it. The same slots are
 * mirrored into the ATTACHED_ITEMS data component and restored from it by index, so the contents
 * can travel between the placed block and an item stack.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.FDataComponents;
import dev.buildtool.ftech.menus.Box2Menu;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;
import dev.buildtool.satako.ItemHandler;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Box2BlockEntity extends BlockEntity2 implements MenuProvider {

    /**
     * Eight rows of nine makes 72 slots, indexed 0 to 71.
     */
    public ItemHandler items = new ItemHandler(8 * 9, this);

    public Box2BlockEntity(BlockPos pos, BlockState blockState) {
        super(FBlockEntities.BOX2.get(), pos, blockState);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("f_tech.box2");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // The menu is built from a buffer holding only this block's position, the form Box2Menu's
        // constructor takes.
        var buffer = Functions.emptyBuffer();
        buffer.writeBlockPos(getBlockPos());
        return new Box2Menu(containerId, inventory, buffer);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Uses the same "Items" key that loadAdditional reads, so the two must be changed
        // together.
        tag.put("Items", items.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        items.deserializeNBT(registries, tag.getCompound("Items"));
    }

    @Override
    protected void applyImplicitComponents(DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        // A missing component becomes an empty list, leaving every slot untouched; a present list
        // fills slots from index 0 upward, one stack per slot.
        var itemList = componentInput.getOrDefault(FDataComponents.ATTACHED_ITEMS, new FDataComponents.AttachedItems(List.of()));
        for (int i = 0; i < itemList.items().size(); i++) {
            items.setStackInSlot(i, itemList.items().get(i));
        }
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // The full slot list is put into ATTACHED_ITEMS, the component that
        // applyImplicitComponents reads when the box is placed again.
        components.set(FDataComponents.ATTACHED_ITEMS, new FDataComponents.AttachedItems(items.getItems()));
    }
}
