/*
 * Checks the mod's explosives against a booted game host. The first test checks that the miner's
 * TNT block, when powered by redstone, becomes its own primed entity. The second covers the TNT
 * gun: its key, menu, fuse slider, firing and the order in which it takes ammunition. Before each
 * test, resetPlayer closes the open menu, empties the inventory and clears received chat messages,
 * so assertions on menus, slots and messages start from nothing. holdGun must come first in each
 * gun test because it places the player at that test's x and puts a fresh gun in selected hotbar
 * slot 0.
 */
package dev.buildtool.ftech;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import dev.buildtool.ftech.entities.MinersTNT;
import dev.buildtool.ftech.menus.TNTGunMenu;
import dev.buildtool.ftech.screens.TNTGunScreen;
import host.Host;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExplosivesTest {
    @BeforeAll
    static void boot() {
        // Boots the shared host once for the class, before any test or helper touches Host.player,
        // Host.level or Host.localPlayer.
        Host.boot();
    }

    @BeforeEach
    void resetPlayer() {
        Host.player.closeContainer();
        Host.player.getInventory().clearContent();
        // Cleared so the no-TNT test can compare the whole message list with exactly one message.
        Host.localPlayer.receivedMessages.clear();
    }

    /**
     * Teleports the player to (x, 100, 0), selects hotbar slot 0 and puts a new gun there. The
     * stack is returned so tests can read the gun's data component and item handler after firing.
     */
    private static ItemStack holdGun(double x) {
        Host.player.teleportTo(x, 100, 0);
        Host.player.getInventory().selected = 0;
        ItemStack gun = new ItemStack(FItems.TNTGUN.get());
        Host.player.getInventory().setItem(0, gun);
        return gun;
    }

    private static List<PrimedTnt> tntNear(double x) {
        // The box spans x ± 5, y 95 to 110 and z ± 5 around the player. The gun tests sit 20
        // blocks apart in x, so each count only sees that test's own TNT.
        return Host.level.getEntitiesOfClass(PrimedTnt.class, new AABB(x - 5, 95, -5, x + 5, 110, 5));
    }

    @Test
    void minersTntPrimesItsOwnEntityWhenPowered() {
        BlockPos pos = new BlockPos(13300, 100, 0);
        Host.level.setBlock(pos, FBlocks.MINERS_TNT.get().defaultBlockState(), 3);
        // A redstone block on the east side powers the TNT. The assertions expect the block to
        // turn to air at once and exactly one MinersTNT entity of the mod's TNT type to appear
        // within one block.
        Host.level.setBlock(pos.east(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);

        assertTrue(Host.level.getBlockState(pos).isAir());
        List<MinersTNT> primed = Host.level.getEntitiesOfClass(MinersTNT.class, new AABB(pos).inflate(1));
        assertEquals(1, primed.size());
        assertEquals(FEntities.TNT.get(), primed.getFirst().getType());
        // The primed entity must be removed once the default fuse time in ticks has passed.
        Host.tick(PrimedTnt.DEFAULT_FUSE_TIME);
        assertTrue(primed.getFirst().isRemoved());
    }

    @Test
    void tntGunKeyOpensItsMenuWhoseScreenSetsTheFuseAndTheGunFiresItsTnt() {
        ItemStack gun = holdGun(13320.5);
        // Two TNT go in inventory slot 9, while the selected slot 1 is empty, so the first key
        // press happens without the gun in hand and must leave no screen.
        Host.player.getInventory().setItem(9, new ItemStack(Items.TNT, 2));
        Host.player.getInventory().selected = 1;
        NeoForge.EVENT_BUS.post(new InputEvent.Key(InputConstants.KEY_0, 0, InputConstants.PRESS, 0));
        assertNull(Minecraft.getInstance().screen, "only with the gun in hand");
        Host.player.getInventory().selected = 0;
        NeoForge.EVENT_BUS.post(new InputEvent.Key(InputConstants.KEY_1, 0, InputConstants.PRESS, 0));
        assertNull(Minecraft.getInstance().screen, "only its key");
        // An open screen of any kind, here an empty anonymous one, must stop key 0 from opening
        // the gun menu.
        Screen chat = new Screen(Component.literal("Chat")) {
        };
        Minecraft.getInstance().setScreen(chat);
        NeoForge.EVENT_BUS.post(new InputEvent.Key(InputConstants.KEY_0, 0, InputConstants.PRESS, 0));
        assertSame(chat, Minecraft.getInstance().screen, "only with no screen open");
        Minecraft.getInstance().setScreen(null);
        // With the gun held, no screen open and key 0 pressed, the player's container menu and the
        // client screen must both belong to the gun.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(InputConstants.KEY_0, 0, InputConstants.PRESS, 0));
        TNTGunMenu menu = assertInstanceOf(TNTGunMenu.class, Host.player.containerMenu);
        TNTGunScreen screen = assertInstanceOf(TNTGunScreen.class, Minecraft.getInstance().screen);

        // Quick-moving menu slot 27 is expected to shift both TNT from inventory slot 9 into the
        // gun. Afterwards slot 9 is empty, and after one shot the gun holds 1 of the 2.
        menu.clicked(27, 0, ClickType.QUICK_MOVE, Host.player);
        // Sets the screen's first slider to 60. The value only reaches the gun when the screen
        // closes, giving TNTGunProperties(10, 60) with 60 as the fuse.
        screen.renderables.stream().filter(ExtendedSlider.class::isInstance).map(ExtendedSlider.class::cast).findFirst().orElseThrow().setValue(60);
        screen.onClose();
        assertEquals(new FDataComponents.TNTGunProperties(10, 60), gun.get(FDataComponents.TNT_GUN_DELAY));

        // One use must fire one TNT with fuse 60 and start the item cooldown. Because the player
        // holds no TNT now, the shot draws on the gun's own slot.
        Host.useItem();
        List<PrimedTnt> fired = tntNear(13320.5);
        assertEquals(1, fired.size());
        assertEquals(60, fired.getFirst().getFuse());
        assertTrue(Host.player.getCooldowns().isOnCooldown(gun.getItem()));
        assertTrue(Host.player.getInventory().getItem(9).isEmpty());
        assertEquals(1, gun.getCapability(Capabilities.ItemHandler.ITEM).getStackInSlot(0).getCount());
    }

    @Test
    void tntGunTakesThePlayersTntBeforeItsOwnAndFiresNothingWithout() {
        ItemStack gun = holdGun(13340.5);
        IItemHandler own = gun.getCapability(Capabilities.ItemHandler.ITEM);
        // One TNT sits in the gun's own slot 0 and one in player inventory slot 20.
        own.insertItem(0, new ItemStack(Items.TNT), false);
        Host.player.getInventory().setItem(20, new ItemStack(Items.TNT));

        // The first shot must take the player's TNT and leave the gun's stack at 1.
        Host.useItem();
        assertTrue(Host.player.getInventory().getItem(20).isEmpty());
        assertEquals(1, own.getStackInSlot(0).getCount());
        // Ten ticks between shots must outlast the cooldown, because the next use is expected to
        // fire.
        Host.tick(10);
        Host.useItem();
        assertTrue(own.getStackInSlot(0).isEmpty());
        assertEquals(2, tntNear(13340.5).size());

        // With no TNT anywhere, the third use fires nothing. The count stays at 2, and the local
        // player receives exactly the f_tech.no.tnt message.
        Host.tick(10);
        Host.useItem();
        assertEquals(2, tntNear(13340.5).size());
        assertEquals(List.of(Component.translatable("f_tech.no.tnt")), Host.localPlayer.receivedMessages);
    }
}
