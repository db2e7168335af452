// Stand-in for NeoForge's RegisterTicketControllersEvent: mods register their chunk ticket controllers here.
package net.neoforged.neoforge.common.world.chunk;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterTicketControllersEvent extends Event implements IModBusEvent {
    private static final List<TicketController> CONTROLLERS = new ArrayList<>();

    public RegisterTicketControllersEvent() {
    }

    public void register(TicketController controller) {
        for (TicketController existing : CONTROLLERS) {
            if (existing.id().equals(controller.id())) {
                throw new IllegalArgumentException("Attempted to register two controllers with the same ID " + controller.id());
            }
        }
        CONTROLLERS.add(controller);
    }
}
