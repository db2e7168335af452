package dev.buildtool.ftech.recipemachines;

import dev.buildtool.ftech.FTech;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

/** The machine tests' shared steps: place a machine, build its multiblock from the loaded template, feed its menu. */
final class Rig {
    static void reset() {
        Host.player.closeContainer();
        Host.player.getInventory().clearContent();
    }

    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> T place(BlockPos pos, Block block) {
        Host.level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        return (T) Host.level.getBlockEntity(pos);
    }

    /** Places the controller, builds every block of its template and waits for the next structure check. */
    static <T extends BlockEntity> T build(BlockPos pos, Block controller) {
        T blockEntity = place(pos, controller);
        Host.tick(1);
        FTech.previewMap.get(pos).forEach((p, state) -> Host.level.setBlock(p, state, Block.UPDATE_ALL));
        Host.tick(20);
        return blockEntity;
    }

    /** Opens the machine's menu and shift-clicks each stack in from the player's inventory. */
    static void feed(BlockPos pos, ItemStack... stacks) {
        Host.useOn(pos, Direction.NORTH);
        for (ItemStack stack : stacks) {
            ItemStack given = stack.copy();
            Host.player.getInventory().add(stack);
            var menu = Host.player.containerMenu;
            menu.slots.stream().filter(slot -> slot.container == Host.player.getInventory() && ItemStack.isSameItem(slot.getItem(), given))
                    .findFirst().ifPresent(slot -> menu.clicked(slot.index, 0, ClickType.QUICK_MOVE, Host.player));
        }
    }
}
