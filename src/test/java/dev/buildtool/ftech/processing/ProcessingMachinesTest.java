/*
 * Places machines in the booted host world as a player would, feeds them through their menus,
 * ticks them with energy topped up, and then checks their slot contents. The static helpers share
 * the host player and the screen it has open. place stands each block on stone, putIn fills the
 * hotbar and shift-clicks it into the machine's menu, and runPowered refills energy before every
 * tick. ejectToFront drives the screen's buttons so outputs go to a box. The reset before each
 * test closes any menu, empties the inventory and zeroes the player's rotation so every placement
 * faces the same way.
 */
package dev.buildtool.ftech.processing;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FBlocks;
import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.blockentities.BottleFillerBE;
import dev.buildtool.ftech.blockentities.BreakerBlockEntity;
import dev.buildtool.ftech.blockentities.BrewingStationBE;
import dev.buildtool.ftech.blockentities.DisenchanterBE;
import dev.buildtool.ftech.blockentities.DrillControllerBE;
import dev.buildtool.ftech.blockentities.OreRefinerBlockEntity;
import dev.buildtool.ftech.blockentities.RecyclerBlockEntity;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.SwitchButton;
import host.Host;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProcessingMachinesTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Host.player.closeContainer();
        Host.player.getInventory().clearContent();
        Host.player.setYRot(0);
        Host.player.setXRot(0);
    }

    /** Places the block item on stone below pos, as the player would (facing north), and returns its block entity. */
    static <T> T place(BlockPos pos, Item item) {
        // The stone gives the block item a face to be used on; flag 3 updates neighbours and sends
        // the change to clients.
        Host.level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        Host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        Host.useOn(pos.below(), Direction.UP);
        // Clearing afterwards keeps the placed item from being moved into a machine by a later
        // putIn.
        Host.player.getInventory().clearContent();
        // The cast is unchecked, so asking for the wrong block entity type fails with a
        // ClassCastException where the result is assigned.
        @SuppressWarnings("unchecked") T be = (T) Host.level.getBlockEntity(pos);
        return be;
    }

    /** Ticks n times, filling the machine's energy before each tick. */
    static void runPowered(BlockPos pos, int ticks) {
        // The capability is fetched once, from the top face, and reused for every tick.
        IEnergyStorage storage = Host.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.UP);
        // The inner loop repeats until the storage accepts nothing, since one call may take less
        // than offered; the machine starts each tick full, so the energy left after the last tick
        // is full minus what that tick used.
        for (int i = 0; i < ticks; i++) {
            while (storage.receiveEnergy(Integer.MAX_VALUE, false) > 0) ;
            Host.tick(1);
        }
    }

    /** Opens the machine's menu and shift-clicks each stack in from the player's hotbar. */
    static void putIn(BlockPos pos, ItemStack... stacks) {
        // Stack i goes in hotbar slot i, so putIn takes at most nine stacks.
        for (int i = 0; i < stacks.length; i++)
            Host.player.getInventory().setItem(i, stacks[i]);
        Host.useOn(pos, Direction.UP);
        var menu = Host.player.containerMenu;
        // Assumes the menu lists the hotbar as its last nine slots, so with 45 slots stack i is
        // clicked at 36 + i; each shift-click goes wherever the menu's quick-move sends it.
        for (int i = 0; i < stacks.length; i++)
            menu.clicked(menu.slots.size() - 9 + i, 0, ClickType.QUICK_MOVE, Host.player);
        Host.player.closeContainer();
    }

    static void click(AbstractWidget widget) {
        // Clicks one pixel inside the widget's top-left corner with the left button, through the
        // screen so the screen's own click handling runs.
        Minecraft.getInstance().screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
    }

    static <W> List<W> widgets(Class<W> type) {
        // Reads the screen opened by the last useOn; children keeps the screen's order, which the
        // index-based button lookups depend on.
        return Minecraft.getInstance().screen.children().stream().filter(type::isInstance).map(type::cast).toList();
    }

    static void press(String key) {
        // Matches a widget whose shown text equals the translated key; if none matches,
        // orElseThrow fails the test.
        click(widgets(AbstractWidget.class).stream()
                .filter(w -> w.getMessage().getString().equals(Component.translatable(key).getString())).findFirst().orElseThrow());
    }

    /** Through the machine's screen: presses the front side's access button until it gives the outputs, switches ejection on, and returns a box placed in front. */
    static IItemHandler ejectToFront(BlockPos pos, int frontButton, int presses) {
        // The box goes at pos.north(), in front of a machine placed with the player's zero
        // rotation.
        place(pos.north(), FItems.BOX1.get());
        Host.useOn(pos, Direction.UP);
        // The button at index frontButton is pressed as many times as that screen needs before the
        // front gives outputs: two for the ore refiner, one for the recycler.
        for (int i = 0; i < presses; i++)
            click(widgets(ImageButton2.class).get(frontButton));
        // The first switch button on the screen turns ejection on.
        click(widgets(SwitchButton.class).getFirst());
        Host.player.closeContainer();
        // The box is read from its south face, the one next to the machine.
        return Host.level.getCapability(Capabilities.ItemHandler.BLOCK, pos.north(), Direction.SOUTH);
    }

    static Holder<Enchantment> stepBoost() {
        return Host.level.registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                .getHolderOrThrow(ResourceKey.create(Registries.ENCHANTMENT, FTech.location("step_boost")));
    }

    static ItemStack enchantedBoots() {
        ItemStack boots = new ItemStack(Items.IRON_BOOTS);
        boots.enchant(stepBoost(), 1);
        return boots;
    }

    static ItemStack potion(Holder<Potion> potion) {
        return PotionContents.createItemStack(Items.POTION, potion);
    }

    static boolean isPotion(ItemStack stack, Holder<Potion> potion) {
        return stack.is(Items.POTION) && stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).is(potion);
    }

    @Test
    void recyclerTurnsAnItemIntoItsRecipeOutputs() {
        BlockPos pos = new BlockPos(12000, 64, 0);
        RecyclerBlockEntity recycler = place(pos, FItems.RECYCLER.get());
        putIn(pos, new ItemStack(Items.ENDER_EYE, 2));
        // 81 powered ticks are enough to finish one of the two ender eyes, leaving one in the
        // input.
        runPowered(pos, 81);
        assertEquals(1, recycler.input.getStackInSlot(0).getCount());
        assertEquals(Items.ENDER_PEARL, recycler.outputs.getStackInSlot(0).getItem());
        assertEquals(Items.BLAZE_POWDER, recycler.outputs.getStackInSlot(1).getItem());
        // After the front is opened and ejection is on, one more powered tick moves both outputs
        // into the box in slot order.
        IItemHandler box = ejectToFront(pos, 1, 1);
        runPowered(pos, 1);
        assertEquals(Items.ENDER_PEARL, box.getStackInSlot(0).getItem());
        assertEquals(Items.BLAZE_POWDER, box.getStackInSlot(1).getItem());
    }

    @Test
    void recyclerTakesBackItsOutputsWhenNotAllFit() {
        BlockPos pos = new BlockPos(12001, 64, 0);
        RecyclerBlockEntity recycler = place(pos, FItems.RECYCLER.get());
        // Filling output slots 0 to 7 leaves only slot 8 free, too little for the eye's two
        // outputs.
        for (int i = 0; i < 8; i++)
            recycler.outputs.setStackInSlot(i, new ItemStack(Items.DIRT, 64));
        putIn(pos, new ItemStack(Items.ENDER_EYE));
        runPowered(pos, 100);
        // The eye stays, slot 8 stays empty and working is false, so no partial output is left
        // when the results do not all fit.
        assertEquals(1, recycler.input.getStackInSlot(0).getCount());
        assertTrue(recycler.outputs.getStackInSlot(8).isEmpty());
        assertFalse(recycler.working);
    }

    @Test
    void recyclerTakesWornAndEnchantedItems() {
        BlockPos pos = new BlockPos(12002, 64, 0);
        RecyclerBlockEntity recycler = place(pos, FItems.RECYCLER.get());
        ItemStack helmet = new ItemStack(Items.IRON_HELMET);
        // A damage value of 20 still yields five of the helmet's first output, so wear does not
        // lower the count.
        helmet.setDamageValue(20);
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.enchant(stepBoost(), 1);
        putIn(pos, helmet);
        runPowered(pos, 81);
        // The book goes in after the helmet has finished, so its plain book lands in output slot 1
        // next to the helmet's results.
        putIn(pos, book);
        runPowered(pos, 81);
        assertEquals(5, recycler.outputs.getStackInSlot(0).getCount());
        assertEquals(Items.BOOK, recycler.outputs.getStackInSlot(1).getItem());
    }

    @Test
    void oreRefinerDoublesAnOreWithGravel() {
        BlockPos pos = new BlockPos(12010, 64, 0);
        OreRefinerBlockEntity refiner = place(pos, FItems.ORE_DOUBLER.get());
        // Two raw iron and three gravel: one cycle within 121 ticks takes one of each and gives
        // two iron dust, leaving 1 ore and 2 gravel.
        putIn(pos, new ItemStack(Items.RAW_IRON, 2), new ItemStack(Items.GRAVEL, 3));
        runPowered(pos, 121);
        assertEquals(FItems.IRON_DUST.get(), refiner.output.getStackInSlot(0).getItem());
        assertEquals(2, refiner.output.getStackInSlot(0).getCount());
        assertEquals(1, refiner.input.getStackInSlot(0).getCount());
        assertEquals(2, refiner.gravel.getStackInSlot(0).getCount());
        // Two presses on button 1 set the front for outputs on this machine; one powered tick then
        // moves both dust into the box.
        IItemHandler box = ejectToFront(pos, 1, 2);
        runPowered(pos, 1);
        assertEquals(2, box.getStackInSlot(0).getCount());
    }

    @Test
    void oreRefinerStopsWhenTheOreIsTakenOut() {
        BlockPos pos = new BlockPos(12011, 64, 0);
        OreRefinerBlockEntity refiner = place(pos, FItems.ORE_DOUBLER.get());
        putIn(pos, new ItemStack(Items.RAW_IRON), new ItemStack(Items.GRAVEL, 3));
        // 60 ticks is partway through the cycle that the previous test finishes within 121.
        runPowered(pos, 60);
        Host.useOn(pos, Direction.UP);
        // PICKUP on slot 0 takes the ore onto the cursor; closing the menu returns it to the
        // player's inventory, where it is counted below.
        Host.player.containerMenu.clicked(0, 0, ClickType.PICKUP, Host.player);
        Host.player.closeContainer();
        runPowered(pos, 70);
        assertTrue(refiner.output.getStackInSlot(0).isEmpty());
        // The gravel is still 3, so gravel is used only when a cycle completes.
        assertEquals(3, refiner.gravel.getStackInSlot(0).getCount());
        assertEquals(1, Host.player.getInventory().countItem(Items.RAW_IRON));
    }

    @Test
    void disenchanterMovesTheFirstEnchantmentOntoABook() {
        BlockPos pos = new BlockPos(12020, 64, 0);
        DisenchanterBE disenchanter = place(pos, FItems.DISENCHANTER.get());
        // The boots keep their material and lose the enchantment; one of the two books becomes the
        // enchanted book in the output.
        putIn(pos, enchantedBoots(), new ItemStack(Items.BOOK, 2));
        runPowered(pos, 201);
        ItemStack book = disenchanter.output.getStackInSlot(0);
        assertTrue(book.is(Items.ENCHANTED_BOOK));
        assertEquals(1, EnchantmentHelper.getEnchantmentsForCrafting(book).getLevel(stepBoost()));
        assertTrue(disenchanter.input.getStackInSlot(0).is(Items.IRON_BOOTS));
        assertFalse(EnchantmentHelper.hasAnyEnchantments(disenchanter.input.getStackInSlot(0)));
        assertEquals(1, disenchanter.books.getStackInSlot(0).getCount());
        IItemHandler box = ejectToFront(pos, 1, 1);
        runPowered(pos, 1);
        assertTrue(box.getStackInSlot(0).is(Items.ENCHANTED_BOOK));
    }

    @Test
    void disenchanterUsesUpAnEnchantedBookAndItsMenuGivesInputsBack() {
        BlockPos pos = new BlockPos(12021, 64, 0);
        DisenchanterBE disenchanter = place(pos, FItems.DISENCHANTER.get());
        ItemStack stored = new ItemStack(Items.ENCHANTED_BOOK);
        stored.enchant(stepBoost(), 1);
        // With an enchanted book as the input, the input is used up and a new enchanted book is
        // produced.
        putIn(pos, stored, new ItemStack(Items.BOOK));
        runPowered(pos, 201);
        assertTrue(disenchanter.input.getStackInSlot(0).isEmpty());
        assertTrue(disenchanter.output.getStackInSlot(0).is(Items.ENCHANTED_BOOK));
        // Boots are put in afterwards with no energy run; shift-clicking menu slot 0 gives them
        // straight back, and output slot 1 stays empty.
        putIn(pos, enchantedBoots());
        Host.useOn(pos, Direction.UP);
        Host.player.containerMenu.clicked(0, 0, ClickType.QUICK_MOVE, Host.player);
        assertEquals(1, Host.player.getInventory().countItem(Items.IRON_BOOTS));
        assertTrue(disenchanter.output.getStackInSlot(1).isEmpty());
    }

    @Test
    void bottleFillerFillsGlassBottlesWithWater() {
        BlockPos pos = new BlockPos(12030, 64, 0);
        BottleFillerBE filler = place(pos, FItems.BOTTLE_FILLER.get());
        // 1000 mB of water is poured in through the top face before any bottles are added.
        Host.level.getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP)
                .fill(new FluidStack(Fluids.WATER, 1000), IFluidHandler.FluidAction.EXECUTE);
        putIn(pos, new ItemStack(Items.GLASS_BOTTLE, 4));
        // Three of four bottles fill in 40 ticks; 1000 mB less the 1 mB left is 999, so each
        // bottle took 333 mB.
        runPowered(pos, 40);
        assertEquals(1, filler.emptyBottles.getStackInSlot(0).getCount());
        assertEquals(1, filler.water.getFluidAmount());
        for (int i = 0; i < 3; i++)
            assertTrue(isPotion(filler.waterBottles.getStackInSlot(i), Potions.WATER));
        // The front access button is at index 3 on this screen; 16 ticks give the first water
        // bottle time to reach the box.
        IItemHandler box = ejectToFront(pos, 3, 1);
        runPowered(pos, 16);
        assertTrue(isPotion(box.getStackInSlot(0), Potions.WATER));
    }

    @Test
    void brewingStationBrewsLikeABrewingStand() {
        BlockPos pos = new BlockPos(12040, 64, 0);
        BrewingStationBE station = place(pos, FItems.BREWING_STATION.get());
        // Nether wart and two water bottles: 400 powered ticks turn both into awkward potions and
        // use up the wart.
        putIn(pos, new ItemStack(Items.NETHER_WART), potion(Potions.WATER), potion(Potions.WATER));
        runPowered(pos, 400);
        assertTrue(isPotion(station.potions.getStackInSlot(0), Potions.AWKWARD));
        assertTrue(isPotion(station.potions.getStackInSlot(1), Potions.AWKWARD));
        assertTrue(station.brewingIngredients.getStackInSlot(0).isEmpty());
    }

    @Test
    void brewingStationUsesItsIngredientsInTurn() {
        BlockPos pos = new BlockPos(12041, 64, 0);
        BrewingStationBE station = place(pos, FItems.BREWING_STATION.get());
        // Wart in ingredient slot 0, sugar in slot 1 and one water bottle: after 800 ticks the
        // potion is swiftness and the sugar is gone, so the ingredients were applied one after the
        // other.
        putIn(pos, new ItemStack(Items.NETHER_WART), new ItemStack(Items.SUGAR), potion(Potions.WATER));
        runPowered(pos, 800);
        assertTrue(isPotion(station.potions.getStackInSlot(0), Potions.SWIFTNESS));
        assertTrue(station.brewingIngredients.getStackInSlot(1).isEmpty());
        runPowered(pos, 10);
        // With no ingredient left, progress stays at 0.
        assertEquals(0, station.progress);
    }

    @Test
    void breakerBreaksTheBlockItFaces() {
        BlockPos pos = new BlockPos(12050, 64, 0);
        BreakerBlockEntity breaker = place(pos, FItems.BREAKER.get());
        // One powered tick with nothing in front leaves 6000 stored.
        runPowered(pos, 1);
        assertEquals(6000, breaker.energyStorage2.getEnergyStored());
        Host.level.setBlock(pos.north(), Blocks.DIRT.defaultBlockState(), 3);
        // The dirt is broken within 31 ticks and its drop lands in slot 0; because runPowered
        // refills before each tick, the energy left shows that the break cost breakerConsumption.
        runPowered(pos, 31);
        assertTrue(Host.level.getBlockState(pos.north()).isAir());
        assertEquals(Items.DIRT, breaker.items.getStackInSlot(0).getItem());
        assertEquals(6000 - FTech.breakerConsumption.get(), breaker.energyStorage2.getEnergyStored());
    }

    @Test
    void breakerLeavesBlockEntitiesAndBlocksWhoseDropsDoNotFit() {
        BlockPos pos = new BlockPos(12051, 64, 0);
        BreakerBlockEntity breaker = place(pos, FItems.BREAKER.get());
        // The box in front has a block entity, so the breaker leaves it in place.
        place(pos.north(), FItems.BOX1.get());
        runPowered(pos, 1);
        assertTrue(Host.level.getBlockState(pos.north()).is(FBlocks.BOX1.get()));
        // All 18 item slots hold full stone stacks, so the dirt's drop has nowhere to go; the dirt
        // stays and no energy is used.
        for (int i = 0; i < 18; i++)
            breaker.items.setStackInSlot(i, new ItemStack(Items.STONE, 64));
        Host.level.setBlock(pos.north(), Blocks.DIRT.defaultBlockState(), 3);
        runPowered(pos, 31);
        assertTrue(Host.level.getBlockState(pos.north()).is(Blocks.DIRT));
        assertEquals(6000, breaker.energyStorage2.getEnergyStored());
    }

    @Test
    void drillControllerDrillsBelowItsDrillsAndRetracts() {
        BlockPos pos = new BlockPos(12100, 64, 0);
        DrillControllerBE controller = place(pos, FItems.DRILL_CONTROLLER.get());
        place(pos.east(), FItems.DRILL.get());
        place(pos.east(2), FItems.DRILL.get());
        place(pos.west(), FItems.BOX1.get());
        // Dirt fills y 60 to 62 under both drills; y 63 under each drill is the stone that place
        // put there.
        for (int y = 60; y < 63; y++)
            for (int x = 1; x <= 2; x++)
                Host.level.setBlock(new BlockPos(pos.getX() + x, y, 0), Blocks.DIRT.defaultBlockState(), 3);
        // Eight drill bits go in; the turn-on and turn-off buttons are found by their translated
        // labels.
        putIn(pos, new ItemStack(FItems.DRILL_BIT.get(), 8));
        Host.useOn(pos, Direction.UP);
        press("f_tech.turn.on");
        runPowered(pos, 83);
        press("f_tech.turn.off");
        runPowered(pos, 41);
        // Bits fall from 8 to 2, so six were used, three per drill, reaching y 63, 62 and 61: the
        // tip sits three below each drill and y 60 stays dirt.
        for (int x = 1; x <= 2; x++) {
            assertTrue(Host.level.getBlockState(pos.east(x).below(3)).is(FBlocks.DRILL_TIP.get()));
            assertTrue(Host.level.getBlockState(pos.east(x).below(4)).is(Blocks.DIRT));
        }
        assertEquals(2, controller.drill_bits.getStackInSlot(0).getCount());
        IItemHandler box = Host.level.getCapability(Capabilities.ItemHandler.BLOCK, pos.west(), Direction.EAST);
        // Two dirt blocks per column over two columns give four dirt in box slot 1; the stacks are
        // compared through their strings.
        assertEquals(new ItemStack(Items.DIRT, 4).toString(), box.getStackInSlot(1).toString());
        // Retracting over 24 ticks clears the block under the first drill, returns all eight bits
        // and leaves retracting false.
        press("f_tech.retract.drill.bits");
        runPowered(pos, 24);
        assertTrue(Host.level.getBlockState(pos.east().below()).isAir());
        assertEquals(8, controller.drill_bits.getStackInSlot(0).getCount());
        assertFalse(controller.retracting);
    }
}
