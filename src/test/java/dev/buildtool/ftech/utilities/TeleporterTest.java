/*
 * Tests teleporters: travel between them, the energy cost, public and private name lists,
 * refusals, cleanup when a teleporter is broken, and persistence. The helper places a teleporter,
 * fills it with energy and sets its name through its screen, which it leaves open. Some tests then
 * keep typing into that open screen. The name lists live in the level's TeleporterData. Named
 * teleporters start out public, and the public toggle moves an entry into its owner's private map,
 * keyed by player UUID. Travel costs the source teleporter distance × FTech.teleportationCost
 * energy.
 */
package dev.buildtool.ftech.utilities;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.TeleporterData;
import dev.buildtool.ftech.blockentities.TeleporterBlockEntity;
import dev.buildtool.satako.client.gui.TextField;
import dev.buildtool.ftech.TeleporterInfo;
import dev.buildtool.satako.client.gui.Screen2;
import dev.buildtool.satako.client.gui.ScrollArea;
import host.Host;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TeleporterTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Hands.reset();
    }

    /**
     * receiveEnergy returns how much it actually took, so the loop keeps offering the remainder
     * until all of the energy is stored. When energy is 0 the loop is skipped. After that the
     * helper opens the screen with an empty hand, types the name and clicks the set-name button.
     * That screen stays open for the caller.
     */
    private static TeleporterBlockEntity teleporter(BlockPos pos, String name, int energy) {
        Hands.place(FItems.TELEPORTER, pos);
        IEnergyStorage storage = Host.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.NORTH);
        while (energy > 0)
            energy -= storage.receiveEnergy(energy, false);
        Hands.hold(ItemStack.EMPTY);
        Host.useOn(pos, Direction.UP);
        Hands.first(TextField.class).setValue(name);
        Hands.click("f_tech.set.name");
        return (TeleporterBlockEntity) Host.level.getBlockEntity(pos);
    }

    private static TeleporterData data() {
        // Fetches the level's TeleporterData, creating it through the new/load factory if it is
        // missing. Tests call this again at each check, so every check reads the current data.
        return Host.level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(TeleporterData::new, TeleporterData::load), TeleporterData.ID);
    }

    @Test
    void teleportsToAPublicDestinationForItsCost() {
        TeleporterBlockEntity from = teleporter(new BlockPos(14000, 70, 0), "Home14", 100_000);
        teleporter(new BlockPos(14030, 70, 40), "Mine14", 0);
        // Using the source teleporter again opens its screen, where each destination is a button
        // labelled with its name.
        Host.useOn(from.getBlockPos(), Direction.UP);
        Hands.click("Mine14");
        // The player lands on the centre of the destination block and one block above it: x + 0.5,
        // y + 1, z + 0.5.
        assertEquals(14030.5, Host.player.getX());
        assertEquals(71, Host.player.getY());
        assertEquals(40.5, Host.player.getZ());
        // The destination is 30 blocks east and 40 blocks south of the source. The straight-line
        // distance is sqrt(30² + 40²) = 50, so 50 × cost is taken from the source, and the
        // destination keeps no energy.
        assertEquals(100_000 - 50 * FTech.teleportationCost.get(), from.energyStorage.getEnergyStored());
        assertEquals(new BlockPos(14030, 70, 40), data().publicTeleporters.get("Mine14"));
    }

    @Test
    void privateTeleporterIsListedInItsOwnersList() {
        TeleporterBlockEntity from = teleporter(new BlockPos(14000, 70, 20), "Base14", 100_000);
        TeleporterBlockEntity hidden = teleporter(new BlockPos(14010, 70, 20), "Den14", 0);
        // Den14's screen is still open. Typing "Typed14" and then clicking the public toggle must
        // leave the name as Den14. Only the set-name button applies the text field.
        Hands.first(TextField.class).setValue("Typed14");
        Hands.click("f_tech.public");
        assertFalse(hidden.isPublic);
        assertEquals("Den14", hidden.name);
        assertFalse(data().publicTeleporters.containsKey("Den14"));
        assertEquals(hidden.getBlockPos(), data().privateTeleporters.get(Host.player.getUUID()).teleporters().get("Den14"));
        Host.useOn(from.getBlockPos(), Direction.UP);
        ScrollArea privateList = (ScrollArea) Hands.widget("f_tech.private");
        assertTrue(privateList.getWidgets().stream().anyMatch(w -> w.getMessage().getString().equals("Den14")));
        Hands.click("Den14");
        assertEquals(14010.5, Host.player.getX());
        // The teleporters are 10 blocks apart, so the trip costs 10 × cost.
        assertEquals(100_000 - 10 * FTech.teleportationCost.get(), from.energyStorage.getEnergyStored());
    }

    @Test
    void refusesTakenNamesAndTooCostlyTrips() {
        teleporter(new BlockPos(14000, 70, 40), "Far14", 0);
        TeleporterBlockEntity poor = teleporter(new BlockPos(14000, 70, 440), "Poor14", 1000);
        // Poor14's screen is still open. Asking for the name Far14, which is already taken, is
        // refused and Poor14 keeps its name.
        Hands.first(TextField.class).setValue("Far14");
        Hands.click("f_tech.set.name");
        assertEquals("Poor14", poor.name);
        // Far14 is 440 − 40 = 400 blocks away. The trip would cost 400 × cost, which is more than
        // the 1000 stored, so the player stays put and no energy is spent. The popups record, in
        // order, the earlier successful naming, the refused name and the shortfall.
        Hands.click("Far14");
        Screen2 screen = (Screen2) Minecraft.getInstance().screen;
        assertEquals(List.of(Component.translatable("f_tech.name.set"), Component.translatable("f_tech.name.reserved"),
                Component.translatable("f_tech.not.enough.energy", 400 * FTech.teleportationCost.get())), screen.popups);
        assertEquals(14500, Host.player.getX());
        assertEquals(1000, poor.energyStorage.getEnergyStored());
    }

    @Test
    void brokenTeleportersLeaveTheListsAndTheSavedData() {
        // Two renames go first. Old14 is renamed to Gone14 while public, and Stray14 is made
        // private and then renamed to Lost14. Breaking both teleporters must then leave no trace
        // of either their old or their new names in the public map, in the owner's private map, or
        // on Hub14's screen.
        TeleporterBlockEntity from = teleporter(new BlockPos(14000, 70, 60), "Hub14", 0);
        teleporter(new BlockPos(14010, 70, 60), "Old14", 0);
        Hands.first(TextField.class).setValue("Gone14");
        Hands.click("f_tech.set.name");
        teleporter(new BlockPos(14020, 70, 60), "Stray14", 0);
        Hands.click("f_tech.public");
        Hands.first(TextField.class).setValue("Lost14");
        Hands.click("f_tech.set.name");
        Host.level.destroyBlock(new BlockPos(14010, 70, 60), false);
        Host.level.destroyBlock(new BlockPos(14020, 70, 60), false);
        for (String name : List.of("Old14", "Gone14", "Stray14", "Lost14")) {
            assertFalse(data().publicTeleporters.containsKey(name));
            assertFalse(data().privateTeleporters.get(Host.player.getUUID()).teleporters().containsKey(name));
            Host.useOn(from.getBlockPos(), Direction.UP);
            // Hands.widget is expected to fail with an AssertionError when no widget has the given
            // label.
            assertThrows(AssertionError.class, () -> Hands.widget(name));
        }
    }

    @Test
    void savedDataKeepsPublicAndPrivateNames() {
        // Round-trips TeleporterData through save and load without using any block. Both owners
        // have a private teleporter named "C", so private names only need to be unique per owner.
        // Map.of gives an immutable map, and the HashMap copy makes it mutable. The comparison is
        // map equality, which relies on TeleporterInfo.equals.
        TeleporterData data = new TeleporterData();
        data.publicTeleporters.put("A", new BlockPos(14001, 70, 1));
        data.publicTeleporters.put("B", new BlockPos(14002, 70, -1));
        UUID one = UUID.randomUUID(), two = UUID.randomUUID();
        data.privateTeleporters.put(one, new TeleporterInfo(new HashMap<>(Map.of("C", new BlockPos(14003, 71, 3), "D", new BlockPos(14004, 72, 4)))));
        data.privateTeleporters.put(two, new TeleporterInfo(new HashMap<>(Map.of("C", new BlockPos(14005, 73, 5)))));
        TeleporterData loaded = TeleporterData.load(data.save(new CompoundTag(), Host.level.registryAccess()), Host.level.registryAccess());
        assertEquals(data.publicTeleporters, loaded.publicTeleporters);
        assertEquals(data.privateTeleporters, loaded.privateTeleporters);
    }
}
