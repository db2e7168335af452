// Stand-in for NeoForge's RegisterKeyMappingsEvent: mod-bus event adding key mappings to the controls.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    /** Every key mapping registered, in order. */
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    public RegisterKeyMappingsEvent() {
    }

    public void register(KeyMapping key) {
        KEY_MAPPINGS.add(key);
    }
}
