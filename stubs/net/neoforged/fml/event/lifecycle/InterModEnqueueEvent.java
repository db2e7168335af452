// Stand-in for FML's InterModEnqueueEvent: the stage where mods queue messages for other mods.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class InterModEnqueueEvent extends ParallelDispatchEvent {
    public InterModEnqueueEvent(ModContainer container) {
        super(container);
    }
}
