// Stand-in for FML's ParallelDispatchEvent: a lifecycle event whose queued work here runs at once.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.ModContainer;

public abstract class ParallelDispatchEvent extends ModLifecycleEvent {
    protected ParallelDispatchEvent(ModContainer container) {
        super(container);
    }
}
