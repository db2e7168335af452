/*
 * Base menu for generators: looks up the generator block entity at a position read from the
 * buffer, adds its fuel handler as menu slot 0 followed by the player inventory, and takes the
 * menu type from the subclass.
 */
package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.blockentities.GeneratorBlockEntity;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;

public class GeneratorMenu extends Menu {

    public GeneratorBlockEntity generatorBlockEntity;

    public GeneratorMenu(MenuType<?> type, int i, Inventory inventory, FriendlyByteBuf friendlyByteBuf) {
        super(type, i, inventory, friendlyByteBuf);
        generatorBlockEntity = (GeneratorBlockEntity) inventory.player.level().getBlockEntity(friendlyByteBuf.readBlockPos());
        // FoodGeneratorMenu depends on this order, treating index 0 as fuel and every higher index
        // as player inventory.
        addSlot(new ItemHandlerSlot(generatorBlockEntity.getFuelHandler(),0,72,0));
        addPlayerInventory(0, 20, inventory);
    }
}
