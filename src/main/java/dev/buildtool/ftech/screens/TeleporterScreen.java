/*
 * Shows the settings and destination picker for one teleporter block entity: the player can rename
 * it, switch it between public and private, and jump to another teleporter for an energy cost
 * based on distance. Teleporters are found through two static maps on TeleporterBlockEntity:
 * public ones by name, and private ones grouped per player UUID. Each rename or type change edits
 * those maps on the client and sends the matching payload to the server. The local edit means the
 * client sees the new state at once. All widgets are built in init from the maps as they stand at
 * that moment.
 */
package dev.buildtool.ftech.screens;

import dev.buildtool.ftech.ClientEvents;
import dev.buildtool.ftech.FTech;
import dev.buildtool.ftech.TeleporterInfo;
import dev.buildtool.ftech.blockentities.TeleporterBlockEntity;
import dev.buildtool.ftech.payloads.RemovePrivateTeleporterServer;
import dev.buildtool.ftech.payloads.RemoveTeleportationDestinationServer;
import dev.buildtool.ftech.payloads.SynchronizePrivateTeleporter;
import dev.buildtool.ftech.payloads.SynchronizeTeleporter;
import dev.buildtool.ftech.payloads.TeleportPlayer;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.client.gui.BetterButton;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.Rectangle;
import dev.buildtool.satako.client.gui.Screen2;
import dev.buildtool.satako.client.gui.ScrollArea;
import dev.buildtool.satako.client.gui.SwitchButton;
import dev.buildtool.satako.client.gui.TextField;

