// Stand-in for FML's InterModProcessEvent: the stage where mods read the messages sent to them.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public class InterModProcessEvent extends ParallelDispatchEvent {
    public InterModProcessEvent() {
        this(null);
    }

    public InterModProcessEvent(ModContainer container) {
        super(container);
    }
}
