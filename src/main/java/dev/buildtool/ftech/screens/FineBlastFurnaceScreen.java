/*
 * Draws a fine blast furnace's progress bar and three buttons that choose which item handler is
 * exposed on the block's left, back and right sides, relative to its facing. The bar looks up the
 * matching recipe whenever its supplier runs. Each side button shows one of three sprites whose
 * index selects a handler. A click applies that index with setAccess on the client block entity
 * and sends the same side and index to the server in a SynchronizeItemhandlerAccess packet.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.FRecipes;
import dev.buildtool.ftech.FTechClient;
import dev.buildtool.ftech.menus.FineBlastFurnaceMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.ftech.recipes.FineBlastFurnaceInput;
import dev.buildtool.satako.blocks.BlockHorizontal;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

import static dev.buildtool.satako.Constants.GREEN;
import static net.minecraft.network.chat.Component.translatable;

public class FineBlastFurnaceScreen extends MenuScreen<FineBlastFurnaceMenu> {

    public FineBlastFurnaceScreen(FineBlastFurnaceMenu container, Inventory playerInventory, Component name) {
        super(container, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        var blastFurnace = menu.blastFurnace;
        var level = blastFurnace.getLevel();
        var progress = new Rectangle(getGuiLeft(), getGuiTop() + 60, getXSize(), 10,
                () -> {
                    // The recipe is matched against the first three slots of input1 each time the
                    // bar asks for its fill, so the bar reacts to slot changes at once.
                    var recipe = level.getRecipeManager().getRecipeFor(FRecipes.BLAST_FURNACE_TYPE.get(),
                            new FineBlastFurnaceInput(blastFurnace.input1.getStackInSlot(0),
                                    blastFurnace.input1.getStackInSlot(1), blastFurnace.input1.getStackInSlot(2)), level);
                    // When no recipe matches the current inputs, the bar is empty and no division
                    // by a missing duration happens.
                    if (recipe.isEmpty()) {
                        return 0f;
                    }
                    // The fill is progress over the recipe's seconds field; for example, progress
                    // 30 with seconds 60 gives 0.5.
                    return (float) blastFurnace.progress / recipe.map(rec -> rec.value().seconds).get();
                }, null, () -> GREEN, false);
        addRenderableWidget(progress);
        addTooltip(progress, () -> translatable("f_tech.progress"));
        var sprites = List.of(FTechClient.GREEN, FTechClient.BLUE, FTechClient.ORANGE);
        var direction = blastFurnace.getBlockState().getValue(BlockHorizontal.FACING);
        // Sides are derived from FACING: left is its clockwise turn, back is its opposite, and
        // right is its counter-clockwise turn.
        var leftDir = direction.getClockWise();
        var handler1 = blastFurnace.handlerHashMap.get(leftDir);
        // handlerIds maps an index to a handler, and its inverse turns the handler now on this
        // side back into the sprite index the button starts on.
        var initialSprite = blastFurnace.handlerIds.inverse().get(handler1);
        var left = new ImageButton2(getGuiLeft() - 60, getGuiTop(), 16, 16, sprites, initialSprite, (button) -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            // The index of the sprite now shown is applied locally and sent to the server, so the
            // sprite list order must match handlerIds' numbering.
            blastFurnace.setAccess(leftDir, imageButton2.activeSprite);
            PacketDistributor
                    .sendToServer(new SynchronizeItemhandlerAccess(blastFurnace.getBlockPos(), leftDir,
                            imageButton2.activeSprite));
        });
        addTooltip(left, () -> translatable("f_tech.accessible.items.left"));
        addRenderableWidget(left);
        var backDir = direction.getOpposite();
        var handler3 = blastFurnace.handlerHashMap.get(backDir);
        // The back button sits 18 pixels right of and below the left one, and the right button 36
        // pixels right, so the three form a row around the back slot.
        var back = new ImageButton2(left.getX() + 18, getGuiTop() + 18, 16, 16, sprites, blastFurnace.handlerIds.inverse().get(handler3), (button) -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            blastFurnace.setAccess(backDir, imageButton2.activeSprite);
            PacketDistributor
                    .sendToServer(new SynchronizeItemhandlerAccess(blastFurnace.getBlockPos(), backDir,
                            imageButton2.activeSprite));
        });
        addTooltip(back, () -> translatable("f_tech.accessible.items.back"));
        addRenderableWidget(back);
        var rightDir = direction.getCounterClockWise();
        var handler2 = blastFurnace.handlerHashMap.get(rightDir);
        var right = new ImageButton2(left.getX() + 36, getGuiTop(), 16, 16, sprites, blastFurnace.handlerIds.inverse().get(handler2), (button) -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            blastFurnace.setAccess(rightDir, imageButton2.activeSprite);
            PacketDistributor
                    .sendToServer(new SynchronizeItemhandlerAccess(blastFurnace.getBlockPos(), rightDir,
                            imageButton2.activeSprite));
        });
        addTooltip(right, () -> translatable("f_tech.accessible.items.right"));
        addRenderableWidget(right);
    }
}