import java.awt.Color;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class TeleporterScreen extends Screen2 {
    /**
     * The block entity being configured. Its name, isPublic flag and energy storage are read and
     * written directly by the widget callbacks below.
     */
    private final TeleporterBlockEntity teleporter;

    public TeleporterScreen(Component title, TeleporterBlockEntity teleporter) {
        super(title);
        this.teleporter = teleporter;
    }

    /**
     * Places widgets in order, each positioned from the one before: name row, type switch,
     * destinations heading, public list, private list, then the energy bar along the bottom.
     */
    @Override
    public void init() {
        super.init();
        Component nameText = Component.translatable("f_tech.name");
        // The x position centres the label text on x = 50, not on the screen.
        Label label = new Label(50 - font.width(nameText) / 2, 30, nameText, Constants.BLACK);
        addRenderableOnly(label);
        UUID playerUUID = Minecraft.getInstance().player.getUUID();
        // Captured once per init and may be null when the player owns no private teleporters; the
        // rename check and the private destination buttons use this same reference later.
        TeleporterInfo privateTeleporters = TeleporterBlockEntity.privateTeleporters.get(playerUUID);
        TextField name = new TextField(label.getX() + label.getWidth(), label.getY(), teleporter.name, 150);
        addRenderableWidget(name);
        // Rejects an empty name and restores the field. It also rejects any name already in the
        // list this teleporter belongs to, which includes its own current name, so resubmitting
        // "Home" unchanged shows the reserved popup.
        Button setName = new Button.Builder(Component.translatable("f_tech.set.name"), button -> {
            String newName = name.getValue();
            if (newName.isEmpty()) {
                addPopup(Component.translatable("f_tech.cant.set.empty.name"));
                name.setValue(teleporter.name);
                return;
            }
            // Names only need to be unique within the matching list, so a private name may equal a
            // public one.
            if (teleporter.isPublic) {
                for (String s : TeleporterBlockEntity.publicTeleporters.keySet()) {
                    if (s.equals(newName)) {
                        addPopup(Component.translatable("f_tech.name.reserved"));
                        return;
                    }
                }
            } else {
                if (privateTeleporters != null) {
                    for (String s : privateTeleporters.teleporters().keySet()) {
                        if (s.equals(newName)) {
                            addPopup(Component.translatable("f_tech.name.reserved"));
                            return;
                        }
                    }
                }
            }
            // The local maps are updated as well as the server, so the new name can be found on
            // the client without waiting for a reply. The previous name leaves the list first.
            if (teleporter.isPublic)
                TeleporterBlockEntity.publicTeleporters.remove(teleporter.name);
            else if (TeleporterBlockEntity.privateTeleporters.containsKey(playerUUID))
                TeleporterBlockEntity.privateTeleporters.get(playerUUID).teleporters().remove(teleporter.name);
            // Public renames go to every player's shared list; private renames carry the player's
            // UUID so the server files the name under that player.
            if (teleporter.isPublic) {
                PacketDistributor.sendToServer(new SynchronizeTeleporter(teleporter.getBlockPos(), newName));
                TeleporterBlockEntity.publicTeleporters.put(newName, teleporter.getBlockPos());
            } else {
                PacketDistributor.sendToServer(new SynchronizePrivateTeleporter(playerUUID, teleporter.getBlockPos(), newName));
                // getOrDefault followed by put makes sure the player has an entry even if this is
                // their first private teleporter.
                TeleporterInfo info = TeleporterBlockEntity.privateTeleporters.getOrDefault(playerUUID, new TeleporterInfo(new HashMap<>()));
                info.teleporters().put(newName, teleporter.getBlockPos());
                TeleporterBlockEntity.privateTeleporters.put(playerUUID, info);
            }
            // The block entity's own name is updated last, after the old name has been removed
            // from the maps above.
            teleporter.name = newName;
            addPopup(Component.translatable("f_tech.name.set"));
        }).pos(name.getX() + name.getWidth(), name.getY()).build();
        addRenderableWidget(setName);
        Label label1 = new Label(label.getX(), name.getY() + name.getHeight(),
                Component.translatable("f_tech.teleporter.type"), Constants.BLACK);
        addRenderableOnly(label1);
        // The switch's initial state mirrors isPublic, with true shown as public.
        SwitchButton button = new SwitchButton(label1.getX() + label1.getWidth(), label1.getY(),
                Component.translatable("f_tech.public"),
                Component.translatable("f_tech.private"),
                teleporter.isPublic,
                button1 -> {
                    SwitchButton switchButton = (SwitchButton) button1;
                    // Public branch: the server is told to drop the private entry before it
                    // registers the public one, and the local maps are moved the same way.
                    if (switchButton.state) {
                        TeleporterBlockEntity.publicTeleporters.put(teleporter.name, teleporter.getBlockPos());
                        TeleporterInfo info = TeleporterBlockEntity.privateTeleporters.getOrDefault(playerUUID, new TeleporterInfo(new HashMap<>()));
                        info.teleporters().remove(teleporter.name);
                        PacketDistributor.sendToServer(new RemovePrivateTeleporterServer(playerUUID, teleporter.name));
                        PacketDistributor.sendToServer(new SynchronizeTeleporter(teleporter.getBlockPos(), teleporter.name));
                        teleporter.isPublic = true;
                    } else {
                        // Private branch: computeIfAbsent stores a new per-player map when none
                        // exists, so the entry stays in privateTeleporters for later lookups.
                        TeleporterInfo info = TeleporterBlockEntity.privateTeleporters.computeIfAbsent(playerUUID, uuid -> new TeleporterInfo(new HashMap<>()));
                        info.teleporters().put(teleporter.name, teleporter.getBlockPos());
                        TeleporterBlockEntity.publicTeleporters.remove(teleporter.name);
                        PacketDistributor.sendToServer(new RemoveTeleportationDestinationServer(teleporter.name));
                        PacketDistributor.sendToServer(new SynchronizePrivateTeleporter(playerUUID, teleporter.getBlockPos(), teleporter.name));
                        teleporter.isPublic = false;
                    }
                });
        addRenderableWidget(button);
        Component translatable = Component.translatable("f_tech.destination");
        Label label2 = new Label(width / 2 - font.width(translatable) / 2, button.getY() + button.getHeight(), translatable, Constants.BLACK);
        addRenderableOnly(label2);
        ScrollArea scrollArea = null;
        // A public destination list is built only when at least one public name exists, so the
        // reduce below always has a value for get().
        if (!TeleporterBlockEntity.publicTeleporters.isEmpty()) {
            // Keeps the longer of each pair and the earlier one on ties; for names "A", "Base",
            // "Mine" it returns "Base". The list width is that name's pixel width plus 10.
            String longest = TeleporterBlockEntity.publicTeleporters.keySet().stream().reduce((string, string2) -> {
                if (string2.length() > string.length()) return string2;
                return string;
            }).get();
            scrollArea = new ScrollArea(10, label2.getY() + label2.getHeight(), font.width(longest) + 10, height - 140, Component.translatable("f_tech.public"), this);
            int i = 0;
            for (String string : TeleporterBlockEntity.publicTeleporters.keySet()) {
                // The teleporter's own name gets no button, but i still advances, so each
                // remaining name keeps its position in iteration order.
                if (!string.equals(teleporter.name)) {
                    BetterButton betterButton = new BetterButton(0, 0, Component.literal(string), button1 -> {
                        // The position is looked up again when clicked, so a destination removed
                        // after the screen opened shows the no-such-teleporter popup.
                        BlockPos blockPos = TeleporterBlockEntity.publicTeleporters.get(string);
                        if (blockPos != null) {
                            // Cost is straight-line block distance times the configured rate; from
                            // (0,64,0) to (30,64,40) the distance is 50, and with a rate of 2 the
                            // cost is 100.
                            double distance = Math.sqrt(teleporter.getBlockPos().distSqr(blockPos));
                            double teleportationCost = distance * FTech.teleportationCost.get();
                            // The check uses the exact double cost, but the payload and popup get
                            // it truncated to an int, so 123.9 is sent as 123.
                            if (teleporter.energyStorage.getEnergyStored() >= teleportationCost) {
                                // The player is sent to the centre of the target block, one block
                                // up: a teleporter at (10,64,-5) gives (10.5,65,-4.5).
                                PacketDistributor.sendToServer(
                                        new TeleportPlayer(blockPos.getX() + 0.5, blockPos.getY() + 1, blockPos.getZ() + 0.5,
                                                teleporter.getBlockPos(),
                                                (int) teleportationCost));
                                // The screen closes only after a teleport request has been sent;
                                // the other outcomes leave it open with a popup.
                                onClose();
                            } else {
                                addPopup(Component.translatable("f_tech.not.enough.energy", (int) teleportationCost));
                            }
                        } else {
                            addPopup(Component.translatable("f_tech.no.such.teleporter"));
                        }
                    });
                    scrollArea.addWidget(betterButton, i, 0);
                }
                i++;
            }
            scrollArea.alignWidgets();
            addRenderableWidget(scrollArea);
        }
        // The private list uses the snapshot taken at the top of init, so it appears only if this
        // player had private names when the screen opened.
        if (privateTeleporters != null && !privateTeleporters.teleporters().isEmpty()) {
            String element = privateTeleporters.teleporters().keySet().stream().reduce((string, string2) -> {
                if (string2.length() > string.length()) return string2;
                return string;
            }).get();
            // The same variable is reused; the private list sits at the horizontal centre, to the
            // right of the public list at x = 10.
            scrollArea = new ScrollArea(width / 2, label2.getY() + label2.getHeight(), font.width(element) + 10, height - 140, Component.translatable("f_tech.private"), this);
            int i = 0;
            for (String privateTeleporter : privateTeleporters.teleporters().keySet()) {
                if (!privateTeleporter.equals(teleporter.name)) {
                    BetterButton destinationButton = new BetterButton(0, 0, Component.literal(privateTeleporter), button1 -> {
                        BlockPos blockPos = privateTeleporters.teleporters().get(privateTeleporter);
                        if (blockPos != null) {
                            double distance = Math.sqrt(teleporter.getBlockPos().distSqr(blockPos));
                            double teleportationCost = distance * FTech.teleportationCost.get();
                            if (teleporter.energyStorage.getEnergyStored() >= teleportationCost) {
                                PacketDistributor.sendToServer(
                                        new TeleportPlayer(blockPos.getX() + 0.5, blockPos.getY() + 1, blockPos.getZ() + 0.5,
                                                teleporter.getBlockPos(),
                                                (int) teleportationCost));
                                onClose();
                            } else {
                                addPopup(Component.translatable("f_tech.not.enough.energy", (int) teleportationCost));
                            }
                        } else {
                            addPopup(Component.translatable("f_tech.no.such.teleporter"));
                        }
                    });
                    scrollArea.addWidget(destinationButton, i, 0);
                }
                i++;
            }
            scrollArea.alignWidgets();
            addRenderableWidget(scrollArea);
        }
        // A horizontal bar 20 pixels above the bottom edge with 20-pixel side margins. It is
        // filled by the stored/max energy ratio, so 5000 of 10000 fills half. Its colour follows
        // the hue in ClientEvents at full saturation and brightness.
        Rectangle energy = Rectangle.horizontal(20, height - 40, width - 40, 20,
                () -> new IntegerColor(Color.getHSBColor(ClientEvents.hue, 1, 1).getRGB()),
                () -> (float) teleporter.energyStorage.getEnergyStored() / teleporter.energyStorage.getMaxEnergyStored());
        addRenderableOnly(energy);
        // Both the fill and the tooltip are suppliers, so they read the live energy values each
        // frame.
        addTooltip(energy, () -> Component.translatable("f_tech.energy", teleporter.energyStorage.getEnergyStored(), teleporter.energyStorage.getMaxEnergyStored()));
    }
}
