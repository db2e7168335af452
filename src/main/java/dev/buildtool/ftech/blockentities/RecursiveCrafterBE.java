/*
 * Holds no state of its own and acts only as a MenuProvider. It names its screen with a
 * translation key and opens a RecursiveCrafterMenu, passing the block position through a buffer so
 * the menu can find this block entity.
 */
package dev.buildtool.ftech.blockentities;

import dev.buildtool.ftech.FBlockEntities;
import dev.buildtool.ftech.menus.RecursiveCrafterMenu;
import dev.buildtool.satako.BlockEntity2;
import dev.buildtool.satako.Functions;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class RecursiveCrafterBE extends BlockEntity2 implements MenuProvider {
    public RecursiveCrafterBE(BlockPos position, BlockState blockState) {
        super(FBlockEntities.RECURSIVE_CRAFTER.get(), position, blockState);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.f_tech.recursive_crafter");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The buffer carries only the block position, which is all RecursiveCrafterMenu gets from
        // the block entity.
        FriendlyByteBuf buf = Functions.emptyBuffer();
        buf.writeBlockPos(getBlockPos());
        return new RecursiveCrafterMenu(containerId, playerInventory, buf);
    }
}
