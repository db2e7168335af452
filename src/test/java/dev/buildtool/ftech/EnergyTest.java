/*
 * Exercises the mod's generators, cables, accumulators and furnace heater in a booted level, each
 * test at its own z along x 9000. Setups are fuelled through the player's menu or through block
 * capabilities; Host.tick then advances time, and the tests check the fuel left, the burn time and
 * the stored energy of each block. The fuel helper ties the steps together: place the generator,
 * put the stack in hotbar slot 0, use the block to open its menu, then shift-click that slot into
 * it.
 */
package dev.buildtool.ftech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.buildtool.ftech.blockentities.ExperienceGeneratorBE;
import dev.buildtool.ftech.blockentities.FurnaceHeaterBE;
import dev.buildtool.ftech.blockentities.GeneratorBlockEntity;
import dev.buildtool.satako.client.gui.Screen2;
import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EnergyTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void resetPlayer() {
        Host.player.closeContainer();
        Host.player.getInventory().clearContent();
        // Experience tests hold shift, so it is reset before each test.
        Host.player.setShiftKeyDown(false);
        // Below level 0 the game clears all the player's experience.
        Host.player.giveExperienceLevels(-Host.player.experienceLevel - 1);
    }

    private static void place(BlockPos pos, Block block) {
        // Flag 3 both notifies neighbours and sends the change to clients.
        Host.level.setBlock(pos, block.defaultBlockState(), 3);
    }

    private static IEnergyStorage energy(BlockPos pos) {
        // A null side asks for the block's capability regardless of face.
        return Host.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
    }

    /** Places the generator, opens its menu and shift-clicks the stack from the hotbar into it. */
    private static GeneratorBlockEntity fuel(BlockPos pos, Block generator, ItemStack stack, int machineSlots) {
        place(pos, generator);
        Host.player.getInventory().setItem(0, stack);
        Host.useOn(pos, Direction.UP);
        // The menu lists the machine's slots first, then 27 main inventory slots, then the hotbar,
        // so hotbar slot 0 is at machineSlots + 27: 28 for a one-slot generator and 36 for the
        // nine-slot biofuel one.
        Host.player.containerMenu.clicked(machineSlots + 27, 0, ClickType.QUICK_MOVE, Host.player);
        return (GeneratorBlockEntity) Host.level.getBlockEntity(pos);
    }

    private static String tooltip(int x, int y) {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, x, y, 0);
        // Renders with the mouse at (x, y) and joins all the drawn text with "|", which yields the
        // hover tooltip of that point.
        return String.join("|", graphics.drawnText);
    }

    @Test
    void solidFuelGeneratorBurnsCoalAndPushesEnergy() {
        BlockPos pos = new BlockPos(9000, 64, 0);
        place(pos.east(), FBlocks.ACCUMULATOR1.get());
        GeneratorBlockEntity generator = fuel(pos, FBlocks.SOLID_FUEL_GENERATOR.get(), new ItemStack(Items.COAL, 2), 1);
        assertEquals(2, generator.getFuelHandler().getStackInSlot(0).getCount());
        Host.tick(11);
        // After 11 ticks one coal has been taken and has started burning.
        assertEquals(1, generator.getFuelHandler().getStackInSlot(0).getCount());
        assertEquals(1590, generator.remainingFuelBurnTime);
        // Nothing stays in the generator; all that it produced is found in the accumulator on its
        // east side.
        assertEquals(0, generator.getEnergyProducer().getEnergyStored());
        assertEquals(100, energy(pos.east()).getEnergyStored());
    }

    @Test
    void foodGeneratorBurnsBread() {
        GeneratorBlockEntity generator = fuel(new BlockPos(9000, 64, 10), FBlocks.FOOD_GENERATOR.get(), new ItemStack(Items.BREAD), 1);
        Host.tick(11);
        assertTrue(generator.getFuelHandler().getStackInSlot(0).isEmpty());
        assertEquals(1490, generator.remainingFuelBurnTime);
        assertEquals(200, generator.getEnergyProducer().getEnergyStored());
    }

    @Test
    void biofuelGeneratorBurnsDataMapItems() {
        BlockPos pos = new BlockPos(9000, 64, 20);
        GeneratorBlockEntity generator = fuel(pos, FBlocks.BIOFUEL_GENERATOR.get(), new ItemStack(Items.CACTUS), 9);
        Host.player.getInventory().setItem(0, new ItemStack(Items.BROWN_MUSHROOM));
        // Shift-clicks the mushroom from hotbar slot 0 (index 36 for nine machine slots) into the
        // generator behind the cactus.
        Host.player.containerMenu.clicked(36, 0, ClickType.QUICK_MOVE, Host.player);
        Host.tick(11);
        // 310 is 10 below the cactus's fuel value of 320.
        assertEquals(310, generator.remainingFuelBurnTime);
        assertEquals(200, generator.getEnergyProducer().getEnergyStored());
        // Zeroing the burn time makes the next tick take the next item, here the mushroom.
        generator.remainingFuelBurnTime = 0;
        Host.tick(1);
        assertEquals(800, generator.remainingFuelBurnTime);
    }

    @Test
    void honeycombGeneratorBurnsHoneycomb() {
        GeneratorBlockEntity generator = fuel(new BlockPos(9000, 64, 30), FBlocks.HONEYCOMB_GENERATOR.get(), new ItemStack(Items.HONEYCOMB), 1);
        Host.tick(11);
        assertEquals(3190, generator.remainingFuelBurnTime);
        assertEquals(300, generator.getEnergyProducer().getEnergyStored());
    }

    @Test
    void lavaGeneratorBurnsLavaFromABucketOrAPipe() {
        BlockPos pos = new BlockPos(9000, 64, 40);
        place(pos, FBlocks.LAVA_GENERATOR.get());
        Host.player.getInventory().setItem(0, new ItemStack(Items.LAVA_BUCKET));
        Host.useOn(pos, Direction.UP);
        // Using the lava bucket on the generator empties it into the tank and leaves an empty
        // bucket in hand.
        assertTrue(Host.player.getMainHandItem().is(Items.BUCKET));
        GeneratorBlockEntity generator = (GeneratorBlockEntity) Host.level.getBlockEntity(pos);
        Host.tick(9);
        assertEquals(970, generator.getFuelTank().getFluidAmount());
        assertEquals(180, generator.getEnergyProducer().getEnergyStored());
        place(pos.north(), FBlocks.FLUID_PIPE.get());
        // Lava put into the pipe on the north side must reach the generator's tank within the next
        // 10 ticks.
        Host.level.getCapability(Capabilities.FluidHandler.BLOCK, pos.north(), null).fill(new FluidStack(Fluids.LAVA, 500), IFluidHandler.FluidAction.EXECUTE);
        Host.tick(10);
        assertTrue(generator.getFuelTank().getFluidAmount() > 970);
        // With an empty hand, using the block opens its screen instead of using an item.
        Host.player.getInventory().clearContent();
        Host.useOn(pos, Direction.UP);
        Screen2 screen = (Screen2) Minecraft.getInstance().screen;
        // The tank gauge's tooltip, 15 pixels right of the screen centre, shows the fluid name and
        // the current amount out of the capacity.
        assertEquals("Lava " + generator.getFuelTank().getFluidAmount() + "/32000", tooltip(screen.centerX + 15, screen.centerY));
    }

    @Test
    void experienceGeneratorBurnsThePlayersExperience() {
        BlockPos pos = new BlockPos(9000, 64, 50);
        place(pos, FBlocks.EXPERIENCE_GENERATOR.get());
        Host.player.giveExperiencePoints(560);
        // The experience bank's deposit takes levels, as here 10 of the 20.
        Host.player.giveExperienceLevels(-10);
        // Holding shift makes using the block deposit the player's experience.
        Host.player.setShiftKeyDown(true);
        Host.useOn(pos, Direction.UP);
        ExperienceGeneratorBE generator = (ExperienceGeneratorBE) Host.level.getBlockEntity(pos);
        // The whole deposit went into the generator, leaving the player at level 0.
        assertEquals(0, Host.player.experienceLevel);
        assertEquals(160, generator.storedExperience);
        Host.tick(11);
        assertEquals(159, generator.storedExperience);
        assertEquals(100, generator.getEnergyProducer().getEnergyStored());
    }

    @Test
    void cablesCarryEnergyToMachinesAlongThem() {
        BlockPos pos = new BlockPos(9000, 64, 60);
        // Four cables run east, and a furnace heater sits at the fifth block.
        for (int i = 1; i <= 4; i++)
            place(pos.east(i), FBlocks.CABLE_BLOCK.get());
        place(pos.east(5), FBlocks.FURNACE_HEATER.get());
        fuel(pos, FBlocks.SOLID_FUEL_GENERATOR.get(), new ItemStack(Items.COAL), 1);
        Host.tick(11);
        // After 11 ticks the heater at the end of the line has received 100.
        assertEquals(100, energy(pos.east(5)).getEnergyStored());
        // A second heater branches off the middle of the line, north of the second cable.
        place(pos.east(2).north(), FBlocks.FURNACE_HEATER.get());
        Host.tick(10);
        // The sum must grow by exactly 100 over the next 10 ticks, and the branch must get a share
        // of it.
        assertEquals(200, energy(pos.east(5)).getEnergyStored() + energy(pos.east(2).north()).getEnergyStored());
        assertTrue(energy(pos.east(2).north()).getEnergyStored() > 0);
    }

    @Test
    void accumulatorHandsEnergyToNeighboursAndCables() {
        BlockPos pos = new BlockPos(9000, 64, 70);
        place(pos, FBlocks.ACCUMULATOR2.get());
        place(pos.west(), FBlocks.FURNACE_HEATER.get());
        place(pos.east(), FBlocks.CABLE_BLOCK.get());
        place(pos.east(2), FBlocks.FURNACE_HEATER.get());
        for (int i = 0; i < 10; i++)
            energy(pos).receiveEnergy(1000, false);
        // Ten offers of 1000 leave only 1200 stored, so most of what was offered is refused.
        assertEquals(1200, energy(pos).getEnergyStored());
        Host.tick(1);
        // In one tick the accumulator sends 120 to the heater to its west and 120 through the
        // cable to the heater two blocks east, which leaves 1200 − 240 = 960.
        assertEquals(120, energy(pos.west()).getEnergyStored());
        assertEquals(120, energy(pos.east(2)).getEnergyStored());
        assertEquals(960, energy(pos).getEnergyStored());
    }

    @Test
    void furnaceHeaterSpeedsUpACookingFurnace() {
        BlockPos pos = new BlockPos(9000, 64, 80);
        AbstractFurnaceBlockEntity furnace = heatedFurnace(pos);
        // Using the heater is what lets it speed the furnace up.
        Host.useOn(pos, Direction.UP);
        Host.tick(51);
        assertEquals(1, furnace.getItem(2).getCount());
        assertEquals(300, energy(pos).getEnergyStored());
    }

    private static AbstractFurnaceBlockEntity heatedFurnace(BlockPos pos) {
        place(pos, FBlocks.FURNACE_HEATER.get());
        place(pos.east(), Blocks.FURNACE);
        // The heater sits west of the furnace and is given energy before the furnace is filled
        // with iron dust to smelt and coal to burn.
        for (int i = 0; i < 10; i++)
            energy(pos).receiveEnergy(1000, false);
        AbstractFurnaceBlockEntity furnace = (AbstractFurnaceBlockEntity) Host.level.getBlockEntity(pos.east());
        furnace.setItem(0, new ItemStack(FItems.IRON_DUST.get()));
        furnace.setItem(1, new ItemStack(Items.COAL));
        return furnace;
    }

    @Test
    void furnaceHeaterWorksOnlyWhenOnAndPowered() {
        BlockPos pos = new BlockPos(9000, 64, 90);
        AbstractFurnaceBlockEntity furnace = heatedFurnace(pos);
        Host.tick(10);
        // Without the heater's help, the cooking progress is 10 after 10 ticks.
        assertEquals(10, furnace.cookingProgress);
        Host.useOn(pos, Direction.UP);
        ((FurnaceHeaterBE) Host.level.getBlockEntity(pos)).energyStorage.selfExtract(1795, false);
        Host.tick(10);
        // With that little energy, progress again rises by only 10 in 10 ticks, as without the
        // heater.
        assertEquals(20, furnace.cookingProgress);
        assertEquals(5, energy(pos).getEnergyStored());
    }

    @Test
    void fuelSlotsRefuseWhatIsNotTheirFuel() {
        BlockPos pos = new BlockPos(9000, 64, 100);
        place(pos, FBlocks.SOLID_FUEL_GENERATOR.get());
        place(pos.east(), FBlocks.FOOD_GENERATOR.get());
        place(pos.east(2), FBlocks.BIOFUEL_GENERATOR.get());
        // A returned count of 1 means the whole stack was refused: lava in the solid fuel
        // generator, coal in the food and biofuel generators.
        assertEquals(1, items(pos).insertItem(0, new ItemStack(Items.LAVA_BUCKET), false).getCount());
        assertEquals(1, items(pos.east()).insertItem(0, new ItemStack(Items.COAL), false).getCount());
        assertEquals(1, items(pos.east(2)).insertItem(0, new ItemStack(Items.COAL), false).getCount());
    }

    private static IItemHandler items(BlockPos pos) {
        return Host.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
    }

    @Test
    void fullGeneratorKeepsItsFuel() {
        GeneratorBlockEntity generator = fuel(new BlockPos(9000, 64, 110), FBlocks.SOLID_FUEL_GENERATOR.get(), new ItemStack(Items.COAL), 1);
        // The first tick lights the coal; then the storage is filled to 29995.
        Host.tick(1);
        generator.setEnergy(29995);
        Host.tick(5);
        // While the generator is that full, the burn time stays at 1600 and the stored energy
        // stays at 29995.
        assertEquals(1600, generator.remainingFuelBurnTime);
        assertEquals(29995, generator.getEnergyProducer().getEnergyStored());
    }

    @Test
    void experienceGeneratorTakesNoMoreThanItsMaximum() {
        BlockPos pos = new BlockPos(9000, 64, 120);
        place(pos, FBlocks.EXPERIENCE_GENERATOR.get());
        Host.player.giveExperiencePoints(5000);
        Host.player.setShiftKeyDown(true);
        Host.useOn(pos, Direction.UP);
        // Of the 5000 points, 4185 are stored and 815 stay with the player; the two add up to
        // 5000.
        assertEquals(4185, ((ExperienceGeneratorBE) Host.level.getBlockEntity(pos)).storedExperience);
        assertEquals(815, Host.player.totalExperience);
    }

    @Test
    void accumulatorKeepsItsEnergyWhenBrokenAndPlacedAgain() {
        BlockPos pos = new BlockPos(9000, 64, 130);
        // The stone gives a block whose top face is used later, to place the accumulator back at
        // pos.
        place(pos.below(), Blocks.STONE);
        place(pos, FBlocks.ACCUMULATOR1.get());
        energy(pos).receiveEnergy(100, false);
        Host.level.destroyBlock(pos, true);
        // Takes the first item entity within one block of the broken accumulator and moves its
        // stack into hotbar slot 0.
        ItemEntity drop = Host.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).getFirst();
        Host.player.getInventory().setItem(0, drop.getItem());
        // The dropped entity is removed, so only the stack in the player's hand remains.
        drop.discard();
        Host.useOn(pos.below(), Direction.UP);
        // The placed accumulator must hold the 100 it had before it was broken.
        assertEquals(100, energy(pos).getEnergyStored());
    }
}
