/*
 * Builds the bottle filler's screen: a water gauge on the left, an energy gauge on the right, six
 * face buttons, an item-ejection switch and a cost label. Each face button takes its starting
 * sprite from the block entity's handlerMap. When pressed, it writes the chosen handler (empty
 * bottles or water bottles) into that map and sends SynchronizeItemhandlerAccess so the server
 * records the same choice. Front, back, left and right are derived from the block's FACING
 * property, so the buttons keep their meaning however the block is turned.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.FTechClient;
import dev.buildtool.ftech.ItemLabel;
import dev.buildtool.ftech.blockentities.BottleFillerBE;
import dev.buildtool.ftech.blocks.BottleFillerBlock;
import dev.buildtool.ftech.menus.BottleFillerMenu;
import dev.buildtool.ftech.payloads.SynchronizeItemEjection;
import dev.buildtool.ftech.payloads.SynchronizeItemhandlerAccess;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.ItemHandler;
import dev.buildtool.satako.NeoforgeFunctions;
import dev.buildtool.satako.client.gui.DynamicColor;
import dev.buildtool.satako.client.gui.ImageButton2;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.SwitchButton;
import dev.buildtool.satako.platform.Services;

import java.awt.Color;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.network.PacketDistributor;

public class BottleFillerScreen extends MenuScreen<BottleFillerMenu> {
    /**
     * Block entity taken from the menu in the constructor; the gauges, buttons and callbacks below
     * read and change its fields directly.
     */
    private final BottleFillerBE fillerBE;

    public BottleFillerScreen(BottleFillerMenu menu, Inventory playerInventory, Component name) {
        super(menu, playerInventory, name, true);
        fillerBE = menu.filler;
    }

    @Override
    public void init() {
        super.init();
        // This Rectangle overload takes the fill supplier first, then water's fluid texture from
        // the platform service and water's tint as the colour. Fill is amount over capacity, with
        // the cast before dividing, so 4000 of 8000 gives 0.5.
        var water = new Rectangle(this.getGuiLeft() - 20, this.getGuiTop(), 18, getYSize(),
                (Rectangle.FillPercent) () -> (float) fillerBE.water.getFluidAmount() / fillerBE.water.getCapacity(),
                Services.PLATFORM.getFluidTexture(NeoforgeFunctions.getCachedFluidStack(Fluids.WATER).getFluid(), true),
                (DynamicColor) () -> new IntegerColor(IClientFluidTypeExtensions.of(Fluids.WATER).getTintColor()),
                true);
        // Both gauges in this screen are added as widgets, not render-only, and each gets a
        // tooltip with live amount and capacity.
        this.addRenderableWidget(water);
        this.addTooltip(water, () -> Component.translatable("f_tech.water", fillerBE.water.getFluidAmount(), fillerBE.water.getCapacity()));
        // The energy gauge sits 4 pixels past the panel's right edge, mirroring the water gauge 20
        // pixels to the left.
        var energy = new Rectangle(this.getGuiLeft() + this.getXSize() + 4, this.getGuiTop(), 18, getYSize(),
                (DynamicColor) () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1, 0.5f).getRGB()),
                null,
                (Rectangle.FillPercent) () -> (float) fillerBE.energyStorage.getEnergyStored() / fillerBE.energyStorage.getMaxEnergyStored(),
                true);
        this.addRenderableWidget(energy);
        this.addTooltip(energy, () -> Component.translatable("f_tech.energy", fillerBE.energyStorage.getEnergyStored(),
                fillerBE.energyStorage.getMaxEnergyStored()));

        // Level and position are captured once so each ItemLabel below can look up the block
        // neighbouring that face.
        Level level = fillerBE.getLevel();
        BlockPos fillerPos = fillerBE.getBlockPos();
        // Sprite index 0 (GRAY) stands for the emptyBottles handler and index 1 (BLUE) for
        // waterBottles; all six buttons share this list.
        List<ResourceLocation> sprites = List.of(FTechClient.GRAY, FTechClient.BLUE);
        // The starting sprite is 0 only when the face maps to exactly emptyBottles. Any other
        // mapping, including none, shows as 1. With guiLeft 100 and guiTop 50, this button sits at
        // (40, 68).
        ImageButton2 topAccess = new ImageButton2(getGuiLeft() - 60, getGuiTop() + 18, 16, 16, sprites,
                fillerBE.handlerMap.get(Direction.UP) == fillerBE.emptyBottles ? 0 : 1, button -> {
                    // The callback branches on the sprite index the button holds when pressed.
                    // Index 0 maps the face to empty bottles and sends 0; anything else maps it to
                    // water bottles and sends 1. Updating the local map means a screen rebuilt on
                    // this client starts from the new choice.
                    ImageButton2 imageButton = (ImageButton2) button;
                    if (imageButton.activeSprite == 0) {
                        fillerBE.handlerMap.put(Direction.UP, fillerBE.emptyBottles);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), Direction.UP, 0));
                    } else {
                        fillerBE.handlerMap.put(Direction.UP, fillerBE.waterBottles);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), Direction.UP, 1));
                    }
                });
        this.addRenderableWidget(topAccess);
        this.addTooltip(topAccess, () -> Component.translatable("f_tech.accessible.items.top"));
        // Drawn at the button's own coordinates, showing the block found directly above the
        // filler.
        this.addRenderableOnly(new ItemLabel(topAccess.getX(), topAccess.getY(), level.getBlockState(fillerPos.relative(Direction.UP)).getBlock()));
        // Placed 36 pixels below the top button, leaving the row between for the front button and
        // its two neighbours.
        ImageButton2 bottomAccess = new ImageButton2(topAccess.getX(), topAccess.getY() + 36, 16, 16, sprites,
                fillerBE.handlerMap.get(Direction.DOWN) == fillerBE.emptyBottles ? 0 : 1, button -> {
                    ImageButton2 imageButton = (ImageButton2) button;
                    if (imageButton.activeSprite == 0) {
                        fillerBE.handlerMap.put(Direction.DOWN, fillerBE.emptyBottles);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), Direction.DOWN, 0));
                    } else {
                        fillerBE.handlerMap.put(Direction.DOWN, fillerBE.waterBottles);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), Direction.DOWN, 1));
                    }
                });
        this.addTooltip(bottomAccess, () -> Component.translatable("f_tech.accessible.items.bottom"));
        this.addRenderableWidget(bottomAccess);
        this.addRenderableOnly(new ItemLabel(bottomAccess.getX(), bottomAccess.getY(), level.getBlockState(fillerPos.relative(Direction.DOWN)).getBlock()));
        // Front comes from the block state's FACING value and back is its opposite. The back,
        // front, left and right buttons therefore follow the block's rotation instead of fixed
        // world directions.
        BlockState blockState = menu.filler.getBlockState();
        Direction front = blockState.getValue(BottleFillerBlock.FACING);
        Direction back = front.getOpposite();
        // Back goes 18 pixels below bottom, so with the top button at y 68 it lands at y 122,
        // ending the column.
        ImageButton2 backAccess = new ImageButton2(bottomAccess.getX(), bottomAccess.getY() + 18, 16, 16, sprites,
                menu.filler.handlerMap.get(back) == menu.filler.emptyBottles ? 0 : 1,
                button -> {
                    ImageButton2 imageButton = (ImageButton2) button;
                    if (imageButton.activeSprite == 0) {
                        fillerBE.handlerMap.put(back, fillerBE.emptyBottles);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), back, 0));
                    } else {
                        fillerBE.handlerMap.put(back, fillerBE.waterBottles);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), back, 1));
                    }
                });
        this.addTooltip(backAccess, () -> Component.translatable("f_tech.accessible.items.back"));
        this.addRenderableWidget(backAccess);
        this.addRenderableOnly(new ItemLabel(backAccess.getX(), backAccess.getY(),
                level.getBlockState(fillerPos.relative(back)).getBlock()));
        // The front handler is read once here only to choose the starting sprite; the callback
        // still writes into handlerMap under the front direction.
        ItemHandler frontHandler = menu.filler.handlerMap.get(front);
        // Front sits between top and bottom in the same column, and left and right flank it to
        // form a cross.
        ImageButton2 frontButton = new ImageButton2(topAccess.getX(), topAccess.getY() + 18, 16, 16, sprites,
                frontHandler == fillerBE.emptyBottles ? 0 : 1, button -> {
                    ImageButton2 imageButton = (ImageButton2) button;
                    if (imageButton.activeSprite == 0) {
                        fillerBE.handlerMap.put(front, fillerBE.emptyBottles);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), front, 0));
                    } else {
                        fillerBE.handlerMap.put(front, fillerBE.waterBottles);
                        PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), front, 1));
                    }
                });
        this.addTooltip(frontButton, () -> Component.translatable("f_tech.accessible.items.front"));
        this.addRenderableWidget(frontButton);
        this.addRenderableOnly(new ItemLabel(frontButton.getX(), frontButton.getY(),
                level.getBlockState(fillerPos.relative(front)).getBlock()));
        // Left is front turned clockwise about Y, so a filler facing NORTH puts EAST here; its
        // button is 18 pixels left of front.
        Direction left = front.getClockWise(Direction.Axis.Y);
        ImageButton2 leftAccess = new ImageButton2(frontButton.getX() - 18, frontButton.getY(), 16, 16, sprites,
                fillerBE.handlerMap.get(left) == fillerBE.emptyBottles ? 0 : 1, button -> {
            ImageButton2 imageButton = (ImageButton2) button;
            if (imageButton.activeSprite == 0) {
                fillerBE.handlerMap.put(left, fillerBE.emptyBottles);
                PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), left, 0));
            } else {
                fillerBE.handlerMap.put(left, fillerBE.waterBottles);
                PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), left, 1));
            }
        });
        this.addTooltip(leftAccess, () -> Component.translatable("f_tech.accessible.items.left"));
        this.addRenderableWidget(leftAccess);
        this.addRenderableOnly(new ItemLabel(leftAccess.getX(), leftAccess.getY(),
                level.getBlockState(fillerPos.relative(left)).getBlock()));
        // Right is front turned counter-clockwise, so WEST for a NORTH-facing filler; its button
        // is 18 pixels right of front.
        Direction right = front.getCounterClockWise(Direction.Axis.Y);
        ImageButton2 rightAccess = new ImageButton2(frontButton.getX() + 18, frontButton.getY(), 16, 16, sprites,
                fillerBE.handlerMap.get(right) == fillerBE.emptyBottles ? 0 : 1, button -> {
            ImageButton2 imageButton = (ImageButton2) button;
            if (imageButton.activeSprite == 0) {
                fillerBE.handlerMap.put(right, fillerBE.emptyBottles);
                PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), right, 0));
            } else {
                fillerBE.handlerMap.put(right, fillerBE.waterBottles);
                PacketDistributor.sendToServer(new SynchronizeItemhandlerAccess(fillerBE.getBlockPos(), right, 1));
            }
        });
        this.addTooltip(rightAccess, () -> Component.translatable("f_tech.accessible.items.right"));
        this.addRenderableWidget(rightAccess);
        this.addRenderableOnly(new ItemLabel(rightAccess.getX(), rightAccess.getY(),
                level.getBlockState(fillerPos.relative(right)).getBlock()));
        // The off-text's width sets the switch's x: guiLeft minus that width minus 30. With
        // guiLeft 200 and a 90-pixel label, x is 80. Its y is one row below the back button.
        Component dont = Component.translatable("f_tech.dont.eject.items");
        SwitchButton eject = new SwitchButton(getGuiLeft() - font.width(dont) - 30, backAccess.getY() + 18,
                Component.translatable("f_tech.eject.items"), dont, fillerBE.pushItems, button -> {
            // Copies the switch's state into pushItems locally, then sends SynchronizeItemEjection
            // with the same value so the server's setting matches.
            SwitchButton switchButton = (SwitchButton) button;
            fillerBE.pushItems = switchButton.state;
            PacketDistributor.sendToServer(new SynchronizeItemEjection(fillerBE.getBlockPos(), switchButton.state));
        });
        this.addRenderableWidget(eject);
        // The configured bottleFillerConsumption is read when init runs, so the text shows the
        // value current at that moment.
        var info = Component.translatable("f_tech.operation_cost", FTech.bottleFillerConsumption.get());
        // x centres the text on the whole window, then shifts it 11 left: width 400 and text 100
        // give 139. It is 88 below the panel's top.
        Label consumption = new Label(this.width / 2 - this.font.width(info) / 2 - 11,
                this.getGuiTop() + 88, info, Constants.BLACK);
        this.addRenderableWidget(consumption);
    }
}
