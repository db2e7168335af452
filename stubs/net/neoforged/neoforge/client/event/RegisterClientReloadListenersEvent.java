// Stand-in for NeoForge's RegisterClientReloadListenersEvent: mod-bus event adding client resource reload listeners.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientReloadListenersEvent extends Event implements IModBusEvent {
    /** Every listener registered, in order. */
    public static final List<PreparableReloadListener> LISTENERS = new ArrayList<>();

    public RegisterClientReloadListenersEvent() {
    }

    public void registerReloadListener(PreparableReloadListener reloadListener) {
        LISTENERS.add(reloadListener);
    }
}
