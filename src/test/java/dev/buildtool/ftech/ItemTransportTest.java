/*
 * Exercises the mod's item logistics (pipes, importers, exporters, storage interface, boxes, box
 * upgrades and buffers) and the proxies of two multiblocks. Blocks are placed by the sneaking
 * player and menus opened with an empty hand. Stacks are mostly added by clicking menu slots, and
 * results are read through each block's item handler on its top face after ticks pass. The helpers
 * build on each other: place sets up blocks, open and close bracket menu use, putIn combines them
 * to drop one carried stack into one slot, and stack builds a box–mover–box column. Each test
 * builds at its own position, and reset moves the player back to one fixed spot with no menu and
 * an empty inventory.
 */
package dev.buildtool.ftech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.buildtool.ftech.blockentities.CokeFurnaceBlockEntity;
import dev.buildtool.ftech.blockentities.ElectrolyzerBlockEntity;
import dev.buildtool.satako.client.gui.SwitchButton;
import host.Host;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemTransportTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Host.player.closeContainer();
        Host.player.getInventory().clearContent();
        Host.player.moveTo(new BlockPos(10500, 100, 0), 0, 0);
    }

    /** The player, sneaking, places the item's block on the face of the block at base (at base itself when that is air); a tick passes. */
    private static void place(BlockPos base, Direction face, ItemLike item) {
        // Sneaking is set on both the server and local player so that using the item on a block
        // with a menu places the item rather than opening the menu. It is cleared again so later
        // empty-hand uses open menus.
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        Host.player.setShiftKeyDown(true);
        Host.localPlayer.setShiftKeyDown(true);
        Host.useOn(base, face);
        Host.player.setShiftKeyDown(false);
        Host.localPlayer.setShiftKeyDown(false);
        Host.tick(1);
    }

    private static void open(BlockPos pos) {
        // An empty hand without sneaking makes the use open the block's menu.
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        Host.useOn(pos, Direction.UP);
    }

    private static void close() {
        // A screen must be open, since its onClose is called directly; the server container is
        // closed as well.
        Minecraft.getInstance().screen.onClose();
        Host.player.closeContainer();
    }

    /** The player opens the block's menu and puts the stack into the menu's slot. */
    private static void putIn(BlockPos pos, int slot, ItemStack stack) {
        open(pos);
        // The stack goes on the cursor, and a left PICKUP click drops it into the given menu slot.
        Host.player.containerMenu.setCarried(stack);
        Host.player.containerMenu.clicked(slot, 0, ClickType.PICKUP, Host.player);
        close();
    }

    private static IItemHandler items(BlockPos pos) {
        return Host.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
    }

    /** A box with an item mover placed on its top and a box on top of that; returns the lower box. */
    private static BlockPos stack(BlockPos pos, ItemLike lower, ItemLike mover) {
        // Traces as: lower lands at pos (air); mover is used on pos's top while pos is filled, so
        // it lands at pos.above(); the upper box is placed at pos.above(2), which is still air.
        place(pos, Direction.UP, lower);
        place(pos, Direction.UP, mover);
        place(pos.above(2), Direction.UP, FItems.BOX1.get());
        return pos;
    }

    @Test
    void pipeSendsStackToHandlerNextToItsNetwork() {
        BlockPos pipe = new BlockPos(10000, 60, 0);
        for (int i = 0; i < 3; i++)
            place(pipe.east(i), Direction.UP, FItems.ITEM_PIPE.get());
        place(pipe.east(3), Direction.UP, FItems.BOX1.get());
        // Ten ingots go into the first pipe's slot 0. One pipe period later, all ten must be in
        // the box's slot 0 and the pipe must be empty.
        putIn(pipe, 0, new ItemStack(Items.IRON_INGOT, 10));
        Host.tick(FTech.itemPipeDelay.get() + 1);
        assertEquals(10, items(pipe.east(3)).getStackInSlot(0).getCount());
        assertTrue(items(pipe).getStackInSlot(0).isEmpty());
    }

    @Test
    void pipeKeepsOutOfSidesItsScreenSwitchesOff() {
        BlockPos pipe = new BlockPos(10000, 60, 10);
        place(pipe, Direction.UP, FItems.ITEM_PIPE.get());
        place(pipe.east(), Direction.UP, FItems.BOX1.get());
        open(pipe);
        // Switches are told apart only by their y. The topmost stands for the first direction and
        // each next one sits 20 pixels lower, so EAST (ordinal 5) is at top + 100.
        List<SwitchButton> switches = Minecraft.getInstance().screen.children().stream().filter(w -> w instanceof SwitchButton).map(w -> (SwitchButton) w).toList();
        int top = switches.stream().mapToInt(SwitchButton::getY).min().orElseThrow();
        SwitchButton east = switches.stream().filter(b -> b.getY() == top + Direction.EAST.ordinal() * 20).findFirst().orElseThrow();
        // The click lands one pixel inside the button's corner.
        Minecraft.getInstance().screen.mouseClicked(east.getX() + 1, east.getY() + 1, 0);
        // The ingots are put in through the still-open screen. After a pipe period they must stay
        // in the pipe, all 10 in its slot, with none in the box to its east.
        Host.player.containerMenu.setCarried(new ItemStack(Items.IRON_INGOT, 10));
        Host.player.containerMenu.clicked(0, 0, ClickType.PICKUP, Host.player);
        close();
        Host.tick(FTech.itemPipeDelay.get() + 1);
        assertTrue(items(pipe.east()).getStackInSlot(0).isEmpty());
        assertEquals(10, items(pipe).getStackInSlot(0).getCount());
    }

    @Test
    void importerMovesItemsFromBehindToFrontEveryFewTicks() {
        BlockPos source = stack(new BlockPos(10000, 60, 30), FItems.BOX1.get(), FItems.ITEM_IMPORTER.get());
        // Five ingots go into slot 3 of the lower box. Each period of itemExtractorDelay + 1 ticks
        // must move itemExtractorSpeed items into the upper box's slot 0, so two periods give
        // twice that.
        items(source).insertItem(3, new ItemStack(Items.IRON_INGOT, 5), false);
        int period = FTech.itemExtractorDelay.get() + 1;
        Host.tick(period);
        assertEquals(FTech.itemExtractorSpeed.get(), items(source.above(2)).getStackInSlot(0).getCount());
        Host.tick(period);
        assertEquals(2 * FTech.itemExtractorSpeed.get(), items(source.above(2)).getStackInSlot(0).getCount());
    }

    @Test
    void importerWithFiltersMovesOnlyFilterItems() {
        BlockPos source = stack(new BlockPos(10000, 60, 40), FItems.BOX1.get(), FItems.ITEM_IMPORTER.get());
        items(source).insertItem(0, new ItemStack(Items.COAL, 5), false);
        items(source).insertItem(1, new ItemStack(Items.IRON_INGOT, 5), false);
        // One ingot in the importer's filter slot 0. After 30 ticks all 5 ingots are in the upper
        // box, and the 5 coal stay in the lower box's slot 0.
        putIn(source.above(), 0, new ItemStack(Items.IRON_INGOT));
        Host.tick(30);
        assertEquals(5, items(source.above(2)).getStackInSlot(0).getCount());
        assertTrue(items(source.above(2)).getStackInSlot(0).is(Items.IRON_INGOT));
        assertEquals(5, items(source).getStackInSlot(0).getCount());
    }

    @Test
    void exporterMovesFilterItemsFromBlockBehind() {
        BlockPos target = stack(new BlockPos(10000, 60, 50), FItems.BOX1.get(), FItems.ITEM_EXPORTER.get());
        items(target.above(2)).insertItem(0, new ItemStack(Items.COAL, 5), false);
        items(target.above(2)).insertItem(1, new ItemStack(Items.IRON_INGOT, 5), false);
        // The filter holds one ingot. After 3 ticks, 3 of the 5 ingots from the upper box are in
        // the lower box's slot 0, and no coal is in slot 1.
        putIn(target.above(), 0, new ItemStack(Items.IRON_INGOT));
        Host.tick(3);
        assertEquals(3, items(target).getStackInSlot(0).getCount());
        assertTrue(items(target).getStackInSlot(0).is(Items.IRON_INGOT));
        assertTrue(items(target).getStackInSlot(1).isEmpty());
    }

    @Test
    void exporterPullsFromHandlersNextToThePipeNetworkBehind() {
        BlockPos target = stack(new BlockPos(10000, 60, 60), FItems.BOX1.get(), FItems.ITEM_EXPORTER.get());
        // The upper box is replaced by a pipe, a second pipe and a box two blocks east, so the
        // exporter has to reach that box through the pipe network. After 3 ticks, 3 of its 5
        // ingots have moved and 2 remain.
        Host.level.removeBlock(target.above(2), false);
        place(target.above(2), Direction.UP, FItems.ITEM_PIPE.get());
        place(target.above(2).east(), Direction.UP, FItems.ITEM_PIPE.get());
        place(target.above(2).east(2), Direction.UP, FItems.BOX1.get());
        items(target.above(2).east(2)).insertItem(1, new ItemStack(Items.IRON_INGOT, 5), false);
        putIn(target.above(), 0, new ItemStack(Items.IRON_INGOT));
        Host.tick(3);
        assertEquals(3, items(target).getStackInSlot(0).getCount());
        assertEquals(2, items(target.above(2).east(2)).getStackInSlot(1).getCount());
    }

    @Test
    void storageInterfaceListsWhatHandlersNextToThePipesHold() {
        BlockPos pos = new BlockPos(10000, 60, 20);
        // The interface, two pipes, a box north of the second pipe and a buffer at the end of the
        // line.
        place(pos, Direction.UP, FItems.STORAGE_INTERFACE.get());
        place(pos.east(), Direction.UP, FItems.ITEM_PIPE.get());
        place(pos.east(2), Direction.UP, FItems.ITEM_PIPE.get());
        place(pos.east(2).north(), Direction.UP, FItems.BOX1.get());
        place(pos.east(3), Direction.UP, FItems.BUFFER.get());
        items(pos.east(2).north()).insertItem(5, new ItemStack(Items.IRON_INGOT, 7), false);
        items(pos.east(3)).insertItem(0, new ItemStack(Items.COAL, 3), false);
        open(pos);
        // The interface menu must hold exactly these two stacks, the 7 ingots and the 3 coal, as
        // its only slots.
        List<ItemStack> listed = Host.player.containerMenu.slots.stream().map(slot -> slot.getItem()).toList();
        assertEquals(2, listed.size());
        assertTrue(listed.stream().anyMatch(s -> s.is(Items.IRON_INGOT) && s.getCount() == 7));
        assertTrue(listed.stream().anyMatch(s -> s.is(Items.COAL) && s.getCount() == 3));
    }

    @Test
    void boxesKeepItemsWhenBrokenAndPlacedAgain() {
        BlockPos pos = new BlockPos(10000, 60, 80);
        for (ItemLike box : List.of(FItems.BOX1.get(), FItems.BOX2.get(), FItems.BOX3.get())) {
            place(pos, Direction.UP, box);
            open(pos);
            // Subtracting the 36 player inventory slots leaves the box's own slot count, so the
            // ingots go into each tier's last slot.
            int slots = Host.player.containerMenu.slots.size() - 36;
            close();
            putIn(pos, slots - 1, new ItemStack(Items.IRON_INGOT, 9));
            // The box is broken with drops as if by the player. The first dropped item is kept and
            // every drop entity is discarded before the box is placed again with a plain use.
            Host.level.destroyBlock(pos, true, Host.player);
            List<ItemEntity> drops = Host.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1));
            ItemStack dropped = drops.getFirst().getItem();
            drops.forEach(ItemEntity::discard);
            Host.player.setItemInHand(InteractionHand.MAIN_HAND, dropped);
            Host.useOn(pos, Direction.UP);
            assertEquals(9, items(pos).getStackInSlot(slots - 1).getCount(), box.toString());
            // Cleared so the next tier is placed into air at the same position.
            Host.level.removeBlock(pos, false);
        }
    }

    @Test
    void boxUpgradesTurnTier1IntoTier2AndTier3WithItsItems() {
        BlockPos pos = new BlockPos(10000, 60, 90);
        place(pos, Direction.UP, FItems.BOX1.get());
        // Nine ingots go into slot 53. The same slot must still hold them after each in-place
        // upgrade.
        putIn(pos, 53, new ItemStack(Items.IRON_INGOT, 9));
        // Using the upgrade item on the box while sneaking must turn the block into the next tier
        // where it stands.
        place(pos, Direction.UP, FItems.BOX_UPGRADE_TO2.get());
        assertTrue(Host.level.getBlockState(pos).is(FBlocks.BOX2));
        assertEquals(9, items(pos).getStackInSlot(53).getCount());
        place(pos, Direction.UP, FItems.BOX_UPGRADE_TO3.get());
        assertTrue(Host.level.getBlockState(pos).is(FBlocks.BOX3));
        assertEquals(9, items(pos).getStackInSlot(53).getCount());
    }

    @Test
    void bufferOffersItsStackToNeighbours() {
        BlockPos buffer = stack(new BlockPos(10000, 60, 70), FItems.BUFFER.get(), FItems.ITEM_IMPORTER.get());
        Host.player.getInventory().setItem(9, new ItemStack(Items.IRON_INGOT, 10));
        open(buffer);
        // Menu slot 1 is expected to be the inventory stack in slot 9, so quick-moving it fills
        // the buffer with all 10 ingots.
        Host.player.containerMenu.clicked(1, 0, ClickType.QUICK_MOVE, Host.player);
        close();
        assertEquals(10, items(buffer).getStackInSlot(0).getCount());
        // One extractor period later, the importer above has taken 1 ingot: 9 remain in the buffer
        // and 1 is in the top box.
        Host.tick(FTech.itemExtractorDelay.get() + 1);
        assertEquals(9, items(buffer).getStackInSlot(0).getCount());
        assertEquals(1, items(buffer.above(2)).getStackInSlot(0).getCount());
    }

    /**
     * Places the controller, then sets every block of the entry in FTech.previewMap for that
     * position, and ticks 20 times before the proxies are used.
     */
    private static BlockPos build(BlockPos controller, ItemLike item) {
        place(controller, Direction.UP, item);
        FTech.previewMap.get(controller).forEach((p, state) -> Host.level.setBlockAndUpdate(p, state));
        Host.tick(20);
        return controller;
    }

    @Test
    void proxiesHandControllerItemsFluidAndEnergyToNeighbours() {
        BlockPos furnace = build(new BlockPos(10100, 70, 0), FItems.COKE_FURNACE.get());
        // Coal inserted through the block south-east of the coke furnace controller, from its east
        // face, must appear in the controller's coalInput slot 0.
        Host.level.getCapability(Capabilities.ItemHandler.BLOCK, furnace.south().east(), Direction.EAST).insertItem(0, new ItemStack(Items.COAL, 4), false);
        assertEquals(4, ((CokeFurnaceBlockEntity) Host.level.getBlockEntity(furnace)).coalInput.getStackInSlot(0).getCount());
        BlockPos electrolyzer = build(new BlockPos(10200, 70, 0), FItems.ELECTROLYZER.get());
        // Water sent in from the east face of one electrolyzer neighbour and 30 energy from the
        // south face of another must reach the controller's solutionContainer and energyStorage2.
        Host.level.getCapability(Capabilities.FluidHandler.BLOCK, electrolyzer.above().east(2).south(), Direction.EAST)
                .fill(new FluidStack(Fluids.WATER, 500), IFluidHandler.FluidAction.EXECUTE);
        Host.level.getCapability(Capabilities.EnergyStorage.BLOCK, electrolyzer.above().south(2), Direction.SOUTH).receiveEnergy(30, false);
        ElectrolyzerBlockEntity be = (ElectrolyzerBlockEntity) Host.level.getBlockEntity(electrolyzer);
        assertEquals(500, be.solutionContainer.getFluidAmount());
        assertEquals(30, be.energyStorage2.getEnergyStored());
    }
}
