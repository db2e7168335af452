// Stand-in for Minecraft's ServerPlayer: the server's player; opens menus (and their client copies in-process) and teleports.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private int containerCounter;
    @Nullable
    private Player clientPlayer;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
    }

    /** The client view of this person; experience changes are sent to it as the game's sync does. */
    public void setClientPlayer(@Nullable Player clientPlayer) {
        this.clientPlayer = clientPlayer;
    }

    @Override
    protected void experienceChanged() {
        if (clientPlayer != null) {
            clientPlayer.copyExperienceFrom(this);
        }
    }

    public void setExperienceLevels(int level) {
        experienceLevel = level;
        experienceChanged();
    }

    private void nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
    }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return open(provider, null);
    }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        return open(provider, extraDataWriter);
    }

    /**
     * Makes the server menu from the provider and sets it as containerMenu; then builds the client menu from the
     * menu's type (with the written buffer when there is a writer) and opens its screen.
     */
    private OptionalInt open(@Nullable MenuProvider provider, @Nullable Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != inventoryMenu) {
            closeContainer();
        }
        nextContainerCounter();
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        RegistryFriendlyByteBuf buf = null;
        if (extraDataWriter != null) {
            buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
            extraDataWriter.accept(buf);
        }
        openClientMenu(menu, buf, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void openClientMenu(AbstractContainerMenu serverMenu, @Nullable RegistryFriendlyByteBuf buf, Component title) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null || minecraft.player == null) {
            return;
        }
        MenuType type = serverMenu.getType();
        AbstractContainerMenu clientMenu = buf != null
                ? type.create(serverMenu.containerId, minecraft.player.getInventory(), buf)
                : type.create(serverMenu.containerId, minecraft.player.getInventory());
        MenuScreens.openScreen(type, clientMenu, title);
    }

    /** Closes the open menu; as the game's close packet does, the client then closes its menu and screen. */
    @Override
    public void closeContainer() {
        doCloseContainer();
        if (net.minecraft.client.Minecraft.getInstance().player instanceof net.minecraft.client.player.LocalPlayer local && local.getServerPlayer() == this) {
            local.clientSideCloseContainer();
        }
    }

    public void doCloseContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    @Override
    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z, getYRot(), getXRot());
    }

}
