// Stand-in for NeoForge's RegisterDataMapTypesEvent: mods register their data map types here.
package net.neoforged.neoforge.registries.datamaps;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterDataMapTypesEvent extends Event implements IModBusEvent {
    /**
     * The list is read only for the duplicate check, whereas NeoForge stores each type in its
     * registry's data maps.
     */
    private static final List<DataMapType<?, ?>> REGISTERED = new ArrayList<>();

    public RegisterDataMapTypesEvent() {
    }

    public <T, R> void register(DataMapType<R, T> type) {
        for (DataMapType<?, ?> existing : REGISTERED) {
            if (existing.registryKey().equals(type.registryKey()) && existing.id().equals(type.id())) {
                throw new IllegalArgumentException("Tried to register data map type " + type.id() + " twice");
            }
        }
        REGISTERED.add(type);
    }
}
