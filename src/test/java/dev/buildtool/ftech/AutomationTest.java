/*
 * Tests the automation machines in the shared level set up by Host.boot. Each test places its
 * machine at its own x, from 13010 to 13170, so the 9 by 9 work areas never overlap. Helper
 * methods place a machine over a floor, charge it, load items through its menu with a shift-click,
 * and toggle it by sneak-using it. resetPlayer clears what the player carried or had open before
 * each test.
 */
package dev.buildtool.ftech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.buildtool.ftech.blockentities.BreederBlockEntity;
import dev.buildtool.ftech.blockentities.CropHarvesterBlockEntity;
import dev.buildtool.ftech.blockentities.TreeHarvesterBE;
import dev.buildtool.ftech.blocks.TreeHarvesterBlock;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutomationTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void resetPlayer() {
        // Closing any menu and clearing the inventory means putIn always starts with an empty slot
        // 9 and no menu left open by an earlier test.
        Host.player.closeContainer();
        Host.player.getInventory().clearContent();
        Host.player.setShiftKeyDown(false);
        Host.localPlayer.setShiftKeyDown(false);
        // This puts the player next to the machines, which all stand at y 100 from x 13010 onward.
        Host.player.teleportTo(13000, 100, 0);
    }

    /** Places a machine facing south on a 9 x 9 floor of the given block under its work area. */
    private static BlockPos machine(int x, Block machine, Block floor) {
        BlockPos pos = new BlockPos(x, 100, 0);
        Host.level.setBlock(pos, machine.defaultBlockState().setValue(TreeHarvesterBlock.FACING, Direction.SOUTH), 3);
        // The floor runs from x - 4 to x + 4 and from z + 1 to z + 9, one block below the machine,
        // so it lies south of a machine facing south; the flag 3 is Block.UPDATE_ALL.
        for (BlockPos ground : BlockPos.betweenClosed(pos.offset(-4, -1, 1), pos.offset(4, -1, 9)))
            Host.level.setBlock(ground, floor.defaultBlockState(), 3);
        return pos;
    }

    /** Gives energy through the machine's energy handler, in steps of its transfer limit. */
    private static IEnergyStorage charge(BlockPos pos, int amount) {
        IEnergyStorage energy = Host.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.UP);
        // Each call reports how much it took, so the loop keeps offering the rest; for example, a
        // request of 2000 against a limit of 1000 takes two passes.
        while (amount > 0)
            amount -= energy.receiveEnergy(amount, false);
        return energy;
    }

    /** Opens the machine's menu and shift-clicks the stack in from the player's inventory. */
    private static void putIn(BlockPos pos, ItemStack stack) {
        Host.useOn(pos, Direction.UP);
        Host.player.getInventory().setItem(9, stack);
        var menu = Host.player.containerMenu;
        // The stack is put in inventory slot 9, and the test expects the menu slot 36 from the end
        // to show that slot. The shift-click then goes through the menu's quickMoveStack into the
        // machine slots.
        menu.clicked(menu.slots.size() - 36, 0, ClickType.QUICK_MOVE, Host.player);
        Host.player.closeContainer();
    }

    private static void sneakUse(BlockPos pos) {
        // The shift state is set on both the server player and the local player, then cleared
        // again so that a later plain use opens the menu.
        Host.player.setShiftKeyDown(true);
        Host.localPlayer.setShiftKeyDown(true);
        Host.useOn(pos, Direction.UP);
        Host.player.setShiftKeyDown(false);
        Host.localPlayer.setShiftKeyDown(false);
    }

    @Test
    void treeHarvesterCutsTheTreeAndReplantsWhileActive() {
        BlockPos pos = machine(13010, FBlocks.TREE_HARVESTER.get(), Blocks.DIRT);
        // This builds a three-block column of oak logs at offset (2, 0..2, 5), inside the work
        // area.
        for (int y = 0; y < 3; y++)
            Host.level.setBlock(pos.offset(2, y, 5), Blocks.OAK_LOG.defaultBlockState(), 3);
        putIn(pos, new ItemStack(Items.OAK_SAPLING));
        int cost = FTech.treeHarvesterConsumption.get();
        // Three cuts and one planting use up exactly 4 × cost, which is why the energy at the end
        // must be 0.
        IEnergyStorage energy = charge(pos, 4 * cost);
        TreeHarvesterBE harvester = (TreeHarvesterBE) Host.level.getBlockEntity(pos);

        // The harvester has not yet been switched on by a sneak-use here, so the logs must survive
        // these ticks.
        Host.tick(400);
        assertTrue(Host.level.getBlockState(pos.offset(2, 0, 5)).is(Blocks.OAK_LOG), "works only while active");
        sneakUse(pos);
        assertTrue(Host.level.getBlockState(pos).getValue(TreeHarvesterBlock.ACTIVE));
        Host.tick(400);

        for (int y = 0; y < 3; y++)
            assertTrue(Host.level.getBlockState(pos.offset(2, y, 5)).isAir());
        // All three logs stack in slot 0.
        assertEquals(3, harvester.inventory.getStackInSlot(0).getCount());
        assertTrue(harvester.inventory.getStackInSlot(0).is(Items.OAK_LOG));
        // Exactly one sapling was put in, so exactly one is planted in the area.
        assertEquals(1, BlockPos.betweenClosedStream(pos.offset(-4, 0, 1), pos.offset(4, 0, 9))
                .filter(p -> Host.level.getBlockState(p).is(Blocks.OAK_SAPLING)).count());
        assertEquals(0, energy.getEnergyStored(), "each cut and each planting costs the configured consumption");
        sneakUse(pos);
        // A second sneak-use switches the machine off again.
        assertFalse(Host.level.getBlockState(pos).getValue(TreeHarvesterBlock.ACTIVE));
    }

    @Test
    void treeHarvesterLeavesTheLogStandingWhenItsDropsDoNotFit() {
        BlockPos pos = machine(13030, FBlocks.TREE_HARVESTER.get(), Blocks.STONE);
        Host.level.setBlock(pos.offset(0, 0, 3), Blocks.OAK_LOG.defaultBlockState(), 3);
        TreeHarvesterBE harvester = (TreeHarvesterBE) Host.level.getBlockEntity(pos);
        // Filling all 27 slots with full stacks of dirt leaves no room for any drop.
        for (int slot = 0; slot < 27; slot++)
            harvester.inventory.setStackInSlot(slot, new ItemStack(Items.DIRT, 64));
        charge(pos, 2000);
        sneakUse(pos);

        Host.tick(700);
        assertTrue(Host.level.getBlockState(pos.offset(0, 0, 3)).is(Blocks.OAK_LOG));
        for (int slot = 0; slot < 27; slot++)
            assertEquals(64, harvester.inventory.getStackInSlot(slot).getCount());
        // The stored energy staying at 2000 shows that a cut which cannot store its drops costs
        // nothing.
        assertEquals(2000, harvester.energyStorage.getEnergyStored());
    }

    @Test
    void cropHarvesterHarvestsGrownCropsAndReplantsThem() {
        BlockPos pos = machine(13050, FBlocks.CROP_HARVESTER.get(), Blocks.FARMLAND);
        CropBlock wheat = (CropBlock) Blocks.WHEAT;
        // One crop is fully grown at age 7 and the other is young at age 3. Only the first should
        // be harvested.
        BlockPos grown = pos.offset(-3, 0, 2), young = pos.offset(3, 0, 8);
        Host.level.setBlock(grown, wheat.getStateForAge(7), 3);
        Host.level.setBlock(young, wheat.getStateForAge(3), 3);
        int cost = FTech.cropHarvesterConsumption.get();
        IEnergyStorage energy = charge(pos, 3 * cost);

        // The count of 16 × 82 ticks is used unchanged by the next test, so both tests run for the
        // same time.
        Host.tick(16 * 82);
        // Age 0 means that the grown crop was harvested and replanted.
        assertEquals(wheat.getStateForAge(0), Host.level.getBlockState(grown));
        assertEquals(wheat.getStateForAge(3), Host.level.getBlockState(young));
        // The energy falls from 3 × cost to 2 × cost, so one harvest costs one consumption and the
        // young crop costs nothing.
        assertEquals(2 * cost, energy.getEnergyStored());
        // Opening the menu lets the test read the harvested wheat from slot 0.
        Host.useOn(pos, Direction.UP);
        assertTrue(Host.player.containerMenu.getSlot(0).getItem().is(Items.WHEAT));
    }

    @Test
    void cropHarvesterWithoutEnergyLeavesTheCrop() {
        BlockPos pos = machine(13070, FBlocks.CROP_HARVESTER.get(), Blocks.FARMLAND);
        BlockPos grown = pos.offset(0, 0, 5);
        Host.level.setBlock(grown, ((CropBlock) Blocks.WHEAT).getStateForAge(7), 3);
        // One unit below the consumption is not enough for a single harvest, so the crop stays at
        // age 7.
        charge(pos, FTech.cropHarvesterConsumption.get() - 1);

        Host.tick(16 * 82);
        assertEquals(7, Host.level.getBlockState(grown).getValue(CropBlock.AGE));
    }

    @Test
    void cropHarvesterLeavesTheCropWhenNotAllItsDropsFit() {
        BlockPos pos = machine(13130, FBlocks.CROP_HARVESTER.get(), Blocks.FARMLAND), crop = pos.offset(-4, 0, 1);
        CropHarvesterBlockEntity harvester = (CropHarvesterBlockEntity) Host.level.getBlockEntity(pos);
        // Filling slots 0 to 25 leaves only slot 26 free.
        for (int slot = 0; slot < 26; slot++)
            harvester.items.setStackInSlot(slot, new ItemStack(Items.DIRT, 64));
        charge(pos, 1000);
        int harvested = 0;
        // One free slot: the wheat fits alone and so do the seeds, but not both.
        for (int trial = 0; trial < 9; trial++) {
            // Slot 26 is emptied and the crop is set back to age 7 before every trial, so each
            // trial starts the same.
            harvester.items.setStackInSlot(26, ItemStack.EMPTY);
            Host.level.setBlock(crop, ((CropBlock) Blocks.WHEAT).getStateForAge(7), 3);
            // nextPosition and delay are both set to 0 before each one-tick run.
            harvester.nextPosition = 0;
            harvester.delay = 0;
            Host.tick(1);
            if (Host.level.getBlockState(crop).getValue(CropBlock.AGE) == 0)
                harvested++;
        }
        // The test passes as long as at least one of the nine trials left the crop at age 7.
        assertTrue(harvested < 9, "a crop whose seeds have no room stays");
    }

    @Test
    void breederFeedsTwoAnimalsOfAKindSoTheyBreed() {
        BlockPos pos = machine(13090, FBlocks.BREEDER.get(), Blocks.GRASS_BLOCK);
        // Each cow stands at the centre of its block, inside the area in front of the breeder.
        Cow first = cowAt(pos.offset(-2, 0, 4)), second = cowAt(pos.offset(2, 0, 6));
        putIn(pos, new ItemStack(Items.WHEAT, 3));
        // Exactly one consumption is given, so one breeding must use all of it.
        IEnergyStorage energy = charge(pos, FTech.breederConsumption.get());
        BreederBlockEntity breeder = (BreederBlockEntity) Host.level.getBlockEntity(pos);

        Host.tick(60);
        // Three wheat minus one per cow leaves 1.
        assertEquals(1, breeder.items.getStackInSlot(0).getCount());
        assertEquals(0, energy.getEnergyStored());
        AABB area = new AABB(pos).inflate(10);
        // This counts the calves within 10 blocks of the breeder: exactly one.
        assertEquals(1, Host.level.getEntitiesOfClass(Cow.class, area, Animal::isBaby).size());
        // The positive age on both cows is the check that both parents bred.
        assertTrue(first.getAge() > 0 && second.getAge() > 0, "both parents bred");
    }

    @Test
    void breederDoesNotFeedAnimalsOfDifferentKinds() {
        BlockPos pos = machine(13110, FBlocks.BREEDER.get(), Blocks.GRASS_BLOCK);
        Cow cow = cowAt(pos.offset(0, 0, 4));
        // Only one cow and one pig are present, so neither kind has a pair.
        var pig = EntityType.PIG.create(Host.level);
        pig.setPos(pos.getX() + .5, pos.getY(), pos.getZ() + 6.5);
        Host.level.addFreshEntity(pig);
        BreederBlockEntity breeder = (BreederBlockEntity) Host.level.getBlockEntity(pos);
        // The wheat and carrots give food for both kinds, yet neither animal may be fed.
        breeder.items.setStackInSlot(0, new ItemStack(Items.WHEAT, 4));
        breeder.items.setStackInSlot(1, new ItemStack(Items.CARROT, 4));
        charge(pos, 1000);

        Host.tick(100);
        // Neither animal may enter love mode, and the wheat count staying at 4 shows no food was
        // used.
        assertFalse(cow.isInLove() || pig.isInLove());
        assertEquals(4, breeder.items.getStackInSlot(0).getCount());
    }

    private static Cow cowAt(BlockPos pos) {
        Cow cow = EntityType.COW.create(Host.level);
        // The + .5 puts the cow at the centre of the block.
        cow.setPos(pos.getX() + .5, pos.getY(), pos.getZ() + .5);
        Host.level.addFreshEntity(cow);
        return cow;
    }

    @Test
    void chunkKeeperKeepsItsChunkLoadedWhileItStands() {
        // Chunk coordinates come from shifting the block coordinates right by 4: 13170 >> 4 is 823
        // and 40 >> 4 is 2.
        BlockPos pos = new BlockPos(13170, 100, 40);
        Host.level.setBlock(pos, FBlocks.CHUNK_KEEPER.get().defaultBlockState(), 3);
        // Placing the block must make the ticket controller force its chunk.
        assertTrue(FTech.TICKET_CONTROLLER.isForced(Host.level, pos.getX() >> 4, pos.getZ() >> 4));
        // Breaking the block must release the forced chunk again.
        Host.level.destroyBlock(pos, true);
        assertFalse(FTech.TICKET_CONTROLLER.isForced(Host.level, pos.getX() >> 4, pos.getZ() >> 4));
    }
}
