/*
 * Drives the mod's fluid blocks through the host the way a player would. It places tanks,
 * extractors, pipes and pumps by using items on block faces and fills tanks with water buckets,
 * then advances ticks and reads amounts through the block fluid capability. The place helpers hold
 * the item, use it on a face, tick once and return the neighbouring position, so calls chain into
 * lines of blocks. Each test builds at its own x coordinate. reset runs before each test: it
 * closes menus, empties the inventory and sets pitch back to 0, since lookDownAt leaves it at 90.
 */
package dev.buildtool.ftech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.buildtool.ftech.blockentities.PumpBlockEntity;
import host.Host;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FluidsTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Host.player.closeContainer();
        Host.player.getInventory().clearContent();
        Host.player.setXRot(0);
    }

    private static BlockPos place(ItemLike item, BlockPos against, Direction face) {
        return place(new ItemStack(item), against, face);
    }

    /**
     * Returns against.relative(face), the cell where the block is expected to land; placement
     * success is not checked here. One tick passes after every placement.
     */
    private static BlockPos place(ItemStack stack, BlockPos against, Direction face) {
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Host.useOn(against, face);
        Host.tick(1);
        return against.relative(face);
    }

    private static BlockPos stone(BlockPos pos) {
        // Flag 3 is the usual pair of setBlock flags: update neighbours and send the change to
        // clients.
        Host.level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        return pos;
    }

    /**
     * Places a liquid tank on a stone block at ground, then empties the given number of water
     * buckets into it. At 1000 per bucket, 4 buckets give the 4000 and 2 buckets the 2000 that the
     * tests count from.
     */
    private static BlockPos tankWithWater(BlockPos ground, int buckets) {
        BlockPos tank = place(FItems.LIQUID_TANK.get(), stone(ground), Direction.UP);
        for (int i = 0; i < buckets; i++)
            useOn(tank, Items.WATER_BUCKET);
        return tank;
    }

    /**
     * Uses a fresh stack of held on the block's top face and returns the item then in hand.
     * Callers check with it whether a bucket was filled, emptied or left as it was.
     */
    private static Item useOn(BlockPos pos, Item held) {
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        Host.useOn(pos, Direction.UP);
        return Host.player.getMainHandItem().getItem();
    }

    /** A 7 x 7 pool of water sources on stone, four blocks below top. */
    private static void waterPool(BlockPos top) {
        // betweenClosed hands out one reused mutable position, so each cell is used immediately
        // and never kept. Stone goes under each of the 49 water sources.
        for (BlockPos pos : BlockPos.betweenClosed(top.offset(-3, -4, -3), top.offset(3, -4, 3))) {
            stone(pos.below());
            Host.level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
        }
    }

    private static IFluidHandler fluid(BlockPos pos) {
        // Asks for the handler with a null side rather than a face.
        return Host.level.getCapability(Capabilities.FluidHandler.BLOCK, pos, null);
    }

    private static int amount(BlockPos pos) {
        return fluid(pos).getFluidInTank(0).getAmount();
    }

    private static void lookDownAt(BlockPos pos) {
        // Places the player's feet one block above pos, centred on it, and sets pitch 90 so the
        // player looks straight down.
        Host.player.teleportTo(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5);
        Host.player.setXRot(90);
    }

    private static void charge(BlockPos pos) {
        // Offers Integer.MAX_VALUE through the bottom face until nothing more is accepted, leaving
        // the storage full whatever its capacity. The pump test counts its energy use from that
        // full 12000.
        IEnergyStorage energy = Host.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.DOWN);
        while (energy.receiveEnergy(Integer.MAX_VALUE, false) > 0) ;
    }

    @Test
    void pipesCarryFluidFromSourceTankToTheTankAtTheirEnd() {
        // The rate is lowered to 40 for this test. The finally block sets it back to 100 even when
        // an assertion fails, so later tests keep that rate.
        FTech.fluidPipeTransferRate.set(40);
        try {
            BlockPos source = tankWithWater(new BlockPos(11000, 63, 0), 4);
            BlockPos pipe = place(FItems.FLUID_EXTRACTOR.get(), source, Direction.EAST);
            for (int i = 0; i < 3; i++)
                pipe = place(FItems.FLUID_PIPE.get(), pipe, Direction.EAST);
            BlockPos end = place(FItems.LIQUID_TANK.get(), pipe, Direction.EAST);
            // Ticks until the source first loses fluid, so the amounts below are measured from the
            // first transfer.
            while (amount(source) == 4000)
                Host.tick(1);
            // At that tick the end tank holds 40. Two ticks later it holds 100, and the source is
            // down exactly 100 at 3900, so everything that left the source is in the end tank.
            assertEquals(40, amount(end));
            Host.tick(2);
            assertEquals(100, amount(end));
            assertEquals(3900, amount(source));
        } finally {
            FTech.fluidPipeTransferRate.set(100);
        }
    }

    @Test
    void pipesFindTanksAnywhereOnTheirNetwork() {
        BlockPos source = tankWithWater(new BlockPos(11050, 63, 0), 4);
        BlockPos pipe1 = place(FItems.FLUID_PIPE.get(), place(FItems.FLUID_EXTRACTOR.get(), source, Direction.EAST), Direction.EAST);
        // The far tank hangs below the second pipe and is reached only through the network.
        BlockPos far = place(FItems.LIQUID_TANK.get(), place(FItems.FLUID_PIPE.get(), pipe1, Direction.EAST), Direction.DOWN);
        // A branch whose last pipe has a tank on its east side: placing that tank rebuilds the network's handler map from there.
        BlockPos branch = place(FItems.FLUID_PIPE.get(), place(FItems.FLUID_PIPE.get(), pipe1, Direction.NORTH), Direction.NORTH);
        place(FItems.LIQUID_TANK.get(), branch, Direction.EAST);
        // After 32 ticks, every millibucket the source lost must be in the far tank, even though
        // the branch tank caused the handler map to be rebuilt.
        Host.tick(32);
        assertTrue(amount(source) < 4000);
        assertEquals(4000 - amount(source), amount(far));
    }

    @Test
    void extractorMovesFluidEvery16TicksAsFarAsTheTankInFrontTakes() {
        BlockPos source = tankWithWater(new BlockPos(11150, 63, 0), 2);
        BlockPos target = place(FItems.LIQUID_TANK.get(), place(FItems.FLUID_EXTRACTOR.get(), source, Direction.EAST), Direction.EAST);
        // The target is prefilled to 15850 so the cap shows. The first 16-tick cycle moves 100
        // (target 15950, source 1900); the second moves only the 50 of room left (target 16000,
        // source 1850).
        fluid(target).fill(new FluidStack(Fluids.WATER, 15850), IFluidHandler.FluidAction.EXECUTE);
        Host.tick(16);
        assertEquals(15950, amount(target));
        assertEquals(1900, amount(source));
        Host.tick(16);
        assertEquals(16000, amount(target));
        assertEquals(1850, amount(source));
    }

    @Test
    void pumpLowersItsPipesAndPumpsTheFluidBelowIntoTheTankBesideIt() {
        BlockPos top = new BlockPos(11200, 70, 0);
        waterPool(top);
        // The pump lands on the east face of the stone west of top, so it sits at top, directly
        // above the pool centre four blocks down. The tank sits east of the pump, on stone.
        BlockPos pump = place(FItems.PUMP.get(), stone(top.west()), Direction.EAST);
        BlockPos tank = place(FItems.LIQUID_TANK.get(), stone(pump.east().below()), Direction.UP);
        // Using an empty hand on the pump opens its menu.
        useOn(pump, Items.AIR);
        Host.player.getInventory().setItem(0, new ItemStack(FItems.PUMP_PIPE.get(), 16));
        // Quick-moving menu slot 28 is expected to move the 16 pump pipes from inventory slot 0
        // into the pump's pipe slot.
        Host.player.containerMenu.clicked(28, 0, ClickType.QUICK_MOVE, Host.player);
        PumpBlockEntity pumpBE = (PumpBlockEntity) Host.level.getBlockEntity(pump);
        assertEquals(16, pumpBE.pipes.getStackInSlot(0).getCount());
        // Without energy, no pipe is lowered in 32 ticks.
        Host.tick(32);
        assertTrue(Host.level.getBlockState(pump.below()).isAir());
        // Once charged, 65 ticks use three pipes, down to pump.below(3). Three of the 49 sources
        // are taken, leaving 46. Their 3000 ends up as 1500 in the pump and 1500 in the tank, and
        // five pumpConsumption units are drawn from the full 12000.
        charge(pump);
        Host.tick(65);
        assertEquals(13, pumpBE.pipes.getStackInSlot(0).getCount());
        assertTrue(Host.level.getBlockState(pump.below(3)).is(FBlocks.PUMP_PIPE.get()));
        assertEquals(1500, amount(pump));
        assertEquals(1500, amount(tank));
        assertEquals(46, BlockPos.betweenClosedStream(top.offset(-3, -4, -3), top.offset(3, -4, 3)).filter(p -> Host.level.getFluidState(p).isSource()).count());
        assertEquals(12000 - 5 * FTech.pumpConsumption.get(), pumpBE.energyStorage.getEnergyStored());
    }

    @Test
    void pumpLeavesSourcesOfAnotherFluidThanItsTankHolds() {
        BlockPos top = new BlockPos(11220, 70, 0);
        waterPool(top);
        BlockPos pump = place(FItems.PUMP.get(), stone(top.west()), Direction.EAST);
        PumpBlockEntity pumpBE = (PumpBlockEntity) Host.level.getBlockEntity(pump);
        // Pipes are put in the pipe slot directly and lava in the pump's tank, so the water below
        // is a different fluid.
        pumpBE.pipes.setStackInSlot(0, new ItemStack(FItems.PUMP_PIPE.get(), 16));
        pumpBE.fluidTank.fill(new FluidStack(Fluids.LAVA, 1000), IFluidHandler.FluidAction.EXECUTE);
        charge(pump);
        // After 97 charged ticks all 49 water sources must remain, and the tank must still hold
        // just its 1000 of lava.
        Host.tick(97);
        assertEquals(49, BlockPos.betweenClosedStream(top.offset(-3, -4, -3), top.offset(3, -4, 3)).filter(p -> Host.level.getFluidState(p).isSource()).count());
        assertEquals(1000, pumpBE.fluidTank.getFluidAmount());
    }

    @Test
    void pumpOverDryGroundTakesItsPipesBack() {
        BlockPos top = new BlockPos(11250, 70, 0);
        // Only a stone floor four blocks down, with no fluid on it.
        stone(top.below(4));
        BlockPos pump = place(FItems.PUMP.get(), stone(top.west()), Direction.EAST);
        PumpBlockEntity pumpBE = (PumpBlockEntity) Host.level.getBlockEntity(pump);
        pumpBE.pipes.setStackInSlot(0, new ItemStack(FItems.PUMP_PIPE.get(), 16));
        charge(pump);
        // After 48 ticks three pipes have gone down. After 48 more, all 16 are back in the slot
        // and the block under the pump is air again.
        Host.tick(16 * 3);
        assertEquals(13, pumpBE.pipes.getStackInSlot(0).getCount());
        Host.tick(16 * 3);
        assertEquals(16, pumpBE.pipes.getStackInSlot(0).getCount());
        assertTrue(Host.level.getBlockState(pump.below()).isAir());
    }

    @Test
    void tanksTakeTheirKindOfFluidAndKeepItWhenBrokenAndPlacedAgain() {
        BlockPos liquid = tankWithWater(new BlockPos(11300, 63, 0), 2);
        BlockPos gas = place(FItems.GAS_TANK.get(), stone(new BlockPos(11302, 63, 0)), Direction.UP);
        // The liquid tank gives up one bucket of water. The gas tank refuses water, so the water
        // bucket stays in hand.
        assertEquals(Items.WATER_BUCKET, useOn(liquid, Items.BUCKET));
        assertEquals(Items.WATER_BUCKET, useOn(gas, Items.WATER_BUCKET));
        FluidStack chlorine = new FluidStack(FFluids.CHLORINE.get(), 1000);
        // Chlorine is refused by the liquid tank (0 filled) and fully taken by the gas tank
        // (1000).
        assertEquals(0, fluid(liquid).fill(chlorine, IFluidHandler.FluidAction.EXECUTE));
        assertEquals(1000, fluid(gas).fill(chlorine, IFluidHandler.FluidAction.EXECUTE));
        for (BlockPos pos : List.of(liquid, gas)) {
            // Each tank is broken with drops, and the first dropped item is placed back on the
            // same stone. The fluid's type and amount must survive the round trip.
            Host.level.destroyBlock(pos, true);
            ItemEntity drop = Host.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos)).getFirst();
            drop.discard();
            place(drop.getItem(), pos.below(), Direction.UP);
        }
        assertEquals(1000, amount(liquid));
        assertEquals(Fluids.WATER, fluid(liquid).getFluidInTank(0).getFluid());
        assertEquals(1000, amount(gas));
        assertEquals(FFluids.CHLORINE.get(), fluid(gas).getFluidInTank(0).getFluid());
    }

    @Test
    void bucketsPlaceAndPickUpTheModsFluids() {
        BlockPos pos = stone(new BlockPos(11350, 63, 0)).above();
        lookDownAt(pos);
        // Each of the mod's buckets is emptied into pos and then filled again, looking down. The
        // fluid placed must be the bucket's content, and an empty bucket must turn back into the
        // same filled bucket.
        for (Item bucket : List.of(FItems.OIL_BUCKET.get(), FItems.BRINE_BUCKET.get(), FItems.TITANIUM_TETRACHLORIDE_BUCKET.get(), FItems.MAGNESIUM_CHLORIDE_BUCKET.get())) {
            Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bucket));
            Host.useItem();
            assertEquals(((BucketItem) bucket).content, Host.level.getFluidState(pos).getType());
            assertEquals(Items.BUCKET, Host.player.getMainHandItem().getItem());
            Host.useItem();
            assertEquals(bucket, Host.player.getMainHandItem().getItem());
            assertTrue(Host.level.getBlockState(pos).isAir());
        }
    }

    @Test
    void drainerRemovesConnectedFluidUpToItsCycleCountAtOneDurabilityEach() {
        BlockPos center = new BlockPos(11400, 70, 0);
        // Mapped to immutable because betweenClosedStream also reuses one mutable position. The
        // lake is 11 × 3 × 11 = 363 water cells.
        List<BlockPos> lake = BlockPos.betweenClosedStream(center.offset(-5, -2, -5), center.offset(5, 0, 5)).map(BlockPos::immutable).toList();
        lake.forEach(pos -> Host.level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3));
        lookDownAt(center);
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(FItems.DRAINER.get()));
        Host.useItem();
        // Exactly drainerCycles + 1 cells must be emptied, the centre among them. The drainer's
        // damage must equal that count, one durability point per cell.
        long removed = lake.stream().filter(pos -> Host.level.getFluidState(pos).isEmpty()).count();
        assertTrue(Host.level.getFluidState(center).isEmpty());
        assertEquals(FTech.drainerCycles.get() + 1, removed);
        assertEquals(removed, Host.player.getMainHandItem().getDamageValue());
    }
}
