/*
 * Shows how many whole levels an experience tank block entity holds and lets the local player move
 * levels into or out of it. Each transfer changes the player's levels and the tank's experience
 * field on the client. It also sends a SynchronizeExp packet with the block position, the tank's
 * new experience total and the signed level change. Withdrawing a chosen amount goes through the
 * inner WithDrawScreen, which edits the same tank and then switches back to the screen that opened
 * it.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.blockentities.ExperienceTankBE;
import dev.buildtool.ftech.payloads.SynchronizeExp;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.client.gui.BetterButton;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.Screen2;
import dev.buildtool.satako.client.gui.TextField;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import static dev.buildtool.satako.Constants.DARK;
import static net.minecraft.network.chat.Component.translatable;

public class ExpTankScreen extends Screen2 {

    /**
     * Client-side block entity whose experience field feeds the labels and is overwritten after
     * each transfer; the inner screen reaches it through the enclosing instance.
     */
    private final ExperienceTankBE experienceTank;

    public ExpTankScreen(Component title, ExperienceTankBE tank) {
        super(title);
        this.experienceTank = tank;
    }

    @Override
    public void init() {
        super.init();
        // The tank stores raw experience points, and the label shows them converted to whole
        // levels.
        int tankLevels = ExperienceTankBE.experienceToLevels(experienceTank.experience);
        var exp =
                Label.centered(centerX, centerY - 40, translatable("f_tech.exp.amount"), DARK);
        addRenderableOnly(exp);
        var value =
                Label.centered(
                        centerX,
                        exp.getY() + exp.getHeight(),
                        Component.literal(String.valueOf(tankLevels)), DARK);
        addRenderableOnly(value);
        var localPlayer = minecraft.player;
        var withDrawAll =
                BetterButton.centered(
                        centerX,
                        value.getY() + value.getHeight(),
                        translatable("f_tech.withdraw.all"),
                        button -> {
                            // Levels are recomputed at click time instead of reusing tankLevels,
                            // because a deposit made on this screen changes the tank without
                            // rerunning init.
                            int levels =
                                    ExperienceTankBE.experienceToLevels(experienceTank.experience);
                            localPlayer.giveExperienceLevels(levels);
                            // Only whole levels leave the tank, and points that do not make up
                            // another level stay behind; for example, if the tank holds 100 points
                            // and the levels found cost 91, left is 9.
                            int left = experienceTank.experience - ExperienceTankBE.levelsToExperience(levels);
                            value.setMessage(Component.literal("0"));
                            PacketDistributor.sendToServer(
                                    new SynchronizeExp(
                                            experienceTank.getBlockPos(),
                                            left,
                                            levels));
                            experienceTank.experience = left;
                        });
        addRenderableWidget(withDrawAll);
        var depositAll =
                BetterButton.centered(
                        centerX,
                        withDrawAll.getY() + withDrawAll.getHeight(),
                        translatable("f_tech.deposit.all"),
                        button -> {
                            // Only the player's whole levels are converted, so progress toward the
                            // next level is not counted in deduct.
                            int deduct = ExperienceTankBE.levelsToExperience(localPlayer.experienceLevel);
                            int total = experienceTank.experience + deduct;
                            // The level change is sent as a negative count read from
                            // experienceLevel before giveExperienceLevels below lowers it;
                            // swapping these steps would send zero.
                            PacketDistributor.sendToServer(
                                    new SynchronizeExp(
                                            experienceTank.getBlockPos(),
                                            total,
                                            -localPlayer.experienceLevel));
                            experienceTank.experience = total;
                            localPlayer.giveExperienceLevels(-localPlayer.experienceLevel);
                            // Unlike withdraw-all, the label is recomputed from the new total
                            // instead of being set to a fixed string.
                            value.setMessage(
                                    Component.literal(
                                            String.valueOf(
                                                    ExperienceTankBE.experienceToLevels(experienceTank.experience))));
                        });
        addRenderableWidget(depositAll);
        var withDrawAmount =
                BetterButton.centered(
                        centerX,
                        depositAll.getY() + depositAll.getHeight(),
                        translatable("f_tech.withdraw.levels"),
                        button -> {
                            // Passes this screen so the withdraw dialog can return to it on
                            // confirm or cancel.
                            minecraft.setScreen(new WithDrawScreen(Component.empty(), this));
                        });
        addRenderableWidget(withDrawAmount);
    }

    /**
     * Non-static inner class: it reads experienceTank from the enclosing ExpTankScreen, while
     * expTankScreen is only the screen to switch back to.
     */
    class WithDrawScreen extends Screen2 {
        private final ExpTankScreen expTankScreen;

        public WithDrawScreen(Component title, ExpTankScreen screen) {
            super(title);
            expTankScreen = screen;
        }

        @Override
        public void init() {
            super.init();
            var player = minecraft.player;
            var label =
                    Label.centered(
                            centerX, centerY - 60, translatable("f_tech.amount"), Constants.DARK);
            addRenderableWidget(label);
            // suggest enough levels to reach level 30, limited by what the tank holds
            var initialString =
                    "" +
                            Math.max(
                                    0,
                                    Math.min(
                                            30 - player.experienceLevel,
                                            ExperienceTankBE.experienceToLevels(experienceTank.experience)));
            // The field starts with the suggestion above; for example, a level-25 player and a
            // tank holding 12 levels get min(5, 12) = 5, while a level-34 player gets max(0, -4) =
            // 0.
            var amount =
                    new TextField(centerX - 16, label.getY() + label.getHeight(), initialString, 40);
            addRenderableWidget(amount);
            var withDraw =
                    BetterButton.centered(
                            centerX,
                            amount.getY() + amount.getHeight(),
                            translatable("f_tech.confirm"),
                            (button) -> {
                                var string = amount.getValue();
                                // isNumeric accepts only digit strings, so empty input and
                                // negative or decimal amounts show the popup instead of
                                // withdrawing.
                                if (StringUtils.isNumeric(string)) {
                                    // A digit string too large for int fails to parse and falls
                                    // back to Integer.MAX_VALUE, which the min then caps at the
                                    // levels the tank holds; typing 99999999999 withdraws every
                                    // whole level.
                                    int levels =
                                            Math.min(
                                                    NumberUtils.toInt(string, Integer.MAX_VALUE),
                                                    ExperienceTankBE.experienceToLevels(experienceTank.experience));
                                    int left = experienceTank.experience - ExperienceTankBE.levelsToExperience(levels);

                                    PacketDistributor.sendToServer(new SynchronizeExp(experienceTank.getBlockPos(), left, levels));
                                    experienceTank.experience = left;
                                    player.giveExperienceLevels(levels);
                                    this.onClose();
                                    // init reads experienceTank.experience, so the tank screen
                                    // shows the updated level count when it is initialised again
                                    // here.
                                    minecraft.setScreen(expTankScreen);
                                } else {
                                    addPopup(translatable("f_tech.not.a.number"));
                                }
                            });
            addRenderableWidget(withDraw);
            // Cancel returns to the tank screen without touching the tank or the player.
            var cancelButton =
                    BetterButton.centered(
                            centerX,
                            withDraw.getY() + withDraw.getHeight(),
                            translatable("f_tech.cancel"),
                            (button) -> minecraft.setScreen(expTankScreen));
            addRenderableWidget(cancelButton);
        }
    }
}
