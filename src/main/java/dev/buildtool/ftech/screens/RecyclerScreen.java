/*
 * Shows a recycler's menu: an energy gauge, six side buttons that choose which item handler each
 * face exposes, an ejection switch, an operation-cost label and a progress line. Each side button
 * updates the block entity locally through setAccess and then sends a SynchronizeItemhandlerAccess
 * payload for that face. The ejection switch follows the same pattern with
 * SynchronizeItemEjection. Sides are resolved against the block's FACING property, so the front,
 * back, left and right buttons map to different world directions depending on how the block was
 * placed.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.FTechClient;
import dev.buildtool.ftech.ItemLabel;
import dev.buildtool.ftech.blockentities.RecyclerBlockEntity;
import dev.buildtool.ftech.blocks.RecyclerBlock;
import dev.buildtool.ftech.menus.RecyclerMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.SwitchButton;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

public class RecyclerScreen extends MenuScreen<RecyclerMenu> {
    /**
     * Assigned in init, not in the constructor, so render depends on init having run first.
     */
    private RecyclerBlockEntity recycler;

    public RecyclerScreen(RecyclerMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name, true);
    }

    @Override
    public void init() {
        super.init();
        recycler = menu.recycler;
        // A vertical bar 20 pixels left of the panel. Its colour follows ClientEvents.hue, and its
        // fill is stored energy over maximum energy, both read at each draw.
        Rectangle energy = Rectangle.vertical(getGuiLeft() - 20, getGuiTop(), 18, getYSize(), () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1F, 0.5F).getRGB()), () -> (float) recycler.energyStorage.getEnergyStored() / recycler.energyStorage.getMaxEnergyStored());
        addTooltip(energy, () -> Component.translatable("f_tech.energy", recycler.energyStorage.getEnergyStored(), recycler.energyStorage.getMaxEnergyStored()));
        addRenderableOnly(energy);
        Level level = recycler.getLevel();
        BlockPos pos = recycler.getBlockPos();
        BlockState blockState = recycler.getBlockState();
        Direction front = blockState.getValue(RecyclerBlock.FACING);
        // Shows sprite 0 when the top face's handler is the input handler and sprite 1 otherwise.
        // On press, the button's activeSprite index becomes the access mode passed to setAccess
        // and sent to the server.
        ImageButton2 top = new ImageButton2(getGuiLeft() - 60, getGuiTop(), 16, 16, List.of(FTechClient.BLUE, FTechClient.ORANGE), recycler.handlerMap.get(Direction.UP) == recycler.input ? 0 : 1, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            recycler.setAccess(Direction.UP, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(recycler.getBlockPos(), Direction.UP, imageButton2.activeSprite));
        });
        addTooltip(top, () -> Component.translatable("f_tech.accessible.items.top"));
        addRenderableWidget(top);
        // Drawn at the button's own position, showing the block that touches that face, so the
        // player can tell which neighbour each button controls. The neighbour is read once, in
        // init.
        addRenderableOnly(new ItemLabel(top.getX(), top.getY(), level.getBlockState(pos.relative(Direction.UP)).getBlock()));
        // Placed 18 pixels below the top button; the other side buttons are laid out around it.
        ImageButton2 frontConf = new ImageButton2(top.getX(), top.getY() + 18, 16, 16, List.of(FTechClient.BLUE, FTechClient.ORANGE), recycler.handlerMap.get(front) == recycler.input ? 0 : 1, (button) -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            recycler.setAccess(front, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(recycler.getBlockPos(), front, imageButton2.activeSprite));
        });
        addTooltip(frontConf, () -> Component.translatable("f_tech.accessible.items.front"));
        addRenderableWidget(frontConf);
        addRenderableOnly(new ItemLabel(frontConf.getX(), frontConf.getY(), level.getBlockState(pos.relative(front)).getBlock()));
        // Counter-clockwise of the facing direction around the Y axis is treated as the block's
        // right side.
        Direction right = blockState.getValue(RecyclerBlock.FACING).getCounterClockWise(Direction.Axis.Y);
        // Placed 18 pixels to the right of the front button.
        ImageButton2 rightConf = new ImageButton2(frontConf.getX() + 18, frontConf.getY(), 16, 16, List.of(FTechClient.BLUE, FTechClient.ORANGE), recycler.handlerMap.get(right) == recycler.input ? 0 : 1, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            recycler.setAccess(right, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(recycler.getBlockPos(), right, imageButton2.activeSprite));
        });
        addTooltip(rightConf, () -> Component.translatable("f_tech.accessible.items.right"));
        addRenderableWidget(rightConf);
        addRenderableOnly(new ItemLabel(rightConf.getX(), rightConf.getY(), level.getBlockState(pos.relative(right)).getBlock()));
        // Clockwise of the facing direction around the Y axis is treated as the left side.
        Direction left = blockState.getValue(RecyclerBlock.FACING).getClockWise(Direction.Axis.Y);
        // With a 16-pixel-wide front button the x works out to frontConf.x - 18, which mirrors the
        // right button. The five side buttons form a cross: top above front, left and right beside
        // it, bottom below it, and back below bottom.
        ImageButton2 leftConf = new ImageButton2(frontConf.getX() - 16 + frontConf.getWidth() - 18, frontConf.getY(), 16, 16, List.of(FTechClient.BLUE, FTechClient.ORANGE), recycler.handlerMap.get(left) == recycler.input ? 0 : 1, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            recycler.setAccess(left, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(recycler.getBlockPos(), left, imageButton2.activeSprite));
        });
        addTooltip(leftConf, () -> Component.translatable("f_tech.accessible.items.left"));
        addRenderableWidget(leftConf);
        addRenderableOnly(new ItemLabel(leftConf.getX(), leftConf.getY(), level.getBlockState(pos.relative(left)).getBlock()));
        ImageButton2 bottom = new ImageButton2(frontConf.getX(), frontConf.getY() + 18, 16, 16, List.of(FTechClient.BLUE, FTechClient.ORANGE), recycler.handlerMap.get(Direction.DOWN) == recycler.input ? 0 : 1, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            recycler.setAccess(Direction.DOWN, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(recycler.getBlockPos(), Direction.DOWN, imageButton2.activeSprite));
        });
        addTooltip(bottom, () -> Component.translatable("f_tech.accessible.items.bottom"));
        addRenderableWidget(bottom);
        addRenderableOnly(new ItemLabel(bottom.getX(), bottom.getY(), level.getBlockState(pos.relative(Direction.DOWN)).getBlock()));
        // The back is the opposite of the facing direction, and its button goes in the column
        // under the bottom button.
        Direction back = blockState.getValue(RecyclerBlock.FACING).getOpposite();
        ImageButton2 backConf = new ImageButton2(bottom.getX(), bottom.getY() + 18, 16, 16, List.of(FTechClient.BLUE, FTechClient.ORANGE), recycler.handlerMap.get(back) == recycler.input ? 0 : 1, button -> {
            ImageButton2 imageButton2 = (ImageButton2) button;
            recycler.setAccess(back, imageButton2.activeSprite);
            PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(recycler.getBlockPos(), back, imageButton2.activeSprite));
        });
        addTooltip(backConf, () -> Component.translatable("f_tech.accessible.items.back"));
        addRenderableWidget(backConf);
        addRenderableOnly(new ItemLabel(backConf.getX(), backConf.getY(), level.getBlockState(pos.relative(back)).getBlock()));
        Component dont = Component.translatable("f_tech.dont.eject.items");
        // Right-aligned so that its "don't eject" text ends 30 pixels left of the panel, one row
        // below the back button. It starts from the block entity's ejectItems flag.
        SwitchButton eject = new SwitchButton(getGuiLeft() - font.width(dont) - 30, backConf.getY() + 18, Component.translatable("f_tech.eject.items"), dont, recycler.ejectItems, button -> {
            SwitchButton switchButton = (SwitchButton) button;
            // Updated locally before the packet is sent, so this screen shows the new state
            // without waiting for the server.
            recycler.ejectItems = switchButton.state;
            PacketDistributor.sendToServer(new SynchronizeItemEjection(recycler.getBlockPos(), switchButton.state));
        });
        addRenderableWidget(eject);
        Component cost = Component.translatable("f_tech.operation_cost", FTech.recyclerConsumption.get());
        // Centred on the panel, shifted 11 pixels left, 64 pixels below the top. The cost is read
        // from the config once.
        Label label = new Label(getGuiLeft() + imageWidth / 2 - font.width(cost) / 2 - 11, getGuiTop() + 64, cost, Constants.BLACK);
        addRenderableOnly(label);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Treats 80 as a full cycle. For example, remainingTime 20 gives (80 - 20) / 80 = 0.75.
        float percent = (80 - recycler.remainingTime) / 80F;
        // Nothing is drawn when remainingTime is 80 or more, because percent is then zero or
        // negative. Otherwise the yellow line at y = topPos + 60 spans that fraction of imageWidth
        // - 3; at 0.75 it covers three quarters of that width.
        if (percent > 0)
            guiGraphics.hLine(leftPos, (int) (leftPos + (imageWidth - 3) * percent), topPos + 60, Constants.YELLOW.getIntColor());
    }
}
