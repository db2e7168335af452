/*
 * Tests the experience bank screen. openBank places the block on stone and uses it with an empty
 * hand to open its screen, and the tests press buttons by their translated labels through Hands.
 * Results are checked on the server player, on the client-side local player and in the bank's
 * experience field, starting from ten levels each time.
 */
package dev.buildtool.ftech.utilities;

import static org.junit.jupiter.api.Assertions.*;

import dev.buildtool.ftech.FItems;
import dev.buildtool.ftech.blockentities.ExperienceTankBE;
import dev.buildtool.satako.client.gui.Screen2;
import dev.buildtool.satako.client.gui.TextField;
import host.Host;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExperienceBankTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @BeforeEach
    void reset() {
        Hands.reset();
        Host.player.setExperienceLevels(10);
    }

    private static ExperienceTankBE openBank(BlockPos pos) {
        Hands.place(FItems.EXP_BANK, pos);
        Hands.hold(ItemStack.EMPTY);
        Host.useOn(pos, Direction.UP);
        return (ExperienceTankBE) Host.level.getBlockEntity(pos);
    }

    @Test
    void depositsAndWithdrawsAllLevels() {
        ExperienceTankBE bank = openBank(new BlockPos(14100, 70, 0));
        Hands.click("f_tech.deposit.all");
        assertEquals(0, Host.player.experienceLevel);
        // Ten levels are worth 160 experience points, which the bank holds after depositing all of
        // them.
        assertEquals(160, bank.experience);
        Hands.click("f_tech.withdraw.all");
        assertEquals(10, Host.player.experienceLevel);
        // The local player is checked too, so the level change must also reach the client side.
        assertEquals(10, Host.localPlayer.experienceLevel);
        assertEquals(0, bank.experience);
    }

    @Test
    void withdrawsAChosenNumberOfLevelsAtMostWhatItHolds() {
        ExperienceTankBE bank = openBank(new BlockPos(14100, 70, 10));
        Hands.click("f_tech.deposit.all");
        Hands.click("f_tech.withdraw.levels");
        TextField amount = Hands.first(TextField.class);
        // The withdraw field starts at 10, the number of levels the bank's 160 points are worth.
        assertEquals("10", amount.getValue());
        amount.setValue("x");
        Hands.click("f_tech.confirm");
        // Text that is not a number only adds one popup with the translated message and withdraws
        // nothing.
        assertEquals(List.of(Component.translatable("f_tech.not.a.number")), ((Screen2) Minecraft.getInstance().screen).popups);
        amount.setValue("3");
        Hands.click("f_tech.confirm");
        assertEquals(3, Host.player.experienceLevel);
        // Going from level 0 to 3 costs 7 + 9 + 11 = 27 points, leaving 133 in the bank.
        assertEquals(160 - 27, bank.experience);
        Hands.click("f_tech.withdraw.levels");
        Hands.first(TextField.class).setValue("50");
        Hands.click("f_tech.confirm");
        // Asking for 50 levels is not refused: 112 points are withdrawn, leaving 21.
        assertEquals(133 - 112, bank.experience);
    }
}
