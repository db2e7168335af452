// Stand-in for FML's ModLifecycleEvent: base of the loading-stage events posted on the mod bus.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ModLifecycleEvent extends Event implements IModBusEvent {
    protected ModLifecycleEvent(ModContainer container) {
    }
}
